/*
 * True only for null or zero-length text; whitespace counts as content.
 */
package com.talterio.android.smarttv.ui.common.util;

public class StringUtils
{
	public static final boolean isEmpty(String text){
		return (text == null || text.length() <=0);
	}
}
