/*
 * Binds the in-person trip screen with ButterKnife: the constructor looks up seven fields and
 * three buttons in the inflated view, storing the fields on the fragment and routing the buttons
 * to its search, submit and back methods. Each button view is kept so unbind can remove its
 * listener; unbind then clears everything and can run only once.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class InPersonFragment_ViewBinding implements Unbinder {
    private InPersonFragment target;

    private View viewBtnSearch;

    private View viewBtnSubmit;

    private View viewBtnBack;

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws at bind time,
     * naming the field or method in the message.
     */
    public InPersonFragment_ViewBinding(final InPersonFragment target, View source) {
        this.target = target;

        View view;
        target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", AppCompatEditText.class);
        target.llForm = Utils.findRequiredViewAsType(source, R.id.llForm, "field 'llForm'", LinearLayout.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", AppCompatEditText.class);
        target.txtStation = Utils.findRequiredViewAsType(source, R.id.txtStation, "field 'txtStation'", AppCompatTextView.class);
        target.edtOrigin = Utils.findRequiredViewAsType(source, R.id.edtOrigin, "field 'edtOrigin'", AppCompatEditText.class);
        target.edtDest = Utils.findRequiredViewAsType(source, R.id.edtDest, "field 'edtDest'", AppCompatEditText.class);
        target.swFreeRoute = Utils.findRequiredViewAsType(source, R.id.swFreeRoute, "field 'swFreeRoute'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onSearchPress'");
        viewBtnSearch = view;
        // Clicks go through a debouncing listener, which drops a repeat click arriving before the
        // main thread has handled the last one, so a fast double tap sends one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitPress'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPress'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPress();
            }
        });
    }

    @Override
    public void unbind() {
        InPersonFragment target = this.target;
        // Nulling target first makes a second unbind fail here instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtMobile = null;
        target.llForm = null;
        target.edtName = null;
        target.txtStation = null;
        target.edtOrigin = null;
        target.edtDest = null;
        target.swFreeRoute = null;

        // Removing the listeners stops the button views from holding the fragment through the
        // anonymous click listeners.
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
