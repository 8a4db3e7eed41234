/*
 * Thin delegate to TbcAESUtil's encode that adds nothing, so any change of cipher or key happens
 * there.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import com.galmetra.lib.base.utils.TbcAESUtil;

/**
 * AES encryption of values sent to the open API (passwords), with the same cipher and key the
 * login uses through TbcAESUtil, so the server decrypts both alike.
 */
public class AESUtil {

    public static String encode(String content) {
        return TbcAESUtil.INSTANCE.encode(content);
    }
}
