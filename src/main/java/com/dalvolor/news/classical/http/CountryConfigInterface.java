/*
 * Retrofit API with a single GET whose relative path is the given id, for example
 * "domain--harbour-times.test".
 */
package com.dalvolor.news.classical.http;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CountryConfigInterface {
    @GET("{id}")
    Call<ResponseBody> getAppConfig(@Path("id") String id);
}
