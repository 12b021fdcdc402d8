package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import l1.b_2;
import l1.c_2;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  private View btnBackView;

  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    target.rcvNews = c_2.c(source, R.id.rcvNews, "field 'rcvNews'", RecyclerView.class);
    target.vfLoader = c_2.c(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
    view = c_2.b(source, R.id.btnBack, "method 'onBackPress'");
    btnBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNews = null;
    target.vfLoader = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
