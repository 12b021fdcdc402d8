package ir.welvotia.taxi.view.adapters;

import app.model.Trip;

import android.view.View;

import ir.welvotia.taxi.view.dialogs.TripPriceDialog;

class TripManageAdapter$EndTripListener implements View.OnClickListener {

    final TripManageAdapter adapter;
    final Trip trip;
    final int position;

    TripManageAdapter$EndTripListener(TripManageAdapter adapter, Trip trip, int position) {
        this.adapter = adapter;
        this.trip = trip;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (trip.getPrice() == 0 || trip.getEnableChangePrice() == 1) {
            TripPriceDialog tripPriceDialog = new TripPriceDialog();
            tripPriceDialog.show(new TripManageAdapter$EndTripListener$EndTripPriceListener(this), trip.getPrice());
        } else {
            TripManageAdapter.finishTripWithPrice(adapter, trip, position, trip.getPrice());
        }
    }
}
