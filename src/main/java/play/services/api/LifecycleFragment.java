/*
 * Contract for registering lifecycle callbacks under string keys, looking one up by key and type,
 * and reaching the activity to launch intents for results.
 */
package play.services.api;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {
    void addCallback(String key, LifecycleCallback callback);

    <T extends LifecycleCallback> T getCallback(String key, Class<T> clazz);

    Activity getActivity();

    void startActivityForResult(Intent intent, int code);
}
