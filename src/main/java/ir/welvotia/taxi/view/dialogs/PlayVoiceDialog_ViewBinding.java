package ir.welvotia.taxi.view.dialogs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import binding.ClickListener;
import binding.ViewBinder;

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
    target.skbVoiceTime = ViewBinder.findRequiredViewAsType(source, R.id.skbTime, "field 'skbVoiceTime'", SeekBar.class);
    target.vfDownload = ViewBinder.findRequiredViewAsType(source, R.id.vfDownload, "field 'vfDownload'", ViewFlipper.class);
    target.vfPlayPause = ViewBinder.findRequiredViewAsType(source, R.id.vfPlayPause, "field 'vfPlayPause'", ViewFlipper.class);
    target.textProgress = ViewBinder.findRequiredViewAsType(source, R.id.textProgress, "field 'textProgress'", AppCompatTextView.class);
    target.progressBar = ViewBinder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtTime = ViewBinder.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", AppCompatTextView.class);
    target.txtTimeRemaining = ViewBinder.findRequiredViewAsType(source, R.id.txtTimeRemaining, "field 'txtTimeRemaining'", AppCompatTextView.class);
    view = ViewBinder.findRequiredView(source, R.id.imgClose, "method 'onClosePress'");
    closeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClosePress();
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.imgPlay, "method 'onPlayPress'");
    playView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPress();
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.imgReplay, "method 'onReplayPress'");
    replayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplayPress();
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.imgForward, "method 'onForwardPress'");
    forwardView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwardPress();
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.imgPause, "method 'onPausePress'");
    pauseView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onPausePress();
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.rlRoot, "method 'onRootPress'");
    rootView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootPress();
      }
    });
  }

  @Override
  public void unbind() {
    PlayVoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skbVoiceTime = null;
    target.vfDownload = null;
    target.vfPlayPause = null;
    target.textProgress = null;
    target.progressBar = null;
    target.txtTime = null;
    target.txtTimeRemaining = null;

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
