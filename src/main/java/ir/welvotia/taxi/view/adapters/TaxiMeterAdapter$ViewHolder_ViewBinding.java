/*
 * Binds the eight views of a taxi-meter chair holder by resource id: the price, empty-label and
 * number texts, the background and root layouts, a ripple view from the RippleBackground library,
 * the selection overlay and the gender image. Any missing id or wrong view type makes the
 * constructor throw. unbind nulls the target before clearing the fields, so a second call throws
 * instead of clearing again.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.skyfishjy.library.RippleBackground;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class TaxiMeterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaxiMeterAdapter.ViewHolder target;

  public TaxiMeterAdapter$ViewHolder_ViewBinding(TaxiMeterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", AppCompatTextView.class);
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txtId, "field 'txtId'", AppCompatTextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.llBackground, "field 'llBackground'", LinearLayout.class);
    // TaxiMeterAdapter hides rlRoot for its two hidden slots and shows rlSelect as the overlay on
    // multi-selected chairs.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    // rbContent carries the ripple animation that marks the current chair.
    target.rbContent = Utils.findRequiredViewAsType(source, R.id.rbContent, "field 'rbContent'", RippleBackground.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rlSelect, "field 'rlSelect'", RelativeLayout.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.imgGender, "field 'imgGender'", AppCompatImageView.class);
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
