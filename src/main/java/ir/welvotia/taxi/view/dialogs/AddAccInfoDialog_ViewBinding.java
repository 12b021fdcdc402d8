package ir.welvotia.taxi.view.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import l1.c_2;

public class AddAccInfoDialog_ViewBinding implements Unbinder {

    public AddAccInfoDialog_ViewBinding(AddAccInfoDialog target, View source) {
        AppCompatEditText edtPrice = c_2.c(source, R.id.edtPrice, "field 'edtPrice'", AppCompatEditText.class);
        throw null;
    }

    @Override
    public void a() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
