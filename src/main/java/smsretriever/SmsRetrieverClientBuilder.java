package smsretriever;

import android.content.Context;
import android.os.Looper;

import g2.i_2;

import w1.h_2;

import x1.e_2;

final class SmsRetrieverClientBuilder extends v1.a_2.a_3 {
    @Override
    public final v1.a_2.f_2 b(Context context, Looper looper, e_2 settings, Object typedOptions, w1.c_2 callbacks, h_2 listener) {
        v1.a_2.d_2.c_2 options = (v1.a_2.d_2.c_2) typedOptions;
        return new i_2(context, looper, settings, callbacks, listener);
    }
}
