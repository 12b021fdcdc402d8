/*
 * Builds Retrofit services for the auth and driver endpoints over OkHttp clients whose TLS trust
 * is limited to two bundled certificates. The driver service needs a stored access token; until
 * one exists, calls get a shared placeholder aimed at localhost. Each Retrofit instance is cached
 * after its first build, so the server URL and converter chosen then stay in use for that
 * ApiClient, even though the URL is logged again on each call.
 */
package taxi.api;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import utils.Logger;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import com.google.gson.GsonBuilder;

public class ApiClient {
    private Retrofit authRetrofit = null;
    private Retrofit driverRetrofit = null;


    // Trusts only the bundled certificates; if loading them fails the builder keeps its default trust.
    public static OkHttpClient buildPinnedClient(OkHttpClient.Builder builder) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with nulls creates an empty keystore, so only the certificates added below
            // are trusted.
            ks.load(null, null);

            int[] certs = {R.raw.certificate, R.raw.certificate_backup};

            for (int i = 0; i < certs.length; i++) {
                int certResId = certs[i];
                InputStream in = MyApp.context.getResources().openRawResource(certResId);
                Certificate ca = factory.generateCertificate(in);
                // The alias includes the resource id so the two certificates get separate entries
                // instead of one overwriting the other.
                ks.setCertificateEntry("ca" + certResId, ca);
                in.close();
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);

            // OkHttp needs the trust manager alongside the socket factory; the first one from the
            // factory is cast to X509TrustManager.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0]);
            Logger.log("Certificate has been added");
        } catch (Exception ex) {
            Logger.error("Certificate is not valid and cannot be added SSL Pinning");
        }
        builder.proxy(Proxy.NO_PROXY);
        return builder.build();
    }


    private static Retrofit placeholderRetrofit;


    /**
     * Static and shared by all ApiClient instances, with no converter factory, so only methods
     * whose response Retrofit handles without one, such as ResponseBody, can be invoked on it.
     */
    private static DriverApi getPlaceholderApi() {
        if (placeholderRetrofit == null) {

            OkHttpClient client = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY).build();
            placeholderRetrofit = new Retrofit.Builder()
                    .baseUrl("http://localhost")
                    .client(client)
                    .build();
        }
        return placeholderRetrofit.create(DriverApi.class);
    }

    public DriverApi getDriverApi() {
        return createDriverApi(true);
    }

    /**
     * withGson only counts on the first build: once driverRetrofit exists it is reused as is, so
     * calling createDriverApi(false) first and then getDriverApi() still yields a service without
     * the Gson converter.
     */
    public DriverApi createDriverApi(boolean withGson) {
        // Checked on every call, so the real client gets built on the first call after a token is
        // stored.
        if (MyApp.prefManager.getAccessToken() == null) {

            return getPlaceholderApi();
        }

        if (driverRetrofit == null) {
            // OkHttp runs application interceptors in the order added, HeaderInterceptor before
            // AuthInterceptor, and LoggingInterceptor as a network interceptor after them.
            OkHttpClient client = buildPinnedClient(new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .addNetworkInterceptor(new LoggingInterceptor())
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new AuthInterceptor()));

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(MyApp.prefManager.getServerUrl())
                    .client(client);

            if (withGson) {
                try {

                    // Dates must match this exact pattern, without time zone or fractional
                    // seconds.
                    builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            .create()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            driverRetrofit = builder.build();
        }
        Logger.log(MyApp.prefManager.getServerUrl());
        return driverRetrofit.create(DriverApi.class);
    }

    /**
     * Unlike the driver service, this needs no token, adds no AuthInterceptor, and uses default
     * Gson without a date pattern.
     */
    public AuthApi getAuthApi() {
        if (authRetrofit == null) {
            OkHttpClient client = buildPinnedClient(new OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor()));

            authRetrofit = new Retrofit.Builder()
                    .baseUrl(MyApp.prefManager.getServerUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        Logger.log(MyApp.prefManager.getServerUrl());
        return authRetrofit.create(AuthApi.class);
    }
}
