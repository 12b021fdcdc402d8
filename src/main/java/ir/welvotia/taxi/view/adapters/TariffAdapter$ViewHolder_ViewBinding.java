/*
 * Binds the two text views and the root layout of a tariff row holder by resource id, and clears
 * them on unbind. A missing or mistyped view makes the constructor throw. unbind nulls its target
 * first, so calling it twice throws.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class TariffAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TariffAdapter.ViewHolder target;

  public TariffAdapter$ViewHolder_ViewBinding(TariffAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtCarTypeName = Utils.findRequiredViewAsType(source, R.id.txtCarTypeName, "field 'txtCarTypeName'", AppCompatTextView.class);
    target.txtTypeName = Utils.findRequiredViewAsType(source, R.id.txtTypeName, "field 'txtTypeName'", AppCompatTextView.class);
    // llRoot is the view that TariffAdapter attaches its click handler to.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TariffAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCarTypeName = null;
    target.txtTypeName = null;
    target.llRoot = null;
  }
}
