package com.galmetra.android.defaults.me.util;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.galmetra.android.defaults.app.core.db.DaoSessionUtil;
import com.galmetra.android.defaults.app.mapper.NoviceTask;
import com.galmetra.android.defaults.app.mapper.NoviceTaskDao;

/**
 * The novice tasks of the user, as kept in the local NoviceTask table.
 */
public class NoviceTaskUtil {

    private NoviceTaskUtil() {
    }

    /**
     * Marks the user's novice task of this type done, once: a task not in the list, or already
     * done, is left as it is.
     *
     * @param appCode the module the task belongs to
     */
    public static void noviceTaskCompleted(Context context, String taskType, String appCode) {
        NoviceTaskDao dao = DaoSessionUtil.getDaoSession().getNoviceTaskDao();
        NoviceTask task = dao.load(taskType);
        if (task == null || Boolean.TRUE.equals(task.getAccountTaskStatus())) {
            return;
        }
        task.setAccountTaskStatus(true);
        dao.update(task);
        ToastUtils.showShort(task.getTaskDescription());
    }
}
