/*
 * Binds the root and fourteen child views of the account layout to final public fields. Callers
 * can then reach the profile image, the driver details and the menu rows directly. inflate creates
 * the tree and optionally attaches it to a parent, then delegates to bind. bind checks the ids one
 * by one in a fixed order, and the instance is only built once every lookup has succeeded. A
 * binding therefore either exists with all views present or is never returned at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class AccountBinding {
    /**
     * This is the same view object that bind received. It is held privately and handed out by
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    /**
     * cardImageProfile and imgProfile are looked up separately, each searched from the root.
     * imgProfile is therefore found wherever it sits below the root, whether inside the card or
     * not.
     */
    @NonNull
    public final CardView cardImageProfile;

    @NonNull
    public final AppCompatImageView imgProfile;

    /**
     * The five row containers are typed as LinearLayout, so the layout must use that class or a
     * subclass for these ids. A different widget type makes the assignment in bind fail with a
     * ClassCastException rather than returning null.
     */
    @NonNull
    public final LinearLayout llAboutUs;

    @NonNull
    public final LinearLayout llContactUs;

    @NonNull
    public final LinearLayout llExitApp;

    @NonNull
    public final LinearLayout llMessage;

    @NonNull
    public final LinearLayout llSettings;

    @NonNull
    public final RelativeLayout rlHeader;

    /**
     * The five text views are only bound here. Filling them with driver data is left to whoever
     * holds the binding.
     */
    @NonNull
    public final AppCompatTextView txtCarTypeColor;

    @NonNull
    public final AppCompatTextView txtDriverCode;

    @NonNull
    public final AppCompatTextView txtDriverMobile;

    @NonNull
    public final AppCompatTextView txtDriverName;

    @NonNull
    public final AppCompatTextView txtDriverPlaque;

    /**
     * The constructor is private and does no checking of its own. Non-null fields rely on bind
     * having confirmed every view before calling it.
     */
    private AccountBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView btnBack,
            @NonNull CardView cardImageProfile, @NonNull AppCompatImageView imgProfile,
            @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llContactUs, @NonNull LinearLayout llExitApp,
            @NonNull LinearLayout llMessage, @NonNull LinearLayout llSettings, @NonNull RelativeLayout rlHeader,
            @NonNull AppCompatTextView txtCarTypeColor, @NonNull AppCompatTextView txtDriverCode,
            @NonNull AppCompatTextView txtDriverMobile, @NonNull AppCompatTextView txtDriverName,
            @NonNull AppCompatTextView txtDriverPlaque) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.cardImageProfile = cardImageProfile;
        this.imgProfile = imgProfile;
        this.llAboutUs = llAboutUs;
        this.llContactUs = llContactUs;
        this.llExitApp = llExitApp;
        this.llMessage = llMessage;
        this.llSettings = llSettings;
        this.rlHeader = rlHeader;
        this.txtCarTypeColor = txtCarTypeColor;
        this.txtDriverCode = txtDriverCode;
        this.txtDriverMobile = txtDriverMobile;
        this.txtDriverName = txtDriverName;
        this.txtDriverPlaque = txtDriverPlaque;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached, with parent used only for layout parameters. The root
        // is then either added to parent below or left for the caller to place.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        // When attachToParent is true, a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when the nesting breaks it holds the first
        // missing id in the order checked here. For example, if llMessage and txtDriverName are
        // both absent, the error names llMessage, because it is checked earlier.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches below rootView, not rootView itself, so none of these ids
            // can match the root view.
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.cardImageProfile;
                CardView cardImageProfile = ViewBindings.findChildViewById(rootView, id);
                if (cardImageProfile != null) {
                    id = R.id.imgProfile;
                    AppCompatImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
                    if (imgProfile != null) {
                        id = R.id.llAboutUs;
                        LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
                        if (llAboutUs != null) {
                            id = R.id.llContactUs;
                            LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
                            if (llContactUs != null) {
                                id = R.id.llExitApp;
                                LinearLayout llExitApp = ViewBindings.findChildViewById(rootView, id);
                                if (llExitApp != null) {
                                    id = R.id.llMessage;
                                    LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
                                    if (llMessage != null) {
                                        id = R.id.llSettings;
                                        LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
                                        if (llSettings != null) {
                                            id = R.id.rlHeader;
                                            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
                                            if (rlHeader != null) {
                                                id = R.id.txtCarTypeColor;
                                                AppCompatTextView txtCarTypeColor = ViewBindings.findChildViewById(rootView, id);
                                                if (txtCarTypeColor != null) {
                                                    id = R.id.txtDriverCode;
                                                    AppCompatTextView txtDriverCode = ViewBindings.findChildViewById(rootView, id);
                                                    if (txtDriverCode != null) {
                                                        id = R.id.txtDriverMobile;
                                                        AppCompatTextView txtDriverMobile = ViewBindings.findChildViewById(rootView, id);
                                                        if (txtDriverMobile != null) {
                                                            id = R.id.txtDriverName;
                                                            AppCompatTextView txtDriverName = ViewBindings.findChildViewById(rootView, id);
                                                            if (txtDriverName != null) {
                                                                id = R.id.txtDriverPlaque;
                                                                AppCompatTextView txtDriverPlaque = ViewBindings.findChildViewById(rootView, id);
                                                                if (txtDriverPlaque != null) {
                                                                    // This point is reached only after all fourteen
                                                                    // lookups have returned non-null. The cast requires
                                                                    // the root to be a RelativeLayout, otherwise a
                                                                    // ClassCastException is thrown here.
                                                                    return new AccountBinding((RelativeLayout) rootView, btnBack,
                                                                            cardImageProfile, imgProfile, llAboutUs, llContactUs,
                                                                            llExitApp, llMessage, llSettings, rlHeader,
                                                                            txtCarTypeColor, txtDriverCode, txtDriverMobile,
                                                                            txtDriverName, txtDriverPlaque);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The break is reached only when some lookup failed. It leaves the block with id still
            // set to that failed lookup.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name for the message. The
        // exception type is NullPointerException even though nothing was dereferenced, so callers
        // catching missing views must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
