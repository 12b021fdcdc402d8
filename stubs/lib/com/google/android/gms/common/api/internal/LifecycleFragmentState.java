// stands in for zzb.zza / zzb.zzb of play-services-basement 18.1.0, the synthetic accessors (javac cannot call them)
// of its android.app.Fragment that holds the LifecycleCallbacks: the fragment's lifecycle state (0 none, 1 created,
// 2 started, 3 resumed, 4 stopped, 5 destroyed) and its saved state, for the decompiled copy
// play.services.api.LifecycleStateRunnable; it calls those accessors by reflection
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import java.lang.reflect.Method;

public final class LifecycleFragmentState {
    public static int getState(zzb fragment) {
        return (Integer) call("zza", fragment);
    }

    public static Bundle getSavedState(zzb fragment) {
        return (Bundle) call("zzb", fragment);
    }

    private static Object call(String accessor, zzb fragment) {
        try {
            Method method = zzb.class.getDeclaredMethod(accessor, zzb.class);
            method.setAccessible(true);
            return method.invoke(null, fragment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
