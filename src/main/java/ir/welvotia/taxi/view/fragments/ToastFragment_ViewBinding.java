/*
 * Binds toast_layout_root and txtMessage of a ToastFragment. It sends taps on getService to
 * onViewTripsPress and raw touch events on toast_mover to onTouchToast. unbind clears the fields
 * and both listeners, and may run only once.
 */
package ir.welvotia.taxi.view.fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToastFragment_ViewBinding implements Unbinder {
  private ToastFragment target;

  private View getServiceView;

  private View toastMoverView;

  /**
   * A touch listener is set without calling performClick, which is why this lint check is
   * suppressed.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ToastFragment_ViewBinding(final ToastFragment target, View source) {
    this.target = target;

    View view;
    target.toast_layout_root = Utils.findRequiredViewAsType(source, R.id.toast_layout_root, "field 'toast_layout_root'", CardView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.getService, "method 'onViewTripsPress'");
    getServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewTripsPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.toast_mover, "method 'onTouchToast'");
    toastMoverView = view;
    // Plain OnTouchListener with no debouncing: every touch event goes to onTouchToast, and its
    // return value decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchToast(event);
      }
    });
  }

  @Override
  public void unbind() {
    ToastFragment target = this.target;
    // Throws on a second call, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toast_layout_root = null;
    target.txtMessage = null;

    getServiceView.setOnClickListener(null);
    getServiceView = null;
    // The touch listener is cleared with setOnTouchListener, matching how it was set, not with
    // setOnClickListener.
    toastMoverView.setOnTouchListener(null);
    toastMoverView = null;
  }
}
