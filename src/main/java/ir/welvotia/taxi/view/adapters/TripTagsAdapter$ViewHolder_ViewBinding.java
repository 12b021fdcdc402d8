/*
 * Unbinder for TripTagsAdapter$ViewHolder. The constructor requires a txtDriverCode text view
 * under the given view and then throws NullPointerException, and unbind always throws
 * IllegalStateException.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class TripTagsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TripTagsAdapter$ViewHolder_ViewBinding(TripTagsAdapter$ViewHolder viewHolder, View view) {
        AppCompatTextView txtDriverCode = Utils.findRequiredViewAsType(view, R.id.txtDriverCode, "field 'txtDriverCode'", AppCompatTextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
