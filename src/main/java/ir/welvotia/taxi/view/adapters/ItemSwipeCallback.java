/*
 * Turns ItemTouchHelper drag events on a RecyclerView into calls on a TouchActionListener. A long
 * press starts a drag in any of the four directions, and swiping is off. Each time the dragged
 * item crosses another item, the listener gets the from and to adapter positions. The listener
 * hears onItemSelected when a TaxiMeterAdapter.ViewHolder is picked up, onItemMove for every step,
 * and onItemDrop once the view is cleared after release.
 */
package ir.welvotia.taxi.view.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemSwipeCallback extends ItemTouchHelper.Callback {

    private final TouchActionListener listener;
    public ItemSwipeCallback(TouchActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping is turned off here, and getMovementFlags also grants no swipe directions, so a
        // swipe gesture does not start.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags cover up, down, left and right, so an item can be dragged toward a neighbour
        // in any direction; the swipe argument is 0.
        final int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        return dragFlags;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
        @NonNull RecyclerView.ViewHolder viewHolder,
        @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move took place, so the listener is expected to
        // reorder the adapter data for the drag to stay in step.
        listener.onItemMove(viewHolder.getAdapterPosition(),target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Only TaxiMeterAdapter holders are reported on drop; other holder types are cleared
        // without a callback.
        if(viewHolder instanceof TaxiMeterAdapter.ViewHolder){
            listener.onItemDrop((TaxiMeterAdapter.ViewHolder) viewHolder);

        }
    }

    public interface TouchActionListener {
        void onItemSelected(TaxiMeterAdapter.ViewHolder holder);
        void onItemMove(int fromPosition,int toPosition);
        void onItemDrop(TaxiMeterAdapter.ViewHolder holder);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // any state but idle means an item was picked up
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if(viewHolder instanceof TaxiMeterAdapter.ViewHolder){
                listener.onItemSelected((TaxiMeterAdapter.ViewHolder) viewHolder);

            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }
}
