/*
 * Binds the cancel-trip layout to typed fields. inflate builds the view tree from
 * activity_cancel_trip and passes it to bind. bind looks up the close button, the Lottie animation
 * and the message text under the root, and creates the binding only when all three are found. The
 * root must be a RelativeLayout because bind casts it. Callers reach the children through the
 * public final fields and use getRoot() for the whole tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class ActivityCancelTripBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnClose;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatTextView txtMessage;

    private ActivityCancelTripBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnClose,
            @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView txtMessage) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.animationView = animationView;
        this.txtMessage = txtMessage;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must place
        // getRoot() itself. The root element's layout_ attributes are not resolved against any
        // parent here.
        View root = inflater.inflate(R.layout.activity_cancel_trip, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivityCancelTripBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id currently being looked up. When a lookup returns null, control
        // leaves the labelled block with id still set, so the exception names the first missing
        // view. For example, if animationView is absent, btnClose is found, id is set to
        // R.id.animationView, txtMessage is never searched, and the message carries the
        // animationView resource name.
        missingId: {
            id = R.id.btnClose;
            AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                id = R.id.animationView;
                LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
                if (animationView != null) {
                    id = R.id.txtMessage;
                    AppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
                    if (txtMessage != null) {
                        // The cast runs only after all three lookups succeed. A root of any other
                        // type fails with ClassCastException rather than the missing-view
                        // exception.
                        return new ActivityCancelTripBinding((RelativeLayout) rootView, btnClose, animationView,
                                txtMessage);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
