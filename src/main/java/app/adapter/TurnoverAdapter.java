/*
 * Shows wallet ledger entries with an amount, comment, tracking code, formatted save time and the
 * driver's currency unit. The amount starts as a neutral zero in colorOnBG, is overwritten by the
 * credit in green, and then by the debit in red. The whole bind sits in one try block, so a
 * failure is printed and can leave the row partly filled.
 */
package app.adapter;

import app.model.WalletEntry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

import utils.DateFormatter;
import utils.NumberFormatter;

public class TurnoverAdapter extends RecyclerView.Adapter<TurnoverAdapter.TurnoverViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<WalletEntry> turnovers;

    public TurnoverAdapter(Context context, ArrayList<WalletEntry> turnovers) {
        inflater = LayoutInflater.from(context);
        this.turnovers = turnovers;
    }

    @Override
    public void onBindViewHolder(TurnoverViewHolder holder, int position) {
        WalletEntry turnover = turnovers.get(position);

        try {
            // Both text and colour are reset first because rows are recycled. Without this, an
            // entry with neither credit nor debit would keep the previous row's amount and colour.
            holder.amountView.setText(NumberFormatter.format("0"));
            holder.amountView.setTextColor(MyApp.context.getResources().getColor(R.color.colorOnBG));
            if (turnover.getCredit() > 0) {
                holder.amountView.setText(NumberFormatter.format("" + turnover.getCredit()));
                holder.amountView.setTextColor(MyApp.context.getResources().getColor(R.color.green));
            }
            // The debit check runs second and wins. For example, credit 500 with debit 200 shows
            // 200 in red.
            if (turnover.getDebit() > 0) {
                holder.amountView.setText(NumberFormatter.format("" + turnover.getDebit()));
                holder.amountView.setTextColor(MyApp.context.getResources().getColor(R.color.red));
            }
            holder.commentView.setText(turnover.getComment());
            holder.trackingCodeView.setText(turnover.getTrackingCode());
            // DateFormatter turns the stored save time into display text.
            holder.timeView.setText(DateFormatter.format(turnover.getSaveTime()));

            // The unit comes from MyApp.driver at bind time.
            holder.unitView.setText(MyApp.driver.getCurrencyUnit());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TurnoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_turnover, parent, false);

        return new TurnoverViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return turnovers.size();
    }

    public class TurnoverViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView trackingCodeView;
        AppCompatTextView commentView;
        AppCompatTextView amountView;
        AppCompatTextView timeView;
        AppCompatTextView unitView;

        TurnoverViewHolder(View view) {
            super(view);
            trackingCodeView = view.findViewById(R.id.txtTrackingCode);
            commentView = view.findViewById(R.id.txtComment);
            amountView = view.findViewById(R.id.txtAmount);
            timeView = view.findViewById(R.id.txtTime);
            unitView = view.findViewById(R.id.txtUnit);
        }
    }
}
