/*
 * Sends each request with the stored access token; when the answer is 401 and a refresh token is
 * stored, it closes that response, has TokenRefresher refresh with an empty callback, and sends
 * the request once more with whatever access token is stored by then.
 */
package taxi.api;

import androidx.annotation.NonNull;

import java.io.IOException;

import ir.welvotia.taxi.controller.MyApp;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import settings.TokenRefresher;

/**
 * adds the access token and, on 401, refreshes it once and retries
 */
public class AuthInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(withToken(chain.request()));
        if (response.code() == 401 && MyApp.prefManager.getRefreshToken() != null) {
            response.close();
            TokenRefresher.getInstance().refreshToken(AuthInterceptor::doNothing);
            // Rebuilt from the original request, so header() swaps in the newer token; a second
            // 401 is returned as is, since there is only one retry.
            return chain.proceed(withToken(chain.request()));
        }
        return response;
    }

    private static Request withToken(Request request) {
        String token = MyApp.prefManager.getAccessToken();
        if (token == null) {
            return request;
        }
        return request.newBuilder()
                .header("x-auth-token", token)
                .build();
    }

    private static void doNothing() {
    }
}
