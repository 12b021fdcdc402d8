/*
 * Lets a driver register a trip for a passenger met in person. A search by the passenger's mobile
 * number fetches a trip request from the server, fills the name and station from it and reveals
 * the hidden form. Submit copies the form into that same request object, posts it, and then moves
 * to the trip management screen. The request held in tripRequest is shared by the two steps, so
 * submit relies on a search having succeeded first.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.TripRequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import helper.LoadingHelper;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import okhttp3.ResponseBody;

import utils.FragmentNavigator;
import utils.NumberFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

public class InPersonFragment extends Fragment {

    @BindView(R.id.edtMobile)
    AppCompatEditText edtMobile;
    @BindView(R.id.llForm)
    LinearLayout llForm;
    @BindView(R.id.edtName)
    AppCompatEditText edtName;
    @BindView(R.id.txtStation)
    AppCompatTextView txtStation;
    @BindView(R.id.edtOrigin)
    AppCompatEditText edtOrigin;
    @BindView(R.id.edtDest)
    AppCompatEditText edtDest;
    @BindView(R.id.swFreeRoute)
    SwitchCompat swFreeRoute;

    Unbinder unbinder;

    /**
     * Set only by a successful search; it carries the server's data, the searched mobile and the
     * form values into the post.
     */
    private TripRequest tripRequest;

    public InPersonFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_person, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Starts hidden on every view creation, so a recreated view needs a new search before the
        // form shows.
        llForm.setVisibility(View.GONE);

        return view;
    }

    @OnClick(R.id.btnSearch)
    void onSearchPress() {
        // Input passes through NumberFormatter.normalizeDigits and is trimmed; a blank or
        // spaces-only entry stops here with a prompt and sends no request.
        String mobile = NumberFormatter.normalizeDigits(edtMobile.getText().toString()).trim();

        if (mobile.isEmpty()) {
            MyApp.showMessage("شماره تلفن مسافر را وارد نمایید");
            return;
        }

        // The loading indicator is hidden again in both callbacks, whatever the outcome.
        LoadingHelper.show();

        // look the passenger up: the server returns the known name and the driver's station
        new ApiClient().getDriverApi().getInPerson(mobile).enqueue(new Callback<TripRequest>() {
            @Override
            public void onResponse(Call<TripRequest> call, Response<TripRequest> response) {
                LoadingHelper.hide();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        tripRequest = response.body();
                        // The searched mobile is stored on the request so the later post sends it
                        // along with the form.
                        tripRequest.setMobile(mobile);

                        edtName.setText(tripRequest.getCustName());
                        txtStation.setText(tripRequest.getStName());

                        llForm.setVisibility(View.VISIBLE);
                    } else {
                        MyApp.showMessage("اطلاعات مسافر دریافت نشد");
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TripRequest> call, Throwable t) {
                LoadingHelper.hide();
                MyApp.showMessage("خطا در ارتباط با سرور");
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    void onSubmitPress() {
        tripRequest.setCustName(edtName.getText().toString());
        tripRequest.setOriginAddress(edtOrigin.getText().toString());
        tripRequest.setDestAddress(edtDest.getText().toString());
        // The switch is sent as a number: checked gives 1, unchecked gives 0.
        tripRequest.setFreeRoute(swFreeRoute.isChecked() ? 1 : 0);

        LoadingHelper.show();

        new ApiClient().getDriverApi().postInPerson(tripRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingHelper.hide();
                if (response.isSuccessful()) {
                    MyApp.showMessage("سفر حضوری ثبت شد");
                    // On success the trip management screen replaces this one in the main frame of
                    // the current activity.
                    FragmentNavigator.replace(MyApp.currentActivity, new TripManageFragment())
                            .into(R.id.mainFrame)
                            .commit();
                } else {
                    // Any non-success status ends here and leaves the form filled, so it can be
                    // sent again.
                    MyApp.showMessage("ثبت سفر انجام نشد");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingHelper.hide();
                MyApp.showMessage("خطا در ارتباط با سرور");
            }
        });
    }

    @OnClick(R.id.btnBack)
    void onBackPress() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners; the view fields stay null until the next
        // onCreateView.
        unbinder.unbind();
    }
}
