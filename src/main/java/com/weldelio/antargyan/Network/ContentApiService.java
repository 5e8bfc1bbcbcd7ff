package com.weldelio.antargyan.Network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service interface for the content list screen, in the style of {@link ApiService}.
 * The version route is the same as {@link ApiService#getVersionDetails}.
 */
public interface ContentApiService {

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/VersionDetails")
    Call<String> getVersionDetails(@Body String body,
            @Header("Authorization") String auth);
}
