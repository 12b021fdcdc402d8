/*
 * Binds TripGetFragment's ten view fields to ids in its layout and routes both taps and long
 * presses on rlAccept to the fragment. The constructor fails at once, through Utils, if any
 * required id is missing or has the wrong type. unbind clears the fields and both listeners on the
 * stored accept view, and it may be called only once.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.driver.shahrekord.R;

public class TripGetFragment_ViewBinding implements Unbinder {
  private TripGetFragment target;

  private View acceptView;

  public TripGetFragment_ViewBinding(final TripGetFragment target, View source) {
    this.target = target;

    View view;
    target.btnAcceptTimer = Utils.findRequiredViewAsType(source, R.id.btnAcceptTimer, "field 'btnAcceptTimer'", AppCompatTextView.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", AppCompatTextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtOriginAddress = Utils.findRequiredViewAsType(source, R.id.txtOriginAddress, "field 'txtOriginAddress'", AppCompatTextView.class);
    target.txtPriceDesc = Utils.findRequiredViewAsType(source, R.id.txtPriceDesc, "field 'txtPriceDesc'", AppCompatTextView.class);
    target.flexBoxTags = Utils.findRequiredViewAsType(source, R.id.flexBoxTags, "field 'flexBoxTags'", FlexboxLayout.class);
    target.llDests = Utils.findRequiredViewAsType(source, R.id.llDests, "field 'llDests'", LinearLayout.class);
    target.llPassengerColor = Utils.findRequiredViewAsType(source, R.id.llPassengerColor, "field 'llPassengerColor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAccept, "field 'rlAccept', method 'onAcceptPress', and method 'onLongAcceptPress'");
    target.rlAccept = Utils.castView(view, R.id.rlAccept, "field 'rlAccept'", RelativeLayout.class);
    acceptView = view;
    // A short tap goes through the debouncing listener, so further taps that arrive before the
    // main thread's next pass are ignored and acceptTrip is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptPress();
      }
    });
    // Returning true marks the long press as consumed, so Android does not also deliver a click
    // after it. A single press therefore never runs both onLongAcceptPress and onAcceptPress.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongAcceptPress();
        return true;
      }
    });
  }

  @Override
  public void unbind() {
    TripGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAcceptTimer = null;
    target.btnAccept = null;
    target.txtPrice = null;
    target.txtDesc = null;
    target.txtOriginAddress = null;
    target.txtPriceDesc = null;
    target.flexBoxTags = null;
    target.llDests = null;
    target.llPassengerColor = null;
    target.rlAccept = null;

    // Both listeners refer to target, so both are removed before the stored view is dropped.
    acceptView.setOnClickListener(null);
    acceptView.setOnLongClickListener(null);
    acceptView = null;
  }
}
