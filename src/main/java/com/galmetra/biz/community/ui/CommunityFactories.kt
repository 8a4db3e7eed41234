package com.galmetra.biz.community.ui

import android.view.View
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.galmetra.biz.community.ui.adapter.CommunityAdapter
import com.galmetra.biz.community.ui.base.BaseCommunityActivity

/** The feed's clicks on a post's avatar, share, delete, audio, reward, like, comment and rewards. */
internal fun initViewItemChildClickListener(adapter: CommunityAdapter, activity: CommunityActivity): OnItemChildClickListener =
    CommunityItemChildClickListener(adapter, activity)

/** The feed's clicks on a post's pictures, topics and comments. */
internal fun initViewContentClickListener(activity: CommunityActivity): CommunityAdapter.OnCommunityClickListener =
    CommunityContentClickListener(activity)

/** The reward amount chosen in the feed's reward popup, checked against the user's coinAmount. */
internal fun getUserTbcCoinCountResultCallback(activity: CommunityActivity, coinAmount: Int, messageId: String): (Int) -> Unit =
    RewardCoinInputAction(activity, coinAmount, messageId)

/** A tap lets the user choose a new background picture; callback gets its path. */
internal fun View.setBackgroundClickListener(callback: (String) -> Unit) =
    (context as BaseCommunityActivity<*>).setBackgroundClickListener(this, callback)
