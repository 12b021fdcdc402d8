package ir.welvotia.taxi.view.adapters;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("NonConstantResourceId")
public class ShortcutAppAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected ShortcutAppAdapter$ViewHolder() {
    super(null);
  }
}
