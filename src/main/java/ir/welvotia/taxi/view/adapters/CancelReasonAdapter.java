/*
 * Shows a list of ReasonItem titles as one button per row and reports the tapped item to a
 * ReasonSelectListener. RecyclerView calls onCreateViewHolder to inflate item_cancel_reason, and
 * the ViewHolder binds btnCancel through ButterKnife. It then calls onBindViewHolder to set the
 * title and click handler for each position. getItemCount reads the same reasons list that the
 * adapter keeps by reference, so the caller must notify the adapter after changing that list.
 */
package ir.welvotia.taxi.view.adapters;

import app.model.ReasonItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.List;

public class CancelReasonAdapter extends RecyclerView.Adapter<CancelReasonAdapter.ViewHolder> {

    private Context context;
    private List<ReasonItem> reasons;
    private ReasonSelectListener listener;

    public CancelReasonAdapter(Context context, List<ReasonItem> reasons, ReasonSelectListener listener) {
        this.reasons = reasons;
        this.context = context;
        this.listener = listener;
    }


    @Override
    @SuppressLint("RestrictedApi")
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final ReasonItem reason = reasons.get(position);

        holder.btnCancel.setText(reason.getTitle());

        // Each bind sets a fresh listener that replaces the one from the row's previous item, so a
        // recycled button reports the reason at its current position.
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReasonSelected(reason);
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_reason, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btnCancel)
        AppCompatButton btnCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the chosen reason; the button's click handler calls it, so it runs on the main
     * thread.
     */
    public interface ReasonSelectListener{
        void onReasonSelected(ReasonItem reason);
    }
}
