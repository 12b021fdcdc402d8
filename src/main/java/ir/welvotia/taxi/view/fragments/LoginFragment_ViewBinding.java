/*
 * Binds the login screen: the national-code field, and the login button, which is both stored on
 * the fragment and wired to its login method; unbind clears both, removes the listener, and throws
 * if called a second time.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    private View viewBtnLogin;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        target.edtNationalCode = Utils.findRequiredViewAsType(source, R.id.edtNationalCode, "field 'edtNationalCode'", AppCompatEditText.class);
        // One lookup serves both the field and the click; castView checks the class, so a
        // non-button view with this id fails at bind time.
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLoginPress'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", AppCompatButton.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginPress();
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtNationalCode = null;
        target.btnLogin = null;

        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
    }
}
