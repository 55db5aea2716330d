/*
 * Turns a string into its MD5 digest written as lowercase hex, or an empty string if the MD5
 * algorithm cannot be obtained.
 */
package com.bridarel.langooo.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Helper {

    public static String md5(String src) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // The string is hashed as its UTF-8 bytes, so any text gives the standard MD5.
        byte[] b = src.getBytes(StandardCharsets.UTF_8);
        byte[] md5Bytes = messageDigest.digest(b);
        StringBuffer hexValue = new StringBuffer();
        for (int j = 0; j < md5Bytes.length; j++) {
            // Masking maps the signed byte to 0..255, and values below 16 get a leading zero. So
            // -1 becomes 'ff', 10 becomes '0a', and the hex is always 32 characters.
            int val = ((int) md5Bytes[j]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
