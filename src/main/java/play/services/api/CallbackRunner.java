package play.services.api;

import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.signin.internal.zak;

final class CallbackRunner implements Runnable {
    final zak resultCode;
    final zact target;

    CallbackRunner(final zact target, final zak resultCode) {
        this.target = target;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        this.target.zab(resultCode);
    }
}
