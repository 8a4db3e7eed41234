/*
 * Builds a fresh AES cipher from the fixed key for each call. encode turns UTF-8 text into
 * ciphertext and writes each byte as two uppercase hex digits; decode reverses that, parsing hex
 * back into bytes before decrypting and reading them as UTF-8. Nothing is cached between calls, so
 * the object holds no mutable state.
 */
package com.galmetra.lib.base.utils

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES encryption shared with the server: passwords sent at login are encoded with it, and some
 * server texts (error causes, captcha codes, live passwords) come back encoded with it.
 * AES/ECB/PKCS5Padding over UTF-8 text, ciphertext as uppercase hex.
 */
object TbcAESUtil {

    /**
     * The 16-byte key agreed with the server. This placeholder must be replaced by the server's
     * key, or the server cannot read what is encoded here.
     */
    private const val KEY = "YOUR_AES_KEY_16B"

    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"
    private const val HEX_DIGITS = "0123456789ABCDEF"

    /**
     * Encrypts text, e.g. a password, into a hex string.
     */
    fun encode(content: String): String {
        // PKCS5 padding rounds the ciphertext up to whole 16-byte blocks, even for empty text: 5
        // bytes of input give 16 bytes, so 32 hex characters.
        val encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(content.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(encrypted.size * 2)
        for (b in encrypted) {
            // Byte is signed; the mask maps e.g. -1 to 255, so it prints as FF instead of indexing
            // with a negative number.
            val v = b.toInt() and 0xFF
            // ushr 4 takes the high nibble and and 0x0F the low one, high digit first: 0x7F
            // becomes "7F".
            hex.append(HEX_DIGITS[v ushr 4]).append(HEX_DIGITS[v and 0x0F])
        }
        return hex.toString()
    }

    /**
     * Decrypts a hex string (either case) made by encode or by the server.
     *
     * @throws IllegalArgumentException when content is not hex of whole bytes
     * @throws javax.crypto.BadPaddingException when it was not encrypted with this key
     */
    fun decode(content: String): String {
        // Every byte takes two hex characters, so an odd length cannot hold whole bytes.
        require(content.length % 2 == 0) { "hex text of odd length" }
        val bytes = ByteArray(content.length / 2) { i ->
            val high = Character.digit(content[i * 2], 16)
            // Character.digit yields -1 for anything outside 0-9, a-f and A-F, which the check
            // below rejects; e.g. "7f" gives (7 shl 4) or 15 = 127.
            val low = Character.digit(content[i * 2 + 1], 16)
            require(high >= 0 && low >= 0) { "not a hex text" }
            ((high shl 4) or low).toByte()
        }
        return String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), Charsets.UTF_8)
    }

    /**
     * A new Cipher per call, because a Cipher keeps state between init and doFinal and is not
     * thread-safe, so one shared instance would break concurrent calls. AES needs the key's UTF-8
     * bytes to number 16, 24 or 32.
     */
    private fun cipher(mode: Int): Cipher =
            Cipher.getInstance(TRANSFORMATION).apply {
                init(mode, SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), ALGORITHM))
            }
}
