package com.galmetra.lib.base.bean

/**
 * EventBus event: close the course screens. withoutSave tells them not to record the study
 * position on the way out (a forced exit, e.g. a failed anti-cheat check).
 */
data class EventFinishCourseAct(
        val withoutSave: Boolean = true
)
