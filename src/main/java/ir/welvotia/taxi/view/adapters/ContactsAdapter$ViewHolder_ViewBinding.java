/*
 * Fills the three view fields of a ContactsAdapter.ViewHolder from its row view and clears them on
 * unbind. When the layout lacks an id or the view there has another type, the lookup throws an
 * exception that names the field. The item_contact layout must therefore keep txtContactDesc,
 * txtContactName and llRoot.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class ContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ViewHolder target;

  public ContactsAdapter$ViewHolder_ViewBinding(ContactsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtContactDesc = Utils.findRequiredViewAsType(source, R.id.txtContactDesc, "field 'txtContactDesc'", AppCompatTextView.class);
    target.txtContactName = Utils.findRequiredViewAsType(source, R.id.txtContactName, "field 'txtContactName'", AppCompatTextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.ViewHolder target = this.target;
    // A binding that is already cleared rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContactDesc = null;
    target.txtContactName = null;
    target.llRoot = null;
  }
}
