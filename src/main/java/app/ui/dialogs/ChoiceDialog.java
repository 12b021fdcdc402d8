/*
 * Shows a theme picker dialog built from dialog_choice. The radio button matching the stored night
 * mode is pre-checked. When another button is picked, the choice is saved through
 * MyApp.prefManager, the dialog is dismissed, and the mode is applied app-wide with
 * AppCompatDelegate. The dismiss listener must be set before show is called, because show copies
 * it onto the dialog it creates.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

public class ChoiceDialog {
    private DialogInterface.OnDismissListener onDismissListener;

    public ChoiceDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show(FragmentActivity activity) {
        // Does nothing for a null or finishing activity, and no dialog is created.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(activity);
        // requestFeature must run before setContentView, because a window feature can no longer be
        // requested once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choice);
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own background is drawn. The
        // layout call then makes the dialog span the screen width and fit its content height.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(onDismissListener);

        RadioGroup themeGroup = dialog.findViewById(R.id.rgTheme);
        switch (MyApp.prefManager.getNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                themeGroup.check(R.id.rbDark);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                themeGroup.check(R.id.rbLight);
                break;
            case AppCompatDelegate.MODE_NIGHT_AUTO_TIME:
                themeGroup.check(R.id.rbAuto);
                break;
            // Any stored mode other than yes, no or auto-time, including follow-system, pre-checks
            // rbSystem.
            default:
                themeGroup.check(R.id.rbSystem);
                break;
        }

        // The listener is attached only after the initial check. Otherwise the programmatic check
        // would fire it, save the mode again and dismiss the dialog at once.
        themeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts at follow-system, so rbSystem and any unexpected id both save and apply
                // MODE_NIGHT_FOLLOW_SYSTEM.
                int mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                if (checkedId == R.id.rbDark) mode = AppCompatDelegate.MODE_NIGHT_YES;
                else if (checkedId == R.id.rbLight) mode = AppCompatDelegate.MODE_NIGHT_NO;
                else if (checkedId == R.id.rbAuto) mode = AppCompatDelegate.MODE_NIGHT_AUTO_TIME;

                MyApp.prefManager.setDarkMode(mode);
                dialog.dismiss();
                // The new mode is applied after dismissing the dialog. setDefaultNightMode can
                // recreate running activities.
                AppCompatDelegate.setDefaultNightMode(mode);
            }
        });

        dialog.show();
    }
}
