/*
 * Groups the tasks of one type; the groups sort by descending sort.
 */
package com.galmetra.biz.task.mvp.model.bean

/**
 * 待办中心的一个模块: the tasks of one type, shown as one card.
 *
 * @param sort 排序, higher first (mix_h5 7, exam 6, survey 5, evaluation 4, study_map 3,
 * issued_course 2, optional_course 1)
 * @param type 模块类型, which also tells the bean class of the items in data
 * @param data 该模块的任务
 */
data class TaskModuleBean(
    val sort: Int,
    val type: String,
    val data: MutableList<Any>
) : Comparable<TaskModuleBean> {

    /**
     * The operands are swapped, so sort 7 compares before 6, and a sorted list starts with mix_h5.
     */
    override fun compareTo(other: TaskModuleBean): Int = other.sort.compareTo(sort)
}
