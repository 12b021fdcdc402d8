/*
 * Builds a cancelable dialog that shows an amount as formatted rial text next to a 300-pixel QR
 * code. The code encodes the stored driver code and that amount as a key=value query string.
 * Nothing is shown unless a non-finishing activity is current.
 */
package ir.welvotia.taxi.view.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import utils.NumberFormatter;

public class QrDialog {

    private Dialog dialog;

    @BindView(R.id.txtAmount)
    AppCompatTextView txtAmount;
    @BindView(R.id.imgQrCode)
    AppCompatImageView imgQrCode;

    private Unbinder unbinder;

    public void show(int amount) {
        Activity activity = MyApp.currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dialog = new Dialog(MyApp.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_qr);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding has to come after setContentView because it looks up txtAmount, imgQrCode and
        // btnClose inside the dialog's content. Before this call those fields are null.
        unbinder = ButterKnife.bind(this, dialog);

        // amount + "" turns the int into a String because the formatter takes text.
        txtAmount.setText(NumberFormatter.format(amount + "") + " ریال");

        // payee and amount in rial
        QRGEncoder qrWriter = new QRGEncoder("driverCode=" + MyApp.prefManager.getDriverCode() + "&amount=" + amount, null, QRGContents.Type.TEXT, 300);
        qrWriter.setColorBlack(Color.BLACK);
        qrWriter.setColorWhite(Color.WHITE);
        // If encoding fails, the image stays empty but the dialog still opens with the amount
        // shown.
        try {
            Bitmap bitmap = qrWriter.getBitmap(0);
            imgQrCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.show();
    }

    @OnClick(R.id.btnClose)
    void onClosePress() {
        dialog.dismiss();
    }

}
