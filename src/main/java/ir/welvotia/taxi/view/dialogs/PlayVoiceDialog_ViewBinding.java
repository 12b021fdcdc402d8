/*
 * Fills PlayVoiceDialog's seven view fields from the dialog's view tree and connects its six
 * clickable views to the matching handlers. unbind clears the fields, the listeners and the kept
 * view references, and may run only once. The play and pause views get listeners only, so
 * PlayVoiceDialog swaps between them through vfPlayPause.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayVoiceDialog_ViewBinding implements Unbinder {
  private PlayVoiceDialog target;

  private View closeView;

  private View forwardView;

  private View playView;

  private View replayView;

  private View pauseView;

  private View rootView;

  public PlayVoiceDialog_ViewBinding(final PlayVoiceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class, with
    // this field text in the message.
    target.skbVoiceTime = Utils.findRequiredViewAsType(source, R.id.skbTime, "field 'skbVoiceTime'", SeekBar.class);
    target.vfDownload = Utils.findRequiredViewAsType(source, R.id.vfDownload, "field 'vfDownload'", ViewFlipper.class);
    target.vfPlayPause = Utils.findRequiredViewAsType(source, R.id.vfPlayPause, "field 'vfPlayPause'", ViewFlipper.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.textProgress, "field 'textProgress'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", AppCompatTextView.class);
    target.txtTimeRemaining = Utils.findRequiredViewAsType(source, R.id.txtTimeRemaining, "field 'txtTimeRemaining'", AppCompatTextView.class);
    // Each clickable view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClosePress'");
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one press seeks or toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClosePress();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPlay, "method 'onPlayPress'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgReplay, "method 'onReplayPress'");
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplayPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgForward, "method 'onForwardPress'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwardPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPause, "method 'onPausePress'");
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPausePress();
      }
    });
    // rlRoot's listener is how PlayVoiceDialog closes on a tap on the root layout.
    view = Utils.findRequiredView(source, R.id.rlRoot, "method 'onRootPress'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootPress();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be nulled after this.target is cleared, which makes a repeat
    // unbind throw.
    PlayVoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // PlayVoiceDialog code that still runs after unbind, such as a pending timer post or download
    // callback, finds these fields null.
    target.skbVoiceTime = null;
    target.vfDownload = null;
    target.vfPlayPause = null;
    target.textProgress = null;
    target.progressBar = null;
    target.txtTime = null;
    target.txtTimeRemaining = null;

    // Removing the listeners breaks the link from each view back to the dialog object.
    closeView.setOnClickListener(null);
    closeView = null;
    playView.setOnClickListener(null);
    playView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
