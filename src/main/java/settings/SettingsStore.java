package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import config.DefaultLocation;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import javax.crypto.spec.SecretKeySpec;

import util.AesCipher;
import util.DeviceIds;

public class SettingsStore {

    private static final String appName = MyApp.context.getString(R.string.app_name);
    int attempts = 0;
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public SettingsStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getMapTileUrl() {
        return getDecryptedSetting("key48", "https://tile-b.openstreetmap.fr/hot/");
    }

    public void setAutoAcceptEnabled(boolean e) {
        editor.putBoolean("key58", e);
        editor.commit();
    }

    public String getDriverNote() {
        return getDecryptedSetting("key39", "");
    }

    public void setSoundEnabled(boolean sound) {
        editor.putBoolean("key23", sound);
        editor.commit();
    }

    public String getDriverPhone() {
        return getDecryptedSetting("key40", "");
    }


    public void saveLocation(Location location) {
        if (location != null) {
            editor.putFloat("key4", (float) location.getLatitude());
            editor.putFloat("key3", (float) location.getLongitude());
            editor.commit();
        }
    }

    public String getDriverAddress() {
        return getDecryptedSetting("key41", "");
    }

    public void setFcmToken(String token) {
        putEncryptedSetting("key55", token);
    }

    public String getDriverEmail() {
        return getDecryptedSetting("key42", "");
    }

    public void setVoiceEnabled(boolean voice) {
        editor.putBoolean("key57", voice);
        editor.commit();
    }

    public int getNewTripSound() {
        return preferences.getInt("key51", R.raw.a_new_trip);
    }

    public void setDarkMode(int dark) {
        editor.putInt("key29", dark);
        editor.commit();
    }

    public String getAccessToken() {
        String value = getDecryptedSetting("key1", null);
        return value == null || !value.trim().isEmpty() ? value : null;
    }

    public void setLoginProvider(String google) {
        putEncryptedSetting("key46", google);
    }

    public String getPendingTripId() {
        return getDecryptedSetting("key19", null);
    }

    public void setBackgroundTracking(boolean b) {
        editor.putBoolean("key11", b);
        editor.commit();
    }

    public String getUserName() {
        return getDecryptedSetting("key5", null);
    }

    public void setCancelSound(int index) {
        editor.putInt("key53", index);
        editor.commit();
    }

    public String getProfileImage() {
        return getDecryptedSetting("key45", null);
    }

    public void setServerKey(String key) {
        putEncryptedSetting("key16", key);
    }

    public int getLocationIntervalMillis() {
        return preferences.getInt("key18", 15) * 1000;
    }

    public void setSortOrder(int order) {
        editor.putInt("key30", order);
        editor.commit();
    }

    public int getCurrentTripId() {
        return preferences.getInt("key47", -1);
    }

    public void setMapTileUrl(String url) {
        putEncryptedSetting("key48", url);
    }

    public long getLastSyncTime() {
        return preferences.getLong("key14", 0);
    }

    public void setDriverNote(String note) {
        putEncryptedSetting("key39", note);
    }

    public boolean isVibrateEnabled() {
        return preferences.getBoolean("key9", false);
    }

    public void setDriverPhone(String phone) {
        putEncryptedSetting("key40", phone);
    }

    public boolean isLocationTracking() {
        return preferences.getBoolean("key10", false);
    }

    public void setDriverAddress(String address) {
        putEncryptedSetting("key41", address);
    }

    public boolean isShowMap() {
        return preferences.getBoolean("key28", true);
    }

    public void setDriverEmail(String email) {
        putEncryptedSetting("key42", email);
    }

    public boolean isAutoAcceptEnabled() {
        return preferences.getBoolean("key58", false);
    }

    public void setNewTripSound(int index) {
        editor.putInt("key51", index);
        editor.commit();
    }

    public boolean isVoiceEnabled() {
        return preferences.getBoolean("key57", true);
    }

    public void setSessionToken(String value) {
        putEncryptedSetting("key7", value);
    }

    public boolean isSoundEnabled() {
        return preferences.getBoolean("key23", true);
    }

    public void setAccessToken(String token) {
        putEncryptedSetting("key1", token);
    }

    public boolean isDarkMode() {
        int dark = preferences.getInt("key29", 0);
        return dark == 1;
    }

    public void setFlashEnabled(boolean e) {
        editor.putBoolean("key26", e);
        editor.commit();
    }

    public boolean isBackgroundTracking() {
        return preferences.getBoolean("key11", false);
    }

    public void setPendingTripId(String value) {
        putEncryptedSetting("key19", value);
    }

    public boolean isFlashEnabled() {
        return preferences.getBoolean("key26", true);
    }

    public void setKeepScreenOn(boolean b) {
        editor.putBoolean("key12", b);
        editor.commit();
    }

    public boolean isKeepScreenOn() {
        return preferences.getBoolean("key12", false);
    }

    public void setTripAlarmEnabled(boolean b) {
        editor.putBoolean("key24", b);
        editor.commit();
    }

    public boolean isAutoStart() {
        return preferences.getBoolean("key27", true);
    }

    public void setUserName(String s) {
        putEncryptedSetting("key5", s);
    }

    public boolean isTripAlarmEnabled() {
        return preferences.getBoolean("key24", true);
    }

    public void setProfileImage(String value) {
        putEncryptedSetting("key45", value);
    }

    public boolean isHighAccuracy() {
        return preferences.getBoolean("key54", true);
    }

    public void setLocationIntervalSeconds(int seconds) {
        editor.putInt("key18", seconds);
        editor.commit();
    }

    public void clearAll() {
        editor.clear();
        editor.commit();
    }

    public boolean isPopupEnabled() {
        return preferences.getBoolean("key25", true);
    }

    public void setCurrentTripId(int value) {
        editor.putInt("key47", value);
        editor.commit();
    }

    public String getRefreshToken() {
        String value = getDecryptedSetting("key2", null);
        return value == null || !value.trim().isEmpty() ? value : null;
    }

    public boolean isFirstRun() {
        return preferences.getBoolean("key8", false);
    }

    public void setHighAccuracy(boolean b) {
        editor.putBoolean("key54", b);
        editor.commit();
    }

    public int getRefreshCount() {
        return preferences.getInt("key21", 0);
    }

    public boolean isSmsEnabled() {
        return preferences.getBoolean("key13", false);
    }

    public void setPopupEnabled(boolean b) {
        editor.putBoolean("key25", b);
        editor.commit();
    }

    public int getLastTripStatus() {
        return preferences.getInt("key22", -1);
    }

    public void putEncryptedSetting(String key, String value) {
        try {
            if (value == null) {
                editor.putString(key, null);
                editor.commit();
                return;
            }
            SecretKeySpec secretKey = new SecretKeySpec(CryptoConstants.keyBytes, CryptoConstants.algorithm);
            String encryptedValue = AesCipher.encrypt(value, secretKey);
            editor.putString(key, encryptedValue);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFirstRun(boolean firstRun) {
        editor.putBoolean("key8", firstRun);
        editor.commit();
    }

    public int getRetryCount() {
        return preferences.getInt("key32", 0);
    }

    public void setRefreshToken(String value) {
        putEncryptedSetting("key2", value);
    }

    public void setLastSyncTime(long time) {
        editor.putLong("key14", time);
        editor.commit();
    }

    public String getServerUrl() {
        return getDecryptedSetting("key56", "https://server.example");
    }

    public void setRefreshCount(int count) {
        editor.putInt("key21", count);
        editor.commit();
    }

    public void setUserDisplayName(String name) {
        putEncryptedSetting("key5", name);
    }

    public int getErrorSound() {
        return preferences.getInt("key50", R.raw.error);
    }

    public void setLastTripStatus(int status) {
        editor.putInt("key22", status);
        editor.commit();
    }

    public void setSmsEnabled(boolean enabled) {
        editor.putBoolean("key13", enabled);
        editor.commit();
    }

    public int getLocationPriority() {
        return preferences.getInt("key33", 4);
    }

    public void setBatteryThreshold(int level) {
        editor.putInt("key20", level);
        editor.commit();
    }

    public void setApiKey(String key) {
        putEncryptedSetting("key15", key);
    }

    public String getWalletNumber() {
        return getDecryptedSetting("key43", "");
    }

    public void setRetryCount(int count) {
        editor.putInt("key32", count);
        editor.commit();
    }

    public String getVehiclePlate() {
        return getDecryptedSetting("key35", "");
    }

    public void setServerUrl(String value) {
        putEncryptedSetting("key56", value);
    }

    public String getVehicleColor() {
        return getDecryptedSetting("key37", "");
    }

    public void setErrorSound(int index) {
        editor.putInt("key50", index);
        editor.commit();
    }


    public String getDecryptedSetting(String key, String defaultt) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(CryptoConstants.keyBytes, CryptoConstants.algorithm);
            String val = preferences.getString(key, defaultt);
            if (val == null)
                return null;
            if (val.equals(defaultt))
                return defaultt;
            return AesCipher.decrypt(val, secretKey);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultt;
        }
    }

    public void setLocationPriority(int i) {
        editor.putInt("key33", i);
        editor.commit();
    }

    public String refreshDeviceId() {
        String id = DeviceIds.getDeviceId(MyApp.appContext);
        MyApp.settings.setDeviceToken(id);
        return id;
    }

    public void setWalletNumber(String walletNum) {
        putEncryptedSetting("key43", walletNum);
    }

    public int getNotificationSound() {
        return preferences.getInt("key52", R.raw.notification);
    }

    public void setVehiclePlate(String value) {
        putEncryptedSetting("key35", value);
    }

    public int getDriverState() {
        return preferences.getInt("key31", 0);
    }

    public void setVibrateEnabled(boolean b) {
        editor.putBoolean("key9", b);
        editor.commit();
    }

    public String getCompanyName() {
        return getDecryptedSetting("key44", "");
    }

    public void setLocationTracking(boolean b) {
        editor.putBoolean("key10", b);
        editor.commit();
    }

    public String getCarModel() {
        return getDecryptedSetting("key34", "");
    }

    public void setVehicleColor(String color) {
        putEncryptedSetting("key37", color);
    }

    public float getDistanceFilter() {
        return preferences.getFloat("key38", 0);
    }

    public void setDeviceToken(String token) {
        putEncryptedSetting("key17", token);
    }

    public int getShortNotificationSound() {
        return preferences.getInt("key49", R.raw.short_notification);
    }

    public void setNotificationSound(int index) {
        editor.putInt("key52", index);
        editor.commit();
    }

    public String getApiKey() {
        return getDecryptedSetting("key15", "");
    }

    public void setDriverState(int state) {
        editor.putInt("key31", state);
        editor.commit();
    }

    public Location getLastKnownLocation() {
        float lat = preferences.getFloat("key4", DefaultLocation.LATITUDE.floatValue());
        float lng = preferences.getFloat("key3", DefaultLocation.LONGITUDE.floatValue());
        Location loc = new Location("NOVAxAVON");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        return loc;
    }

    public void setVehicleModel(String value) {
        putEncryptedSetting("key36", value);
    }

    public String getFcmToken() {
        return getDecryptedSetting("key55", "");
    }

    public void setCompanyName(String name) {
        putEncryptedSetting("key44", name);
    }

    public String getLoginProvider() {
        return getDecryptedSetting("key46", "GOOGLE");
    }

    public void setCarModel(String model) {
        putEncryptedSetting("key34", model);
    }

    public int getCancelSound() {
        return preferences.getInt("key53", R.raw.notification);
    }

    public void setDistanceFilter(float distance) {
        editor.putFloat("key38", distance);
        editor.commit();
    }

    public String getServerKey() {
        return getDecryptedSetting("key16", null);
    }

    public void setShowMap(boolean b) {
        editor.putBoolean("key28", b);
        editor.commit();
    }

    public int getSortOrder() {
        return preferences.getInt("key30", 0);
    }

    public void setShortNotificationSound(int index) {
        editor.putInt("key49", index);
        editor.commit();
    }
}
