/*
 * Logs each request's method and URL before it is sent, then the status code, URL and elapsed
 * milliseconds once the rest of the chain returns.
 */
package taxi.api;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import utils.Logger;

public class LoggingInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Logger.log("-->", request.method(), request.url());
        long start = System.currentTimeMillis();
        // If this throws, the closing line is never logged.
        Response response = chain.proceed(request);
        Logger.log("<--", response.code(), request.url(), (System.currentTimeMillis() - start) + "ms");
        return response;
    }
}
