/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or an empty string when no MD5
 * implementation is available.
 */
package com.talterio.android.smarttv.ui.common.crypto;

import java.security.MessageDigest;

public class Md5Utils
{
	public static String md5(String string) {
		String hash = "";

		MessageDigest digest;
		
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			return hash;
		}

		char[] chars = string.toCharArray();
		byte[] bytes = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			// Each char contributes only its low 8 bits to the hashed bytes.
			bytes[i] = (byte) chars[i];
		}

		byte[] digestBytes = digest.digest(bytes);

		StringBuffer result = new StringBuffer();

		for (int i = 0; i < digestBytes.length; i++) {
			int value = digestBytes[i] & 0xff;
			// Pads small values so every byte gives two characters: 10 becomes "0a", and the
			// 16-byte digest gives 32 characters.
			if (value < 16) {
				result.append("0");
			}
			result.append(Integer.toHexString(value));
		}

		hash = result.toString();

		return hash;
	}
}
