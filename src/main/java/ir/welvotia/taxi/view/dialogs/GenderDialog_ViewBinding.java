/*
 * Connects the women and men entries of the gender layout to GenderDialog's handlers, and removes
 * that connection on unbind. Each required view is looked up, kept and given a debouncing click
 * listener. unbind clears the listeners and references and may run only once.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GenderDialog_ViewBinding implements Unbinder {
  private GenderDialog target;

  private View womenView;

  private View menView;

  public GenderDialog_ViewBinding(final GenderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view tree, and uses this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.txtWomen, "method 'onWomenPress'");
    womenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWomenPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMen, "method 'onMenPress'");
    menView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenPress();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    womenView.setOnClickListener(null);
    womenView = null;
    menView.setOnClickListener(null);
    menView = null;
  }
}
