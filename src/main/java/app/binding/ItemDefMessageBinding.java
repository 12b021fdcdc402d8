/*
 * Binds the item_def_message layout: inflate creates it, attaches it to the parent only on
 * request, and bind looks up the single text view txtMessage and wraps it with the LinearLayout
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class ItemDefMessageBinding {
    private final @NonNull LinearLayout rootView;
    public final @NonNull AppCompatTextView messageText;

    private ItemDefMessageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    public @NonNull LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast to LinearLayout, so a root of another type throws a ClassCastException. A
     * missing txtMessage throws a NullPointerException carrying that id's resource name.
     */
    public static @NonNull ItemDefMessageBinding bind(@NonNull View view) {
        AppCompatTextView messageText = ViewBindings.findChildViewById(view, R.id.txtMessage);
        if(messageText != null) {
            return new ItemDefMessageBinding(((LinearLayout) view), messageText);
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtMessage));
    }

    /**
     * Inflates detached and adds the view to parent only when attachToParent is true, which then
     * requires a non-null parent.
     */
    public static @NonNull ItemDefMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_def_message, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return ItemDefMessageBinding.bind(view);
    }
}
