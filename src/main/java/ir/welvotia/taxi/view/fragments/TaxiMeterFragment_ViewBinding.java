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

import l1.b_2;
import l1.c_2;

public class TaxiMeterFragment_ViewBinding implements Unbinder {
  private TaxiMeterFragment target;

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

  public TaxiMeterFragment_ViewBinding(final TaxiMeterFragment target, View source) {
    this.target = target;

    View view;
    target.txtClock = c_2.c(source, R.id.txtClock, "field 'txtClock'", AppCompatTextView.class);
    target.rcvTrip = c_2.c(source, R.id.rcvTrip, "field 'rcvTrip'", RecyclerView.class);
    target.blurView = c_2.c(source, R.id.blurView, "field 'blurView'", BlurView.class);
    target.blurViewMenu = c_2.c(source, R.id.blurViewMenu, "field 'blurViewMenu'", BlurView.class);
    view = c_2.b(source, R.id.btnPause, "field 'btnPause' and method 'onPausePress'");
    target.btnPause = c_2.a(view, R.id.btnPause, "field 'btnPause'", AppCompatImageView.class);
    btnPauseView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onPausePress();
      }
    });
    target.llMenu = c_2.c(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    view = c_2.b(source, R.id.btnEndShareTrip, "field 'btnEndShareTrip' and method 'onEndPress'");
    target.btnEndShareTrip = c_2.a(view, R.id.btnEndShareTrip, "field 'btnEndShareTrip'", AppCompatButton.class);
    btnEndShareTripView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onEndPress();
      }
    });
    view = c_2.b(source, R.id.btnEndTrip, "field 'btnEndTrip' and method 'onCloseTripFinished'");
    target.btnEndTrip = c_2.a(view, R.id.btnEndTrip, "field 'btnEndTrip'", AppCompatButton.class);
    btnEndTripView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onCloseTripFinished();
      }
    });
    view = c_2.b(source, R.id.imgMenuArrow, "field 'imgMenuArrow' and method 'onOpenMenu'");
    target.imgMenuArrow = c_2.a(view, R.id.imgMenuArrow, "field 'imgMenuArrow'", AppCompatImageView.class);
    imgMenuArrowView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onOpenMenu();
      }
    });
    target.txtPh = c_2.c(source, R.id.txtPh, "field 'txtPh'", AppCompatTextView.class);
    target.txtDriverName = c_2.c(source, R.id.txtDrName, "field 'txtDriverName'", AppCompatTextView.class);
    target.txtP2 = c_2.c(source, R.id.txtP2, "field 'txtP2'", AppCompatTextView.class);
    target.txtP3 = c_2.c(source, R.id.txtP3, "field 'txtP3'", AppCompatTextView.class);
    target.txtPIran = c_2.c(source, R.id.txtPIran, "field 'txtPIran'", AppCompatTextView.class);
    target.rbContent = c_2.c(source, R.id.rbContent, "field 'rbContent'", RippleBackground.class);
    target.txtDistance = c_2.c(source, R.id.txtDistance, "field 'txtDistance'", AppCompatTextView.class);
    target.txtCurrencyUnit = c_2.c(source, R.id.txtCurrencyUnit, "field 'txtCurrencyUnit'", AppCompatTextView.class);
    target.txtDuration = c_2.c(source, R.id.txtDuration, "field 'txtDuration'", AppCompatTextView.class);
    target.txtStopTime = c_2.c(source, R.id.txtStopTime, "field 'txtStopTime'", AppCompatTextView.class);
    target.txtPrice = c_2.c(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
    target.llAction = c_2.c(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.txtIncreasePercent = c_2.c(source, R.id.txtIncreasePercent, "field 'txtIncreasePercent'", AppCompatTextView.class);
    view = c_2.b(source, R.id.llCloseTrip, "field 'llCloseTrip' and method 'onCloseTripStart'");
    target.llCloseTrip = c_2.a(view, R.id.llCloseTrip, "field 'llCloseTrip'", LinearLayout.class);
    llCloseTripView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onCloseTripStart();
      }
    });
    btnBackView = c_2.b(source, R.id.btnBack, "method 'onBackPress'");
    btnBackView.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onBackPress();
      }
    });
    llTripShareHistoryView = c_2.b(source, R.id.llTripShareHistory, "method 'onShareHistoryOpen'");
    llTripShareHistoryView.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onShareHistoryOpen();
      }
    });
    llTaxiMeterTariffView = c_2.b(source, R.id.llTaxiMeterTariff, "method 'onTariffPress'");
    llTaxiMeterTariffView.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onTariffPress();
      }
    });
    btnPlayView = c_2.b(source, R.id.btnPlay, "method 'onPlayPress'");
    btnPlayView.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onPlayPress();
      }
    });
    btnCancelView = c_2.b(source, R.id.btnCancel, "method 'cancelSelected'");
    btnCancelView.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.cancelSelected();
      }
    });
  }

  @Override
  public void unbind() {
    TaxiMeterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
