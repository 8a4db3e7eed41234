package com.galmetra.android.mc.character;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密 (DES/ECB/PKCS5Padding). The text is UTF-8, the cipher text is a lower-case hex string.
 * A DES key has 8 bytes: the UTF-8 bytes of the given key are cut to 8 or padded with zero bytes,
 * so a short key such as "tbc" can be used.
 */
public class DesEncrypt {

    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * @return the hex cipher text, or null when the text is null or encryption fails
     */
    public static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance(ALGORITHM)
                    .generateSecret(new DESKeySpec(keyBytes(key))));
            return toHex(cipher.doFinal(text.getBytes(UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the plain text, or null when the cipher text is null, not hex made by
     * {@link #encrypt(String, String)} with the same key, or decryption fails
     */
    public static String decrypt(String cipherText, String key) {
        if (cipherText == null || cipherText.length() % 2 != 0 || !StringUtils.isHexString(cipherText)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(ALGORITHM)
                    .generateSecret(new DESKeySpec(keyBytes(key))));
            return new String(cipher.doFinal(fromHex(cipherText)), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] keyBytes(String key) {
        byte[] result = new byte[8];
        if (key != null) {
            byte[] raw = key.getBytes(UTF_8);
            System.arraycopy(raw, 0, result, 0, Math.min(raw.length, result.length));
        }
        return result;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4)
                    | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return result;
    }
}
