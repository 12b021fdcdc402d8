/*
 * Asks the driver for a trip price in an amount-formatted text field, which can be prefilled. On
 * confirm, a positive integer is passed to the caller's PriceCallback. Blank, unparsable or
 * non-positive input keeps the dialog open and shows a toast.
 */
package ir.welvotia.taxi.view.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import utils.NumberFormatter;

public class TripPriceDialog {

    public interface PriceCallback {
        void onPriceAccepted(int price);
    }

    /**
     * Set by show and invoked only after a valid price is confirmed.
     */
    private PriceCallback callback = null;

    private Dialog dialog;

    @BindView(R.id.edtPrice)
    AppCompatEditText edtPrice;

    private Unbinder unbinder;

    public void show(PriceCallback callback, int defaultPrice) {
        Activity activity = MyApp.currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        this.callback = callback;

        dialog = new Dialog(MyApp.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_trip_price);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unbinder = ButterKnife.bind(this, dialog);

        NumberFormatter.attachAmountFormatter(edtPrice);
        // A default of zero or below leaves the field empty.
        if (defaultPrice > 0) {
            edtPrice.setText(defaultPrice + "");
        }

        dialog.show();
    }

    @OnClick(R.id.btnConfirm)
    void onConfirmPress() {
        String text = NumberFormatter.normalizeDigits(edtPrice.getText().toString());
        int price = 0;
        // Text that is not a plain integer, or that does not fit in an int, throws
        // NumberFormatException and leaves price at 0 for the check below to reject. For example,
        // the text 50000 gives 50000 and is accepted.
        try {
            price = NumberFormatter.isEmpty(text) ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The 0 here covers blank input, unparsable input and an explicit 0 alike.
        if (price <= 0) {
            MyApp.showMessage("مبلغ سفر را وارد کنید");
            return;
        }
        dialog.dismiss();
        callback.onPriceAccepted(price);
    }

    @OnClick(R.id.btnClose)
    void onClosePress() {
        dialog.dismiss();
    }

}
