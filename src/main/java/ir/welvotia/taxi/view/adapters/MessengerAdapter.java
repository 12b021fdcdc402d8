/*
 * Renders a chat thread in which each ChatMessage row is mirrored and coloured by sender. A time
 * is stamped only at the end of each run of messages from the same sender. onBindViewHolder looks
 * at the message after the current one, so the caller's ArrayList must already be in display
 * order. A change to a neighbouring message can require rebinding both rows.
 */
package ir.welvotia.taxi.view.adapters;

import app.model.ChatMessage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

import utils.DateFormatter;

public class MessengerAdapter extends RecyclerView.Adapter<MessengerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ChatMessage> messages;

    public MessengerAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.messages = messages;
        this.context = context;
    }


    @Override
    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists", "ResourceAsColor"})
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final ChatMessage item = messages.get(position);

        // Own messages flip llRoot to right-to-left so the bubble sits on the other side, and they
        // use the primary colours. Other messages use left-to-right and the background colours.
        // Every property is set in both branches so a recycled row never keeps the other sender's
        // look.
        if (item.isSelf()) {
            holder.llRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            holder.bgCard.setBackgroundResource(R.color.colorPrimary);
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorOnPrimary));
        } else {
            holder.llRoot.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            holder.bgCard.setBackgroundResource(R.color.colorBG);
            holder.txtMessage.setTextColor(context.getResources().getColor(R.color.colorOnBG));
        }

        try {

            holder.txtTime.setText(DateFormatter.formatTime(item.getSaveDate()));

        } catch (Exception e) {
            // Any failure while reading or formatting the save date leaves the time blank instead
            // of breaking the row.
            holder.txtTime.setText("");
        }


        holder.txtMessage.setText(item.getMsg());

        // Show the time only on the last message of a run from the same sender
        if (messages.size() > position + 1) {
            // For senders A, A, B: row 0 is followed by A, so its time is hidden; row 1 is
            // followed by B, so its time shows; row 2 has no successor and shows its time through
            // the outer else.
            if (messages.get(position + 1).isSelf() != item.isSelf()) {
                holder.txtTime.setVisibility(View.VISIBLE);
            } else {
                holder.txtTime.setVisibility(View.GONE);
            }
        } else {
            holder.txtTime.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtMessage)
        AppCompatTextView txtMessage;
        @BindView(R.id.txtTime)
        AppCompatTextView txtTime;
        @BindView(R.id.bgCard)
        LinearLayout bgCard;
        @BindView(R.id.llRoot)
        LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
