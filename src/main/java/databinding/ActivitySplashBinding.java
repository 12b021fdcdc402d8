/*
 * Binds the splash layout to typed fields: a version text, a ViewFlipper and a retry button.
 * inflate creates the tree from activity_splash and passes it to bind, which requires all three
 * children and a RelativeLayout root. Field names differ from the layout ids: versionText comes
 * from txtVersion, flipper from vfSplash, and retryButton from btnRetry. Error messages therefore
 * use the id names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class ActivitySplashBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView versionText;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final AppCompatButton retryButton;

    private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView versionText,
            @NonNull ViewFlipper flipper, @NonNull AppCompatButton retryButton) {
        this.rootView = rootView;
        this.versionText = versionText;
        this.flipper = flipper;
        this.retryButton = retryButton;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached, with a null parent and attachToRoot false. The caller must attach
        // getRoot(), for example as activity content.
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run txtVersion, then vfSplash, then btnRetry, stopping at the first null. If
        // only btnRetry is missing, id is R.id.btnRetry when the block breaks, and the exception
        // names btnRetry.
        missingId: {
            id = R.id.txtVersion;
            AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText != null) {
                id = R.id.vfSplash;
                ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
                if (flipper != null) {
                    id = R.id.btnRetry;
                    AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
                    if (retryButton != null) {
                        // The RelativeLayout cast happens only after all three views are found, so
                        // a wrong root type shows up as ClassCastException.
                        return new ActivitySplashBinding((RelativeLayout) rootView, versionText, flipper, retryButton);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
