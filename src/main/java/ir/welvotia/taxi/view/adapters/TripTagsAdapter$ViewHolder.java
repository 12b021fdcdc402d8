/*
 * Row holder for a RecyclerView that keeps no view fields; its constructor only passes the view
 * up.
 */
package ir.welvotia.taxi.view.adapters;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("NonConstantResourceId")
public class TripTagsAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected TripTagsAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
