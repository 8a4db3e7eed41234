/*
 * Shows password rules as a list whose row icons reflect whether the typed password meets each
 * rule. updatePasswordRuleFilterList builds the rows, each with a label and a regex, and always
 * appends a length rule. filterPasswordByPattern searches the password with every row's regex and
 * stores the outcome in that row's filter. convert draws each row from its filter, so filtering
 * shows nothing until rows exist.
 */
package com.galmetra.biz.login.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.login.R
import com.galmetra.biz.login.mvp.model.bean.PasswordRuleBean
import com.galmetra.lib.base.setCompoundDrawableLeft
import com.galmetra.lib.base.utils.ResUtils
import java.util.regex.Pattern

class PasswordRuleFilterAdapter : BaseQuickAdapter<PasswordRuleFilterAdapter.PasswordRuleFilterBean, BaseViewHolder>(R.layout.biz_login_modify_pwd_filter_item_layout, arrayListOf()) {

    /**
     * Set by the latest filterPasswordByPattern call and false if any row's regex found no match
     * in that password.
     */
    var allRulePass: Boolean = false

    data class PasswordRuleFilterBean(
        val text: String,
        val pattern: Pattern,
        var filter: Boolean? = null
    )

    /**
     * 密码规则过滤列表更新
     */
    fun updatePasswordRuleFilterList(bean: PasswordRuleBean) {
        /**
         * Spaces are stripped before splitting, so "LOWERCASE, NUMERIC" gives two rule rows plus
         * the length row; names other than the four cases add no row.
         */
        val strArr = bean.pwdContainContent.replace(" ", "").split(",")
        strArr.forEach {
            // CHARACTER matches one printable ASCII character from 0x21 to 0x7e that is not a
            // letter or digit, so "!" counts but a space does not.
            when (it) {
                "LOWERCASE" -> data.add(
                    PasswordRuleFilterBean(
                        ResUtils.getString(R.string.biz_login_pwd_rule_lowercase),
                        Pattern.compile("[a-z]")
                    )
                )
                "UPPERCASE" -> {
                    data.add(
                        PasswordRuleFilterBean(
                            ResUtils.getString(R.string.biz_login_pwd_rule_uppercase),
                            Pattern.compile("[A-Z]")
                        )
                    )
                }
                "NUMERIC" -> data.add(
                    PasswordRuleFilterBean(
                        ResUtils.getString(R.string.biz_login_pwd_rule_numeric),
                        Pattern.compile("[0-9]")
                    )
                )
                "CHARACTER" -> data.add(
                    PasswordRuleFilterBean(
                        ResUtils.getString(R.string.biz_login_pwd_rule_character),
                        Pattern.compile("((?=[\\x21-\\x7e]+)[^A-Za-z0-9])")
                    )
                )
            }
        }
        //密码最低位数
        data.add(
            PasswordRuleFilterBean(
                ResUtils.getString(R.string.biz_login_pwd_rule_length, bean.pwdMinLength),
                Pattern.compile("^.{${bean.pwdMinLength},20}$")
            )
        )
        /**
         * The length regex is anchored at both ends, so with pwdMinLength 8 a password of 8 to 20
         * characters passes and one of 7 or 21 fails.
         */
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: PasswordRuleFilterBean) {
        // The item layout's root must be a TextView, since the icon is set on it as a left
        // compound drawable.
        val itemView = (holder.itemView as TextView)
        itemView.run {
            text = item.text
            // A null filter draws the neutral icon, true the pass icon and false the fail icon.
            item.filter?.let {
                if (it) {
                    setCompoundDrawableLeft(ResUtils.getDrawable(R.mipmap.biz_login_ic_pwd_filter_pass))
                } else {
                    setCompoundDrawableLeft(ResUtils.getDrawable(R.mipmap.biz_login_ic_pwd_filter_no_pass))
                }
            } ?: setCompoundDrawableLeft(ResUtils.getDrawable(R.mipmap.biz_login_ic_pwd_filter_normal))
        }
    }

    /**
     * @param pwd 用户的密码
     */
    fun filterPasswordByPattern(pwd: String, focus: Boolean = true) {
        allRulePass = true
        data.forEach {
            it.pattern.matcher(pwd).run {
                val find = find()
                // With focus true a failed rule goes back to the neutral icon; with focus false
                // "abc" against a NUMERIC row sets filter to false.
                if(focus){
                    if (find) {
                        it.filter = true
                    } else {
                        it.filter = null
                    }
                }else{
                    it.filter = find
                }
                if (!find) {
                    allRulePass = false
                }
            }
        }
        notifyDataSetChanged()
    }
}
