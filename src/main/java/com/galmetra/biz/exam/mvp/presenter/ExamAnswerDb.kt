package com.galmetra.biz.exam.mvp.presenter

import com.galmetra.lib.base.dao.AppRemoteDatabase
import com.galmetra.lib.base.dao.ExamAnswerStorageDao

/** Where the exam answers are kept on the device between saves. */
fun createDb(): ExamAnswerStorageDao = AppRemoteDatabase.getInstance().getExamAnswerStorageDao()
