package app.ui.fragments;

import android.content.Intent;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.controller.services.LocationFinder;
import ir.welvotia.taxi.view.activities.SplashActivity;

import app.db.TaxiDatabase;
import app.ui.alert.MessageDialog;
import app.util.ServiceUtils;

class LogoutConfirmListener implements MessageDialog.DialogButtonListener {
    final ProfileFragment profile;

    LogoutConfirmListener(ProfileFragment f) {
        profile = f;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        MyApp.prefManager.clear();
        TaxiDatabase.getInstance(profile.u()).resetLocationTable();
        TaxiDatabase.getInstance(profile.u()).resetTripTable();
        ServiceUtils.stop(MyApp.currentActivity, LocationFinder.class);
        Intent intent = new Intent(MyApp.currentActivity, SplashActivity.class);
        MyApp.currentActivity.finish();
        profile.startActivity(intent);
    }
}
