/*
 * Reports novice tasks done to the server. It shows a short toast only when the server answers
 * true for the first completion, and it does nothing else with the answer.
 */
package com.galmetra.android.defaults.me.util;

import android.content.Context;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.mapper.NoviceTask;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.me.api.MeService;

/**
 * The novice tasks ("新手任务") a new user is led through: each is reported done once.
 */
public class NoviceTaskUtil {

    /**
     * Reports the task done; the first time, the user is told.
     *
     * @param taskCode e.g. "TASK_UPLOAD_HEAD_PHONE"
     * @param appCode  the module the task belongs to, e.g. "app_me"
     */
    public static void noviceTaskCompleted(Context context, String taskCode, String appCode) {
        // appCode may be null. accomplishNoviceTask always passes null.
        ServiceManager.getService(MeService.class).accomplishNoviceTask(taskCode, appCode)
                .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(firstTime -> {
                    // Compared against Boolean.TRUE, so a false or null answer shows nothing.
                    if (Boolean.TRUE.equals(firstTime)) {
                        ActivityUtils.showShortToast(context,
                                ResourcesUtils.getString(R.string.me_novice_task_completed));
                    }
                }, ignored -> { });
    }

    /** The task of the novice task list, reported done. */
    public static void accomplishNoviceTask(Context context, NoviceTask task) {
        // The task's type is sent as the task code.
        noviceTaskCompleted(context, task.getTaskType(), null);
    }
}
