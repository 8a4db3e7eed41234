/*
 * Holds the mine module's name and action strings; as const vals, they are inlined into callers at
 * compile time.
 */
package com.galmetra.lib.base.constant

object MineBizConstant {

    /**
     * This differs from MainAppConstant.PROVIDE_NAME_MINE, which is "biz_mine_provide".
     */
    const val NAME_MINE = "biz_mine"

    /**
     * Unlike the PROVIDE_ACTION_MINE_* values, none of these end in "_provide".
     */
    const val ACTION_MINE_NEW_INSTANCE_MINE_INDEX_FRAGMENT = "mine_new_instance_mine_index_fragment"
    const val ACTION_MINE_INTENT_MINE_COLLECTIONS_ACTIVITY = "action_mine_intent_mine_collections_activity"
    const val ACTION_MINE_INTENT_MINE_RELEASE_AND_REPLY_ACTIVITY = "action_mine_intent_mine_release_and_reply_activity"

    /*更新用户头像或者昵称*/
    const val ACTION_MINE_UPDATE_USER_INFO = "mine_update_user_info"
    /*自动签到*/
    const val ACTION_MINE_AUTO_SIGN_IN = "mine_auto_sign_in"
    /*获取用户里拥有产币个数*/
    const val ACTION_MINE_USER_TBC_COIN_COUNT = "mine_user_tbc_coin_count"
    /*人脸信息录入*/
    const val ACTION_MINE_FACE_INFO_UPLOAD = "mine_face_info_upload"

}
