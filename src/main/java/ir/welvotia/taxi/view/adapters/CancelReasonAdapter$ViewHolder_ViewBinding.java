/*
 * Fills the btnCancel field of a CancelReasonAdapter.ViewHolder from its row view and clears it on
 * unbind; ButterKnife.bind finds this class by the holder's binary class name plus _ViewBinding,
 * so renaming either side breaks that lookup.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class CancelReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CancelReasonAdapter.ViewHolder target;

  public CancelReasonAdapter$ViewHolder_ViewBinding(CancelReasonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CancelReasonAdapter.ViewHolder target = this.target;
    // Because target is nulled before the field is cleared, a second unbind call throws here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
  }
}
