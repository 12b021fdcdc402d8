/*
 * Shows an untitled dialog over MyApp.currentActivity that offers two gender choices. The pick
 * goes to a listener as an int: 0 for the women entry and 1 for the men entry. show must run
 * first, because it stores the listener and creates the dialog that both click handlers use. Each
 * handler notifies the listener and then dismisses the dialog.
 */
package ir.welvotia.taxi.view.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

public class GenderDialog {

    public interface GenderSelectedListener {
        void onSelect(int gender);
    }

    private GenderSelectedListener listener = null;

    private Dialog dialog;
    private Unbinder unbinder;

    public void show(GenderSelectedListener listener) {
        Activity activity = MyApp.currentActivity;
        // A dialog needs a live window, so nothing is shown without a current, non-finishing
        // activity. In that case the listener stays as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        this.listener = listener;

        dialog = new Dialog(MyApp.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_gender);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(lp);
        // Binding has to follow setContentView, because the clickable views must already be
        // inflated for the lookup to find them.
        unbinder = ButterKnife.bind(this, dialog);
        dialog.show();
    }

    @OnClick(R.id.txtWomen)
    void onWomenPress() {
        listener.onSelect(0);
        dialog.dismiss();
    }

    @OnClick(R.id.txtMen)
    void onMenPress() {
        listener.onSelect(1);
        dialog.dismiss();
    }

}
