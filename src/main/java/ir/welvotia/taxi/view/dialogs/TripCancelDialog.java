/*
 * Lets the driver cancel a trip in two requests. First it fetches a title, text and reason list
 * for the trip; then, when a reason row is picked, it sends the cancellation with that reason's
 * code. The trip code given to display is kept in a field because the second request runs later,
 * from the adapter's selection callback. If the reasons fail to load, the dialog closes with a
 * toast; if the cancel fails, the reason list comes back so the driver can try again. On success,
 * the main frame is replaced by a new trip-management fragment.
 */
package ir.welvotia.taxi.view.dialogs;

import app.model.ReasonItem;
import app.model.ReasonMessage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.adapters.CancelReasonAdapter;
import ir.welvotia.taxi.view.fragments.TripManageFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

import utils.FragmentNavigator;

public class TripCancelDialog {

    private Dialog dialog;

    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.txtContent)
    AppCompatTextView txtContent;
    @BindView(R.id.rcvReasons)
    RecyclerView rcvReasons;

    /**
     * Set by display before either request is sent; cancelTrip reads it.
     */
    private int tripCode;
    private Unbinder unbinder;

    public void display(int tripCode) {
        Activity activity = MyApp.currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        this.tripCode = tripCode;

        dialog = new Dialog(MyApp.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_trip_cancel);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unbinder = ButterKnife.bind(this, dialog);

        rcvReasons.setLayoutManager(new LinearLayoutManager(MyApp.currentActivity, LinearLayoutManager.VERTICAL, false));
        // Child 0 is the loader and child 1 the reasons panel; no other child is used in this
        // class.
        vfLoader.setDisplayedChild(0);

        new ApiClient().getDriverApi().getCancelReasons(tripCode).enqueue(new Callback<ReasonMessage>() {
            @Override
            public void onResponse(Call<ReasonMessage> call, Response<ReasonMessage> response) {
                // Stops if the dialog was closed during loading, so neither the views nor dismiss
                // are used on a dismissed dialog.
                if (dialog == null || !dialog.isShowing())
                    return;
                // A successful body is shown even when its reason list is empty; there is no
                // emptiness check here.
                if (response.isSuccessful() && response.body() != null) {
                    ReasonMessage message = response.body();
                    txtTitle.setText(message.getTitle());
                    txtContent.setText(message.getContent());
                    rcvReasons.setAdapter(new CancelReasonAdapter(dialog.getContext(), message.getReasons(), new CancelReasonAdapter.ReasonSelectListener() {
                        @Override
                        public void onReasonSelected(ReasonItem reason) {
                            cancelTrip(reason);
                        }
                    }));
                    vfLoader.setDisplayedChild(1);
                } else {
                    // An error status closes the dialog instead of showing an error panel in
                    // place.
                    dialog.dismiss();
                    MyApp.showMessage("خطا در دریافت دلایل لغو سفر");
                }
            }

            @Override
            public void onFailure(Call<ReasonMessage> call, Throwable t) {
                if (dialog == null || !dialog.isShowing())
                    return;
                dialog.dismiss();
                MyApp.showMessage("خطا در ارتباط با سرور");
            }
        });

        dialog.show();
    }

    private void cancelTrip(ReasonItem reason) {
        // Switches back to the loader while the cancel request runs, which hides the reason list
        // so it cannot be tapped again.
        vfLoader.setDisplayedChild(0);

        new ApiClient().getDriverApi().cancelTrip(tripCode, reason.getCode()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any successful status counts as cancelled, and the body is not read.
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    MyApp.showMessage("سفر لغو شد");
                    // trip manage loads its list again, without the cancelled trip
                    FragmentNavigator.replace(MyApp.currentActivity, new TripManageFragment())
                            .into(R.id.mainFrame)
                            .commit();
                } else {
                    // Panel 1 comes back with the same reasons, so the driver can pick again.
                    vfLoader.setDisplayedChild(1);
                    MyApp.showMessage("خطا در لغو سفر");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                vfLoader.setDisplayedChild(1);
                MyApp.showMessage("خطا در ارتباط با سرور");
            }
        });
    }

    @OnClick(R.id.btnClose)
    void onClosePress() {
        dialog.dismiss();
    }

}
