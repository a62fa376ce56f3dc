/*
 * Orders name/value pairs by name using String.compareTo, so upper-case names sort before
 * lower-case ones. sign() uses it to fix the order of the signed values.
 */
package com.talterio.android.smarttv.ui.api;

import java.util.Comparator;

import org.apache.http.NameValuePair;

class ParamNameComparator implements Comparator {
	public int compareNames(NameValuePair nvp1, NameValuePair nvp2)
	{
		return nvp1.getName().compareTo(nvp2.getName());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareNames((NameValuePair)o1, (NameValuePair)o2);
	}
}
