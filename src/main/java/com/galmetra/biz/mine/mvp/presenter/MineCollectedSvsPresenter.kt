/*
 * Drives the collected short-video screen: page loads call the model's getCollectionVideoList and
 * pass its bizResult to the view, while removal sends video ids and asks the view to reload. Only
 * success handlers are attached, and each disposable goes to addSubscription.
 */
package com.galmetra.biz.mine.mvp.presenter

import com.galmetra.biz.mine.mvp.contract.MineCollectedSvsContract
import com.galmetra.biz.mine.mvp.model.MineCollectedSvsModel
import com.galmetra.biz.mine.mvp.model.bean.SvBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean

class MineCollectedSvsPresenter : BasePresenter<MineCollectedSvsContract.View>(), MineCollectedSvsContract.Presenter {
    private val mineCollectedSvsModel: MineCollectedSvsModel by lazy { MineCollectedSvsModel() }

    override fun getMyCollectedShortVideos(page: PageBean) {
        val disposable = mineCollectedSvsModel.getCollectionVideoList(page).subscribe {
            mRootView?.showMyCollectedShortVideos(it.bizResult)
        }
        addSubscription(disposable)
    }

    override fun cancelCollection(shortVideoList: List<SvBean>) {
        val disposable =
                mineCollectedSvsModel.cancleCollection(getShortVideoIdList(shortVideoList)).subscribe {
                    // Reloading after success lets the server's list decide what remains, rather
                    // than removing items locally.
                    mRootView?.refreshCollectedShortVideos()
                }
        addSubscription(disposable)
    }

    /**
     * Maps each bean to its videoId in input order, duplicates included.
     */
    private fun getShortVideoIdList(shortVideoList: List<SvBean>): ArrayList<String>{
        val shortVideoIdList = arrayListOf<String>()
        shortVideoList.forEach {
            shortVideoIdList.add(it.videoId)
        }
        return shortVideoIdList
    }

}
