/*
 * Extends SweetAlertDialog with setters that return MessageDialog, so calls can be chained. Both
 * buttons route through onButtonClick, which runs the caller's listener with this dialog and then
 * always dismisses.
 */
package dialog;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class MessageDialog extends SweetAlertDialog {

    public interface DialogButtonListener {
        void onClick(MessageDialog dialog);
    }

    public MessageDialog(Context activity, int type) {
        super(activity, type);
    }

    @Override
    public MessageDialog setTitleText(String title) {
        super.setTitleText(title);
        return this;
    }

    /**
     * Sets the body text through SweetAlertDialog's content text.
     */
    public MessageDialog setMessageText(String message) {
        setContentText(message);
        return this;
    }

    public MessageDialog setPositiveButton(String text, final DialogButtonListener listener) {
        setConfirmButton(text, new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                onButtonClick(listener);
            }
        });
        return this;
    }

    public MessageDialog setNegativeButton(String text, final DialogButtonListener listener) {
        setCancelButton(text, new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                onButtonClick(listener);
            }
        });
        return this;
    }

    /**
     * One flag covers both the back button and touches outside the dialog.
     */
    public MessageDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * The listener runs before dismiss, and a null listener is skipped. Either way the dialog
     * closes after the click.
     */
    private void onButtonClick(DialogButtonListener listener) {
        if (listener != null)
            listener.onClick(this);
        dismiss();
    }
}
