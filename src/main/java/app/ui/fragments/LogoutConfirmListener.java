/*
 * Runs when the logout dialog's positive button is pressed. It wipes stored preferences and the
 * local location and trip tables, stops the location service, then finishes the current activity
 * and starts the splash screen through the profile fragment.
 */
package app.ui.fragments;

import android.content.Intent;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.controller.services.LocationFinder;
import ir.welvotia.taxi.view.activities.SplashActivity;

import app.db.TaxiDatabase;
import dialog.MessageDialog;
import utils.ServiceUtils;

class LogoutConfirmListener implements MessageDialog.DialogButtonListener {
    final ProfileFragment profile;

    LogoutConfirmListener(ProfileFragment f) {
        profile = f;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        MyApp.prefManager.clearAll();
        TaxiDatabase.getInstance(profile.requireContext()).resetLocationTable();
        TaxiDatabase.getInstance(profile.requireContext()).resetTripTable();
        ServiceUtils.stop(MyApp.currentActivity, LocationFinder.class);
        Intent intent = new Intent(MyApp.currentActivity, SplashActivity.class);
        MyApp.currentActivity.finish();
        profile.startActivity(intent);
    }
}
