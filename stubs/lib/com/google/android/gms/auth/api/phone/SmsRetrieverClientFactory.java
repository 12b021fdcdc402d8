// stands in for the constructor of play-services-auth-api-phone's SMS Retriever GmsClient
// (com.google.android.gms.internal.auth-api-phone.zzw, a package Java cannot name): builds it with the library's own
// package-private client builder zza, for the decompiled copy smsretriever.SmsRetrieverClientBuilder
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class SmsRetrieverClientFactory {
    public static GmsClient create(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        return (GmsClient) new zza().buildClient(context, looper, settings, Api.ApiOptions.NO_OPTIONS, callbacks, listener);
    }
}
