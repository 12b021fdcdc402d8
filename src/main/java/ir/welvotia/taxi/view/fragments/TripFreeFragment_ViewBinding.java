/*
 * Attaches a click listener to btnBack that calls TripFreeFragment.onBackPress. The view is kept
 * so that unbind can remove the listener and drop its reference.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class TripFreeFragment_ViewBinding implements Unbinder {
  private TripFreeFragment target;

  private View backView;

  public TripFreeFragment_ViewBinding(final TripFreeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target marks these bindings as used, so calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
