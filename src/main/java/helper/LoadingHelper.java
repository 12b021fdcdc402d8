/*
 * Shows and hides one shared, non-cancelable progress dialog over the current activity. show()
 * does nothing while a dialog is already showing or when no activity is available. hide()
 * dismisses the dialog and forgets it, so the next show() builds a fresh one.
 */
package helper;

import cn.pedant.SweetAlert.SweetAlertDialog;
import ir.welvotia.taxi.controller.MyApp;

public class LoadingHelper {
    private static SweetAlertDialog dialog;

    public static void show() {
        if (dialog != null && dialog.isShowing())
            return;
        if (MyApp.currentActivity == null || MyApp.currentActivity.isFinishing())
            return;
        dialog = new SweetAlertDialog(MyApp.currentActivity, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText("لطفا صبر کنید");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
