/*
 * Binds txtMessage, txtTime, bgCard and llRoot of a MessengerAdapter.ViewHolder to views inside
 * the item_message row and releases them on unbind. llRoot and bgCard are looked up as
 * LinearLayout, so changing either to another view type in the layout makes binding throw when the
 * row is created.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class MessengerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessengerAdapter.ViewHolder target;

  public MessengerAdapter$ViewHolder_ViewBinding(MessengerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", AppCompatTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", AppCompatTextView.class);
    target.bgCard = Utils.findRequiredViewAsType(source, R.id.bgCard, "field 'bgCard'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessengerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at once.
    this.target = null;

    target.txtMessage = null;
    target.txtTime = null;
    target.bgCard = null;
    target.llRoot = null;
  }
}
