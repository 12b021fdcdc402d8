/*
 * Shows a bottom dialog that plays a named voice clip. The clip is fetched into MyApp.voiceDir
 * through FileDownloader unless the file already exists. A MediaPlayer then plays the file while a
 * Timer ticks each second, and each tick posts a seek bar and position update to MyApp.handler.
 * vfDownload shows child 0 while downloading, child 1 once the file is ready, and child 2 on a
 * download or player error. vfPlayPause shows child 1 while playing and child 0 while paused.
 * Dismissing the dialog, however it happens, stops the timer and releases the player.
 */
package ir.welvotia.taxi.view.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import utils.Logger;

import download.FileDownloader;

public class PlayVoiceDialog {

    private Dialog dialog;

    @BindView(R.id.skbTime)
    SeekBar skbVoiceTime;
    @BindView(R.id.vfDownload)
    ViewFlipper vfDownload;
    @BindView(R.id.vfPlayPause)
    ViewFlipper vfPlayPause;
    @BindView(R.id.textProgress)
    AppCompatTextView textProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txtTime)
    AppCompatTextView txtTime;
    @BindView(R.id.txtTimeRemaining)
    AppCompatTextView txtTimeRemaining;

    /**
     * Wall-clock time in ms of the last percent-text update, used to throttle that text to one
     * change every 500 ms.
     */
    long lastProgressUpdateMs = 0;
    MediaPlayer player;
    Unbinder unbinder;

    private Timer progressTimer;
    /**
     * Step in ms for the forward and replay buttons.
     */
    private int seekStepMs = 5000;
    /**
     * Clip length in ms, set from the player in prepareMediaPlayer.
     */
    private int duration;

    /**
     * Kept across showVoiceDialog calls on the same instance. An existing file from an earlier
     * call is played without downloading.
     */
    File voiceFile = null;

    /**
     * Nulling the field lets startProgressTimer schedule a fresh Timer later. A cancelled Timer
     * cannot be reused.
     */
    private void cancelTimer() {
        try {
            if (progressTimer == null) return;
            progressTimer.cancel();
            progressTimer = null;

        } catch (Exception e) {
        }
    }

    /**
     * The dismiss listener set in showVoiceDialog does the playback cleanup, so this method only
     * closes the window.
     */
    private void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dialog = null;
    }

    /**
     * MediaPlayer.create returns null when the player cannot be made. The next call then throws,
     * and the catch shows error child 2 with player left null.
     */
    private void prepareMediaPlayer(Uri soundUri) {
        try {
            player = MediaPlayer.create(MyApp.context, soundUri);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the bar rewinds to 0 and pausePlayback flips to child 0 and
                    // stops the timer. The player stays alive, so pressing play starts the clip
                    // again from the beginning.
                    skbVoiceTime.setProgress(0);
                    pausePlayback();
                }
            });
            duration = player.getDuration();
            // The seek bar counts in milliseconds, so its progress can go straight to seekTo.
            skbVoiceTime.setMax(duration);
            // Example: 125000 ms gives 125 s, which is 2 min 5 s and shows as "02:05". Minutes are
            // not wrapped at 60, so 3725000 ms shows "62:05".
            String hms = String.format(new Locale("en_US"), "%02d:%02d", duration / 1000 / 60,
                    duration / 1000 % 60);
            txtTime.setText(hms);
        } catch (Exception e) {
            vfDownload.setDisplayedChild(2);
        }
    }

    /**
     * Full teardown, run on dismiss. After release the player is nulled, so timer ticks and button
     * handlers see null and do nothing.
     */
    private void stopPlayback() {
        try {
            pausePlayback();
            cancelTimer();
        } catch (Exception ex) {
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Also serves as the completion handler. The timer is cancelled outside the try, so it stops
     * even if the view update throws.
     */
    private void pausePlayback() {
        try {
            if (player != null) {
                player.pause();
            }
            vfPlayPause.setDisplayedChild(0);
        } catch (Exception e) {
        }
        cancelTimer();
    }

    /**
     * From API 24 the file is wrapped in a FileProvider content URI; older versions play the plain
     * file URI. soundUri is used only on older versions.
     */
    private void playFile(File file) {

        final Uri soundUri = Uri.fromFile(file);

        Uri url;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            url = FileProvider.getUriForFile(MyApp.currentActivity, "ir.welvotia.taxi.driver.shahrekord.provider", file);
        } else {
            url = soundUri;
        }

        prepareMediaPlayer(url);
        // prepareMediaPlayer may leave player null. startPlayback then only flips to child 1 and
        // starts the timer, whose ticks skip while player is null.
        startPlayback();
    }

    private void startPlayback() {
        try {
            if (player != null) {
                player.start();
            }
            vfPlayPause.setDisplayedChild(1);
        } catch (Exception ex) {
        }
        startProgressTimer();
    }

    /**
     * Sets voiceFile, then either downloads it or reuses an existing copy. In both cases playback
     * starts 500 ms after the file is ready.
     */
    private void downloadAndPlay(String url, String fileName) {

        Logger.log("AAAAAAAAAAAAAAAAAAA1");

        Logger.log("AAAAAAAAAAAAAAAAAAA3");

        // The path is voiceDir and fileName joined with no separator added.
        voiceFile = new File(MyApp.voiceDir + fileName);

        FileDownloader downloader = new FileDownloader(voiceFile, MyApp.context);
        downloader.setUrl(url)
                .withCertificates(R.raw.certificate, R.raw.certificate_backup)
                .setListener(new FileDownloader.DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                        // The bar moves on every callback, but the text changes at most once per
                        // 500 ms. lastProgressUpdateMs starts at 0, so the first callback always
                        // writes the text.
                        progressBar.setProgress(progress);
                        if (Calendar.getInstance().getTimeInMillis() - lastProgressUpdateMs > 500) {
                            textProgress.setText(progress + " %");
                            lastProgressUpdateMs = Calendar.getInstance().getTimeInMillis();
                        }
                    }

                    @Override
                    public void onComplete(Uri fileUri) {
                        // Playback starts only if the dialog is still showing when the 500 ms
                        // delay ends. A dismiss during the download or the wait skips it.
                        vfDownload.setDisplayedChild(1);
                        MyApp.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null && dialog.isShowing()) {
                                    playFile(voiceFile);
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public void onError(String error, int errorCode) {
                        vfDownload.setDisplayedChild(2);
                    }
                });

        // An existing file skips the network. The downloader is built but never executed in that
        // case.
        if (!voiceFile.exists()) {
            downloader.execute();
        } else {
            vfDownload.setDisplayedChild(1);
            MyApp.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Set again because showVoiceDialog switches vfDownload back to child 0 right
                    // after downloadAndPlay returns.
                    vfDownload.setDisplayedChild(1);
                    playFile(voiceFile);
                }
            }, 500);
        }

    }

    /**
     * The early return keeps at most one timer alive. The first tick comes after 500 ms, then one
     * every 1000 ms at a fixed rate.
     */
    private void startProgressTimer() {
        if (progressTimer != null) {
            return;
        }
        progressTimer = new Timer();
        ProgressTimerTask task = new ProgressTimerTask();
        progressTimer.scheduleAtFixedRate(task, 500, 1000);
    }

    /**
     * Entry point. It shows nothing without a current, non-finishing activity. name becomes the
     * file name with ".mp3" appended, and url is used only when a download is needed.
     */
    public void showVoiceDialog(String name, String url) {

        Activity activity = MyApp.currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dialog = new Dialog(MyApp.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_play_voice);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Bottom gravity, full width, wrapped height and the ExpandAnimation style make the dialog
        // slide up as a panel.
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ExpandAnimation;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(true);
        // Binding must come after setContentView and before any of the bound views below are used.
        unbinder = ButterKnife.bind(this, dialog);

        skbVoiceTime.setProgress(0);

        String fileName = name + ".mp3";

        // A file kept from an earlier call plays at once with child 1. Otherwise the download path
        // runs with child 0.
        if (voiceFile != null) {
            if (voiceFile.exists()) {
                playFile(voiceFile);
                vfDownload.setDisplayedChild(1);
            } else {
                downloadAndPlay(url, fileName);
                vfDownload.setDisplayedChild(0);
            }
        } else {
            downloadAndPlay(url, fileName);
            vfDownload.setDisplayedChild(0);
        }

        // The listener covers every way of closing: close button, root tap, back press and outside
        // tap.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                stopPlayback();
            }
        });

        // Only a released drag seeks the player. Progress changes are just logged, so dragging
        // does not stutter the audio.
        skbVoiceTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.log("SEEK", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger.log("SEEK1", seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger.log("SEEK3", seekBar.getProgress());
                // Example: progress 75400 ms gives 75 s, which shows as "01:15".
                int seconds = seekBar.getProgress() / 1000;
                String hms = String.format(new Locale("en_US"), "%02d:%02d", seconds / 60,
                        seconds % 60);
                txtTimeRemaining.setText(hms);
                if (player != null) {
                    player.seekTo(seekBar.getProgress());
                }
            }
        });

        dialog.show();
    }

    /**
     * Runs on the Timer's own thread and posts view updates to MyApp.handler instead of touching
     * the views directly.
     */
    private class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            if (player != null) {
                try {
                    MyApp.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The player may have been released between the post and this run.
                            if (player == null)
                                return;
                            // txtTimeRemaining receives the current position in the same mm:ss
                            // form as txtTime.
                            skbVoiceTime.setProgress(player.getCurrentPosition());
                            int seconds = player.getCurrentPosition() / 1000;
                            String hms = String.format(new Locale("en_US"), "%02d:%02d", seconds / 60,
                                    seconds % 60);
                            txtTimeRemaining.setText(hms);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @OnClick(R.id.imgClose)
    void onClosePress() {
        dismissDialog();
    }

    @OnClick(R.id.imgForward)
    void onForwardPress() {
        if (player != null) {
            // Example: at 58000 ms in a 60000 ms clip, 63000 is past the end, so it seeks to
            // 60000.
            int pos = player.getCurrentPosition() + seekStepMs;
            if (pos <= player.getDuration()) {
                player.seekTo(pos);
            } else {
                player.seekTo(player.getDuration());
            }
        }
    }

    @OnClick(R.id.imgPause)
    void onPausePress() {
        pausePlayback();
    }

    @OnClick(R.id.imgPlay)
    void onPlayPress() {
        startPlayback();
    }

    @OnClick(R.id.imgReplay)
    void onReplayPress() {
        if (player != null) {
            // Example: at 3000 ms, 3000 - 5000 = -2000, so it seeks to 0.
            int pos = player.getCurrentPosition() - seekStepMs;
            if (pos >= 0) {
                player.seekTo(pos);
            } else {
                player.seekTo(0);
            }
        }
    }

    /**
     * A tap on the root layout closes the dialog, and the dismiss listener then stops playback.
     */
    @OnClick(R.id.rlRoot)
    void onRootPress() {
        dismissDialog();
    }

}
