/*
 * Read-only Gson mapping of an authentication reply: access and refresh tokens, a ttl, a hashed
 * phone string and a twoStepVerify flag.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    @SerializedName("twoStepVerify")
    boolean twoStepVerify;
    @SerializedName("accessToken")
    String accessToken;
    @SerializedName("refreshToken")
    String refreshToken;
    /**
     * ttl is an int with no unit stated here; a missing key leaves 0.
     */
    @SerializedName("ttl")
    int ttl;
    @SerializedName("hashedPhone")
    String hashedPhone;

    public String getAccessToken() {
        return accessToken;
    }

    public String getHashedPhone() {
        return hashedPhone;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getTtl() {
        return ttl;
    }

    public boolean isTwoStepVerify() {
        return twoStepVerify;
    }
}
