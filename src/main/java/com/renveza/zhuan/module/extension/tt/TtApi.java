/*
 * Describes one GET request to index.php whose three arguments become the query parameters e,
 * languageId and coopid; the Gson converter in the presenter turns the JSON body into a
 * TcTaskBean.
 */
package com.renveza.zhuan.module.extension.tt;

import com.renveza.zhuan.bean.extension.TcTaskBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TtApi {
    String URL = "http://www.tctask.com/";

    @GET("index.php")
    Observable<TcTaskBean> loadData(@Query("e") String exe,
                                    @Query("languageId") int languageId,
                                    @Query("coopid") int coopId);
}
