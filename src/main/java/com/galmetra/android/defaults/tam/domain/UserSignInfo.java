package com.galmetra.android.defaults.tam.domain;

/**
 * The daily sign-in's answer (is/saveSign.do). Its caller only needs to know that the sign-in
 * went through, so it reads none of its fields.
 */
public class UserSignInfo {
}
