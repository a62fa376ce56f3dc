package com.talterio.android.smarttv.ui.utils.animation;

/**
 * Notified when a slide ends; Android also ends cancelled animations.
 */
public interface OnFinishListener {
    void onFinish();

}
