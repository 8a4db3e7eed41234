/*
 * Part of the stand-in backend for the app (see StandInServer): the ciphers and digests the app
 * uses towards the server, done the same way with javax.crypto.
 */
package com.galmetra.standin;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wraps javax.crypto and MessageDigest for the server's AES texts, signs and random tokens, all as
 * upper-case hex. The AES key is the UTF-8 bytes of key, so it must be 16, 24 or 32 bytes, else
 * Cipher.init fails: aesEncode then throws IllegalStateException and aesDecode returns null.
 */
final class Ciphers {

    private static final String HEX = "0123456789ABCDEF";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Ciphers() {
    }

    /**
     * As the app's TbcAESUtil.encode: AES/ECB/PKCS5Padding over the UTF-8 text with the UTF-8
     * bytes of key, as upper-case hex.
     */
    static String aesEncode(String key, String text) {
        try {
            return hex(aes(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * As the app's TbcAESUtil.decode.
     *
     * @return the text, or null when content is not hex of whole bytes encrypted with key
     */
    static String aesDecode(String key, String content) {
        if (content == null || content.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[content.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(content.charAt(2 * i), 16);
            int low = Character.digit(content.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        try {
            return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * MD5 of the UTF-8 text as upper-case hex (the app's MD5GeneratorUtil.getHexMD5, upper-cased
     * as AppendPostParamUtil does for the sign).
     */
    static String md5Upper(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A random upper-case hex text of the given number of bytes.
     */
    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    /**
     * A random text of the given length from letters and digits that are hard to mistake.
     */
    static String randomCode(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static Cipher aes(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX.charAt((b >> 4) & 0xF)).append(HEX.charAt(b & 0xF));
        }
        return sb.toString();
    }
}
