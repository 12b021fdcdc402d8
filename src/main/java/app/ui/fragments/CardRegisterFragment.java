/*
 * Shows the card-to-card deposit screen for one WalletInfo: the destination account and card
 * details, an optional receipt form, and a help dialog. The model travels through the fragment
 * arguments, so onCreate reads it back whether the fragment was built with it or re-created by the
 * system. Submitting checks the form fields in order, sends them through the driver API
 * asynchronously, and on success shows a confirmation and clears the form.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ir.welvotia.taxi.controller.MyApp;

import app.model.WalletInfo;
import app.binding.CardToCardBinding;
import taxi.api.ApiClient;
import dialog.MessageDialog;
import utils.NumberFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class CardRegisterFragment extends Fragment {
    CardToCardBinding binding;
    private WalletInfo model;

    /**
     * Empty constructor the framework uses when re-creating the fragment; the model then comes
     * only from the arguments saved by the other constructor.
     */
    public CardRegisterFragment() {
    }

    public CardRegisterFragment(WalletInfo model) {
        this.model = model;
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads the model from the arguments so a re-created instance has it too;
        // requireArguments throws if no arguments were ever set.
        model = (WalletInfo) requireArguments().getSerializable("model");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CardToCardBinding.inflate(inflater, container, false);
        //check if card2card is enable then show card2card otherwise hide it
        if (model.getCanAddReceipt() == 1) {
            binding.llActionButton.setVisibility(View.VISIBLE);
            binding.llForm.setVisibility(View.VISIBLE);
        } else {
            // Any value other than 1 hides both the form and the submit row, leaving only the
            // account details and the help button.
            binding.llActionButton.setVisibility(View.GONE);
            binding.llForm.setVisibility(View.GONE);
        }
        //display every detail in its corresponding view
        binding.txtAccNum.setText(model.getAccountNumber());
        binding.txtAccBankName.setText(model.getAccountBankName());
        binding.txtAccName.setText(model.getAccountOwnerName());
        binding.txtCardAccName.setText(model.getOwnerName());
        binding.txtCardAccNum.setText(model.getCardNumber());
        binding.txtCardBankName.setText(model.getCardBankName());

        // apply the number formatter on the input field
        NumberFormatter.attachAmountFormatter(binding.edtAmount);

        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnAccept.setOnClickListener(this::onSubmitClick);
        binding.btnMoreInfo.setOnClickListener(this::onInfoClick);


        return binding.getRoot();

    }

    private void onBackClick(View view) {
        onBackPress();
    }

    private void onSubmitClick(View view) {
        submitCard();
    }

    private void onInfoClick(View view) {
        showInfoDialog();
    }

    /**
     * Shows the card2card help text carried by the model in a plain dialog whose close button has
     * no listener attached.
     */
    void showInfoDialog() {
        new MessageDialog(MyApp.currentActivity, MessageDialog.NORMAL_TYPE)
                .setTitleText("توضیحات")
                .setMessageText(model.getCard2CardInfo())
                .setConfirmButton("بستن", null)
                .show();
    }

    void submitCard() {
        // Card number and amount pass through normalizeDigits before they are checked and sent;
        // bank name, tracking code and description are sent as typed.
        String cardNum = NumberFormatter.normalizeDigits(binding.edtLast4CardNum.getText().toString());
        String bankName = binding.edtBankName.getText().toString();
        String trackingCode = binding.edtTrackingCode.getText().toString();
        String amount = NumberFormatter.normalizeDigits(binding.edtAmount.getText().toString());
        String info = binding.edtDesc.getText().toString();

        // Checks run in order and stop at the first field that is empty or only whitespace,
        // showing a prompt for that field; the description is optional and never checked.
        if (cardNum.trim().length() == 0) {
            MyApp.showMessage("4 شماره آخر کارت را وارد نمایید");
        } else if (bankName.trim().length() == 0) {
            MyApp.showMessage("نام بانک را وارد نمایید");
        } else if (trackingCode.trim().length() == 0) {
            MyApp.showMessage("شماره پیگیری را وارد نمایید");
        } else if (amount.trim().length() == 0) {
            MyApp.showMessage("مبلغ را وارد نمایید");
        } else {

            // submit the deposit receipt and clear the form on success
            new ApiClient().getDriverApi().transferCardToCard(cardNum, bankName, trackingCode, amount, info).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a 2xx response counts as success; any other status shows the same
                    // generic server error as a network failure.
                    if (response.isSuccessful()) {
                        new MessageDialog(MyApp.currentActivity, MessageDialog.SUCCESS_TYPE)
                                .setTitleText("ثبت موفق")
                                .setMessageText("اعلام واریز با موفقیت ثبت شد و پس از تایید به حساب شما منظور میگردد")
                                .setConfirmButton("باشه", null)
                                .show();

                        // Clearing every field after success keeps the same receipt from being
                        // sent twice by another tap.
                        binding.edtAmount.setText("");
                        binding.edtDesc.setText("");
                        binding.edtTrackingCode.setText("");
                        binding.edtLast4CardNum.setText("");
                        binding.edtBankName.setText("");
                    } else {
                        MyApp.showMessage("خطا در ارتباط با سرور");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network or conversion failures are logged and reported with the generic
                    // server error; the form keeps its input so the user can retry.
                    t.printStackTrace();
                    MyApp.showMessage("خطا در ارتباط با سرور");
                }
            });
        }
    }

    void onBackPress() {
        MyApp.currentActivity.onBackPressed();
    }


}
