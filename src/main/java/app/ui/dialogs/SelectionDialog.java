package app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

/**
 * Shows a map-provider dialog built from dialog_selection. The radio button matching the stored
 * map type is pre-checked. Picking a button saves GOOGLE, NESHAN or OSM through MyApp.prefManager
 * and dismisses the dialog. Nothing else is applied here, so callers react through the dismiss
 * listener, which must be set before show because show copies it onto the new dialog.
 */
public class SelectionDialog {
    private DialogInterface.OnDismissListener onDismissListener;

    public SelectionDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show(FragmentActivity activity) {
        // A null or finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_selection);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(onDismissListener);

        RadioGroup mapTypeGroup = dialog.findViewById(R.id.rgMapType);
        // Any stored value other than GOOGLE or NESHAN pre-checks rbOsm.
        if (MyApp.prefManager.getMapType().equals("GOOGLE"))
            mapTypeGroup.check(R.id.rbGoogle);
        else if (MyApp.prefManager.getMapType().equals("NESHAN"))
            mapTypeGroup.check(R.id.rbNeshan);
        else mapTypeGroup.check(R.id.rbOsm);

        // Attached after the pre-check, so the initial check neither saves anything nor closes the
        // dialog.
        mapTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbGoogle and rbNeshan is saved as OSM.
                if (checkedId == R.id.rbGoogle)
                    MyApp.prefManager.setMapType("GOOGLE");
                else if (checkedId == R.id.rbNeshan)
                    MyApp.prefManager.setMapType("NESHAN");
                else MyApp.prefManager.setMapType("OSM");

                // Dismissing here fires the dismiss listener copied onto the dialog in show, which
                // is how callers learn a new map type was saved.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
