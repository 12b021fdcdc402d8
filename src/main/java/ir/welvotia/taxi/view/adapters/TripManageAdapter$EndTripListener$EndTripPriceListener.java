package ir.welvotia.taxi.view.adapters;

import ir.welvotia.taxi.view.dialogs.TripPriceDialog;

class TripManageAdapter$EndTripListener$EndTripPriceListener implements TripPriceDialog.PriceCallback {

    final TripManageAdapter$EndTripListener listener;

    TripManageAdapter$EndTripListener$EndTripPriceListener(TripManageAdapter$EndTripListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPriceAccepted(int price) {
        TripManageAdapter.finishTripWithPrice(listener.adapter, listener.trip, listener.position, price);
    }
}
