/*
 * Looks up the imgMyLocation view in the given row as an AppCompatImageView through ButterKnife's
 * Utils, which throws when that id is absent or has another type. The unbind method always reports
 * the bindings as already cleared.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class ShortcutAppAdapter$ViewHolder_ViewBinding implements Unbinder {


    public ShortcutAppAdapter$ViewHolder_ViewBinding(ShortcutAppAdapter$ViewHolder shortcutAppAdapter$ViewHolder, View view) {
        AppCompatImageView imgMyLocation = Utils.findRequiredViewAsType(view, R.id.imgMyLocation, "field 'imgMyLocation'", AppCompatImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
