package play.services.api;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class LifecycleStateRunnable implements Runnable {
    final LifecycleCallback lifecycleCallback;
    final String key;
    final i0_2 owner;

    LifecycleStateRunnable(i0_2 owner, LifecycleCallback lifecycleCallback, String key) {
        this.owner = owner;
        this.lifecycleCallback = lifecycleCallback;
        this.key = key;
    }

    // Replays on the callback every stage the owner has already reached.
    @Override
    public final void run() {
        i0_2 owner = this.owner;
        if (i0_2.a(owner) > 0) {
            LifecycleCallback callback = this.lifecycleCallback;
            Bundle bundle;
            if (i0_2.c(this.owner) != null) {
                bundle = i0_2.c(this.owner).getBundle(this.key);
            } else {
                bundle = null;
            }
            callback.f(bundle);
        }

        if (i0_2.a(this.owner) >= 2) {
            this.lifecycleCallback.j();
        }

        if (i0_2.a(this.owner) >= 3) {
            this.lifecycleCallback.h();
        }

        if (i0_2.a(this.owner) >= 4) {
            this.lifecycleCallback.k();
        }

        if (i0_2.a(this.owner) >= 5) {
            this.lifecycleCallback.g();
        }
    }
}
