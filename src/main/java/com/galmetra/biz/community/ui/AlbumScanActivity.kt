/*
 * Reads every image path from the device's external media store into a four-column grid, lets the
 * user toggle images up to a limit, and then previews the chosen ones or returns their paths.
 * picList is filled by getAlbumList in initData, and the same list backs picAdapter. The item
 * click listener keeps currentCount in step with each bean's isSelected flag and calls
 * refreshLayout, which enables or disables the preview and complete buttons and relabels them. The
 * complete button puts the adapter's selectedPic paths into the intent under "path" and finishes
 * with result code 1.
 */
package com.galmetra.biz.community.ui

import android.content.Context
import android.provider.MediaStore.Images
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.maning.imagebrowserlibrary.ImageEngine
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.AlbumImageBean
import com.galmetra.biz.community.ui.adapter.AlbumScanAdapter
import com.galmetra.lib.base.base.BaseActivity
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import kotlinx.android.synthetic.main.biz_community_album_scan_activity.*

class AlbumScanActivity : BaseActivity() {

    // Number of images already chosen before this screen, read from the "count" extra; it is 0
    // when the extra is absent.
    private val selectedCount by lazy {
        intent.getIntExtra("count", 0)
    }


    /**
     * 记录当前选择状态
     */
    var currentCount = 0

    /**
     * 默认每次最多选择9张照片
     */
    val maxCount by lazy {
        // Remaining allowance out of nine: a "count" of 3 leaves 6 more picks, and no extra leaves
        // the full 9.
        9 - selectedCount
    }

    /**
     * 图片内容
     */
    private val picList by lazy {
        // The adapter holds this same instance, so whatever initData adds here is what the grid
        // shows.
        ArrayList<AlbumImageBean>()
    }

    val picAdapter by lazy {
        AlbumScanAdapter(picList)
    }

    private val picLayoutManager by lazy {
        GridLayoutManager(mContext, 4)
    }

    override fun layoutId() = R.layout.biz_community_album_scan_activity

    override fun initData() {
        picList.addAll(getAlbumList())
    }

    override fun initView() {
        // 设置标题
        setLeftViewShowAndListener()
        setActTitle(ResUtils.getString(R.string.biz_community_album_scan_title))
        // 设置图片列表
        rcAlbumScan.layoutManager = picLayoutManager
        // With the animator removed, notifyItemChanged after a toggle redraws the cell directly
        // instead of running the default change animation.
        rcAlbumScan.itemAnimator = null
        rcAlbumScan.addItemDecoration(
            RecycleViewDivider(
                SizeUtils.dp2px(5f),
                ResUtils.getColor(R.color.transparent)
            )
        )
        rcAlbumScan.adapter = picAdapter.apply {
            setOnItemClickListener { _, _, position ->
                (data[position] as AlbumImageBean).run {
                    // Deselecting is always allowed and lowers the counter by one, so the limit
                    // check below applies only when adding.
                    if (isSelected) {
                        isSelected = false
                        currentCount -= 1
                        notifyItemChanged(position)
                        refreshLayout()
                    } else {
                        // With maxCount 6 and six images selected, a seventh tap only shows the
                        // tip and leaves that image unselected.
                        if (currentCount == maxCount) {
                            showToast(ResUtils.getString(R.string.biz_community_album_scan_max_tip,maxCount))
                        } else {
                            isSelected = true
                            currentCount += 1
                            notifyItemChanged(position)
                            refreshLayout()
                        }
                    }
                }
            }
        }
        // 预览图片
        tvAlbumScanPreview.setOnClickListener {
            val arrayList = picAdapter.selectedPic
            // The browser opens at the first entry of the adapter's selectedPic list.
            MNImageBrowser.with(mContext)
                .setCurrentPosition(0)
                .setImageEngine(object : ImageEngine {
                    override fun loadImage(
                        context: Context?,
                        url: String?,
                        imageView: ImageView?,
                        progressView: View?,
                        longImageImageView: View?
                    ) {
                        // Loading goes through ImageLoaderUtils. The progress and long-image views
                        // are ignored, and nothing loads when the image view is null.
                        imageView?.run {
                            ImageLoaderUtils.loadImage(mContext, this, url)
                        }
                    }
                })
                .setImageList(arrayList)
                .show()
        }
        // 点击完成
        btnAlbumScanComplete.setOnClickListener {
            val arrayList = picAdapter.selectedPic
            // The paths are written back onto the intent that started this screen before result
            // code 1 is set.
            intent.putStringArrayListExtra("path", arrayList)
            setResult(1, intent)
            finish()
        }
    }

    /**
     * 刷新布局状态
     */
    private fun refreshLayout() {
        // With nothing selected, both actions are disabled and show plain labels. Otherwise both
        // labels show the count, and the complete label also shows the limit, for example 2 of 6.
        if (currentCount == 0) {
            tvAlbumScanPreview.isEnabled = false
            btnAlbumScanComplete.isEnabled = false
            tvAlbumScanPreview.text = ResUtils.getString(R.string.biz_community_album_scan_preview)
            btnAlbumScanComplete.text = ResUtils.getString(R.string.complete)
        } else {
            tvAlbumScanPreview.isEnabled = true
            btnAlbumScanComplete.isEnabled = true
            tvAlbumScanPreview.text =
                ResUtils.getString(R.string.biz_community_album_scan_preview_count, currentCount)
            btnAlbumScanComplete.text =
                ResUtils.getString(R.string.biz_community_album_scan_complete_count, currentCount,maxCount)
        }
    }

    private fun getAlbumList(): MutableList<AlbumImageBean> {
        val localPicList = ArrayList<AlbumImageBean>()
        // Queries all rows of the external images table with no filter or sort order and projects
        // only the id and file-path columns.
        val cursor = mContext.contentResolver.query(
            Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(Images.Media._ID, Images.Media.DATA),
            null, null, null
        )
        // A null cursor yields an empty list. Otherwise each row's path becomes one bean in cursor
        // order, and the cursor is closed afterwards.
        cursor?.run {
            val index = getColumnIndexOrThrow(Images.Media.DATA)
            if (moveToFirst()) {
                do {
                    val path = getString(index)
                    val pictureBean = AlbumImageBean(path)
                    localPicList.add(pictureBean)
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        return localPicList
    }
}
