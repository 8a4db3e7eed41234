// Stand-in for the Pelvador live-broadcast SDK (com.pelvador.business): the Pelvador user that a
// log-in gives.
package com.pelvador.business.data;

public class UserInfo {

    public String user_id;

    public UserInfo(String userId) {
        this.user_id = userId;
    }
}
