package com.galmetra.biz.mine.mvp.model.bean

/**
 * 用户统计信息 (user/getUserStatisticsNew.do). A statistic the server does not send stays null and
 * its row is hidden.
 *
 * @param levelNumber 积分等级, -1 when the level is not shown
 * @param allTime 统计截止时间 (ms)
 * @param studyScore 学分
 * @param finishPeriod 完成学时
 * @param learnTime 学习时长
 * @param creditCanUse 可用积分
 * @param creditTotal 累计积分
 * @param coinAmount 金币
 */
data class UserStatisticsBean(
    val levelNumber: Int = -1,
    val allTime: Long? = null,
    val studyScore: Double? = null,
    val finishPeriod: Double? = null,
    val learnTime: Double? = null,
    val creditCanUse: Double? = null,
    val creditTotal: Double? = null,
    val coinAmount: Int? = null
)
