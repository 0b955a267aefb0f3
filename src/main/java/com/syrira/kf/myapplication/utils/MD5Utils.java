/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters, which PhotoUtils uses
 * as a file name.
 */
package com.syrira.kf.myapplication.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 32位小写十六进制MD5（UTF-8）
     */
    public static String GetMD5Code(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as ff rather than
                // ffffffff, and %02x keeps 10 as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
