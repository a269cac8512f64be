/*
 * Hashes bytes with the platform's MD5 digest and writes each digest byte as two hex digits.
 */
package com.rent.zona.baselib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /** Lower-case hex MD5 of the bytes. */
    public static String computeMd5HexString(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // The mask keeps negative bytes from sign-extending: byte -1 becomes 255, written
                // as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
