/*
 * Opens a full-width dialog that fetches the tariff list from the driver API and shows it in a
 * list. Its ViewFlipper moves from the loader to the list, or to the empty/error panel when the
 * request fails, returns an error status or yields no items. Nothing happens unless a
 * non-finishing activity is current. Only the close button has a handler; the dialog can also be
 * cancelled with back.
 */
package ir.welvotia.taxi.view.dialogs;

import app.model.Passenger;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.adapters.TariffAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

public class TariffDialog {

    private Dialog dialog;

    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;
    @BindView(R.id.rcvTariff)
    RecyclerView rcvTariff;

    private Unbinder unbinder;

    public void show() {
        Activity activity = MyApp.currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dialog = new Dialog(MyApp.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tariff);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unbinder = ButterKnife.bind(this, dialog);

        rcvTariff.setLayoutManager(new LinearLayoutManager(MyApp.currentActivity, LinearLayoutManager.VERTICAL, false));
        // Child 0 shows the loader while the request is pending; the callbacks choose 1 or 2.
        vfLoader.setDisplayedChild(0);

        new ApiClient().getDriverApi().getTariffs().enqueue(new Callback<List<Passenger>>() {
            @Override
            public void onResponse(Call<List<Passenger>> call, Response<List<Passenger>> response) {
                // A response that arrives after the user closed the dialog is ignored.
                if (dialog == null || !dialog.isShowing())
                    return;
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    // The body is copied into a new ArrayList before it is handed to the adapter.
                    rcvTariff.setAdapter(new TariffAdapter(dialog.getContext(), new ArrayList<>(response.body())));
                    vfLoader.setDisplayedChild(1);
                } else {
                    vfLoader.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<List<Passenger>> call, Throwable t) {
                // A network failure and an empty reply both end on child 2.
                if (dialog == null || !dialog.isShowing())
                    return;
                vfLoader.setDisplayedChild(2);
            }
        });

        dialog.show();
    }

    @OnClick(R.id.btnClose)
    void onClosePress() {
        dialog.dismiss();
    }

}
