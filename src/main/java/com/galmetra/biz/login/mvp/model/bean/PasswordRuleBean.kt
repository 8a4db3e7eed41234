package com.galmetra.biz.login.mvp.model.bean

/**
 * description ：密码规则
 */
data class PasswordRuleBean(val pwdContainContent: String = "", val pwdMinLength: Int)
