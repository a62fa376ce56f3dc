/*
 * Keeps one message dialog in a static reference shared by show, dismiss and isShowing. show tears
 * down a visible dialog, builds a HudDialog from the message_hud layout, fills or hides the
 * message and buttons, then centers and dims the window. dismiss closes the dialog, ignores any
 * error while doing so, and then clears the reference, so the next show starts fresh.
 */
package com.talterio.android.smarttv.ui.common.hud;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.ui.common.util.Logger;

public class MessageHud
{
	private static final String TAG = MessageHud.class.getSimpleName();
	private static HudDialog dialog;
	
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
			boolean indeterminate,
			boolean cancelable, 
			int buttonStringLeft,
			View.OnClickListener leftListener,
			int buttonStringRight,
			View.OnClickListener rightListener,
			DialogInterface.OnCancelListener cancelListener )
	{
		if (context != null)
		{
			try{
				// A dialog that exists but is no longer showing is kept and reused; only a visible
				// one is replaced.
				if (dialog != null && dialog.isShowing())
				{
					dialog.dismiss();
					dialog = null;
				}
				if (dialog == null)
				{
					dialog = new HudDialog(context, R.style.ProgressHUD);
				}

				Logger.logDebug(TAG,"1");
				
				dialog.setContentView(R.layout.message_hud);
				
				TextView messageTextView = (TextView) dialog.findViewById(R.id.tvMessage);
				Button buttonLeft = (Button) dialog.findViewById(R.id.btnButtonLeft);
				Button buttonMiddle = (Button) dialog.findViewById(R.id.btnButtonMiddle);
				Button buttonRight = (Button) dialog.findViewById(R.id.btnButtonRight);

				if (message == null || message.length() == 0)
				{
					messageTextView.setVisibility(View.GONE);
				} else {
					messageTextView.setText(message);
				}
				
				// A non-positive string resource id hides the button instead of labelling it.
				if ( buttonStringLeft <= 0 )
				{
					buttonLeft.setVisibility(View.GONE);
				} else {
					buttonLeft.setText(buttonStringLeft);
					buttonLeft.setOnClickListener(leftListener);
				}
				
				// Without a right label both the right and middle buttons are hidden; otherwise
				// the middle button is left as the layout defines it.
				if ( buttonStringRight <= 0 )
				{
					buttonRight.setVisibility(View.GONE);
					buttonMiddle.setVisibility(View.GONE);
				}
				else {
					buttonRight.setText(buttonStringRight);
					buttonRight.setOnClickListener(rightListener);
				}
				
				buttonLeft.requestFocus();

				dialog.setCancelable(cancelable);
				dialog.setOnCancelListener(cancelListener);
				dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				lp.dimAmount = 0.5f;
				dialog.getWindow().setAttributes(lp);
				dialog.setTitle("");
				dialog.show();
				
			} catch (Exception e) { e.printStackTrace(); }
		}
	}
	
	
	public static boolean isShowing()
	{
		if (dialog == null) return false;
		return dialog.isShowing();
	}
}
