/*
 * Drives the collected-courses screen by sending page loads and removals to a lazily built model
 * and pushing each result to the view if it is still attached. Removal reduces course beans to id
 * strings and, on success, asks the view to reload instead of editing its own list. Errors in both
 * flows are only printed, and each disposable goes to addSubscription.
 */
package com.galmetra.biz.mine.mvp.presenter

import com.galmetra.biz.mine.mvp.contract.MineCollectedCoursesContract
import com.galmetra.biz.mine.mvp.model.MineCollectedCoursesModel
import com.galmetra.biz.mine.mvp.model.bean.ElsCourseBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean

class MineCollectedCoursesPresenter : BasePresenter<MineCollectedCoursesContract.View>(),
    MineCollectedCoursesContract.Presenter {
    private val mineCollectedCoursesModel: MineCollectedCoursesModel by lazy { MineCollectedCoursesModel() }

    override fun getMyCollectionCourse(page: PageBean) {
        val disposable = mineCollectedCoursesModel.getMyCollectionCourse(page).subscribe({
            mRootView?.showMyCollectedCourses(it.bizResult)
        }, {
            it.printStackTrace()
        })
        addSubscription(disposable)
    }

    override fun cancelCollection(courseInfoList: List<ElsCourseBean>) {
        val disposable =
            mineCollectedCoursesModel.cancleCollection(getCourseIdList(courseInfoList)).subscribe({
                mRootView?.refreshCollectedCourses()
            }, {
                it.printStackTrace()
            })
        addSubscription(disposable)
    }

    /**
     * Keeps the input order and any duplicate ids; an empty input gives an empty list that is
     * still sent.
     */
    private fun getCourseIdList(courseInfoList: List<ElsCourseBean>): ArrayList<String> {
        val courseIdList = arrayListOf<String>()
        courseInfoList.forEach {
            courseIdList.add(it.id)
        }
        return courseIdList
    }

}
