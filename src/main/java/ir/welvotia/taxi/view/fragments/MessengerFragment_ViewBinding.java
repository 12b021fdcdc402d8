/*
 * Binds the chat screen: the constructor looks up the two lists, the input and the loader flipper,
 * and routes the send and back buttons to the fragment; unbind nulls the four fields, removes both
 * listeners, and throws if called again.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class MessengerFragment_ViewBinding implements Unbinder {
    private MessengerFragment target;

    private View viewBtnSend;

    private View viewBtnBack;

    public MessengerFragment_ViewBinding(final MessengerFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a missing id or a view of another class fails here with the
        // field's name in the message.
        target.rcvMessages = Utils.findRequiredViewAsType(source, R.id.rcvMessages, "field 'rcvMessages'", RecyclerView.class);
        target.rcvDefMessages = Utils.findRequiredViewAsType(source, R.id.rcvDefMessages, "field 'rcvDefMessages'", RecyclerView.class);
        target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", AppCompatEditText.class);
        target.vfLoader = Utils.findRequiredViewAsType(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
        view = Utils.findRequiredView(source, R.id.btnSend, "method 'onSendPress'");
        viewBtnSend = view;
        // The debouncing listener drops a tap arriving before the main thread has handled the
        // previous one, which keeps a double tap from sending twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendPress();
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
        MessengerFragment target = this.target;
        // Nulling target before clearing makes any second unbind throw rather than act on cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvMessages = null;
        target.rcvDefMessages = null;
        target.edtMessage = null;
        target.vfLoader = null;

        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
