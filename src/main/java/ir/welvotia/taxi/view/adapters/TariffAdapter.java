/*
 * Lists tariffs as rows showing a car type name and a type name, and reports a tapped row to an
 * optional listener. Each entry is a Passenger object that stands for a tariff and is handed back
 * unchanged on tap. The listener can be set after construction through a chaining setter; until
 * then taps are ignored.
 */
package ir.welvotia.taxi.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Passenger;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

public class TariffAdapter extends RecyclerView.Adapter<TariffAdapter.ViewHolder> {

    private ArrayList<Passenger> items;
    private Context context;
    private TariffAdapter.TariffSelectListener listener;

    public TariffAdapter(Context context, ArrayList<Passenger> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public TariffAdapter setListener(TariffSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        Passenger passenger = this.items.get(position);

        holder.txtCarTypeName.setText(passenger.getCarTypeName());
        holder.txtTypeName.setText(passenger.getTypeName());


        // The handler is replaced on each bind because holders are recycled and must report the
        // passenger now shown, which the anonymous class captures.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // taps.
                if (listener != null)
                    listener.onTariffSelected(passenger);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tariff, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCarTypeName)
        AppCompatTextView txtCarTypeName;

        @BindView(R.id.txtTypeName)
        AppCompatTextView txtTypeName;

        @BindView(R.id.llRoot)
        LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tapped row; the argument is the Passenger shown in that row.
     */
    public interface TariffSelectListener {
        void onTariffSelected(Passenger tariff);
    }

}
