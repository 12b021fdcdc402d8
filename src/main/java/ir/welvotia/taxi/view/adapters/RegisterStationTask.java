/*
 * Runnable given to StationDialog as its enter-station listener; running it asks the adapter the
 * click came from to register the clicked station's code.
 */
package ir.welvotia.taxi.view.adapters;

class RegisterStationTask implements Runnable {
    final StationClickListener clickListener;

    RegisterStationTask(StationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        StationListAdapter.registerStationAt(clickListener.adapter, clickListener.station.getStationCode());
    }
}
