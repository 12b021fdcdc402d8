/*
 * Second login step. It shows the national code saved by the login screen, then sends that code
 * with the entered code and the device id. On success it stores the returned tokens, clears the
 * pending flag and restarts through the splash activity. The pending flag in preferences is set by
 * the login screen and cleared on both ways out of this one.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.AuthTokens;

import android.content.Intent;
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

import helper.LoadingHelper;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.activities.SplashActivity;

import utils.DeviceUtils;
import utils.FragmentNavigator;
import utils.NumberFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

public class VerifyFragment extends Fragment {

    @BindView(R.id.txtNationalCode)
    AppCompatTextView txtNationalCode;
    @BindView(R.id.edtCode)
    AppCompatEditText edtCode;
    @BindView(R.id.btnVerify)
    AppCompatButton btnVerify;

    Unbinder unbinder;

    public VerifyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The national code comes from preferences, not from arguments, so it must have been saved
        // before this screen was shown.
        txtNationalCode.setText("کد تایید ارسال شده برای کد ملی " + MyApp.prefManager.getNationalCode() + " را وارد نمایید");

        return view;
    }

    @OnClick(R.id.btnVerify)
    void onVerifyPress() {
        // Blank input, after normalizing digits and trimming, shows a prompt and sends nothing.
        String code = NumberFormatter.normalizeDigits(edtCode.getText().toString()).trim();

        if (code.isEmpty()) {
            MyApp.showMessage("کد تایید را وارد نمایید");
            return;
        }

        LoadingHelper.show();

        // The national code read from preferences is sent with the same device id the login step
        // used.
        new ApiClient().getAuthApi().verifyCode(MyApp.prefManager.getNationalCode(), code, DeviceUtils.getDeviceId(requireContext())).enqueue(new Callback<AuthTokens>() {
            @Override
            public void onResponse(Call<AuthTokens> call, Response<AuthTokens> response) {
                LoadingHelper.hide();

                if (response.isSuccessful() && response.body() != null) {
                    MyApp.prefManager.setAccessToken(response.body().getAccessToken());
                    MyApp.prefManager.setRefreshToken(response.body().getRefreshToken());
                    // Clearing the flag marks the two-step login as done once the tokens are
                    // stored.
                    MyApp.prefManager.setVerifyPending(false);

                    Intent intent = new Intent(MyApp.currentActivity, SplashActivity.class);
                    // The current activity is finished before the splash activity starts, so back
                    // does not return to the login flow.
                    MyApp.currentActivity.finish();
                    startActivity(intent);
                } else {
                    // Any non-success status or empty body is reported as a wrong code, and the
                    // entered code stays in the field for editing.
                    MyApp.showMessage("کد تایید وارد شده صحیح نیست");
                }
            }

            @Override
            public void onFailure(Call<AuthTokens> call, Throwable t) {
                LoadingHelper.hide();
                MyApp.showMessage("خطا در ارتباط با سرور");
                t.printStackTrace();
            }
        });
    }

    // a mistyped national code or an expired code: back to login, which sends a new code
    @OnClick(R.id.txtChangeNationalCode)
    void onChangeNationalCodePress() {
        // Cleared before the switch, so preferences no longer mark a code as pending.
        MyApp.prefManager.setVerifyPending(false);
        FragmentNavigator.replace(MyApp.currentActivity, new LoginFragment())
                .setAddToBackStack(false)
                .into(R.id.mainFrame)
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
