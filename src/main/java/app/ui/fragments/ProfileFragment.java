/*
 * Shows the driver's account screen from values in MyApp.prefManager and routes its menu rows to
 * other screens. Settings, contacts, about and messenger each replace the content of mainFrame in
 * the current activity. The exit row asks for confirmation and hands the actual logout to
 * LogoutConfirmListener.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.fragments.MessengerFragment;

import app.binding.AccountBinding;
import dialog.MessageDialog;
import utils.FragmentNavigator;

public class ProfileFragment extends Fragment {
    AccountBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = AccountBinding.inflate(inflater, container, false);
        // Appending an empty string turns each stored value into text, whatever its type, before
        // setText.
        binding.txtDriverCode.setText(MyApp.prefManager.getDriverCode() + "");
        binding.txtDriverName.setText(MyApp.prefManager.getDriverName() + "");
        binding.txtCarTypeColor.setText(MyApp.prefManager.getCarType() + " " + MyApp.prefManager.getVehicleColor());
        binding.txtDriverMobile.setText(MyApp.prefManager.getDriverMobile() + "");
        // The plate is shown as its start, middle and end parts joined with no separator, then a
        // hyphen and the region.
        binding.txtDriverPlaque.setText(MyApp.prefManager.getPlaqueStart() + MyApp.prefManager.getPlaqueMiddle() + MyApp.prefManager.getPlaqueEnd() + "-" + MyApp.prefManager.getPlaqueRegion());
        binding.llSettings.setOnClickListener(ProfileFragment::openSettings);
        binding.llContactUs.setOnClickListener(ProfileFragment::openContacts);
        binding.llAboutUs.setOnClickListener(ProfileFragment::openAbout);
        binding.llMessage.setOnClickListener(ProfileFragment::openMessenger);
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.llExitApp.setOnClickListener(this::confirmLogout);
        return binding.getRoot();
    }

    /**
     * The navigation handlers are static and use MyApp.currentActivity, so they need no fragment
     * instance; each replaces mainFrame with a new fragment.
     */
    private static void openSettings(View v) {
        FragmentNavigator.replace(MyApp.currentActivity, new SettingsFragment())
                .into(R.id.mainFrame)
                .commit();
    }

    private static void openContacts(View v) {
        FragmentNavigator.replace(MyApp.currentActivity, new ContactsFragment())
                .into(R.id.mainFrame)
                .commit();
    }

    private static void openAbout(View v) {
        FragmentNavigator.replace(MyApp.currentActivity, new AboutFragment())
                .into(R.id.mainFrame)
                .commit();
    }

    private static void openMessenger(View v) {
        // The messenger is opened for the support room code held on MyApp.driver.
        FragmentNavigator.replace(MyApp.currentActivity, new MessengerFragment(MyApp.driver.getSupportRoomCode()))
                .into(R.id.mainFrame)
                .commit();
    }

    private void onBackClick(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * Logout is not done here; only the positive button's LogoutConfirmListener performs it, and
     * the cancel button has no listener.
     */
    private void confirmLogout(View view) {
        new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                .setMessageText("آیا می خواهید از حساب کاربری خود خارج شوید؟")
                .setTitleText("خروج از حساب")
                .setPositiveButton("خروج از حساب", new LogoutConfirmListener(this))
                .setCancelButton("خیر", null)
                .show();
    }
}
