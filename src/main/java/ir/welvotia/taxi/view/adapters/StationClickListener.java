/*
 * Click handler for a station row. It opens a StationDialog for the station's code, and through
 * RegisterStationTask it routes the dialog's enter action back to the adapter and station it was
 * built with.
 */
package ir.welvotia.taxi.view.adapters;

import app.model.StationInfo;

import android.view.View;

import ir.welvotia.taxi.view.dialogs.StationDialog;

class StationClickListener implements View.OnClickListener {
    final StationListAdapter adapter;
    final StationInfo station;

    StationClickListener(StationListAdapter adapter, StationInfo station) {
        this.adapter = adapter;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        new StationDialog().setEnterStationListener(new RegisterStationTask(this)).show(station.getStationCode());
    }
}
