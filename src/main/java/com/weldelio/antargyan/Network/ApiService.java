/*
 * Declares the backend's HTTP calls as a Retrofit interface: Retrofit generates the
 * implementation, and each method returns an unexecuted Call that the caller runs with execute()
 * or enqueue(). Every POST except the multipart upload sends a String body under a fixed JSON
 * Content-Type, most with an Authorization header passed per call, and gets the reply back as a
 * raw string to parse; the two GET methods return the raw ResponseBody instead. Paths starting
 * with a slash resolve to the root of the base URL's host, while a full URL in an annotation or an
 * @Url argument replaces the base URL.
 */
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
 * Retrofit service interface for the backend.
 *
 * Relative paths are resolved against the Retrofit base URL; the serial key
 * and partner endpoints use absolute URLs, and the dynamic-URL methods take
 * the full URL as their @Url parameter.
 */
public interface ApiService {

    // ── Base URL constants ─────────────────────────────────────────────────
    String baseUrl        = "https://app.example/";
    /**
     * Interface fields are implicitly public static final. The partner endpoints below write this
     * host out literally in their annotations, so changing this constant does not change where
     * those calls go.
     */
    String partnerBaseUrl = "https://www.partner.example/";
    String spacesUrl      = "https://storage.example/bucket";
    /**
     * As compile-time constants, these values are copied into every class that reads them when
     * that class is compiled, so a changed value only takes effect in callers that are recompiled.
     */
    int    defaultLevel   = 1;
    int    defaultCode    = 1;

    // ── Relative-path endpoints ────────────────────────────────────────────

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/SignUp")
    Call<String> signUp(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/GetVerificationCode")
    Call<String> getVerificationCode(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/ValidateMobile")
    Call<String> validateMobile(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/ValidateEmail")
    Call<String> validateEmail(@Body String body,
            @Header("Authorization") String auth);

    /**
     * No Authorization parameter here or in resetPassword, and the path lacks the /Api prefix; the
     * leading slash sends it to /Account/ForgotPassword2 on the base host regardless of any path
     * in the base URL.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Account/ForgotPassword2")
    Call<String> forgotPassword(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Account/ResetPasswordViaResetCode")
    Call<String> resetPassword(@Body String body);

    /**
     * Retrofit turns the String body and the String reply into HTTP content only through a
     * converter registered on the Retrofit instance, since its built-in converters cover just
     * RequestBody, ResponseBody and Void; which String converter is registered, and in what order,
     * decides whether the body text is written as-is, so callers build the JSON text themselves.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/Activities/List")
    Call<String> listActivities(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/Activities/Create")
    Call<String> createActivities(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/Activities/UpdateBulkActivities")
    Call<String> updateActivitiesBulk(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/Retrieve")
    Call<String> retrieveExamAttempt(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/Update")
    Call<String> updateExamAttempt(@Body String body,
            @Header("Authorization") String auth);

    /**
     * Same method, path, headers and parameters as updateExamAttempt, so the request sent is
     * identical; only the Java method name differs, and the same holds for
     * updateExamAttemptSecondary below.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/Update")
    Call<String> updateExamAttemptPrimary(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/Update")
    Call<String> updateExamAttemptSecondary(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/List")
    Call<String> listExamAttempts(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/ChangeStatus")
    Call<String> changeExamAttemptStatus(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/BulkUpdate")
    Call<String> bulkUpdateExamAttempts(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ConfUserLog/InsertBulkConfUserLog")
    Call<String> insertBulkConfUserLog(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ConfUserLog/Create")
    Call<String> createConfUserLog(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ConfUserLog/Update")
    Call<String> updateConfUserLog(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentQuery/Create")
    Call<String> createContentQuery(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentQuery/Update")
    Call<String> updateContentQuery(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentRating/Create")
    Call<String> createContentRating(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentRating/Update")
    Call<String> updateContentRating(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentTags/List")
    Call<String> listContentTags(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentTags/Create")
    Call<String> createContentTags(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/Analytics/InsertBulkAnalytics")
    Call<String> insertBulkAnalytics(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Activation/GetStudentUnblockData")
    Call<String> getStudentUnblockData(@Body String body,
            @Header("Authorization") String auth);

    /**
     * Unlike generateSerialKey further down, this is a relative path on the base host and carries
     * the usual per-call Authorization header.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Activation/GetSerialkeyDetails")
    Call<String> getSerialKeyDetails(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Activation/Retrieve")
    Call<String> retrieveWorkspaceActivation(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Activation/List2")
    Call<String> listActivationV2(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/ActivationLog/Retrieve")
    Call<String> retrieveActivationLog(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/ActivationLog/Create")
    Call<String> createActivationLog(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/AppVersions/List")
    Call<String> listAppVersions(@Body String body,
            @Header("Authorization") String auth);

    /**
     * The absolute URL in the annotation overrides the base URL, so this request goes to a
     * different host from the rest. Instead of Authorization it sends two custom headers, tenantId
     * and secretkey; Retrofit converts the long with toString, so a tenantId of 42 goes out as the
     * text 42, and a null secretKey drops that header.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("https://console.example/account/GenerateSerialKey")
    Call<String> generateSerialKey(@Body String body,
            @Header("tenantId") long tenantId,
            @Header("secretkey") String secretKey);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/RegisterSerialKey")
    Call<String> registerSerialKey(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/UnablockAndRegisterSerialKey")
    Call<String> unblockAndRegisterSerialKey(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/UnRegisterSerialKey")
    Call<String> unRegisterSerialKey(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/UpdateUserProfile")
    Call<String> updateUserProfile(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/VersionDetails")
    Call<String> getVersionDetails(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/DeviceDetails/Create")
    Call<String> createDeviceDetails(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/DeviceDetails/Update")
    Call<String> updateDeviceDetails(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/DeviceDetails/UpdateCourseCompletionPercentage")
    Call<String> updateCourseCompletionPercentage(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/UserInactiveLog/Create")
    Call<String> createUserInactiveLog(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/CouponCodes/ActivateCouponCode")
    Call<String> activateCouponCode(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Product/List")
    Call<String> listProducts(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Product/Retrieve")
    Call<String> retrieveProduct(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Module/List")
    Call<String> listModules(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Content/List")
    Call<String> listWorkspaceContent(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Content/GetpublisherStreamStatus")
    Call<String> getPublisherStreamStatus(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Content/GeneratePlayToken")
    Call<String> generatePlayToken(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Common/QueuedPushMessages/List")
    Call<String> listQueuedPushMessages(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Common/QueuedPushMessages/BulkUpdate")
    Call<String> bulkUpdateQueuedPushMessages(@Body String body,
            @Header("Authorization") String auth);

    /**
     * This and the next method both post to InsertBulkAnalytics2, but under two different
     * resources, AnalyticsLog and AnalyticsDetails, so they reach separate endpoints despite the
     * shared action name.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/BI/AnalyticsLog/InsertBulkAnalytics2")
    Call<String> insertBulkAnalyticsBI(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/BI/AnalyticsDetails/InsertBulkAnalytics2")
    Call<String> insertBulkAnalyticsDetails(@Body String body,
            @Header("Authorization") String auth);

    /**
     * Without a leading slash this path is appended to the base URL's own path rather than
     * replacing it. With the current base, which ends in a slash and has no path, both forms reach
     * the host root; but with a base of host/v1/, this would go to host/v1/postQuery while the
     * /Api/... paths would still go to host/Api/....
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("postQuery")
    Call<String> postQuery(@Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("postQueryUpdate")
    Call<String> postQueryUpdate(@Body String body,
            @Header("Authorization") String auth);

    // ── File upload ────────────────────────────────────────────────────────

    @Multipart
    @POST("/File/S3Upload")
    Call<String> uploadFile(@Header("Authorization") String auth,
            @Part MultipartBody.Part file);

    // ── Partner endpoints (absolute URLs) ──────────────────────────────────

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("https://www.partner.example/FFPhoneAuthenticationCustomer/NopApi_Register")
    Call<String> registerCustomer(@Body String body);

    /**
     * The partner calls use absolute URLs on the partner host and take no Authorization parameter,
     * so they ignore the base URL and declare only the JSON body and the static Content-Type.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("https://www.partner.example/FFPhoneAuthenticationCustomer/NopApi_PhoneNumberVerificationAfterRegistration")
    Call<String> phoneNumberVerificationAfterRegistration(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("https://www.partner.example/FFPhoneAuthenticationCustomer/NopApi_SubmitSMSCodeVerificationV2")
    Call<String> submitSmsCodeVerification(@Body String body);

    // ── Subscriber endpoints ───────────────────────────────────────────────

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Subscriber/AddTheoryExam2")
    Call<String> addTheoryExam(@Body String body,
            @Header("Authorization") String auth);

    /**
     * Identical request to addTheoryExam: same path, headers and parameters, with only the method
     * name differing.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Subscriber/AddTheoryExam2")
    Call<String> addTheoryExamAlt(@Body String body,
            @Header("Authorization") String auth);

    // ── Dynamic-URL methods (caller passes full URL string) ────────────────

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToDynamicUrl(@Url String url,
            @Body String body,
            @Header("Authorization") String auth);

    /** POST to a dynamic URL without auth header. */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToUrlNoAuth(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToUrlBasic(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToUrlPlain(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToUrlSimple(@Url String url, @Body String body);

    /**
     * Same request as postToDynamicUrl; postToDynamicUrlWithAuth and postToDynamicUrlAuthorized
     * below are likewise identical, differing only in name.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToDynamicUrlSecured(@Url String url,
            @Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToUrlAlt(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToDynamicUrlWithAuth(@Url String url,
            @Body String body,
            @Header("Authorization") String auth);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postToDynamicUrlAuthorized(@Url String url,
            @Body String body,
            @Header("Authorization") String auth);

    // ── File download (GET with dynamic URL) ──────────────────────────────

    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @GET
    Call<ResponseBody> downloadResource(@Url String url);
}
