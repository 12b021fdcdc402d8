/*
 * Binds the verify screen: the constructor looks up the prompt text, the code field and the verify
 * button, and routes the button and the change-code text to the fragment's methods; unbind clears
 * the three fields and both listeners, once only.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class VerifyFragment_ViewBinding implements Unbinder {
    private VerifyFragment target;

    private View viewBtnVerify;

    private View viewTxtChangeNationalCode;

    public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
        this.target = target;

        View view;
        target.txtNationalCode = Utils.findRequiredViewAsType(source, R.id.txtNationalCode, "field 'txtNationalCode'", AppCompatTextView.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", AppCompatEditText.class);
        // The verify button needs one lookup for both uses; castView then checks that it is a
        // button and throws otherwise.
        view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onVerifyPress'");
        target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", AppCompatButton.class);
        viewBtnVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyPress();
            }
        });
        // The change-code view has no field, only a click; its view is kept so unbind can remove
        // the listener.
        view = Utils.findRequiredView(source, R.id.txtChangeNationalCode, "method 'onChangeNationalCodePress'");
        viewTxtChangeNationalCode = view;
        // Debouncing drops a click arriving before the main thread has handled the last one, so
        // the login screen is not swapped in twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeNationalCodePress();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyFragment target = this.target;
        // A second unbind throws here, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNationalCode = null;
        target.edtCode = null;
        target.btnVerify = null;

        viewBtnVerify.setOnClickListener(null);
        viewBtnVerify = null;
        viewTxtChangeNationalCode.setOnClickListener(null);
        viewTxtChangeNationalCode = null;
    }
}
