/*
 * Reads everything from one extras bundle on first use and lets the user edit the text and, for
 * text posts, the picture grid. On send it checks for content, then picks one presenter call by
 * origin and SEND_TYPE. The picture list is handed to PublishPicAdapter and rebuilt in place by
 * showPictures after every change. The presenter answers through sendColleagueResult or
 * sendUpdateColleagueAndStatusResult.
 */
package com.galmetra.biz.community.ui

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.contract.CommunitySendContract
import com.galmetra.biz.community.mvp.model.bean.AudioMicroRes
import com.galmetra.biz.community.mvp.model.bean.OpenColleagueMessage
import com.galmetra.biz.community.mvp.model.bean.SendColleagueBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.biz.community.mvp.presenter.CommunitySendPresenter
import com.galmetra.biz.community.ui.adapter.PublishPicAdapter
import com.galmetra.lib.base.base.BaseMvpActivity

/**
 * 发布同事圈: text with up to 9 pictures (SEND_TYPE 1), micro-audio (2), a short video (3) or a
 * shared resource (4, COMMUNITY_SEND_SHARE: its JSON, sent as its id and type), from the extras
 * bundle COMMUNITY_SEND_INTENT_DATA. From the review list (COMMUNITY_FROM_VERIFY) the post under
 * review is edited and sent for review again. A post with no text and nothing attached (pictures,
 * recordings, a video or a shared resource) is not sent. Once sent, the caller gets RESULT_OK and
 * the feed opens and reloads.
 */
class CommunitySendActivity : BaseMvpActivity<CommunitySendPresenter>(), CommunitySendContract.View {

    /**
     * A missing bundle becomes an empty one, so reads below fall back to their defaults: SEND_TYPE
     * 1, no pictures, no recordings.
     */
    private val data: Bundle by lazy { intent.getBundleExtra("COMMUNITY_SEND_INTENT_DATA") ?: Bundle() }

    private val sendType: Int by lazy { data.getInt("SEND_TYPE", 1) }

    /** The chosen pictures, then "" for the add slot while fewer than 9. */
    private val pictures: MutableList<String> by lazy {
        // An absent COMMUNITY_SEND_PICTURES gives an empty list; the add slot is not in it yet and
        // is appended by showPictures at the end of initView.
        val chosen: List<String>? = data.getString("COMMUNITY_SEND_PICTURES")?.let {
            GsonUtils.fromJson(it, object : TypeToken<List<String>>() {}.type)
        }
        (chosen ?: emptyList()).toMutableList()
    }

    private val picAdapter: PublishPicAdapter by lazy { PublishPicAdapter(pictures, sendType == 1) }

    private val contentView: EditText by lazy { findViewById(R.id.etCommunitySendContent) }

    /**
     * Defaults to the JSON "[]", so a missing graphic_list gives an empty list, and an audio post
     * then needs text to pass the check in send.
     */
    private val recordings: List<AudioMicroRes> by lazy {
        GsonUtils.fromJson(data.getString("graphic_list") ?: "[]", object : TypeToken<List<AudioMicroRes>>() {}.type)
    }

    private val share: WorkmateCircleItem.ColleagueShare? by lazy {
        GsonUtils.fromJson(data.getString("COMMUNITY_SEND_SHARE"), WorkmateCircleItem.ColleagueShare::class.java)
    }

    override fun layoutId() = R.layout.biz_community_send_activity

    override fun createPresenter() = CommunitySendPresenter()

    override fun initView() {
        setLeftViewShowAndListener()
        setActTitle(R.string.biz_community_send_title)
        setRightTextShowAndListener(getString(R.string.biz_community_send)) { send() }
        contentView.setText(data.getString("COMMUNITY_SEND_INTENT_DATA_STRING"))
        findViewById<TextView>(R.id.tvCommunitySendShare).text = share?.shareTitle
        findViewById<RecyclerView>(R.id.rvCommunitySendPic).apply {
            layoutManager = GridLayoutManager(mContext, 3)
            adapter = picAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    if (data[position].isEmpty()) {
                        this@CommunitySendActivity.startActivityForResult(Intent(mContext, AlbumScanActivity::class.java)
                            .putExtra("count", chosenPictures().size), REQUEST_PICTURES)
                    }
                }
                setOnItemChildClickListener { _, _, position ->
                    pictures.removeAt(position)
                    showPictures()
                }
            }
        }
        showPictures()
    }

    private fun chosenPictures() = pictures.filter { it.isNotEmpty() }

    /**
     * Rebuilds the list in place so the add slot always sits last. Example: [a, b, "", c] after an
     * album result becomes [a, b, c, ""]. With 9 or more paths no slot is added, and post types
     * other than 1 never get one.
     */
    private fun showPictures() {
        val chosen = chosenPictures()
        pictures.clear()
        pictures.addAll(chosen)
        if (sendType == 1 && chosen.size < 9) pictures.add("")
        picAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Acts only when the request is REQUEST_PICTURES and the intent carries a path list; the
        // new paths land after the add slot until showPictures moves the slot back to the end.
        intent?.getStringArrayListExtra("path")?.takeIf { requestCode == REQUEST_PICTURES }?.let {
            pictures.addAll(it)
            showPictures()
        }
    }

    private fun send() {
        val content = contentView.text.toString().trim()
        // Example: a type 2 post with blank text and an empty graphic_list gives attached false
        // and stops at the toast below.
        val attached = when (sendType) {
            1 -> chosenPictures().isNotEmpty()
            2 -> recordings.isNotEmpty()
            3 -> !data.getString("COMMUNITY_SEND_INTENT_DATA_VIDEO_PATH").isNullOrEmpty()
            else -> !share?.resourceId.isNullOrEmpty()
        }
        if (content.isEmpty() && !attached) {
            showToast(R.string.biz_community_send_empty_tips)
            return
        }
        // The review-list origin is checked before SEND_TYPE, so an edited post always goes
        // through sendUpdateColleagueAndStatus whatever its type, with publishType left null.
        if (data.getString("COMMUNITY_SEND_INTENT_FROM") == "COMMUNITY_FROM_VERIFY") {
            mPresenter.sendUpdateColleagueAndStatus(OpenColleagueMessage(
                data.getString("COMMUNITY_SEND_MESSAGE_ID"), content, data.getString("COMMUNITY_SEND_REFER_ID"),
                null, data.getString("COMMUNITY_SEND_STORE_FILE_ID")))
            return
        }
        when (sendType) {
            2 -> mPresenter.publishAudioTypeColleague(content, recordings)
            3 -> mPresenter.publishVideoTypeColleague(content,
                data.getString("COMMUNITY_SEND_INTENT_DATA_COVER_PATH") ?: "",
                data.getString("COMMUNITY_SEND_INTENT_DATA_VIDEO_PATH") ?: "")
            4 -> {
                // Only the share path shows the loading view here before calling the presenter.
                showLoading()
                mPresenter.sendColleague(SendColleagueBean(content, share?.resourceId, share?.resourceType))
            }
            else -> mPresenter.publishTextTypeColleague(content, chosenPictures())
        }
    }

    override fun sendColleagueResult(messageId: String?) {
        showToast(R.string.biz_community_send_success)
        // RESULT_OK is set before finish so the caller sees it. CLEAR_TOP with SINGLE_TOP reuses a
        // CommunityActivity already in the task and closes the screens above it, instead of
        // stacking a new one.
        setResult(RESULT_OK)
        startActivity(Intent(mContext, CommunityActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    /**
     * Unlike a new post, an edit returns no RESULT_OK and does not reopen the feed.
     */
    override fun sendUpdateColleagueAndStatusResult(messageId: String?) {
        showToast(R.string.biz_community_send_success)
        finish()
    }

    private companion object {
        const val REQUEST_PICTURES = 303
    }
}
