/*
 * Lists WebLink ringtones, each with play and stop buttons, and reports a tap on a title to a
 * RingtoneListener. Each adapter owns one TripStateManager player, built from the app context, and
 * every row uses that same player. Playing switches the row's ViewFlipper to its second child. The
 * player's completion callback, or the stop button, switches it back to the first child.
 */
package app.adapter;

import app.model.WebLink;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

import utils.TripStateManager;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<WebLink> ringtones;
    private TripStateManager player;
    private RingtoneListener listener;

    public RingtoneAdapter(Context context, ArrayList<WebLink> ringtones, RingtoneListener ringtoneListener) {
        inflater = LayoutInflater.from(context);
        this.ringtones = ringtones;

        player = new TripStateManager(MyApp.context);

        listener = ringtoneListener;
    }

    /**
     * Shows the flipper's first child again. Its signature matches the completion callback used in
     * playRingtone.
     */
    private static void resetFlipper(RingtoneViewHolder holder, MediaPlayer mp) {
        holder.viewFlipper.setDisplayedChild(0);
    }

    private void playRingtone(WebLink ringtone, final RingtoneViewHolder holder, View view) {
        // The lambda passed to the player resets this holder's flipper when playback completes.
        // The flip to the second child happens right after play is started.
        player.play(ringtone.getRaw(), mp -> resetFlipper(holder, mp));
        holder.viewFlipper.setDisplayedChild(1);
    }

    private void stopRingtone(RingtoneViewHolder holder, View view) {
        // Stops the shared player and restores the row's first child without waiting for any
        // completion callback.
        player.stop();
        holder.viewFlipper.setDisplayedChild(0);
    }

    private void notifySelected(WebLink ringtone, View view) {
        // With no listener registered, a tap on a title does nothing.
        if (listener != null)
            listener.onRingtoneSelected(ringtone);
    }

    @Override
    public void onBindViewHolder(RingtoneViewHolder holder, int position) {
        WebLink ringtone = ringtones.get(position);

        holder.titleView.setText(ringtone.getTitle());

        // The listeners are reassigned on each bind, so every closure captures the ringtone and
        // holder for the current position, not the ones from a recycled row.
        holder.playButton.setOnClickListener(view -> playRingtone(ringtone, holder, view));

        holder.pauseButton.setOnClickListener(view -> stopRingtone(holder, view));

        holder.titleView.setOnClickListener(view -> notifySelected(ringtone, view));
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_ringtone, parent, false);

        return new RingtoneViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ringtones.size();
    }

    /**
     * Implemented by the owner to receive the ringtone whose title was tapped.
     */
    public interface RingtoneListener {
        void onRingtoneSelected(WebLink ringtone);
    }

    public class RingtoneViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView titleView;
        AppCompatImageView playButton, pauseButton;
        ViewFlipper viewFlipper;

        RingtoneViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtTitle);
            playButton = view.findViewById(R.id.btnPlay);
            pauseButton = view.findViewById(R.id.btnPause);
            viewFlipper = view.findViewById(R.id.vfAction);
        }
    }
}
