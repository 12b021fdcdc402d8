/*
 * Token pair filled by Gson from the accessToken and refreshToken keys and read through two
 * getters, with no setters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AuthTokens {

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @SerializedName("refreshToken")
    String refreshToken;

    @SerializedName("accessToken")
    String accessToken;
}
