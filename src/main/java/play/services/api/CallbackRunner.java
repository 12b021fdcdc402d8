/*
 * Wraps a single call of target.zab(response) in a Runnable so it can be handed to anything that
 * runs Runnables; both fields are fixed at construction.
 */
package play.services.api;

import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.signin.internal.zak;

final class CallbackRunner implements Runnable {
    final zak response;
    final zact target;

    CallbackRunner(final zact target, final zak response) {
        this.target = target;
        this.response = response;
    }

    @Override
    public final void run() {
        this.target.zab(response);
    }
}
