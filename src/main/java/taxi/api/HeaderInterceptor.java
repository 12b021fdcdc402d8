/*
 * Adds app-version, os-type and os-version headers to every request passing through the chain,
 * replacing any values already set under those names.
 */
package taxi.api;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.IOException;

import helper.ProfileInfoFormatter;
import ir.welvotia.taxi.controller.MyApp;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * tells the server the app version and the os
 */
public class HeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // The version is whatever getVersionCode returns, read anew for each request; "" + turns
        // it and the SDK level into strings.
        Request request = chain.request().newBuilder()
                .header("app-version", "" + new ProfileInfoFormatter(MyApp.context).getVersionCode(MyApp.context))
                .header("os-type", "Android")
                .header("os-version", "" + Build.VERSION.SDK_INT)
                .build();
        return chain.proceed(request);
    }
}
