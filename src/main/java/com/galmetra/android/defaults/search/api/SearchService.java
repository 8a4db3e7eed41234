/*
 * Declares the two Retrofit search calls. Each sends the wanted page and the keyword as query
 * parameters and answers a Page of results.
 */
package com.galmetra.android.defaults.search.api;

import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.search.domain.Knowledge;
import com.galmetra.android.mc.comp.listview.Page;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The search of the open API: the company's courses and its knowledge documents by name, a page
 * at a time; each answers the page itself.
 */
public interface SearchService {

    /**
     * Returns an unexecuted Call. SearchMainActivity runs both calls with execute() on a worker
     * thread.
     */
    @GET("search/searchCourseInfoByKeyword.do")
    Call<Page<ElsCourseInfo>> searchCourseInfoByKeyword(@Query("page") Page<ElsCourseInfo> page,
            @Query("keyword") String keyword);

    @GET("search/searchKnowledgeByKeyword.do")
    Call<Page<Knowledge>> searchKnowledgeByKeyword(@Query("page") Page<Knowledge> page,
            @Query("keyword") String keyword);
}
