/*
 * Lets the driver charge their wallet. It shows the current balance with a status label and
 * colour, and offers three preset amounts taken from a WalletInfo. On confirm it checks the typed
 * amount against a minimum and a maximum, then opens a payment URL through an ACTION_VIEW intent.
 * The WalletInfo also goes into the fragment arguments as a Serializable, so onCreate can restore
 * it when the system recreates the fragment through the no-argument constructor. The balance comes
 * from MyApp.prefManager, and the currency unit and exchange rate from MyApp.driver, each read at
 * the moment it is used.
 */
package ir.welvotia.taxi.view.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import app.model.WalletInfo;

import utils.Logger;
import utils.NumberFormatter;

public class PaymentFragment extends Fragment {


    @BindView(R.id.txtBalance)
    AppCompatTextView txtBalance;

    @BindView(R.id.txtUnit)
    AppCompatTextView txtUnit;

    @BindView(R.id.txtBalanceStatus)
    AppCompatTextView txtBalanceStatus;

    @BindView(R.id.edtAmount)
    AppCompatEditText edtAmount;

    @BindView(R.id.btnOpt1)
    AppCompatButton btnOpt1;
    @BindView(R.id.btnOpt2)
    AppCompatButton btnOpt2;
    @BindView(R.id.btnOpt3)
    AppCompatButton btnOpt3;

    @BindView(R.id.txtCurrency)
    AppCompatTextView txtCurrency;

    Unbinder unbinder;

    /**
     * Null when the fragment is built with the no-argument constructor and has no arguments; then
     * updateBalanceDisplay fails at its first line, its catch prints the error, and every view
     * keeps its layout text.
     */
    private WalletInfo paymentInfo;

    public PaymentFragment(WalletInfo paymentInfo) {

        this.paymentInfo = paymentInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("paymentInfo", paymentInfo);
        setArguments(bundle);

    }

    public PaymentFragment() {
    }

    /**
     * Sign decides the label. Zero shows the first status text in green, a positive balance shows
     * the second in red, and a negative balance shows the third in green. Example: -25000 shows
     * the magnitude 25000 with the third label. Everything sits in one try, so an exception part
     * way through leaves the remaining views unset.
     */
    private void updateBalanceDisplay(int balance) {

        try {

            Logger.log(paymentInfo.getOpt1(), paymentInfo.getOpt2(), paymentInfo.getOpt3());
            btnOpt1.setText(NumberFormatter.format(paymentInfo.getOpt1() + "") + MyApp.driver.getCurrencyUnit());
            btnOpt2.setText(NumberFormatter.format(paymentInfo.getOpt2() + "") + MyApp.driver.getCurrencyUnit());
            btnOpt3.setText(NumberFormatter.format(paymentInfo.getOpt3() + "") + MyApp.driver.getCurrencyUnit());

            txtCurrency.setText(MyApp.driver.getCurrencyUnit());

            String strBalanceStatus = "";

            if (balance == 0) {

                strBalanceStatus = "بی حساب";

                txtBalance.setTextColor(getResources().getColor(R.color.green));
                txtUnit.setTextColor(getResources().getColor(R.color.green));

            } else if (balance > 0) {

                strBalanceStatus = "بدهکار";

                txtBalance.setTextColor(getResources().getColor(R.color.red));
                txtUnit.setTextColor(getResources().getColor(R.color.red));

            } else {


                strBalanceStatus = "بستانکار";

                txtBalance.setTextColor(getResources().getColor(R.color.green));
                txtUnit.setTextColor(getResources().getColor(R.color.green));

            }

            // The sign is dropped because the status label already carries it;
            // Math.abs(Integer.MIN_VALUE) stays negative, since int overflow wraps.
            txtBalance.setText(NumberFormatter.format(Math.abs(balance) + ""));
            txtUnit.setText(MyApp.driver.getCurrencyUnit());
            txtBalanceStatus.setText(strBalanceStatus);


        } catch (Exception x) {

            x.printStackTrace();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the wallet info after the system recreates the fragment, when the one-argument
        // constructor is not used.
        if (getArguments() != null)
            paymentInfo = (WalletInfo) getArguments().getSerializable("paymentInfo");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Read once, when the view is created; later balance changes show only after the view is
        // recreated.
        updateBalanceDisplay(MyApp.prefManager.getBalance());

        NumberFormatter.attachAmountFormatter(edtAmount);

        return rootView;

    }


    @OnClick(R.id.btnOpt1)
    void onOpt1Press() {

        edtAmount.setText(NumberFormatter.format(paymentInfo.getOpt1() + ""));

    }

    @OnClick(R.id.btnOpt2)
    void onOpt2Press() {

        edtAmount.setText(NumberFormatter.format(paymentInfo.getOpt2() + ""));

    }

    @OnClick(R.id.btnOpt3)
    void onOpt3Press() {

        edtAmount.setText(NumberFormatter.format(paymentInfo.getOpt3() + ""));

    }

    @OnClick(R.id.imgClean)
    void onCleanClick() {

        edtAmount.setText("");

    }

    @OnClick(R.id.rlBalance)
    void onBalancePress() {

        // Takes the magnitude, so a negative balance also fills a positive amount.
        edtAmount.setText(NumberFormatter.format(Math.abs(MyApp.prefManager.getBalance()) + ""));

    }

    @OnClick(R.id.btnBack)
    void onBackPress() {

        MyApp.currentActivity.onBackPressed();

    }

    @OnClick(R.id.btnPayment)
    void onPaymentPress() {

        // The field can hold text written by the preset handlers through NumberFormatter.format,
        // so it goes through normalizeDigits before Long.parseLong.
        String amount = NumberFormatter.normalizeDigits(edtAmount.getText().toString());

        try {

            // Checks run in order (empty, below minimum, above maximum), and the first that
            // matches shows its message and stops. Non-numeric text makes Long.parseLong throw,
            // and the catch shows the failure message. Example: minimum 10000, maximum 500000 and
            // text 5000 give the below-minimum message.
            if (amount.trim().isEmpty())
                MyApp.showMessage("مبلغ را وارد نمایید");
            else if (Long.parseLong(amount) < paymentInfo.getMinCharge())
                MyApp.showMessage("مبلغ وارد شده کمتر از حد مجاز است");
            else if (Long.parseLong(amount) > paymentInfo.getMaxCharge())
                MyApp.showMessage("مبلغ وارد شده بیشتر از حد مجاز است");
            else {

                long longAmount = Long.parseLong(amount);

                // Path is paymentUrl/amount÷exchangeRate/driverCode; with amount 50000 and rate 10
                // the middle segment is 5000.
                String strPayment = paymentInfo.getPaymentUrl() + "/" + longAmount / MyApp.driver.getExchangeRate() + "/" + MyApp.prefManager.getDriverCode();

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strPayment));
                // Throws ActivityNotFoundException when nothing can handle the URL; the catch
                // below then shows the failure message.
                MyApp.currentActivity.startActivity(intent);

            }

        } catch (Exception ex) {

            ex.printStackTrace();
            MyApp.showMessage("پرداخت انجام نشد");

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
