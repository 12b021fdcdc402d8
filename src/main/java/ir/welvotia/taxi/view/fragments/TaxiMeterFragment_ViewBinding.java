/*
 * Attaches a TaxiMeterFragment to the views of its inflated layout and sends taps on ten of those
 * views to the fragment's handler methods. The constructor looks up each view by resource id
 * inside the given root view and stores it in the matching fragment field. For every tappable view
 * it also keeps a private reference, so that unbind can detach that view's listener later. The
 * calls must come in order: build this object once the layout is inflated, then call unbind
 * exactly once when the fragment's view goes away.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.skyfishjy.library.RippleBackground;

import eightbitlab.com.blurview.BlurView;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaxiMeterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TaxiMeterFragment target;

  /**
   * References to the tappable views, kept only so unbind can clear their listeners. btnBack,
   * llTripShareHistory, llTaxiMeterTariff, btnPlay and btnCancel have no field in the fragment, so
   * these references are the only hold on them.
   */
  private View btnPauseView;

  private View btnEndShareTripView;

  private View btnEndTripView;

  private View imgMenuArrowView;

  private View llCloseTripView;

  private View btnBackView;

  private View llTripShareHistoryView;

  private View llTaxiMeterTariffView;

  private View btnPlayView;

  private View btnCancelView;

  /**
   * Every id is searched under source. Each required lookup throws if the id is missing or the
   * view has the wrong type, and the description string names the field or method that needed it.
   */
  public TaxiMeterFragment_ViewBinding(final TaxiMeterFragment target, View source) {
    this.target = target;

    // Temporary view for ids that fill a field and also get a click listener, so the lookup is
    // done only once per id.
    View view;
    target.txtClock = Utils.findRequiredViewAsType(source, R.id.txtClock, "field 'txtClock'", AppCompatTextView.class);
    target.rcvTrip = Utils.findRequiredViewAsType(source, R.id.rcvTrip, "field 'rcvTrip'", RecyclerView.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", BlurView.class);
    target.blurViewMenu = Utils.findRequiredViewAsType(source, R.id.blurViewMenu, "field 'blurViewMenu'", BlurView.class);
    // findRequiredView and then castView, so the object stored in btnPause is the same one kept in
    // btnPauseView and given the listener.
    view = Utils.findRequiredView(source, R.id.btnPause, "field 'btnPause' and method 'onPausePress'");
    target.btnPause = Utils.castView(view, R.id.btnPause, "field 'btnPause'", AppCompatImageView.class);
    btnPauseView = view;
    // The listener captures target, so the fragment stays reachable from this view until unbind
    // removes it. DebouncingOnClickListener drops rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPausePress();
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEndShareTrip, "field 'btnEndShareTrip' and method 'onEndPress'");
    target.btnEndShareTrip = Utils.castView(view, R.id.btnEndShareTrip, "field 'btnEndShareTrip'", AppCompatButton.class);
    btnEndShareTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndPress();
      }
    });
    // btnEndTrip calls onCloseTripFinished, while llCloseTrip further down calls onCloseTripStart.
    // The two views drive separate steps of closing a trip.
    view = Utils.findRequiredView(source, R.id.btnEndTrip, "field 'btnEndTrip' and method 'onCloseTripFinished'");
    target.btnEndTrip = Utils.castView(view, R.id.btnEndTrip, "field 'btnEndTrip'", AppCompatButton.class);
    btnEndTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseTripFinished();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMenuArrow, "field 'imgMenuArrow' and method 'onOpenMenu'");
    target.imgMenuArrow = Utils.castView(view, R.id.imgMenuArrow, "field 'imgMenuArrow'", AppCompatImageView.class);
    imgMenuArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenMenu();
      }
    });
    target.txtPh = Utils.findRequiredViewAsType(source, R.id.txtPh, "field 'txtPh'", AppCompatTextView.class);
    // Here the field name and the id differ: field txtDriverName is bound to id txtDrName.
    // Renaming either one means editing this mapping.
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDrName, "field 'txtDriverName'", AppCompatTextView.class);
    target.txtP2 = Utils.findRequiredViewAsType(source, R.id.txtP2, "field 'txtP2'", AppCompatTextView.class);
    target.txtP3 = Utils.findRequiredViewAsType(source, R.id.txtP3, "field 'txtP3'", AppCompatTextView.class);
    target.txtPIran = Utils.findRequiredViewAsType(source, R.id.txtPIran, "field 'txtPIran'", AppCompatTextView.class);
    target.rbContent = Utils.findRequiredViewAsType(source, R.id.rbContent, "field 'rbContent'", RippleBackground.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", AppCompatTextView.class);
    target.txtCurrencyUnit = Utils.findRequiredViewAsType(source, R.id.txtCurrencyUnit, "field 'txtCurrencyUnit'", AppCompatTextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", AppCompatTextView.class);
    target.txtStopTime = Utils.findRequiredViewAsType(source, R.id.txtStopTime, "field 'txtStopTime'", AppCompatTextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.txtIncreasePercent = Utils.findRequiredViewAsType(source, R.id.txtIncreasePercent, "field 'txtIncreasePercent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llCloseTrip, "field 'llCloseTrip' and method 'onCloseTripStart'");
    target.llCloseTrip = Utils.castView(view, R.id.llCloseTrip, "field 'llCloseTrip'", LinearLayout.class);
    llCloseTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseTripStart();
      }
    });
    // From here on the views only get a listener and set no fragment field. The reference is kept
    // so unbind can still reach the view.
    btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPress'");
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress();
      }
    });
    llTripShareHistoryView = Utils.findRequiredView(source, R.id.llTripShareHistory, "method 'onShareHistoryOpen'");
    llTripShareHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareHistoryOpen();
      }
    });
    llTaxiMeterTariffView = Utils.findRequiredView(source, R.id.llTaxiMeterTariff, "method 'onTariffPress'");
    llTaxiMeterTariffView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTariffPress();
      }
    });
    btnPlayView = Utils.findRequiredView(source, R.id.btnPlay, "method 'onPlayPress'");
    btnPlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPress();
      }
    });
    // btnCancel is sent to cancelSelected, which does not follow the on...Press naming of the
    // other handlers.
    btnCancelView = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelSelected'");
    btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSelected();
      }
    });
  }

  @Override
  public void unbind() {
    TaxiMeterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the fragment no longer points at views of a
    // destroyed layout.
    target.txtClock = null;
    target.rcvTrip = null;
    target.blurView = null;
    target.blurViewMenu = null;
    target.btnPause = null;
    target.llMenu = null;
    target.btnEndShareTrip = null;
    target.btnEndTrip = null;
    target.imgMenuArrow = null;
    target.txtPh = null;
    target.txtDriverName = null;
    target.txtP2 = null;
    target.txtP3 = null;
    target.txtPIran = null;
    target.rbContent = null;
    target.txtDistance = null;
    target.txtCurrencyUnit = null;
    target.txtDuration = null;
    target.txtStopTime = null;
    target.txtPrice = null;
    target.llAction = null;
    target.txtIncreasePercent = null;
    target.llCloseTrip = null;

    // Removes each listener, because every listener captures the fragment. The nulling that
    // follows drops this object's own hold on the views.
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnEndShareTripView.setOnClickListener(null);
    btnEndShareTripView = null;
    btnEndTripView.setOnClickListener(null);
    btnEndTripView = null;
    imgMenuArrowView.setOnClickListener(null);
    imgMenuArrowView = null;
    llCloseTripView.setOnClickListener(null);
    llCloseTripView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llTripShareHistoryView.setOnClickListener(null);
    llTripShareHistoryView = null;
    llTaxiMeterTariffView.setOnClickListener(null);
    llTaxiMeterTariffView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
