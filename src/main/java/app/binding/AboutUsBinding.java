/*
 * Binds the views of the about-us layout to typed fields, so callers do not need their own
 * lookups. inflate builds the view tree from the layout resource, adds it to the given parent if
 * asked, and then passes the root to bind. bind finds each required child by id. It either returns
 * a fully populated instance or throws as soon as one child is absent. Every public field is final
 * and set once in the private constructor, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class AboutUsBinding {
    /**
     * This is the exact view passed to bind, cast to RelativeLayout, and it is exposed only
     * through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final AppCompatTextView txtAboutUs;

    @NonNull
    public final AppCompatTextView txtVersionCode;

    private AboutUsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView btnBack,
            @NonNull RelativeLayout rlHeader, @NonNull AppCompatTextView txtAboutUs,
            @NonNull AppCompatTextView txtVersionCode) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rlHeader = rlHeader;
        this.txtAboutUs = txtAboutUs;
        this.txtVersionCode = txtVersionCode;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach set to false lets the parent supply layout
        // parameters, while the add step stays under this method's control.
        View root = inflater.inflate(R.layout.fragment_aboutus, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives the lookups a single exit to the throw below. id is reassigned
        // before each lookup so that it names the first view not found. For example, if btnBack
        // and rlHeader are found but txtAboutUs is not, id still holds R.id.txtAboutUs when
        // control falls out of the block.
        missingId: {
            id = R.id.btnBack;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.rlHeader;
                RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
                if (rlHeader != null) {
                    id = R.id.txtAboutUs;
                    AppCompatTextView txtAboutUs = ViewBindings.findChildViewById(rootView, id);
                    if (txtAboutUs != null) {
                        id = R.id.txtVersionCode;
                        AppCompatTextView txtVersionCode = ViewBindings.findChildViewById(rootView, id);
                        if (txtVersionCode != null) {
                            // The root must be a RelativeLayout; a root of any other type fails
                            // here with a ClassCastException.
                            return new AboutUsBinding((RelativeLayout) rootView, btnBack, rlHeader, txtAboutUs,
                                    txtVersionCode);
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
