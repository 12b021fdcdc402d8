/*
 * Shows a dialog listing the app's eight bundled raw sounds in a vertical RecyclerView, each
 * wrapped in a WebLink with its resource name and raw id. When RingtoneAdapter reports a
 * selection, the dialog closes and the chosen WebLink is passed to the OnPickedListener. The
 * listener is read when a selection happens, not when show is called, so it can still be changed
 * while the dialog is open.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RingtoneAdapter;
import app.model.WebLink;

import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

public class OptionPicker {
    private OnPickedListener onPicked;

    public interface OnPickedListener {
        void onPicked(WebLink link);
    }

    public OptionPicker setOnPicked(OnPickedListener onPicked) {
        this.onPicked = onPicked;
        return this;
    }

    public void show(FragmentActivity activity) {
        // Returns without showing anything if the activity is null or already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(activity);
        // The no-title feature is requested before setContentView, which is the only point where a
        // window feature may still be requested.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_option_picker);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The list is fixed in code. Each entry's name string matches the raw resource it points
        // to, so adding a sound means adding both the file and a line here.
        ArrayList<WebLink> ringtones = new ArrayList<>();
        ringtones.add(new WebLink(null, "a_new_trip", R.raw.a_new_trip));
        ringtones.add(new WebLink(null, "al", R.raw.al));
        ringtones.add(new WebLink(null, "car_engine_starting", R.raw.car_engine_starting));
        ringtones.add(new WebLink(null, "error", R.raw.error));
        ringtones.add(new WebLink(null, "gps_warning", R.raw.gps_warning));
        ringtones.add(new WebLink(null, "notification", R.raw.notification));
        ringtones.add(new WebLink(null, "short_notification", R.raw.short_notification));
        ringtones.add(new WebLink(null, "short_notification_very", R.raw.short_notification_very));

        RecyclerView ringtoneList = dialog.findViewById(R.id.rcvRingtones);
        ringtoneList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        ringtoneList.setAdapter(new RingtoneAdapter(activity, ringtones, new RingtoneAdapter.RingtoneListener() {
            @Override
            public void onRingtoneSelected(WebLink ringtone) {
                // Dismisses first, then notifies. A null onPicked still closes the dialog.
                dialog.dismiss();
                if (onPicked != null)
                    onPicked.onPicked(ringtone);
            }
        }));

        dialog.show();
    }
}
