package com.galmetra.biz.task

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.biz.task.ui.TaskIndexFragment

/**
 * 任务模块组件化: answers "task_new_instance_task_index_fragment" with a new TaskIndexFragment (the
 * TASK tab); every other action name gets an unsupported-action error.
 */
class BizTaskComponent : IComponent {
    override fun getName(): String = "biz_task"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "task_new_instance_task_index_fragment" -> {//新建任务首页Fragment
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(TaskIndexFragment()))
            }
            else -> {
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
            }
        }
        // The result is already sent synchronously above, so false tells CC not to wait for a
        // later result.
        return false
    }
}
