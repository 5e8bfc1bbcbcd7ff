package com.weldelio.antargyan.Network;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Retrofit service interface for the app's own backend calls, in the style of {@link ApiService}.
 *
 * Retrofit refuses service interfaces that extend another interface, so the routes that callers
 * reach through this interface under the same names as in {@link ApiService} are declared here
 * again with the same annotations. The remaining routes are relative paths named after their
 * methods; the methods whose first parameter is a URL take it with @Url.
 */
public interface RioApiService {

    // ── Routes shared with ApiService ──────────────────────────────────────

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Subscriber/AddTheoryExam2")
    Call<String> addTheoryExam(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Subscriber/AddTheoryExam2")
    Call<String> addTheoryExamAlt(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/BulkUpdate")
    Call<String> bulkUpdateExamAttempts(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Common/QueuedPushMessages/BulkUpdate")
    Call<String> bulkUpdateQueuedPushMessages(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/ActivationLog/Create")
    Call<String> createActivationLog(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentQuery/Create")
    Call<String> createContentQuery(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentTags/Create")
    Call<String> createContentTags(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/DeviceDetails/Create")
    Call<String> createDeviceDetails(@Body String body,
            @Header("Authorization") String auth);

    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Account/ForgotPassword2")
    Call<String> forgotPassword(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/BI/AnalyticsLog/InsertBulkAnalytics2")
    Call<String> insertBulkAnalyticsBI(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/BI/AnalyticsDetails/InsertBulkAnalytics2")
    Call<String> insertBulkAnalyticsDetails(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/List")
    Call<String> listExamAttempts(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToDynamicUrlAuthorized(@Url String url,
            @Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToDynamicUrlSecured(@Url String url,
            @Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToDynamicUrlWithAuth(@Url String url,
            @Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToUrlAlt(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToUrlBasic(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToUrlNoAuth(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToUrlSimple(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/SignUp")
    Call<String> signUp(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/UnRegisterSerialKey")
    Call<String> unRegisterSerialKey(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentQuery/Update")
    Call<String> updateContentQuery(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/DeviceDetails/UpdateCourseCompletionPercentage")
    Call<String> updateCourseCompletionPercentage(@Body String body,
            @Header("Authorization") String auth);

    // ── Account and sign-in ────────────────────────────────────────────────

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("changePassword")
    Call<String> changePassword(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("requestOtp")
    Call<String> requestOtp(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("submitOtpVerification")
    Call<String> submitOtpVerification(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("validateSmsCode")
    Call<String> validateSmsCode(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> generateToken(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postJson(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postUserDataRequest(@Url String url,
            @Body String body,
            @Header("Authorization") String auth);

    // ── Ratings, progress and usage ────────────────────────────────────────

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("addRating")
    Call<String> addRating(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("updateRating")
    Call<String> updateRating(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("sendModuleData")
    Call<String> sendModuleData(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("sendModuleQuery")
    Call<String> sendModuleQuery(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("sendProgress")
    Call<String> sendProgress(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("sendSessionLogs")
    Call<String> sendSessionLogs(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("updateReadProgress")
    Call<String> updateReadProgress(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("uploadUsageRecords")
    Call<String> uploadUsageRecords(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("uploadTaskRecords")
    Call<String> uploadTaskRecords(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("updateDeviceSlots")
    Call<String> updateDeviceSlots(@Body String body,
            @Header("Authorization") String auth);

    // ── Status reports (tenant id and secret key headers) ──────────────────

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("postPayload")
    Call<String> postPayload(@Body String body,
            @Header("tenantId") long tenantId,
            @Header("secretkey") String secretKey);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("postSessionStatus")
    Call<String> postSessionStatus(@Body String body,
            @Header("tenantId") long tenantId,
            @Header("secretkey") String secretKey);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("postTimedPayload")
    Call<String> postTimedPayload(@Body String body,
            @Header("tenantId") long tenantId,
            @Header("secretkey") String secretKey);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("sendAnalyticsPayload")
    Call<String> sendAnalyticsPayload(@Body String body,
            @Header("tenantId") long tenantId,
            @Header("secretkey") String secretKey);

    // ── Theory paper upload ────────────────────────────────────────────────

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("lookupRecord")
    Call<String> lookupRecord(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("saveAnswerSheet")
    Call<String> saveAnswerSheet(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("completeUpload")
    Call<String> completeUpload(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("deleteAnswerSheet")
    Call<String> deleteAnswerSheet(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("sendUploadState")
    Call<String> sendUploadState(@Body String body,
            @Header("Authorization") String auth);

    @Multipart
    @POST("uploadPaperPart")
    Call<String> uploadPaperPart(@Header("Authorization") String auth,
            @Part MultipartBody.Part file);

    // ── Downloads (GET with dynamic URL) ───────────────────────────────────

    @GET
    Call<ResponseBody> fetchContent(@Url String url);

    @GET
    Call<ResponseBody> getFileDetails(@Url String url);
}
