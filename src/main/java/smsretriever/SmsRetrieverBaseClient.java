package smsretriever;

import android.app.Activity;

import g2.i_2;

import s2.g_2;

import v1.f_2;

public abstract class SmsRetrieverBaseClient extends f_2<v1.a_2.d_2.c_2> {
    private static final v1.a_2.g_2<i_2> clientKey = new v1.a_2.g_2<>();

    private static final v1.a_2.a_3<i_2, v1.a_2.d_2.c_2> clientBuilder = new SmsRetrieverClientBuilder();

    private static final v1.a_2<v1.a_2.d_2.c_2> api = new v1.a_2<>("SmsRetriever.API", clientBuilder, clientKey);

    public SmsRetrieverBaseClient(Activity activity) {
        super(activity, api, v1.a_2.d_2.a, f_2.a_2.c);
    }

    public abstract g_2<Void> startSmsRetriever();
}
