package ir.welvotia.taxi.view.adapters;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("NonConstantResourceId")
public class TripDestAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected TripDestAdapter$ViewHolder() {
    super(null);
  }
}
