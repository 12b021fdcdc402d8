/*
 * Base for an activity-bound client of the SmsRetriever API. One static Api descriptor, built from
 * a client key and SmsRetrieverClientBuilder, is shared by all instances and passed to GoogleApi
 * with no options and default settings. Subclasses supply startSmsRetriever.
 */
package smsretriever;

import android.app.Activity;

import com.google.android.gms.common.internal.GmsClient;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public abstract class SmsRetrieverBaseClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    private static final Api.ClientKey<GmsClient> clientKey = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<GmsClient, Api.ApiOptions.NoOptions> clientBuilder = new SmsRetrieverClientBuilder();

    /**
     * Static fields are initialized in textual order, so clientKey and clientBuilder must stay
     * declared above this line, or the Api would receive nulls.
     */
    private static final Api<Api.ApiOptions.NoOptions> api = new Api<>("SmsRetriever.API", clientBuilder, clientKey);

    public SmsRetrieverBaseClient(Activity activity) {
        super(activity, api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public abstract Task<Void> startSmsRetriever();
}
