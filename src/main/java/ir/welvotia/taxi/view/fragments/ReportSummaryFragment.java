/*
 * Shows a weekly driving summary. When the view is created it requests stats from the driver API,
 * then draws one column per day and fills activity time, distance, trip count and gross income.
 * The flipper shows child 0 while loading, child 1 on success, and child 2 on a network failure,
 * an unsuccessful response, or any exception while the views are filled. buildChart colours each
 * day against thirds of the week's total and scales amounts by the exchange rate into thousands.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.DailyAmount;
import app.model.WeeklyStats;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

import lecho.lib.hellocharts.gesture.ContainerScrollType;

import utils.DateFormatter;
import utils.Logger;
import utils.NumberFormatter;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;

import lecho.lib.hellocharts.util.ChartUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

public class ReportSummaryFragment extends Fragment {

    @BindView(R.id.chart)
    ColumnChartView chart;
    @BindView(R.id.txtDistanceKM)
    AppCompatTextView txtDistanceKM;
    @BindView(R.id.txtGrossIncome)
    AppCompatTextView txtGrossIncome;
    @BindView(R.id.txtTripCount)
    AppCompatTextView txtTripCount;
    @BindView(R.id.txtActivityTime)
    AppCompatTextView txtActivityTime;
    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_summary, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        loadReport();

        return rootView;

    }

    /**
     * Builds a fixed, non-scrolling and non-zoomable column chart with one single-value column per
     * entry, and uses each entry's formatted day as its x-axis label.
     */
    private void buildChart(ArrayList<DailyAmount> days) {

        // Turns off the chart's horizontal scrolling inside its container, so the chart keeps its
        // place.
        chart.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);

        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();

        int total = 0;

        for (DailyAmount item : days) {
            total += item.getAmount();
        }

        // Thresholds are thirds of the week's total, not of the largest day, using int division.
        // Example: amounts 100, 200, 300 give total 600, min 200 and max 400, so 100 is red and
        // 200 and 300 stay orange. Seven equal days of 100 give min 233, so every column is red.
        int min = total / 3;
        int max = (2 * total) / 3;

        for (int i = 0; i < days.size(); ++i) {

            axisValues.add(new AxisValue(i, DateFormatter.formatDate(days.get(i).getDay()).toCharArray()));

            Logger.log(DateFormatter.formatDate(days.get(i).getDay()));

            List<SubcolumnValue> values = new ArrayList<>();

            // the column color depends on the day's share of the total
            int color = ChartUtils.COLOR_ORANGE;
            // Comparisons are strict, so an amount equal to a threshold stays orange; the red
            // check runs last and wins.
            if (max < days.get(i).getAmount())
                color = ChartUtils.COLOR_GREEN;

            if (min > days.get(i).getAmount())
                color = ChartUtils.COLOR_RED;

            // Height is amount × exchange rate / 1000, matching the y-axis name, which mentions
            // thousands of the currency unit.
            values.add(new SubcolumnValue(days.get(i).getAmount() * MyApp.driver.getExchangeRate() / 1000, color));

            Column column = new Column(values);
            column.setHasLabels(true);
            // A column's value label appears only while that column is selected.
            column.setHasLabelsOnlyForSelected(true);

            columns.add(column);

        }
        

        ColumnChartData data = new ColumnChartData();
        Axis xAxis = new Axis(axisValues)
                .setHasTiltedLabels(true)
                .setTextColor(getResources().getColor(R.color.colorOnBG));
        
        // Resources.getFont(int) exists from API 26, so older devices keep the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            xAxis.setTypeface(getResources().getFont(R.font._iransans));
        
        Axis yAxis = new Axis()
                .setName("به هزار " + MyApp.driver.getCurrencyUnit())
                .setHasLines(true)
                .setTextColor(getResources().getColor(R.color.colorOnBG));
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            yAxis.setTypeface(getResources().getFont(R.font._iransans));

        data.setAxisXBottom(xAxis);
        data.setAxisYLeft(yAxis);
        data.setColumns(columns);

        chart.setZoomEnabled(false);
        chart.setColumnChartData(data);

    }

    private void loadReport() {

        // Shows the loading child while the request runs.
        vfLoader.setDisplayedChild(0);

        new ApiClient().getDriverApi().getReportSummary().enqueue(new Callback<WeeklyStats>() {

            @Override
            public void onFailure(Call<WeeklyStats> call, Throwable t) {
                // Network failure shows child 2, the same child used for bad responses and
                // exceptions.
                vfLoader.setDisplayedChild(2);
            }

            @Override
            public void onResponse(Call<WeeklyStats> call, Response<WeeklyStats> response) {

                if (response.isSuccessful() ) {
                    try {

                        // A null body or week list throws here, and the catch switches to child 2.
                        buildChart(response.body().getLastWeek());
                        // Integer quotient and remainder by 60, with the remainder not
                        // zero-padded: 125 gives "2:5" and 135 gives "2:15".
                        txtActivityTime.setText(response.body().getActivityTime() / 60 + ":" + response.body().getActivityTime() % 60 + " ساعت");
                        txtDistanceKM.setText(response.body().getDistance() + " KM");
                        txtTripCount.setText(response.body().getTripCount() + " سفر");
                        // Gross income is multiplied by the exchange rate before formatting, the
                        // same scaling as the chart columns.
                        txtGrossIncome.setText(NumberFormatter.format((response.body().getGrossIncome() * MyApp.driver.getExchangeRate()) + "") + " " + MyApp.driver.getCurrencyUnit());

                        vfLoader.setDisplayedChild(1);

                    } catch (Exception x) {

                        x.printStackTrace();
                        vfLoader.setDisplayedChild(2);

                    }
                }
                else
                    vfLoader.setDisplayedChild(2);

            }


        });

    }

    @OnClick(R.id.btnBack)
    void onBackPress() {

        requireActivity().onBackPressed();

    }

}
