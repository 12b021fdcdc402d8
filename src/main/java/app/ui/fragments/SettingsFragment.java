/*
 * Shows the settings screen and keeps it in step with MyApp.prefManager. refreshLabels reads each
 * stored setting back into the theme and map labels, the three switches and the five sound labels.
 * It runs once at view creation and again whenever a theme, map or sound choice finishes. Switches
 * write their new state straight to preferences, and the theme and map rows open dialogs whose
 * results are picked up by refreshing on dismiss. Rows are hidden when the app config turns off
 * alarm changes or forces a map type.
 */
package app.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import app.model.WebLink;
import app.binding.FragmentSettingsBinding;
import app.ui.dialogs.ChoiceDialog;
import app.ui.dialogs.OptionPicker;
import app.ui.dialogs.SelectionDialog;

import ir.welvotia.taxi.controller.MyApp;

public class SettingsFragment extends Fragment {
    FragmentSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentSettingsBinding.inflate(inflater, container, false);

        // Labels and switch states are filled before any change listener is attached, so setting
        // the switches here does not write back to preferences.
        refreshLabels();


        // Config flags only hide rows here; the hidden rows' listeners are still attached below.
        if (!MyApp.appConfig.isChangeAlarmEnable()) {
            binding.changeAlarmLayout.setVisibility(View.GONE);
        }
        if (MyApp.appConfig.isMapTypeForce()) {
            binding.mapTypeLayout.setVisibility(View.GONE);
        }
        binding.btnBack.setOnClickListener(SettingsFragment::onBackClick);
        binding.themeLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The dialog's choice is not read here; refreshing on dismiss re-reads
                // preferences, so whatever the dialog stored shows up, and a dialog closed without
                // a change leaves the labels as they were.
                new ChoiceDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshLabels();
                    }
                }).show(SettingsFragment.this.requireActivity());
            }
        });
        binding.mapTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectionDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshLabels();
                    }
                }).show(SettingsFragment.this.requireActivity());
            }
        });

        // Each switch writes its state to preferences on every change, including changes made by
        // refreshLabels after a dialog closes, which write back the value just read.
        binding.freeTripSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyApp.prefManager.setFreeTripEnabled(isChecked);
            }
        });

        binding.increaseLiteScreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyApp.prefManager.setKeepScreenOn(isChecked);
            }
        });
        binding.trafficSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyApp.prefManager.setTrafficEnabled(isChecked);
            }
        });
        // Each sound row opens an OptionPicker whose picked WebLink is stored under a matching
        // preference; the free trip row maps to the short notification sound, the message row to
        // the notification sound and the priority row to the new trip sound.
        binding.freeTripLayout.setOnClickListener(this::openFreeTripSoundPicker);
        binding.directTripLayout.setOnClickListener(this::openDirectTripSoundPicker);
        binding.cancelTripLayout.setOnClickListener(this::openCancelSoundPicker);
        binding.msgNotiLayout.setOnClickListener(this::openMessageSoundPicker);
        binding.priorityTripLayout.setOnClickListener(this::openNewTripSoundPicker);


        return binding.getRoot();
    }


    /**
     * Turns a stored sound resource id into its resource entry name for display; if the id cannot
     * be resolved, the exception is logged and the number itself is shown as text.
     */
    private String resolveResourceName(int res) {
        try {
            return MyApp.context.getResources().getResourceEntryName(res);
        } catch (Exception e) {
            e.printStackTrace();
            return res + "";
        }
    }

    private static void onBackClick(View view) {
        MyApp.currentActivity.onBackPressed();
    }

    private void openFreeTripSoundPicker(View view) {
        new OptionPicker().setOnPicked(this::applyFreeTripSound).show(requireActivity());
    }

    /**
     * Stores the picked link's raw value and refreshes right away, so the row label changes
     * without reopening the screen.
     */
    private void applyFreeTripSound(WebLink link) {
        MyApp.prefManager.setShortNotificationSound(link.getRaw());
        refreshLabels();
    }

    private void openDirectTripSoundPicker(View view) {
        new OptionPicker().setOnPicked(this::applyDirectTripSound).show(requireActivity());
    }

    private void applyDirectTripSound(WebLink link) {
        MyApp.prefManager.setDirectTripSound(link.getRaw());
        refreshLabels();
    }

    private void openCancelSoundPicker(View view) {
        new OptionPicker().setOnPicked(this::applyCancelSound).show(requireActivity());
    }

    private void applyCancelSound(WebLink link) {
        MyApp.prefManager.setCancelSound(link.getRaw());
        refreshLabels();
    }

    private void openMessageSoundPicker(View view) {
        new OptionPicker().setOnPicked(this::applyMessageSound).show(requireActivity());
    }

    private void applyMessageSound(WebLink link) {
        MyApp.prefManager.setNotificationSound(link.getRaw());
        refreshLabels();
    }

    private void openNewTripSoundPicker(View view) {
        new OptionPicker().setOnPicked(this::applyNewTripSound).show(requireActivity());
    }

    private void applyNewTripSound(WebLink link) {
        MyApp.prefManager.setNewTripSound(link.getRaw());
        refreshLabels();
    }

    private void refreshLabels() {
        // The theme label follows the stored night mode: yes, no and auto-time each have their own
        // label, and any other value, such as follow-system, falls to the last one.
        if (MyApp.prefManager.getNightMode() == AppCompatDelegate.MODE_NIGHT_YES) binding.themeText.setText("تیره");
        else if (MyApp.prefManager.getNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
            binding.themeText.setText("روشن");
        else if (MyApp.prefManager.getNightMode() == AppCompatDelegate.MODE_NIGHT_AUTO_TIME)
            binding.themeText.setText("خودکار");
        else binding.themeText.setText("سیستم");

            // GOOGLE and NESHAN each have their own map label; any other stored map type shows the
            // OSM label.
            if (MyApp.prefManager.getMapType().equals("GOOGLE"))
                binding.mapTypeText.setText("نقشه گوگل");
            else if (MyApp.prefManager.getMapType().equals("NESHAN"))
                binding.mapTypeText.setText("نقشه نشان");
            else binding.mapTypeText.setText("نقشه OSM");

            binding.freeTripSwitch.setChecked(MyApp.prefManager.isFreeTripEnabled());
            binding.increaseLiteScreenSwitch.setChecked(MyApp.prefManager.isKeepScreenOn());
            binding.trafficSwitch.setChecked(MyApp.prefManager.isTrafficEnabled());
            // Sound labels go through resolveResourceName, so an id that cannot be resolved still
            // shows as a number instead of failing.
            binding.alarmFreeTripText.setText(resolveResourceName(MyApp.prefManager.getShortNotificationSound()));
            binding.alarmDirectTripText.setText(resolveResourceName(MyApp.prefManager.getDirectTripSound()));
            binding.alarmMessageText.setText(resolveResourceName(MyApp.prefManager.getNotificationSound()));
            binding.alarmCancelTripText.setText(resolveResourceName(MyApp.prefManager.getCancelSound()));
            binding.alarmPriorityTripText.setText(resolveResourceName(MyApp.prefManager.getNewTripSound()));



    }
}
