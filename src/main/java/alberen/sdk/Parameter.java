package alberen.sdk;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The encodings of the SDK's protocol: the MD5 of a text as 32 hex digits, and the Base64 of the
 * Base64 of a text.
 */
public class Parameter {

	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			String md5 = new BigInteger(1, digest.digest(text.getBytes(StandardCharsets.UTF_8))).toString(16);
			// BigInteger drops leading zeros. A digest starting 0x0a gives 31 digits, padded back
			// to 32.
			while (md5.length() < 32) {
				md5 = "0" + md5;
			}
			return md5;
		} catch (NoSuchAlgorithmException e) {
			// "" when the platform has no MD5.
			return "";
		}
	}

	public static String doubleBase64(String text) {
		// NO_WRAP keeps line breaks out of the text, which goes into URLs.
		String once = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		return Base64.encodeToString(once.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
