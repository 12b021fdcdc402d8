/*
 * Assigns TripTransactionsFragment's transaction list view and back-button handler from the
 * inflated layout, and clears both on unbind. The target reference is nulled on the first unbind,
 * which makes any later call throw.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TripTransactionsFragment_ViewBinding implements Unbinder {
  private TripTransactionsFragment target;

  /**
   * Held so the click listener, which captures the fragment, can be detached on unbind.
   */
  private View backButton;

  public TripTransactionsFragment_ViewBinding(final TripTransactionsFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming field 'rcvTransactions', if the layout lacks this id or it is not a
    // RecyclerView.
    target.rcvTransactions = Utils.findRequiredViewAsType(source, R.id.rcvTransactions, "field 'rcvTransactions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPress'");
    backButton = view;
    // Rapid repeat taps are ignored by the debouncing listener, so one burst of taps produces one
    // back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    TripTransactionsFragment target = this.target;
    // A repeated unbind stops here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTransactions = null;

    // Removes the listener so the button no longer keeps the fragment reachable.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
