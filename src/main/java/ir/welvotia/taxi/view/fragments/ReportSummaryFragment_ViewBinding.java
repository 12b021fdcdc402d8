/*
 * Wires the report summary fragment's layout by id. It writes the chart, four text views and the
 * flipper into the fragment, and routes back-button clicks to onBackPress through a debouncing
 * listener. unbind clears those fields and the listener, and throws if it was already called.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ReportSummaryFragment_ViewBinding implements Unbinder {
  private ReportSummaryFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View backView;

  public ReportSummaryFragment_ViewBinding(final ReportSummaryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the layout lacks the id or
    // the view has another type.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", ColumnChartView.class);
    target.txtDistanceKM = Utils.findRequiredViewAsType(source, R.id.txtDistanceKM, "field 'txtDistanceKM'", AppCompatTextView.class);
    target.txtGrossIncome = Utils.findRequiredViewAsType(source, R.id.txtGrossIncome, "field 'txtGrossIncome'", AppCompatTextView.class);
    target.txtTripCount = Utils.findRequiredViewAsType(source, R.id.txtTripCount, "field 'txtTripCount'", AppCompatTextView.class);
    target.txtActivityTime = Utils.findRequiredViewAsType(source, R.id.txtActivityTime, "field 'txtActivityTime'", AppCompatTextView.class);
    target.vfLoader = Utils.findRequiredViewAsType(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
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
    ReportSummaryFragment target = this.target;
    // A null target means the bindings were already cleared; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, a late API callback that touches these fields gets null.
    target.chart = null;
    target.txtDistanceKM = null;
    target.txtGrossIncome = null;
    target.txtTripCount = null;
    target.txtActivityTime = null;
    target.vfLoader = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
