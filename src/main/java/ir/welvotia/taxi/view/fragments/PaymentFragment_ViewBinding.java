/*
 * Wires the payment fragment's layout by id. It fills four text fields and the three preset
 * buttons into the fragment, and attaches debouncing click listeners that call the fragment's
 * handlers for the presets, clear, balance, back and payment actions. Views that only receive
 * clicks are kept in this class's own fields. unbind nulls every fragment field, then detaches
 * each listener, and rejects a second call.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  /**
   * This and the six fields below keep the clicked views only so unbind can detach their
   * listeners; three of them are the same views as the fragment's button fields.
   */
  private View opt1View;

  private View opt2View;

  private View opt3View;

  private View cleanView;

  private View balanceView;

  private View backView;

  private View paymentView;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    View view;
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", AppCompatTextView.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtUnit, "field 'txtUnit'", AppCompatTextView.class);
    target.txtBalanceStatus = Utils.findRequiredViewAsType(source, R.id.txtBalanceStatus, "field 'txtBalanceStatus'", AppCompatTextView.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edtAmount, "field 'edtAmount'", AppCompatEditText.class);
    // The view is both a field and a click target, so it is found once, cast for the field, and
    // then given its listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btnOpt1, "field 'btnOpt1' and method 'onOpt1Press'");
    target.btnOpt1 = Utils.castView(view, R.id.btnOpt1, "field 'btnOpt1'", AppCompatButton.class);
    opt1View = view;
    // The debouncing listener filters rapid repeated clicks before it calls the fragment handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpt1Press();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpt2, "field 'btnOpt2' and method 'onOpt2Press'");
    target.btnOpt2 = Utils.castView(view, R.id.btnOpt2, "field 'btnOpt2'", AppCompatButton.class);
    opt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpt2Press();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpt3, "field 'btnOpt3' and method 'onOpt3Press'");
    target.btnOpt3 = Utils.castView(view, R.id.btnOpt3, "field 'btnOpt3'", AppCompatButton.class);
    opt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpt3Press();
      }
    });
    // Each lookup stands alone, so placing this field between the click bindings changes nothing.
    target.txtCurrency = Utils.findRequiredViewAsType(source, R.id.txtCurrency, "field 'txtCurrency'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.imgClean, "method 'onCleanClick'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBalance, "method 'onBalancePress'");
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalancePress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    // Debouncing here means a quick double tap starts the URL check and intent only once.
    view = Utils.findRequiredView(source, R.id.btnPayment, "method 'onPaymentPress'");
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentPress();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // A null target marks an earlier unbind; the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any fragment code that touches these fields sees null until the next
    // bind.
    target.txtBalance = null;
    target.txtUnit = null;
    target.txtBalanceStatus = null;
    target.edtAmount = null;
    target.btnOpt1 = null;
    target.btnOpt2 = null;
    target.btnOpt3 = null;
    target.txtCurrency = null;

    // Listeners are removed so the views no longer call back into the released fragment.
    opt1View.setOnClickListener(null);
    opt1View = null;
    opt2View.setOnClickListener(null);
    opt2View = null;
    opt3View.setOnClickListener(null);
    opt3View = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    backView.setOnClickListener(null);
    backView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
  }
}
