package com.galmetra.biz.exam.mvp.model.bean

/** Invigilation of a running exam: isSubmit is true when the paper must be handed in now. */
data class ExamInvigilateInfoBean(val isSubmit: Boolean)
