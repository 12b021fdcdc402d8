package ir.welvotia.taxi.view.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.skyfishjy.library.RippleBackground;

import ir.welvotia.taxi.driver.shahrekord.R;

import l1.c_2;

public class TaxiMeterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaxiMeterAdapter.ViewHolder target;

  public TaxiMeterAdapter$ViewHolder_ViewBinding(TaxiMeterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtPrice = c_2.c(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
    target.txtEmpty = c_2.c(source, R.id.txtEmpty, "field 'txtEmpty'", AppCompatTextView.class);
    target.txtId = c_2.c(source, R.id.txtId, "field 'txtId'", AppCompatTextView.class);
    target.llBackground = c_2.c(source, R.id.llBackground, "field 'llBackground'", LinearLayout.class);
    target.rlRoot = c_2.c(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.rbContent = c_2.c(source, R.id.rbContent, "field 'rbContent'", RippleBackground.class);
    target.rlSelect = c_2.c(source, R.id.rlSelect, "field 'rlSelect'", RelativeLayout.class);
    target.imgGender = c_2.c(source, R.id.imgGender, "field 'imgGender'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    TaxiMeterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.txtEmpty = null;
    target.txtId = null;
    target.llBackground = null;
    target.rlRoot = null;
    target.rbContent = null;
    target.rlSelect = null;
    target.imgGender = null;
  }
}
