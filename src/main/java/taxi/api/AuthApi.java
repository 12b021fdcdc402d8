package taxi.api;

import app.model.AppConfig;
import app.model.AuthResponse;
import app.model.AuthTokens;

import r9.Call;

import t9.GET;
import t9.Query;

public interface AuthApi {

    @GET("/api/driver/v3/login")
    Call<AuthResponse> login(@Query("nationalCode") String nationalCode, @Query("deviceId") String deviceId);

    @GET("/api/driver/v3/verify")
    Call<AuthTokens> verifyCode(@Query("nationalCode") String nationalCode,
                                @Query("verifyCode") String verifyCode,
                                @Query("deviceId") String deviceId);

    @GET("/api/driver/v3/verify")
    Call<AuthTokens> refreshToken(@Query("refresh") String refreshToken);

    @GET("/api/driver/v3/check-app")
    Call<AppConfig> checkApp(@Query("appVersion") int appVersion, @Query("osVersion") int osVersion,
                             @Query("osType") String osType, @Query("hashCode") String hashCode);


}
