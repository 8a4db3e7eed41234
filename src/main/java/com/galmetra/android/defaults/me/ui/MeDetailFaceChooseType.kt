/*
 * Screen where the user picks an avatar frame from a three-column grid, with the choice previewed
 * in a header above it. On start the presenter queries the frames. The result is flattened into
 * mData as section headers and items, and the adapter's selected frame is set from the server's
 * current frame. Tapping an owned frame changes that selection and reloads the header preview.
 * Pressing back saves the selection only when its url differs from the cached user's frame url.
 */
package com.galmetra.android.defaults.me.ui

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.me.adapter.MeDetailFaceChooseTypeMultipleItemAdaptor
import com.galmetra.android.defaults.me.adapter.entity.MySection
import com.galmetra.android.defaults.me.api.bean.FaceFrameItem
import com.galmetra.android.defaults.me.api.bean.QueryFaceFrameInfoBean
import com.galmetra.android.defaults.me.contract.MeDetailFaceChooseTypeContract
import com.galmetra.android.defaults.me.presenter.MeDetailFaceChooseTypePresenter
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.glide.ImageLoaderUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_me_detail_face_choose_type.*

class MeDetailFaceChooseType : BaseMvpActivity<MeDetailFaceChooseTypePresenter>(),
        MeDetailFaceChooseTypeContract.View {

    // This list is passed to the adapter constructor. Result handling appends to it, and the click
    // handler indexes into it by the clicked position.
    private val mData by lazy {
        ArrayList<MySection>()
    }

    // Inflated once so that the same instance serves as the adapter header and is the target of
    // later avatar and frame image loads.
    private val headerView: View by lazy {
        View.inflate(mContext, R.layout.activity_me_detail_face_choose_type_avatar_header_item, null)
    }

    override fun createPresenter(): MeDetailFaceChooseTypePresenter {
        return MeDetailFaceChooseTypePresenter()
    }

    override fun layoutId(): Int = R.layout.activity_me_detail_face_choose_type

    override fun startLoad() {
        mPresenter.getQueryFaceFrameInfo()
    }

    override fun initView() {
        //标题
        setActTitle(getString(R.string.me_info_head_choose_type))
        setLeftViewShowAndListener()
        //列表
        rvMeDetailFaceChooseTypeAvatarList.layoutManager = GridLayoutManager(mContext, 3)
        val adaptor = MeDetailFaceChooseTypeMultipleItemAdaptor(mData).also {
            it.addHeaderView(headerView)
            it.setOnItemClickListener { _, _, i ->
                val section = mData[i]
                // Only item rows react here, and header rows are skipped. Items marked not
                // clickable, which come from the unavailable list, show a toast. A clickable item
                // updates the selection and preview only when it differs from the adapter's
                // current selection.
                if (!section.isHeader) {
                    if ((section.obj as FaceFrameItem).isClickable) {
                        if (rvMeDetailFaceChooseTypeAvatarList.adapter.let {
                                    it as MeDetailFaceChooseTypeMultipleItemAdaptor
                                    it.getFrameItemDefaultSelected() != it.getItem(i).obj
                                }) {
                            (rvMeDetailFaceChooseTypeAvatarList.adapter as MeDetailFaceChooseTypeMultipleItemAdaptor).let {
                                it.setFrameItemDefaultSelected(it.getItem(i).obj as FaceFrameItem)
                            }
                            ImageLoaderUtils.loadImage(
                                    mContext,
                                    headerView.findViewById<ImageView>(R.id.iMeDetailFaceChooseTypeAvatarBgHeader),
                                    (section.obj as FaceFrameItem).url
                            )
                        }
                    } else {
                        ToastUtils.showShort("暂未拥有此挂件， 不可佩戴")
                    }
                }
            }
        }

        rvMeDetailFaceChooseTypeAvatarList.adapter = adaptor

        // The avatar url comes from the cached user info, with ic_avatar_default passed as the
        // default image. A missing user gives a null url.
        ImageLoaderUtils.loadImageCircle(
                mContext,
                headerView.findViewById<ImageView>(R.id.ivMeDetailFaceChooseTypeAvatarHeader),
                GlobalData.getInstance().getUserInfo()?.getFaceUrl(),
                R.drawable.ic_avatar_default
        )
        ImageLoaderUtils.loadImage(
                mContext,
                headerView.findViewById<ImageView>(R.id.iMeDetailFaceChooseTypeAvatarBgHeader),
                GlobalData.getInstance().getUserInfo()?.getFrameUrl(),
        )

    }

    override fun onBackPressedSupport() {
        val frameItemDefaultSelected = (rvMeDetailFaceChooseTypeAvatarList.adapter
                as MeDetailFaceChooseTypeMultipleItemAdaptor).getFrameItemDefaultSelected()

        // Nothing is saved when no frame is selected or its url matches the cached one. Otherwise
        // the cached frameUrl is overwritten before the request is sent. The activity then closes
        // without waiting for the save result.
        frameItemDefaultSelected?.let {
            if (it.url != GlobalData.getInstance().getUserInfo()?.getFrameUrl()) {
                GlobalData.getInstance().getUserInfo()?.run {
                    this.frameUrl = it.url
                }
                mPresenter.saveUserFaceFrame(it.id)
            }
        }

        super.onBackPressedSupport()
    }

    // Builds the flat list in this order: the available header, a built-in 不佩戴 item that is always
    // clickable, the available frames, the unavailable header, then the unavailable frames.
    // Entries are appended to mData without clearing it first.
    override fun getQueryFaceFrameInfoResult(queryFaceFrameInfoBean: QueryFaceFrameInfoBean) {
        mData.add(MySection(true, "可用挂件"))
        mData.add(MySection(false, FaceFrameItem("", "不佩戴", "", true)))
        /*可用挂件*/
        appendItem(queryFaceFrameInfoBean.availableFaceFrames, true)
        /*暂未拥有的*/
        mData.add(MySection(true, "不可用挂件"))
        appendItem(queryFaceFrameInfoBean.unavailableFaceFrames, false)

        if (queryFaceFrameInfoBean.faceFrame != null) {
            (rvMeDetailFaceChooseTypeAvatarList.adapter as MeDetailFaceChooseTypeMultipleItemAdaptor)
                    .setFrameItemDefaultSelected(queryFaceFrameInfoBean.faceFrame)
        } else {
            (rvMeDetailFaceChooseTypeAvatarList.adapter as MeDetailFaceChooseTypeMultipleItemAdaptor)
                    .setFrameItemDefaultSelected(null)
        }

    }

    // Sets each frame's isClickable flag in place on the bean items, then appends them as
    // non-header sections. A null or empty list adds nothing.
    private fun appendItem(list: List<FaceFrameItem>?, mIsClickable: Boolean) {
        list?.let {
            if (it.isNotEmpty()) {
                for (face in it) {
                    this.mData.add(
                            MySection(false, face.also { item ->
                                item.isClickable = mIsClickable
                            })
                    )
                }
            } else {
                return
            }
        }
    }

}
