/*
 * initData reads the corp code and login name from the caller's bundle. initView wires the rule
 * list and the confirm button, and startLoad asks for the corp's rules, which reach the adapter
 * through getPasswordRuleResult. On confirm, the first failed check shows a toast, and the change
 * is sent only when all checks pass. A reported result shows the success toast and closes the
 * screen.
 */
package com.galmetra.biz.login.ui

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.galmetra.biz.login.R
import com.galmetra.biz.login.mvp.contract.ModifyPasswordContract
import com.galmetra.biz.login.mvp.model.bean.PasswordRuleBean
import com.galmetra.biz.login.mvp.presenter.ModifyPasswordPresenter
import com.galmetra.biz.login.ui.adapter.PasswordRuleFilterAdapter
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.utils.TbcAESUtil

/**
 * The logged-in user's change of password (biz_login:login_intent_modify_password): the old
 * password, a new one checked against the corp's rules as it is typed, and its repetition. The
 * caller's bundle "login_intent_pwd_data" names the corp and the login name.
 */
class ModifyPasswordActivity : BaseMvpActivity<ModifyPasswordPresenter>(), ModifyPasswordContract.View {

    /**
     * Holds both the listed rules and the pass state that confirm reads.
     */
    private val ruleAdapter = PasswordRuleFilterAdapter()
    private var corpCode = ""
    private var loginName = ""

    override fun createPresenter() = ModifyPasswordPresenter()

    override fun layoutId() = R.layout.biz_login_modify_pwd_activity

    override fun initData() {
        // A missing bundle gives empty values instead of a crash. The rule request and the change
        // then go out with empty strings.
        val bundle = intent.getBundleExtra("login_intent_pwd_data") ?: Bundle()
        corpCode = bundle.getString("data_name_modify_pwd_corp_code") ?: ""
        loginName = bundle.getString("data_name_modify_pwd_login_name") ?: ""
    }

    override fun initView() {
        setActTitle(R.string.biz_login_modify_pwd_title)
        setLeftViewShowAndListener()
        findViewById<RecyclerView>(R.id.rvModifyPwdRules).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = ruleAdapter
        }
        findViewById<Button>(R.id.btnModifyPwdConfirm).setOnClickListener { confirm() }
    }

    override fun startLoad() {
        // Relies on initData having set corpCode before this runs.
        mPresenter.getPasswordRule(corpCode)
    }

    private fun confirm() {
        val oldPwd = findViewById<EditText>(R.id.etModifyPwdOld).text.toString()
        val newPwd = findViewById<EditText>(R.id.etModifyPwdNew).text.toString()
        val againPwd = findViewById<EditText>(R.id.etModifyPwdAgain).text.toString()
        // Re-runs the rules on the submitted text, so allRulePass below matches it and not earlier
        // typing.
        ruleAdapter.filterPasswordByPattern(newPwd, false)
        // The checks run in order: empty fields, then rules, then repetition. For example, a new
        // password too short for the corp's minimum length shows the rule toast even when the
        // repetition also differs.
        when {
            oldPwd.isEmpty() || newPwd.isEmpty() -> ToastUtils.showShort(R.string.biz_login_modify_pwd_empty)
            !ruleAdapter.allRulePass -> ToastUtils.showShort(R.string.biz_login_modify_pwd_rule_failed)
            newPwd != againPwd -> ToastUtils.showShort(R.string.biz_login_modify_pwd_not_same)
            else -> mPresenter.modifyUserPassword(loginName, TbcAESUtil.encode(newPwd), TbcAESUtil.encode(oldPwd))
        }
    }

    override fun getPasswordRuleResult(bean: PasswordRuleBean) {
        // The rules go to the same adapter that confirm checks against.
        ruleAdapter.updatePasswordRuleFilterList(bean)
    }

    override fun modifyPasswordResult(success: Boolean) {
        ToastUtils.showShort(R.string.biz_login_modify_pwd_success)
        finish()
    }
}
