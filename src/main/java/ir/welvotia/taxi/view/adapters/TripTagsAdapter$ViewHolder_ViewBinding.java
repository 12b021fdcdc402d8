package ir.welvotia.taxi.view.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import l1.c_2;

public class TripTagsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TripTagsAdapter$ViewHolder_ViewBinding(TripTagsAdapter$ViewHolder viewHolder, View view) {
        AppCompatTextView txtDriverCode = c_2.c(view, R.id.txtDriverCode, "field 'txtDriverCode'", AppCompatTextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
