/*
 * Shows ChatMessage texts as RecyclerView rows built through a generated view binding, and hands
 * the tapped message to an OnItemClickListener. The adapter reads the caller's list directly on
 * every bind and count. Rows are inflated with the parent's context.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ItemDefMessageBinding;
import app.model.ChatMessage;

public class TextItemAdapter extends RecyclerView.Adapter<TextItemAdapter.TextViewHolder> {
    private List<ChatMessage> items;
    private Context context;
    private OnItemClickListener listener;

    public TextItemAdapter(Context context, List<ChatMessage> items, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(TextViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ChatMessage m = items.get(position);
        holder.titleView.setText(m.getMsg());

        // The listener is re-created on each bind and captures the message m, so a recycled row
        // reports the message it currently shows. A null listener makes taps do nothing.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(m);
            }
        });

    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToParent is false because RecyclerView
        // attaches rows itself.
        ItemDefMessageBinding binding = ItemDefMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TextViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class TextViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView titleView;

        /**
         * Caches messageText so that binding does not look it up again.
         */
        public TextViewHolder(ItemDefMessageBinding itemBinding) {
            super(itemBinding.getRoot());
            this.titleView = itemBinding.messageText;
        }
    }

    /**
     * Receives the ChatMessage whose text was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(ChatMessage item);
    }
}
