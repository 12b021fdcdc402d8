/*
 * Wires the news fragment's layout by id. It writes the recycler and flipper into the fragment's
 * fields and routes back-button clicks to onBackPress through a debouncing listener. unbind
 * reverses all of this and rejects a second call.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View backView;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.rcvNews = Utils.findRequiredViewAsType(source, R.id.rcvNews, "field 'rcvNews'", RecyclerView.class);
    target.vfLoader = Utils.findRequiredViewAsType(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
    // findRequiredView fails when the layout has no such id; the description string names what
    // needed the view, for the error message.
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
    NewsFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNews = null;
    target.vfLoader = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
