/*
 * Row holder that binds no fields; its protected constructor only hands the item view to
 * RecyclerView.ViewHolder.
 */
package ir.welvotia.taxi.view.adapters;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("NonConstantResourceId")
public class TripDestAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected TripDestAdapter$ViewHolder(View itemView) {
    super(itemView);
  }
}
