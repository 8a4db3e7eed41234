package com.galmetra.biz.course.mvp.presenter

import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.base.IBaseView

/** MyCourseActivity's presenter: the screen's three pages load through their own presenters. */
class MyCoursePresenter : BasePresenter<IBaseView>()
