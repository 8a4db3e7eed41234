package com.galmetra.android.defaults.exam.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.exam.domain.ExamInfo;
import com.galmetra.android.defaults.exam.domain.ExamInfoNew;
import com.galmetra.android.defaults.exam.domain.ExamRankInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Exams of the open API (through ServiceManager, a signed form POST).
 */
public interface ExamService {

    /**
     * An exam's rules and time window, with the user's state and mark in it.
     */
    @GET("exam/getViewExam.do")
    Observable<ResponseModel<ExamInfoNew>> getViewExam(@Query("examId") String examId);

    /**
     * The user's exams, each with the user's state in it.
     */
    @GET("exam/listMyExam.do")
    Observable<ResponseModel<List<ExamInfoNew>>> listMyExam();

    /**
     * Sends the exam's verification code to the user's mobile number.
     */
    @GET("exam/sendConfirmCode.do")
    Observable<ResponseModel<Boolean>> sendConfirmCode(@Query("examId") String examId);

    /**
     * The users who took the exam, best mark first.
     */
    @GET("exam/listExamRank.do")
    Observable<ResponseModel<List<ExamRankInfo>>> listExamRank(@Query("examId") String examId);

    /** The user's first exams still to take, at most size of them, the soonest ending first. */
    @GET("exam/getTopExamTaskList.do")
    Observable<ResponseModel<List<ExamInfo>>> getTopExamTaskList(@Query("size") int size);
}
