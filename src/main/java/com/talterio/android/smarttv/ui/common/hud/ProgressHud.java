/*
 * Keeps one progress dialog in a static AnimatedDialog reference shared by show, dismiss and
 * isShowing. show closes a visible dialog, loads the progress_hud layout and chooses either a
 * static icon or the loading animation, which AnimatedDialog starts once the window takes focus.
 * Exceptions thrown inside show are swallowed, so a failed show leaves no visible trace; dismiss
 * likewise ignores errors and then clears the reference.
 */
package com.talterio.android.smarttv.ui.common.hud;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.ui.common.util.Logger;

public class ProgressHud
{
    private static final String TAG = ProgressHud.class.getSimpleName();
    private static AnimatedDialog dialog;

    public static void dismiss()
    {
        try {
            if (dialog != null)
            {
                dialog.dismiss();
            }
        } catch ( Exception e ){
        }

        dialog = null;
    }

    public static void show( Context context,
                             CharSequence message,
                             int iconRes,
                             boolean indeterminate,
                             boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener )
    {
        Logger.logDebug(TAG, "show progress");
        if (context != null)
        {
            try{
                // Only a visible dialog is replaced; one that was created but is not showing gets
                // reused with a fresh content view.
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                    dialog = null;
                }
                if (dialog == null)
                {
                    dialog = new AnimatedDialog(context, R.style.ProgressHUD);
                }

                // The layout must be set before show so that AnimatedDialog can find ivLoading
                // when focus arrives.
                dialog.setContentView(R.layout.progress_hud);

                final ImageView ivLoading = (ImageView) dialog.findViewById(R.id.ivLoading);
                final ImageView ivError =  (ImageView) dialog.findViewById(R.id.ivError);
                // A positive icon resource shows that image and hides the loading view; 0 or a
                // negative value keeps the loading animation.
                if ( iconRes > 0 )
                {
                    ivError.setVisibility(View.VISIBLE);
                    ivError.setImageResource(iconRes);
                    ivLoading.setVisibility(View.GONE);
                } else {
                    ivError.setVisibility(View.GONE);
                    ivLoading.setVisibility(View.VISIBLE);
                }

                TextView messageTextView = (TextView) dialog.findViewById(R.id.tvMessage);

                if (message == null || message.length() == 0)
                {
                    messageTextView.setVisibility(View.GONE);
                } else {
                    messageTextView.setText(message);
                }

                dialog.setCancelable(cancelable);
                dialog.setOnCancelListener(cancelListener);
                // Gravity and dim amount are written back through setAttributes so that the window
                // applies them.
                dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.dimAmount = 0.5f;
                dialog.getWindow().setAttributes(lp);
                dialog.setTitle("");
                dialog.show();

            } catch (Exception e) {}
        }
    }

    public static boolean isShowing()
    {
        if (dialog == null) return false;
        return dialog.isShowing();
    }
}
