package play.services.api;

import android.app.Activity;

public class LifecycleHost {
    private final Object host;

    public LifecycleHost(Activity activity) {
        x1.o_2.i(activity, "Activity must not be null");
        this.host = activity;
    }

    public final Activity getActivity() {
        return (Activity) this.host;
    }

    public final androidx.fragment.app.e_2 getFragment() {
        return (androidx.fragment.app.e_2) this.host;
    }

    public final boolean isFragment() {
        return this.host instanceof androidx.fragment.app.e_2;
    }

    public final boolean isActivity() {
        return this.host instanceof Activity;
    }
}
