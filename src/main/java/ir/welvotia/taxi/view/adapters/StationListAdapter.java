/*
 * Lists stations with their code, name, getLastWeekTime value and driver count, and lets the
 * driver register at a station by tapping its row. A tap goes through StationClickListener, which
 * opens StationDialog, then RegisterStationTask and registerStationAt, and finally
 * registerStation. That method sends updateStation and shows the outcome on MyApp.currentActivity.
 * When MyApp.driver enables turn display, each row shows numbered driver-code chips instead of the
 * count.
 */
package ir.welvotia.taxi.view.adapters;

import app.model.StationInfo;
import app.model.ResponseStatus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.ViewHolder> {

    private Context context;
    private List<StationInfo> stations;

    public StationListAdapter(Context context, List<StationInfo> stations) {
        this.stations = stations;
        this.context = context;
    }

    // Entry point for the station dialog's confirm task
    static void registerStationAt(StationListAdapter adapter, int stationCode) {
        // A package-level static entry point, so RegisterStationTask can start the private request
        // without widening that method's access.
        adapter.registerStation(stationCode);
    }

    private void registerStation(int stationCode) {
        // enqueue runs the request asynchronously, and on Android Retrofit delivers the callbacks
        // on the main thread, which the dialogs below need. The first argument, 1, is sent
        // unchanged along with the station code.
        new ApiClient().getDriverApi().updateStation(1, stationCode).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                // Network and parsing failures land here and only show a message; nothing is
                // retried.
                t.printStackTrace();
                MyApp.showMessage("خطا در ارتباط با سرور");
            }

            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if (response.isSuccessful()) {
                    // Status 1 counts as success, and the dialog quotes the station code, so code
                    // 15 gives a confirmation that names 15. Any other status shows the server's
                    // own message in a warning dialog. Responses that are not successful fall
                    // through to the same message as onFailure.
                    if (response.body().getStatus() == 1) {
                        new SweetAlertDialog(MyApp.currentActivity, SweetAlertDialog.SUCCESS_TYPE).setTitleText("ثبت موفق")
                                .setContentText("شما با موفقیت ثبت در ایستگاه "
                                + stationCode + " شدید").setConfirmButton("باشه", null).show();
                    } else {
                        new SweetAlertDialog(MyApp.currentActivity, SweetAlertDialog.WARNING_TYPE).setContentText(response.body().getMessage()).setTitleText("خطا")
                                .setConfirmButton("باشه", null).show();
                    }
                }
                else
                    MyApp.showMessage("خطا در ارتباط با سرور");
            }
        });
    }


    @Override
    @SuppressLint("RestrictedApi")
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final StationInfo station = stations.get(position);
        holder.txtStCode.setText("" + station.getStationCode());
        holder.txtLWTime.setText("" + station.getLastWeekTime());
        holder.txtStDrvCount.setText("تعداد رانندگان : " + station.getDriverTotal());
        holder.txtStName.setText(station.getStationName());

        // Each bind attaches a new listener that holds this station, so a recycled row never
        // registers at the station it showed before.
        holder.llStation.setOnClickListener(new StationClickListener(this, station));

        if (MyApp.driver.isShowDriverTurnsEnable()) {
            holder.txtStDrvCount.setVisibility(View.GONE);
            holder.flexBoxTurn.setVisibility(View.VISIBLE);

            // Only the whole list is trimmed for the empty check; split keeps any spaces around
            // the commas inside each chip. An empty or blank list hides the flexbox and leaves any
            // old chips hidden inside it.
            if (!station.getDriverCodeList().trim().isEmpty()) {
                String[] driverCodes = station.getDriverCodeList().split(",");
                LayoutInflater inf = LayoutInflater.from(context);

                // Rows are recycled, so the chips from a station bound earlier must be removed
                // before new ones are added, or they would pile up.
                holder.flexBoxTurn.removeAllViews();

                // For "12,7,30" this adds three chips: turn 1 with 12, turn 2 with 7 and turn 3
                // with 30.
                for (int i = 0; i < driverCodes.length; i++) {
                    View view = inf.inflate(R.layout.item_turn, holder.flexBoxTurn, false);
                    AppCompatTextView txtDriverCode = view.findViewById(R.id.txtDriverCode);
                    AppCompatTextView txtTurn = view.findViewById(R.id.txtTurn);

                    txtDriverCode.setText(driverCodes[i]);
                    txtTurn.setText("" + (i + 1));

                    holder.flexBoxTurn.addView(view);

                }
            } else {
                holder.flexBoxTurn.setVisibility(View.GONE);
            }
        } else {
            holder.txtStDrvCount.setVisibility(View.VISIBLE);
            holder.flexBoxTurn.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_turns_station, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtStCode)
        AppCompatTextView txtStCode;
        @BindView(R.id.txtLWTime)
        AppCompatTextView txtLWTime;
        @BindView(R.id.flexBoxTurn)
        FlexboxLayout flexBoxTurn;
        @BindView(R.id.llView)
        LinearLayout llView;
        @BindView(R.id.llStation)
        LinearLayout llStation;
        @BindView(R.id.txtStName)
        AppCompatTextView txtStName;
        @BindView(R.id.txtStDrvCount)
        AppCompatTextView txtStDrvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
