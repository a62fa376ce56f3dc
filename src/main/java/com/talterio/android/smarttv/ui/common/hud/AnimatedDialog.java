/*
 * Dialog that starts the frame animation set as the background of its ivLoading image whenever
 * window focus changes; the content view holding ivLoading must be set before the dialog gains
 * focus.
 */
package com.talterio.android.smarttv.ui.common.hud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.talterio.android.smarttv.R;

public class AnimatedDialog extends Dialog
{
    public AnimatedDialog(Context context, int theme)
    {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        final ImageView ivLoading = (ImageView) findViewById(R.id.ivLoading);
        AnimationDrawable animation = (AnimationDrawable) ivLoading.getBackground();
        if ( animation != null )
        {
            animation.start();
        }
    }
}
