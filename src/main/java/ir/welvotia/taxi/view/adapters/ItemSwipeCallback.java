package ir.welvotia.taxi.view.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f_2;

public class ItemSwipeCallback extends f_2.e_2 {

    private final TouchActionListener listener;
    public ItemSwipeCallback(TouchActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public int k(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.d0_2 viewHolder) {
        final int dragFlags = f_2.e_2.t(15, 0);
        return dragFlags;
    }

    @Override
    public boolean y(@NonNull RecyclerView recyclerView,
        @NonNull RecyclerView.d0_2 viewHolder,
        @NonNull RecyclerView.d0_2 target) {
        listener.onItemMove(viewHolder.j(),target.j());
        return true;
    }

    @Override
    public void B(@NonNull RecyclerView.d0_2 p1, int p2) {

    }

    @Override
    public void c(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.d0_2 viewHolder) {
        super.c(recyclerView, viewHolder);
        if(viewHolder instanceof TaxiMeterAdapter.ViewHolder){
            TaxiMeterAdapter.ViewHolder myViewHolder=(TaxiMeterAdapter.ViewHolder) viewHolder;
            listener.onItemDrop(myViewHolder);

        }
    }

    public interface TouchActionListener {
        void onItemSelected(TaxiMeterAdapter.ViewHolder myViewHolder);
        void onItemMove(int fromPosition,int toPosition);
        void onItemDrop(TaxiMeterAdapter.ViewHolder myViewHolder);
    }

    @Override
    public void A(@Nullable RecyclerView.d0_2 viewHolder, int actionState) {
        // 0 is the idle state; any other state means an item was picked up
        if (actionState != 0) {
            if(viewHolder instanceof TaxiMeterAdapter.ViewHolder){
                TaxiMeterAdapter.ViewHolder myViewHolder=(TaxiMeterAdapter.ViewHolder) viewHolder;
                listener.onItemSelected(myViewHolder);

            }
        }

        super.A(viewHolder, actionState);
    }
}
