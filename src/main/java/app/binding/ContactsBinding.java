/*
 * Binds the root of the contacts layout together with its back button, contact list, header and
 * loading flipper to final fields. inflate creates the tree, optionally adds it to a parent, and
 * hands the root to bind. bind confirms each id in turn and either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class ContactsBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final RecyclerView rcvContacts;

    @NonNull
    public final RelativeLayout rlHeader;

    /**
     * The field name differs from its id. bind looks it up with R.id.vfLoader, so a missing-view
     * error names vfLoader, not loaderFlipper.
     */
    @NonNull
    public final ViewFlipper loaderFlipper;

    private ContactsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView btnBack,
            @NonNull RecyclerView rcvContacts, @NonNull RelativeLayout rlHeader,
            @NonNull ViewFlipper loaderFlipper) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rcvContacts = rcvContacts;
        this.rlHeader = rlHeader;
        this.loaderFlipper = loaderFlipper;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The tree is inflated detached, so parent supplies only layout parameters. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactsBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup being attempted. After a failed search it still names the missing
        // view for the message below.
        missingId: {
            id = R.id.btnBack;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.rcvContacts;
                RecyclerView rcvContacts = ViewBindings.findChildViewById(rootView, id);
                if (rcvContacts != null) {
                    id = R.id.rlHeader;
                    RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
                    if (rlHeader != null) {
                        // This id does not match the field name. Renaming the id in the layout
                        // means changing this lookup, not the field.
                        id = R.id.vfLoader;
                        ViewFlipper loaderFlipper = ViewBindings.findChildViewById(rootView, id);
                        if (loaderFlipper != null) {
                            // All four children were found. The root must be a RelativeLayout for
                            // this cast to succeed.
                            return new ContactsBinding((RelativeLayout) rootView, btnBack, rcvContacts, rlHeader,
                                    loaderFlipper);
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
