/*
 * Groups the modes in which the exam and exercise web pages can be opened.
 */
package com.galmetra.lib.base.constant

/**
 * Both enums use 0 to take the paper and 1 to view the answers. Only value goes into the bundle,
 * so reordering the constants changes nothing that is sent.
 */
object ExamBizConstant {

    /**
     * What the exam web page is opened for; value is the Int sent in the intent bundle, so keep
     * each number fixed.
     */
    enum class ExamJSBridgeType(val value: Int) {
        /** Take the exam. */
        EXAM_START(0),
        /** View the submitted paper and its answers. */
        EXAM_ANSWER(1)
    }

    /**
     * What the exercise web page is opened for; value is the Int sent in the intent bundle.
     */
    enum class ExerJSBridgeType(val value: Int) {
        /** Do the exercise. */
        EXER_START(0),
        /** View the exercise with its answers. */
        EXER_ANSWER(1)
    }
}
