package com.talterio.android.smarttv.ui.utils.animation;

import android.animation.Animator;

/**
 * Forwards only the end event; callback must be non-null, which createSlideAnimator ensures by
 * attaching this only when one is given.
 */
class AnimatorEndListener implements Animator.AnimatorListener {
    private final OnFinishListener callback;

    AnimatorEndListener(OnFinishListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onFinish();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Empty
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Empty
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Empty
    }
}
