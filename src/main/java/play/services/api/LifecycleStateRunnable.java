/*
 * When run, brings a lifecycle callback up to the stage its owner has reached by calling its
 * lifecycle methods in order. Each stage is a separate threshold test on the owner's current
 * numeric state, from above 0 up to 5, so the calls are cumulative.
 */
package play.services.api;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragmentState;
import com.google.android.gms.common.api.internal.zzb;

final class LifecycleStateRunnable implements Runnable {
    final LifecycleCallback lifecycleCallback;
    final String key;
    final zzb owner;

    LifecycleStateRunnable(zzb owner, LifecycleCallback lifecycleCallback, String key) {
        this.owner = owner;
        this.lifecycleCallback = lifecycleCallback;
        this.key = key;
    }

    // Replays on the callback every stage the owner has already reached.
    @Override
    public final void run() {
        // A state above 0 means creation occurred; the callback gets the bundle saved under its
        // own key, or null when the owner has no saved state or no entry for that key. For
        // example, state 3 yields onCreate, onStart and onResume only.
        if (LifecycleFragmentState.getState(this.owner) > 0) {
            Bundle bundle;
            if (LifecycleFragmentState.getSavedState(this.owner) != null) {
                bundle = LifecycleFragmentState.getSavedState(this.owner).getBundle(this.key);
            } else {
                bundle = null;
            }
            this.lifecycleCallback.onCreate(bundle);
        }

        if (LifecycleFragmentState.getState(this.owner) >= 2) {
            this.lifecycleCallback.onStart();
        }

        if (LifecycleFragmentState.getState(this.owner) >= 3) {
            this.lifecycleCallback.onResume();
        }

        if (LifecycleFragmentState.getState(this.owner) >= 4) {
            this.lifecycleCallback.onStop();
        }

        if (LifecycleFragmentState.getState(this.owner) >= 5) {
            this.lifecycleCallback.onDestroy();
        }
    }
}
