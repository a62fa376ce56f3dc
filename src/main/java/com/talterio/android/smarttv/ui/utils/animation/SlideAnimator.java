package com.talterio.android.smarttv.ui.utils.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SlideAnimator {

    /**
     * Animates translationY, so startY and endY are vertical pixel offsets from the view's
     * laid-out position, not absolute coordinates.
     */
    public static final ObjectAnimator createSlideAnimator(View view, int duration, float startY, float endY, OnFinishListener callback) {
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.setDuration(duration);
        if (callback != null) {
            slideAnimator.addListener(new AnimatorEndListener(callback));
        }

        return slideAnimator;
    }

    /**
     * fromY and toY feed translationY, as in createSlideAnimator; duration is fixed at 250 ms.
     */
    public static final void slide(View view, float fromY, float toY, OnFinishListener callback) {
        startSlide(view, 250, fromY, toY, callback);
    }

    public static final void startSlide(View view, int duration, float fromY, float toY, OnFinishListener callback) {
        createSlideAnimator(view, duration, fromY, toY, callback).start();
    }

}
