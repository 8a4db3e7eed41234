// Stand-in for the Pelvador live-broadcast SDK (com.pelvador.business): the callback of a log-in.
package com.pelvador.business.data.source;

import com.pelvador.business.data.UserInfo;

public class UserInfoDataSource {

    public interface UserInfoCallback {
        void onSuccess(UserInfo userInfo);

        void onError(int errorCode, String reason);
    }
}
