/*
 * Minimal RecyclerView holder that passes the row view to its superclass and declares no bound
 * view fields.
 */
package ir.welvotia.taxi.view.adapters;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("NonConstantResourceId")
public class ShortcutAppAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected ShortcutAppAdapter$ViewHolder(View itemView) {
    super(itemView);
  }
}
