/*
 * Routes a tapped task to its detail screen by module type, through a single chain of string
 * checks.
 */
package com.galmetra.android.defaults.tdlist.util;

import android.content.Context;
import android.content.Intent;

import com.galmetra.android.defaults.exam.ui.ExamDetailActivity;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.lib.base.ExtensionsKt;
import com.galmetra.lib.base.utils.WebUrlUtils;

/**
 * Opens a task's detail by its module type: an exam (EMS_EXAM, EXAM) its exam detail screen, a
 * survey (SURVEY) the survey's H5 page and an evaluation (OEM_PROJECT) its project's page (the
 * "oem_user" module's detail link), each under the task's name. from names the place the task was
 * tapped in (TASK, android_banner).
 */
public final class TaskUtil {

    /**
     * Private so that this class, which holds only a static method, cannot be instantiated.
     */
    private TaskUtil() {
    }

    public static void navigateToTaskDetail(String type, String id, String from, String name, Context context) {
        // Each check calls equals on the constant, so a null type matches nothing. Any type
        // outside the four opens nothing.
        if ("EMS_EXAM".equals(type) || "EXAM".equals(type)) {
            Intent intent = new Intent(context, ExamDetailActivity.class);
            // An exam gets only its id, under the "examId" extra. The task's name is not passed.
            intent.putExtra("examId", id);
            context.startActivity(intent);
        } else if ("SURVEY".equals(type)) {
            // Surveys and evaluations both open through intent2TbcWeb with the task's name and the
            // page's URL.
            ExtensionsKt.intent2TbcWeb(context, name, WebUrlUtils.INSTANCE.getSurveyDetailURL(id));
        } else if ("OEM_PROJECT".equals(type)) {
            ExtensionsKt.intent2TbcWeb(context, name, MobileAppUtil.getModelDetailLink("oem_user", id));
        }
    }
}
