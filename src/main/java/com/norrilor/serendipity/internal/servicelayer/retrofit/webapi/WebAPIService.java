/*
 * Declares the Retrofit endpoints of the ServiceLayer mobile API. Retrofit builds the
 * implementation, turning each method into an HTTP request and returning a Call that does nothing
 * until the caller executes or enqueues it, and each Call can run only once. Replies are converted
 * into the Response classes of this package, while endpoints with no dedicated reply class use
 * Call<Object>. Every method except auth, register, getTcfDefaults and getDefaultAcorn sends a
 * token in the Authentication-Token header, such as the token auth returns.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.webapi;

import com.norrilor.serendipity.internal.servicelayer.ResponsePostcode;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAnalytics;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAudiences;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestRegistration;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestServiceLayer;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestSessions;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseClientPoi;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseDefaultSocioeconomic;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseLinkedAudiences;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponsePOI;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseProfiles;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseRegistration;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseSocioeconomic;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The retrofit interface to send data to the ServiceLayer API
 */

public interface WebAPIService
{
    /**
     * Each path starts with a slash, so Retrofit resolves it from the root of the base URL's host
     * and ignores any path in the base URL. This call sends no token and returns the token
     * together with its expiry.
     */
    @POST("/mobile/api/v1.0/fwm/get_auth_token")
    Call<ResponseAuthentication> auth(@Body RequestAuthentication authRequest);

    /**
     * type and name fill the two path segments, and Retrofit URL-encodes them, so a slash inside a
     * value is sent escaped instead of adding a segment; type core with name x posts to
     * /mobile/api/v1.0/core/x.
     */
    @POST("/mobile/api/v1.0/{type}/{name}")
    Call<Object> post2ServiceLayer(@Header("Authentication-Token") String token, @Body RequestServiceLayer serviceLayer, @Path("type") String type, @Path("name") String name);

    @GET("/mobile/api/v1.0/geo/get_socioeconomic_code_from_postcode")
    Call<ResponsePostcode> getAcornFromPostcode(@Header("Authentication-Token") String authentication, @Query("client_id") String clientId, @Query("postcode") String postcode);

    @GET("/mobile/api/v1.0/fwm/get_geo_points")
    Call<ResponsePOI> getGeoPoints(@Header("Authentication-Token") String authentication, @Query("client_id") String clientId, @Query("framework_id") String frameworkId, @Query("tile_id") List<String> tileIds);

    /**
     * Uses the same repeated tile_id query as getGeoPoints plus set_id, and the reply holds a set
     * id with PoiTile entries instead of plain POIs.
     */
    @GET("/mobile/api/v1.0/fwm/get_geo_points_for_client")
    Call<ResponseClientPoi> getClientGeoPoints(@Header("Authentication-Token") String authentication, @Query("client_id") String clientId, @Query("framework_id") String frameworkId,
                                              @Query("set_id") String setId, @Query("tile_id") List<String> tileIds);

    /**
     * cvcql_version is passed as a string, unlike the int version of getSocioeconomicCodes.
     */
    @GET("/mobile/api/v1.0/profile/get_definitions")
    Call<ResponseProfiles> getProfiles(@Header("Authentication-Token") String authentication, @Query("client_id") String clientId, @Query("framework_id") String frameworkId, @Query("cvcql_version") String version);

    /**
     * The int version is sent on every request, while classification and the repeated tile_id keys
     * take the caller's values.
     */
    @GET("/mobile/api/v1.0/fwm/get_socioeconomic_codes")
    Call<ResponseSocioeconomic> getSocioeconomicCodes(@Header("Authentication-Token") String authentication, @Query("client_id") String clientId, @Query("version") int version,
                                                  @Query("classification") String classification, @Query("tile_id") List<String> tileIds);

    /**
     * Sends no token; the reply carries the framework id and password.
     */
    @POST("/mobile/api/v1.0/fwm/register")
    Call<ResponseRegistration> register(@Body RequestRegistration registrationRequest);

    @POST("/mobile/api/v1.0/core/app_session")
    Call<Object> sendSessions(@Header("Authentication-Token") String authentication, @Body RequestSessions sessions);

    /**
     * PUT with a raw OkHttp RequestBody, which Retrofit sends as it is without the converter, so
     * the caller sets the content type and any compression; the DATE header carries the caller's
     * timestamp string.
     */
    @PUT("/mobile/api/v1.0/files/event")
    Call<Object> sendSensorData( @Header("Authentication-Token") String authentication, @Header("DATE") String timeStamp, @Query("client_id") String clientId, @Query("framework_id") String frameworkId,
                                @Body RequestBody compressedSensorEvents);

    /**
     * Posts to the same path that getLinkedAudiences reads with GET.
     */
    @POST("/mobile/api/v1.0/core/linked_audiences")
    Call<Object> sendAudiences(@Header("Authentication-Token") String authentication, @Body RequestAudiences audiences);

    /**
     * hashes repeats its key for each element, in the same way as the tile_id lists.
     */
    @GET("/mobile/api/v1.0/core/linked_audiences")
    Call<ResponseLinkedAudiences> getLinkedAudiences(@Header("Authentication-Token") String authentication, @Query("client_id") String clientId, @Query("framework_id") String frameworkId, @Query("platform") String platform, @Query("hashes") List<String> hashes);

    @POST("/mobile/api/v1.0/fwm/analytics")
    Call<Object> sendFrameworkAnalytics(@Header("Authentication-Token") String authentication, @Body RequestAnalytics analytics);

    /**
     * Needs only the client id and sends no token.
     */
    @GET("/mobile/api/v1.0/fwm/tcf_vendor_restrictions")
    Call<ResponseTcf> getTcfDefaults(@Query("client_id")String clientId);

    /**
     * Takes no parameters and sends no token.
     */
    @GET("/mobile/api/v1.0/profile/get_default_profiles")
    Call<ResponseDefaultSocioeconomic> getDefaultAcorn();

    /**
     * Shares its path with deleteFramework; only the HTTP method differs, GET here and DELETE
     * below, for the same client and framework ids.
     */
    @GET("/mobile/api/v1.0/fwm/framework_data")
    Call<Object> getFWExportDataId(@Header("Authentication-Token") String authentication, @Query("client_id") String clientId, @Query("framework_id") String frameworkId);


    @DELETE("/mobile/api/v1.0/fwm/framework_data")
    Call<Object> deleteFramework(@Header("Authentication-Token") String authentication, @Query("client_id") String clientId, @Query("framework_id") String frameworkId);



}
