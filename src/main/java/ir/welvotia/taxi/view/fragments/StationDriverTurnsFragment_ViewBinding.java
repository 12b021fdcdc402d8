/*
 * Connects a StationDriverTurnsFragment to its layout. The stations RecyclerView and loader
 * ViewFlipper are looked up in the source view and stored on the fragment, and the back button
 * calls the fragment's onBackPress through a debouncing listener. unbind undoes all of this.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class StationDriverTurnsFragment_ViewBinding implements Unbinder {
    private StationDriverTurnsFragment target;

    /**
     * Kept so unbind can detach the click listener from the button.
     */
    private View viewBtnBack;

    public StationDriverTurnsFragment_ViewBinding(final StationDriverTurnsFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the source view or has another type.
        target.rcvStations = Utils.findRequiredViewAsType(source, R.id.rcvStations, "field 'rcvStations'", RecyclerView.class);
        target.vfLoader = Utils.findRequiredViewAsType(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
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
        StationDriverTurnsFragment target = this.target;
        // A second unbind fails here, because the target field is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvStations = null;
        target.vfLoader = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
