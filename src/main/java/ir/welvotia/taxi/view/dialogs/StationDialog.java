/*
 * Shows a full-width dialog titled with a station code and fetches that station's trips from the
 * driver API. A ViewFlipper switches between loading, trip-list and empty/error panels. The enter
 * button dismisses the dialog and then runs an optional listener; the close button only dismisses.
 * The listener setter returns this, so a caller can chain it straight into show().
 */
package ir.welvotia.taxi.view.dialogs;

import app.model.Trip;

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
import ir.welvotia.taxi.view.adapters.StationTripAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

public class StationDialog {

    private Dialog dialog;

    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;
    @BindView(R.id.rcvTrips)
    RecyclerView rcvTrips;

    /**
     * When null, the enter button only dismisses the dialog.
     */
    private Runnable enterStationListener = null;
    private Unbinder unbinder;

    public StationDialog setEnterStationListener(Runnable enterStationListener) {
        this.enterStationListener = enterStationListener;
        return this;
    }

    public void show(int stCode) {
        Activity activity = MyApp.currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dialog = new Dialog(MyApp.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_station);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width fills the screen and height wraps the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unbinder = ButterKnife.bind(this, dialog);

        txtTitle.setText("ایستگاه " + stCode);
        rcvTrips.setLayoutManager(new LinearLayoutManager(MyApp.currentActivity, LinearLayoutManager.VERTICAL, false));
        // Child 0 is the loader, 1 the trip list and 2 the empty-or-error panel, as the callbacks
        // below use them.
        vfLoader.setDisplayedChild(0);

        // The request is enqueued before dialog.show(). Retrofit delivers the callbacks on the
        // main thread after this method returns, so the isShowing checks below see the dialog
        // already shown.
        new ApiClient().getDriverApi().getStationTrips(stCode).enqueue(new Callback<List<Trip>>() {
            @Override
            public void onResponse(Call<List<Trip>> call, Response<List<Trip>> response) {
                // Drops the result if the user closed the dialog before it arrived, so the views
                // of a dismissed dialog are not touched.
                if (dialog == null || !dialog.isShowing())
                    return;
                // A successful reply with an empty list goes to the same panel as a failure.
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    rcvTrips.setAdapter(new StationTripAdapter(dialog.getContext(), response.body()));
                    vfLoader.setDisplayedChild(1);
                } else {
                    vfLoader.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<List<Trip>> call, Throwable t) {
                if (dialog == null || !dialog.isShowing())
                    return;
                vfLoader.setDisplayedChild(2);
            }
        });

        dialog.show();
    }

    /**
     * The listener runs after dismissal even if the trip list never loaded.
     */
    @OnClick(R.id.btnEnterStation)
    void onEnterPress() {
        dialog.dismiss();
        if (enterStationListener != null)
            enterStationListener.run();
    }

    @OnClick(R.id.btnClose)
    void onClosePress() {
        dialog.dismiss();
    }

}
