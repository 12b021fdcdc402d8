/*
 * Binding for AddAccInfoDialog. The constructor requires an edtPrice edit text in the source view
 * and then throws a NullPointerException, and unbind always throws IllegalStateException.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class AddAccInfoDialog_ViewBinding implements Unbinder {

    public AddAccInfoDialog_ViewBinding(AddAccInfoDialog target, View source) {
        AppCompatEditText edtPrice = Utils.findRequiredViewAsType(source, R.id.edtPrice, "field 'edtPrice'", AppCompatEditText.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
