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

import t30.a_2;
import t30.b;
import t30.f_2;
import t30.i_2;
import t30.o_2;
import t30.p_2;
import t30.s_2;
import t30.t_2;

/**
 * The retrofit interface to send data to the ServiceLayer API
 */

public interface WebAPIService
{
    /**
     * This call takes no token header, because it is the call that gets the token the other calls
     * send in Authentication-Token.
     */
    @o_2("/mobile/api/v1.0/fwm/get_auth_token")
    Call<ResponseAuthentication> auth(@a_2 RequestAuthentication authRequest);

    /**
     * The type and name values fill the two path segments, so this one method reaches any endpoint
     * of that form. The response body is left untyped.
     */
    @o_2("/mobile/api/v1.0/{type}/{name}")
    Call<Object> post2ServiceLayer(@i_2("Authentication-Token") String token, @a_2 RequestServiceLayer serviceLayer, @s_2("type") String type, @s_2("name") String name);

    @f_2("/mobile/api/v1.0/geo/get_socioeconomic_code_from_postcode")
    Call<ResponsePostcode> getAcornFromPostcode(@i_2("Authentication-Token") String authentication, @t_2("client_id") String clientId, @t_2("postcode") String postcode);

    @f_2("/mobile/api/v1.0/fwm/get_geo_points")
    Call<ResponsePOI> getGeoPoints(@i_2("Authentication-Token") String authentication, @t_2("client_id") String clientId, @t_2("framework_id") String frameworkId, @t_2("tile_id") List<String> tileIds);

    @f_2("/mobile/api/v1.0/fwm/get_geo_points_for_client")
    Call<ResponseClientPoi> getClientGeoPoints(@i_2("Authentication-Token") String authentication, @t_2("client_id") String clientId, @t_2("framework_id") String frameworkId,
                                              @t_2("set_id") String setId, @t_2("tile_id") List<String> tileIds);

    @f_2("/mobile/api/v1.0/profile/get_definitions")
    Call<ResponseProfiles> getProfiles(@i_2("Authentication-Token") String authentication, @t_2("client_id") String clientId, @t_2("framework_id") String frameworkId, @t_2("cvcql_version") String version);

    @f_2("/mobile/api/v1.0/fwm/get_socioeconomic_codes")
    Call<ResponseSocioeconomic> getSocioeconomicCodes(@i_2("Authentication-Token") String authentication, @t_2("client_id") String clientId, @t_2("version") int version,
                                                  @t_2("classification") String classification, @t_2("tile_id") List<String> tileIds);

    /**
     * Like auth, this sends no token, since it returns the framework id and password that later
     * calls depend on.
     */
    @o_2("/mobile/api/v1.0/fwm/register")
    Call<ResponseRegistration> register(@a_2 RequestRegistration registrationRequest);

    @o_2("/mobile/api/v1.0/core/app_session")
    Call<Object> sendSessions(@i_2("Authentication-Token") String authentication, @a_2 RequestSessions sessions);

    /**
     * This upload uses a different method annotation from the others. It takes a prebuilt raw body
     * plus a DATE header carrying the timestamp.
     */
    @p_2("/mobile/api/v1.0/files/event")
    Call<Object> sendSensorData( @i_2("Authentication-Token") String authentication, @i_2("DATE") String timeStamp, @t_2("client_id") String clientId, @t_2("framework_id") String frameworkId,
                                @a_2 RequestBody compressedSensorEvents);

    /**
     * This shares its path with getLinkedAudiences, and the two differ only in the method
     * annotation.
     */
    @o_2("/mobile/api/v1.0/core/linked_audiences")
    Call<Object> sendAudiences(@i_2("Authentication-Token") String authentication, @a_2 RequestAudiences audiences);

    /**
     * The hashes list is sent as query data together with the platform, not in a body.
     */
    @f_2("/mobile/api/v1.0/core/linked_audiences")
    Call<ResponseLinkedAudiences> getLinkedAudiences(@i_2("Authentication-Token") String authentication, @t_2("client_id") String clientId, @t_2("framework_id") String frameworkId, @t_2("platform") String platform, @t_2("hashes") List<String> hashes);

    @o_2("/mobile/api/v1.0/fwm/analytics")
    Call<Object> sendFrameworkAnalytics(@i_2("Authentication-Token") String authentication, @a_2 RequestAnalytics analytics);

    /**
     * This is sent without a token and only needs the client id, so it can run before
     * authentication.
     */
    @f_2("/mobile/api/v1.0/fwm/tcf_vendor_restrictions")
    Call<ResponseTcf> getTcfDefaults(@t_2("client_id")String clientId);

    /**
     * This takes no parameters and no token, so the defaults it returns are not tied to any client
     * or framework.
     */
    @f_2("/mobile/api/v1.0/profile/get_default_profiles")
    Call<ResponseDefaultSocioeconomic> getDefaultAcorn();

    /**
     * This shares its path with deleteFramework, and only the method annotation tells them apart.
     */
    @f_2("/mobile/api/v1.0/fwm/framework_data")
    Call<Object> getFWExportDataId(@i_2("Authentication-Token") String authentication, @t_2("client_id") String clientId, @t_2("framework_id") String frameworkId);


    @b("/mobile/api/v1.0/fwm/framework_data")
    Call<Object> deleteFramework(@i_2("Authentication-Token") String authentication, @t_2("client_id") String clientId, @t_2("framework_id") String frameworkId);



}
