/*
 * Shows a list of driver codes, each row with its 1-based turn number, and marks the row whose
 * code matches the value returned by MyApp.prefManager.getDriverCode. The list of strings is kept
 * by reference and read again on every bind. The stored context supplies the colours for both the
 * marked and the plain state.
 */
package ir.welvotia.taxi.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.List;

public class DriversTurnAdapter extends RecyclerView.Adapter<DriversTurnAdapter.ViewHolder> {


    private Context context;
    private List<String> drivers;

    public DriversTurnAdapter(Context context, List<String> drivers) {
        this.drivers = drivers;
        this.context = context;
    }


    @Override
    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists"})
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final String driverCode = drivers.get(position);

        // Turn numbers come from the position, so index 0 shows 1 and index 4 shows 5; reordering
        // the list renumbers the rows.
        holder.txtTurn.setText("" + (position + 1));
        holder.txtDriverCode.setText("" + driverCode);
        
        // Highlight the current driver's own code
        if (driverCode.equals("" + MyApp.prefManager.getDriverCode())) {
            // Codes are compared as strings, so a stored code 42 becomes "42" and matches only
            // that exact text; an entry such as " 42" stays unmarked. Both branches set the tint
            // and the text colour because a recycled row could still carry the blue from an
            // earlier match.
            holder.txtDriverCode.setBackgroundTintList(context.getResources().getColorStateList(R.color.blue));
            holder.txtDriverCode.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.txtDriverCode.setBackgroundTintList(context.getResources().getColorStateList(R.color.colorBG));
            holder.txtDriverCode.setTextColor(context.getResources().getColor(R.color.colorOnBG));
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_turn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return drivers.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTurn)
        AppCompatTextView txtTurn;
        @BindView(R.id.txtDriverCode)
        AppCompatTextView txtDriverCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
