/*
 * Retrofit endpoints for login, code verification, token refresh and an app version check, each a
 * GET whose inputs travel as query parameters.
 */
package taxi.api;

import app.model.AppConfig;
import app.model.AuthResponse;
import app.model.AuthTokens;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuthApi {

    @GET("/api/driver/v3/login")
    Call<AuthResponse> login(@Query("nationalCode") String nationalCode, @Query("deviceId") String deviceId);

    @GET("/api/driver/v3/verify")
    Call<AuthTokens> verifyCode(@Query("nationalCode") String nationalCode,
                                @Query("verifyCode") String verifyCode,
                                @Query("deviceId") String deviceId);

    /**
     * Shares the verify path with verifyCode and differs only in sending refresh instead of the
     * other three query parameters.
     */
    @GET("/api/driver/v3/verify")
    Call<AuthTokens> refreshToken(@Query("refresh") String refreshToken);

    @GET("/api/driver/v3/check-app")
    Call<AppConfig> checkApp(@Query("appVersion") int appVersion, @Query("osVersion") int osVersion,
                             @Query("osType") String osType, @Query("hashCode") String hashCode);


}
