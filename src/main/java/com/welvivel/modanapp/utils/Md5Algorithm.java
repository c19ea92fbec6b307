package com.welvivel.modanapp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signatures: the 32-digit lower-case hex MD5 of the UTF-8 text.
 */
public class Md5Algorithm {

    public static String signMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signature of the LifeSmart cloud calls. */
    public static String signMD5Cong(String text) {
        return signMD5(text);
    }
}
