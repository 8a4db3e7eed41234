/*
 * Wraps the user-center service calls for a reset-password screen: one fetches the password rules
 * for a corporation code, the other submits the reset with a verification code. Both return the
 * Observable from the UcService instance that ServiceManager provides. The caller subscribes and
 * reads the ResponseModel.
 */
package com.galmetra.android.defaults.uc.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.AESUtil;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.android.defaults.uc.domain.PasswordRule;
import com.galmetra.android.defaults.uc.presenter.ResetPasswordPresenter;

import rx.Observable;

/**
 * 重置密码实现类
 */
public class ResetPasswordModel extends BaseMVPModel {

	private ResetPasswordPresenter mResetPasswordPresenter;
	
	public ResetPasswordModel(ResetPasswordPresenter presenter) {
		mResetPasswordPresenter = presenter;
	}
	
	@Override
	protected void detachModel() {
		super.detachModel();
	}
	
	/**
	 * 获取密码规则
	 * @param corpCode 企业代码
	 */
	public Observable<ResponseModel<PasswordRule>> getPasswordRule(String corpCode) {
		return ServiceManager.getService(UcService.class).
				 getPasswordRule(corpCode);
	}
	
	/**
	 * 重置密码
	 * @param corpCode
	 * @param loginName
	 * @param code
	 * @param newPassword
	 * @param confirmPassword
	 */
	public Observable<ResponseModel<Boolean>> resetPassword(
			String corpCode, String loginName, String code, String newPassword, String confirmPassword) {
		// Only the two password values are passed through AESUtil.encode before the call. The
		// corporation code, login name and verification code go out as they are.
		return ServiceManager.getService(UcService.class).
				 resetPasswordByCode(corpCode, loginName, code, 
						 AESUtil.encode(newPassword),
						 AESUtil.encode(confirmPassword));
	}

}
