/*
 * Response bean of getPasswordRule, read through getters only.
 */
package com.galmetra.android.defaults.uc.domain;

/**
 * The company's password rule: the kinds of characters a password must contain and its minimum
 * length.
 */
public class PasswordRule {

    private String pwdContainContent;

    /**
     * Boxed, so it is null when the server sends no minimum, and unboxing it without a check
     * throws.
     */
    private Integer pwdMinLength;

    public String getPwdContainContent() {
        return pwdContainContent;
    }

    public Integer getPwdMinLength() {
        return pwdMinLength;
    }
}
