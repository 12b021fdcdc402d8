/*
 * Connects the two call entries of the dialog layout to CallPassengerDialog's handlers, and
 * removes that connection on unbind. The constructor looks up each required view, keeps a
 * reference to it and installs a debouncing click listener. unbind clears those listeners and
 * references and may run only once.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallPassengerDialog_ViewBinding implements Unbinder {
  private CallPassengerDialog target;

  private View callMobileView;

  private View callTelView;

  public CallPassengerDialog_ViewBinding(final CallPassengerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source view tree, and puts this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.txtCallMobile, "method 'onCallMobilePress'");
    callMobileView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallMobilePress();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCallTel, "method 'onCallTelPress'");
    callTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallTelPress();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    callMobileView.setOnClickListener(null);
    callMobileView = null;
    callTelView.setOnClickListener(null);
    callTelView = null;
  }
}
