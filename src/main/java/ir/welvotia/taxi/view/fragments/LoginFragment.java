/*
 * Signs a driver in by national code. The login call sends the normalized code with the device id.
 * If the reply asks for a second step, the code and a pending flag are saved to preferences and
 * the verify screen replaces this one. Otherwise the reply carries tokens, which are saved before
 * the current activity is finished and the splash activity is started.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.AuthResponse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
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

public class LoginFragment extends Fragment {

    @BindView(R.id.edtNationalCode)
    AppCompatEditText edtNationalCode;
    @BindView(R.id.btnLogin)
    AppCompatButton btnLogin;

    Unbinder unbinder;

    public LoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnLogin)
    void onLoginPress() {
        // A blank entry, after normalizing digits and trimming, shows a prompt and sends nothing.
        String nationalCode = NumberFormatter.normalizeDigits(edtNationalCode.getText().toString()).trim();

        if (nationalCode.isEmpty()) {
            MyApp.showMessage("کد ملی را وارد نمایید");
            return;
        }

        LoadingHelper.show();

        new ApiClient().getAuthApi().login(nationalCode, DeviceUtils.getDeviceId(requireContext())).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                LoadingHelper.hide();

                if (response.isSuccessful() && response.body() != null) {
                    AuthResponse auth = response.body();

                    if (auth.isTwoStepVerify()) {
                        // the server sent a code by sms: ask for it
                        MyApp.prefManager.setNationalCode(nationalCode);
                        MyApp.prefManager.setVerifyPending(true);

                        // Kept off the back stack, so pressing back on the verify screen does not
                        // bring this form back.
                        FragmentNavigator.replace(MyApp.currentActivity, new VerifyFragment())
                                .setAddToBackStack(false)
                                .into(R.id.mainFrame)
                                .commit();
                    } else {
                        // Tokens are stored before the restart, so they are already in preferences
                        // by the time the splash activity is created.
                        MyApp.prefManager.setAccessToken(auth.getAccessToken());
                        MyApp.prefManager.setRefreshToken(auth.getRefreshToken());

                        Intent intent = new Intent(MyApp.currentActivity, SplashActivity.class);
                        MyApp.currentActivity.finish();
                        startActivity(intent);
                    }
                } else {
                    // Any non-success status or empty body lands here with the same not-found
                    // message.
                    MyApp.showMessage("راننده ای با این کد ملی یافت نشد");
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                LoadingHelper.hide();
                MyApp.showMessage("خطا در ارتباط با سرور");
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
