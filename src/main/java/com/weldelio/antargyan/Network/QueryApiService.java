package com.weldelio.antargyan.Network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service interface for the content query routes, in the style of {@link ApiService}.
 * The routes are the same as the ContentQuery methods of {@link ApiService}.
 */
public interface QueryApiService {

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentQuery/Create")
    Call<String> createContentQuery(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentQuery/Update")
    Call<String> updateContentQuery(@Body String body,
            @Header("Authorization") String auth);
}
