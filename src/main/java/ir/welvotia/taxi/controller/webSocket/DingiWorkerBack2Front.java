/*
 * Turns one JSON push message, given as the pushMessage input string, into a UI reaction chosen by
 * its numeric type. The reaction is a dialog or notification, a chat update, a trip or cancel
 * screen, or a local broadcast. doWork hands the whole dispatch to MyApp.handler and reports
 * success at once. The dialog helpers show a MessageDialog on MyApp.currentActivity when the app
 * is visible and fall back to a notification on a per-sound channel otherwise. The parse helpers
 * build the models that the chat and trip cases forward.
 */
package ir.welvotia.taxi.controller.webSocket;

import app.model.ChatMessage;
import app.model.GeoAddress;
import app.model.Trip;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.activities.CancelTripActivity;
import ir.welvotia.taxi.view.activities.GetTripActivity;
import ir.welvotia.taxi.view.activities.MainActivity;
import ir.welvotia.taxi.view.activities.SplashActivity;
import ir.welvotia.taxi.view.fragments.MessengerFragment;
import ir.welvotia.taxi.view.fragments.ToastFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import dialog.MessageDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import utils.FragmentNavigator;
import utils.Logger;
import utils.NumberFormatter;
import utils.TextResolver;
import utils.TripStateManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DingiWorkerBack2Front extends Worker {
    private Context context;

    public DingiWorkerBack2Front(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public Result doWork() {
        // doWork runs on a WorkManager background thread, but every case below touches dialogs,
        // fragments or activities. The dispatch is therefore handed to MyApp.handler and runs
        // after doWork has already returned.
        MyApp.handler.post(new Runnable() {
            @Override
            public void run() {
                Data data = getInputData();
                // A missing or malformed pushMessage makes the JSONObject constructor throw inside
                // the try, so nothing is shown and only a stack trace is printed.
                String pushMessage = data.getString("pushMessage");
                try {
                    JSONObject pushObj = new JSONObject(pushMessage);
                    // The fallback is 0, so a message without a type is treated as plain text; a
                    // type outside 0 to 7 matches no case and is dropped silently.
                    switch (NumberFormatter.getInt(pushObj, "type", 0)) {
                        case 0:
                            // simple alertDialog
                            String msg = NumberFormatter.getString(pushObj,"msg","");
                            showMessageDialog(context, "پیام", msg, MyApp.prefManager.getNotificationSound());
                            break;
                        case 1:
                            // new chat
                            JSONObject chatObj = NumberFormatter.getJSONObject(pushObj, "result", new JSONObject());
                            ChatMessage cMsg = parseChatMessage(chatObj);
                            // Three-way choice for a chat. An already showing messenger screen
                            // gets the message by the PUSH_NOTIFICATION broadcast. A visible app
                            // on another screen gets a MessengerFragment for the message's room in
                            // mainFrame. Otherwise only a dialog or notification is raised.
                            if (FragmentNavigator.forFragment(MyApp.currentActivity, new MessengerFragment("")).isVisible()) {
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("PUSH_NOTIFICATION")
                                        .putExtra("MESSAGE", cMsg)
                                );
                            } else {
                                if (MyApp.isAppVisible()) {
                                    FragmentNavigator.replace(MyApp.currentActivity, new MessengerFragment(cMsg.getRoomCode()))
                                            .into(R.id.mainFrame)
                                            .commit();
                                } else {
                                    // Reached only when isAppVisible was false, so
                                    // showMessageDialog will normally fall through to a system
                                    // notification carrying the chat text.
                                    showMessageDialog(context, "پیام", cMsg.getMsg(), MyApp.prefManager.getNotificationSound());
                                }
                            }
                            break;
                        case 2:
                            JSONObject tripObj = NumberFormatter.getJSONObject(pushObj, "result", new JSONObject());
                            Trip trip = parseTripInfo(tripObj);
                            startTripActivity(trip, context);
                            break;
                        case 3:
                            msg = NumberFormatter.getString(pushObj, "msg", "");
                            startCancelActivity(context, msg);
                            break;
                        case 4:
                            // Only the trip code travels here, read from result with fallback 0.
                            // Receivers of closeTrip find it under the tripInfo extra, the same
                            // key startTripActivity uses for a whole Trip.
                            int takenTripCode = NumberFormatter.getInt(pushObj, "result", 0);
                            Intent intent = new Intent("closeTrip");
                            intent.putExtra("tripInfo", takenTripCode);
                            LocalBroadcastManager.getInstance(MyApp.context).sendBroadcast(intent);
                            break;
                        case 5:
                            tripObj = NumberFormatter.getJSONObject(pushObj, "result", new JSONObject());
                            Trip nearbyTrip = parseTripInfo(tripObj);
                            // With the trip alarm preference on, a nearby trip is only announced,
                            // by a toast over the resumed MainActivity or by a notification. With
                            // it off, the full trip screen opens as for type 2.
                            if (MyApp.prefManager.isTripAlarmEnabled()) {
                                if (MyApp.isAppVisible() && MainActivity.isResumed) {
                                    if (MyApp.prefManager.isSoundEnabled())
                                        playNotificationSound(getApplicationContext(), MyApp.prefManager.getShortNotificationSound());
                                    new ToastFragment()
                                            .showToast(nearbyTrip.getOrigin().getAddress());
                                } else {
                                    // isSilent is the negation of the sound preference, so a user
                                    // with sound disabled gets this on the separate silent
                                    // channel.
                                    showNotificationWithOptions(getApplicationContext(), "سفر آزاد", nearbyTrip.getOrigin().getAddress(), MyApp.prefManager.getShortNotificationSound(), !MyApp.prefManager.isSoundEnabled());
                                }
                            } else {
                                startTripActivity(nearbyTrip, context);
                            }
                            break;
                        case 6:
                            msg = NumberFormatter.getString(pushObj, "msg", "");
                            showMessageDialog(context, "سفر مستقیم", msg, MyApp.prefManager.getDirectTripSound());
                            break;
                        case 7:
                            msg = NumberFormatter.getString(pushObj, "msg", "");
                            showErrorDialog(context, "خروج از محدوده", msg, R.raw.gps_warning);
                            break;
                    }
                } catch (Exception e) {
                    // Any failure, from JSON parsing or from the UI calls, is printed and
                    // swallowed, and the rest of that message is abandoned.
                    e.printStackTrace();
                }

            }
        });
        // Success is returned as soon as the runnable is posted, so WorkManager never retries a
        // message even when its handling throws.
        return Result.success();
    }

    private void showNotification(final Context context, String title, String msg, int notifSoundRsId) {
        showNotificationWithOptions(context, title, msg, notifSoundRsId, false);
    }

    /**
     * Posts a high-priority notification that opens SplashActivity with the text as the message
     * extra. On Android O and later, each sound resource id becomes its own channel id because a
     * channel's sound is fixed once created. Silent calls share one fixed channel and use the
     * short_notification_very sound.
     */
    private void showNotificationWithOptions(final Context context, String title, String msg, int notifSoundRsId, boolean isSilent) {
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        String channelName = "message";
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("message", msg);
        final PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri soundUri = TextResolver.resolve(context, notifSoundRsId);

        if (isSilent) {
            soundUri = TextResolver.resolve(context, R.raw.short_notification_very);
        }

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Create or update.

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();

            String channelId = notifSoundRsId + "";
            if (isSilent) {
                channelId = "141";
                channelName = "messageSilent";
            }
            try {
                // deleting a channel also removes its shown notifications: done only to change its sound
                NotificationChannel old = notificationManager.getNotificationChannel(channelId);
                // Compared against the freshly resolved soundUri, so only a channel whose stored
                // sound differs is deleted. createNotificationChannel below cannot change the
                // sound of an existing channel, which is why this deletion must come first.
                if (old != null && !soundUri.equals(old.getSound()))
                    notificationManager.deleteNotificationChannel(channelId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelName);
            channel.enableVibration(true);
            channel.setLightColor(Color.GREEN);
            channel.setSound(soundUri, audioAttributes);
            channel.setVibrationPattern(new long[]{100, 200, 100});
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, channelId);

            // The builder repeats the channel's sound and vibration, but on O and later the
            // channel's settings are the ones applied.
            builder.setContentTitle(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(msg)
                    .setContentIntent(intent)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setVibrate(new long[]{100, 200, 100})
                    .setDefaults(NotificationCompat.DEFAULT_ALL);
        } else {
            builder = new NotificationCompat.Builder(context);

            builder.setContentTitle(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(msg)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(intent)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setVibrate(new long[]{100, 200, 100})
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        }
        // A random id from 1000 to 9999 keeps later notifications from replacing earlier ones,
        // though two may still draw the same id.
        notificationManager.notify(new Random().nextInt(9000) + 1000,
                builder.build());

    }

    /**
     * Same flow as showMessageDialog but with the ERROR_TYPE dialog; used only for the
     * out-of-range push.
     */
    private void showErrorDialog(final Context context, String title, String msg, int notifSoundRsId) {
        if (MyApp.isAppVisible()) {
            playNotificationSound(context, notifSoundRsId);
            new MessageDialog(MyApp.currentActivity, MessageDialog.ERROR_TYPE)
                    .setTitleText(title)
                    .setMessageText(msg)
                    .setPositiveButton("باشه", new MessageDialog.DialogButtonListener() {
                        @Override
                        public void onClick(MessageDialog msgDialog) {
                            // Pressing the button calls TripStateManager.stop, on the same manager
                            // whose playSound started the sound just before the dialog was shown.
                            TripStateManager.stop(context);
                        }
                    })
                    .show();
        } else {
            showNotification(context, title, msg, notifSoundRsId);
        }
    }

    /**
     * Generic path for push text. With the app visible, it plays the given sound and shows a
     * normal dialog on the current activity. Otherwise it posts a notification on that sound's
     * channel.
     */
    private void showMessageDialog(final Context context, String title, String msg, int notifSoundRsId) {
        if (MyApp.isAppVisible()) {
            playNotificationSound(context, notifSoundRsId);
            new MessageDialog(MyApp.currentActivity, MessageDialog.NORMAL_TYPE)
                    .setTitleText(title)
                    .setMessageText(msg)
                    .setPositiveButton("باشه", new MessageDialog.DialogButtonListener() {
                        @Override
                        public void onClick(MessageDialog msgDialog) {
                            TripStateManager.stop(context);
                        }
                    })
                    .show();
        } else {
            showNotification(context, title, msg, notifSoundRsId);
        }
    }

    /**
     * Every field is read with an explicit fallback: an empty string, 0 or false, and the current
     * time for saveDate.
     */
    private ChatMessage parseChatMessage(JSONObject msgObj) throws JSONException {
        ChatMessage message = new ChatMessage();
        message.setMsg(NumberFormatter.getString(msgObj, "msg", ""));
        message.setCId(NumberFormatter.getInt(msgObj, "cId", 0));
        message.setMsgNum(NumberFormatter.getInt(msgObj, "msgNum", 0));
        message.setSelf(NumberFormatter.getBoolean(msgObj, "isSelf", false));
        message.setSaveDate(NumberFormatter.getDate(msgObj, "saveDate", new Date()));
        message.setSenderName(NumberFormatter.getString(msgObj, "senderName", ""));
        message.setRoomCode(NumberFormatter.getString(msgObj, "roomCode", ""));
        Logger.log(message.getRoomCode(), message.getMsg());
        return message;
    }

    /**
     * Flattens the server's trip object into a Trip. The destination list always holds exactly two
     * GeoAddress entries; the second is built from the keys ending in 2 even for a one-destination
     * trip, holding whatever the fallbacks yield.
     */
    private Trip parseTripInfo(JSONObject tripObj) throws JSONException {
        Trip trip = new Trip();
        trip.setPrice(NumberFormatter.getInt(tripObj, "price", 0));
        trip.setPriceStr(NumberFormatter.getString(tripObj, "priceStr", ""));
        trip.setPriceDesc(NumberFormatter.getString(tripObj, "priceDescription", ""));
        // parse origin
        GeoAddress origin = new GeoAddress();
        origin.setAddress(NumberFormatter.getString(tripObj, "originAddress", ""));
        origin.setLat(NumberFormatter.getDouble(tripObj, "originLat", 0));
        origin.setLng(NumberFormatter.getDouble(tripObj, "originLng", 0));
        trip.setOrigin(origin);
        // parse destination
        GeoAddress destination = new GeoAddress();
        ArrayList<GeoAddress> destList = new ArrayList<>();
        destination.setAddress(NumberFormatter.getString(tripObj, "destAddress", ""));
        destination.setLat(NumberFormatter.getDouble(tripObj, "destLat", 0));
        destination.setLng(NumberFormatter.getDouble(tripObj, "destLng", 0));
        destList.add(destination);
        // parse destination-2
        destination = new GeoAddress();
        destination.setAddress(NumberFormatter.getString(tripObj, "destAddress2", ""));
        destination.setLat(NumberFormatter.getDouble(tripObj, "destLat2", 0));
        destination.setLng(NumberFormatter.getDouble(tripObj, "destLng2", 0));
        destList.add(destination);
        trip.setDests(destList);
        trip.setTripCode(NumberFormatter.getInt(tripObj, "tripCode", 0));
        trip.setUuid(NumberFormatter.getString(tripObj, "uuid", ""));
        trip.setTags(NumberFormatter.getString(tripObj, "tags", ""));
        trip.setPassengerStar(NumberFormatter.getInt(tripObj, "passengerStar", 0));
        trip.setEncryptId(NumberFormatter.getString(tripObj, "encryptId", ""));
        return trip;
    }

    private void playNotificationSound(Context context, int soundRes) {
        TripStateManager.playSound(context, TextResolver.resolve(context, soundRes));
    }

    /**
     * If GetTripActivity reports itself in the foreground, it receives the Trip through a newTrip
     * local broadcast and no new screen starts. Otherwise it is launched with the Trip in the
     * tripInfo extra.
     */
    public void startTripActivity(Trip t, Context context) {
        try {
            Intent intent;
            if (GetTripActivity.isInForeground) {
                intent = new Intent("newTrip");
            } else {
                intent = new Intent(context, GetTripActivity.class);
                // NO_HISTORY keeps the trip screen off the back stack and SINGLE_TOP reuses a top
                // instance. NEW_TASK is required because the launch comes from the application
                // context, not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("tripInfo", t);
            if (GetTripActivity.isInForeground) {
                LocalBroadcastManager.getInstance(MyApp.context).sendBroadcast(intent);
            } else {
                getApplicationContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike startTripActivity, there is no foreground check, and REORDER_TO_FRONT brings an
     * existing CancelTripActivity forward. NEW_TASK is needed because the worker's context is not
     * an Activity, and exceptions surface in doWork's runnable.
     */
    public void startCancelActivity(Context context, String pushMsg) {
        Intent intent = new Intent(context, CancelTripActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("pushMessage", pushMsg);
        context.startActivity(intent);
    }
}
