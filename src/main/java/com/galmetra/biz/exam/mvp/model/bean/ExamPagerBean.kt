package com.galmetra.biz.exam.mvp.model.bean

/** The paper of an exam or exercise: one class for the old screens and the exam module. */
typealias ExamPagerBean = com.galmetra.android.defaults.exam.domain.ExamPagerBean
