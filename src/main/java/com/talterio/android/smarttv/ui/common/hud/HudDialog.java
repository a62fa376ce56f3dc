/*
 * Dialog with only a themed constructor; MessageHud supplies its content view.
 */
package com.talterio.android.smarttv.ui.common.hud;

import android.app.Dialog;
import android.content.Context;

public class HudDialog extends Dialog
{

	public HudDialog(Context context, int theme)
	{
		super(context, theme);
	}

}
