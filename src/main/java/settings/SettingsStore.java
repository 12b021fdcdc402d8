/*
 * Persists application settings in one private SharedPreferences file. Flags, counters, sound
 * choices and coordinates are stored as plain primitives, while text values go through
 * putEncryptedSetting and getDecryptedSetting, which encrypt and decrypt with AesCipher using a
 * key built from CryptoConstants. Every setter writes through one shared editor and commits at
 * once. Each getter supplies its own default when nothing is stored. Some keys are shared by
 * several methods: key5 by setUserName and setUserDisplayName, and key29 by the dark mode and
 * night mode methods.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import config.DefaultLocation;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import javax.crypto.spec.SecretKeySpec;

import utils.AesCipher;
import utils.DeviceUtils;

public class SettingsStore {

    /**
     * Evaluated when the class is loaded, so MyApp.context must already be assigned by then; the
     * resulting app name string becomes the preferences file name.
     */
    private static final String appName = MyApp.context.getString(R.string.app_name);
    int attempts = 0;
    Context context;
    SharedPreferences preferences;
    /**
     * A single editor serves every write. Each setter commits right after its put, so one call's
     * edits are never left pending for the next.
     */
    SharedPreferences.Editor editor;

    /**
     * Opens the preferences file in private mode and creates the editor once; every later read
     * goes through preferences and every write through editor.
     */
    public SettingsStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * When key48 is unset, the built-in tile URL comes back as the default and is returned as
     * plain text, not decrypted.
     */
    public String getMapTileUrl() {
        return getDecryptedSetting("key48", "https://tile-b.openstreetmap.fr/hot/");
    }

    public void setAutoAcceptEnabled(boolean e) {
        editor.putBoolean("key58", e);
        // commit writes synchronously and returns a success flag that no setter here checks; the
        // same put-then-commit pattern is used by every primitive setter in the class.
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


    /**
     * A null location is ignored and the previous coordinates stay in place. Both coordinates are
     * narrowed to float: a value between 32 and 64 is rounded to a multiple of 2^-18, about
     * 0.0000038 degrees. Both keys go into one commit, so they change together.
     */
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

    /**
     * The default is a raw resource id, but setNewTripSound stores whatever int it receives. Once
     * a value is set, this and the other sound getters return that stored int rather than a
     * resource id.
     */
    public int getNewTripSound() {
        return preferences.getInt("key51", R.raw.a_new_trip);
    }

    /**
     * Stores the raw int; isDarkMode treats only 1 as on, while getNightMode returns the value
     * unchanged.
     */
    public void setDarkMode(int dark) {
        editor.putInt("key29", dark);
        editor.commit();
    }

    /**
     * A stored value that is blank after trimming is reported as null, so callers see either null
     * or a token with non-space content. For example, "  " becomes null, and a missing key1 yields
     * null straight from getDecryptedSetting.
     */
    public String getAccessToken() {
        String value = getDecryptedSetting("key1", null);
        return value == null || !value.trim().isEmpty() ? value : null;
    }

    public void setLoginProvider(String provider) {
        putEncryptedSetting("key46", provider);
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

    /**
     * The value is stored in seconds by setLocationIntervalSeconds and scaled here, so the default
     * 15 gives 15000 ms. The int product wraps once the stored value exceeds 2147483 seconds.
     */
    public int getLocationIntervalMillis() {
        return preferences.getInt("key18", 15) * 1000;
    }

    public void setSortOrder(int order) {
        editor.putInt("key30", order);
        editor.commit();
    }

    /**
     * Returns -1 when no trip id has been stored.
     */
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

    /**
     * Only a stored 1 counts as dark; any other int, such as 2, gives false.
     */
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

    /**
     * Stores seconds; getLocationIntervalMillis multiplies by 1000 on every read.
     */
    public void setLocationIntervalSeconds(int seconds) {
        editor.putInt("key18", seconds);
        editor.commit();
    }

    /**
     * Removes every key in this preferences file, tokens included. Later reads return their
     * defaults, for example -1 from getCurrentTripId and 15000 from getLocationIntervalMillis.
     */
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

    /**
     * Applies the same blank-to-null rule as getAccessToken.
     */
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
            // SharedPreferences treats putString with null as removing the key, so the matching
            // getter then falls back to its default.
            if (value == null) {
                editor.putString(key, null);
                editor.commit();
                return;
            }
            // The key spec is rebuilt from CryptoConstants on every call and must match the one
            // getDecryptedSetting builds, or stored values stop decrypting.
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

    /**
     * Writes the same key5 as setUserName, so the two overwrite each other and getUserName returns
     * whichever ran last.
     */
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


    /**
     * Returns the plain text for key, the caller's default when the key is unset, or the default
     * when anything fails.
     */
    public String getDecryptedSetting(String key, String defaultValue) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(CryptoConstants.keyBytes, CryptoConstants.algorithm);
            // When the key is absent, getString hands back defaultValue itself; a non-string value
            // under the key throws and ends up in the catch.
            String val = preferences.getString(key, defaultValue);
            // A null result, meaning an unset key with a null default, is returned as null without
            // attempting decryption.
            if (val == null)
                return null;
            // A result equal to defaultValue is returned without decryption, which keeps defaults
            // in plain text. For example, getLoginProvider with no key46 returns its default
            // string directly.
            if (val.equals(defaultValue))
                return defaultValue;
            // Anything else is taken to be ciphertext written by putEncryptedSetting.
            return AesCipher.decrypt(val, secretKey);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public void setLocationPriority(int i) {
        editor.putInt("key33", i);
        editor.commit();
    }

    /**
     * Stores the id encrypted under key17 through setDeviceToken and then returns it; a null id
     * removes key17 instead.
     */
    public String refreshDeviceId() {
        String id = DeviceUtils.getDeviceId(MyApp.context);
        setDeviceToken(id);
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

    /**
     * Each coordinate falls back separately to its DefaultLocation constant, so if only one key is
     * stored, the result mixes a stored value with a default. Values carry the float precision
     * that saveLocation kept, and every call builds a new Location with a fixed provider name.
     */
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

    public void setShareText(String value) {
        putEncryptedSetting("key59", value);
    }

    public void setRulesText(String value) {
        putEncryptedSetting("key60", value);
    }

    public void setAboutText(String value) {
        putEncryptedSetting("key61", value);
    }

    public void setServerAddressChanged(boolean changed) {
        editor.putBoolean("key62", changed);
        editor.commit();
    }

    public void setWebsiteUrl(String value) {
        putEncryptedSetting("key63", value);
    }

    public String getSupportPhone() {
        return getDecryptedSetting("key64", "");
    }

    public void setSupportPhone(String value) {
        putEncryptedSetting("key64", value);
    }

    /**
     * The default is the decrypted server URL, so an unset key65 falls back to key56 and then to
     * the built-in server address. getServerUrl runs on every call, even when key65 is set.
     */
    public String getSocketUrl() {
        return getDecryptedSetting("key65", getServerUrl());
    }

    public void setSocketUrl(String value) {
        putEncryptedSetting("key65", value);
    }

    public int getDriverCode() {
        return preferences.getInt("key66", 0);
    }

    public void setDriverCode(int code) {
        editor.putInt("key66", code);
        editor.commit();
    }

    public String getDriverName() {
        return getDecryptedSetting("key67", "");
    }

    public void setDriverName(String value) {
        putEncryptedSetting("key67", value);
    }

    public String getDriverMobile() {
        return getDecryptedSetting("key68", "");
    }

    public void setDriverMobile(String value) {
        putEncryptedSetting("key68", value);
    }

    public String getNationalCode() {
        return getDecryptedSetting("key69", "");
    }

    public void setNationalCode(String value) {
        putEncryptedSetting("key69", value);
    }

    public void setCarName(String value) {
        putEncryptedSetting("key70", value);
    }

    public String getPlaqueStart() {
        return getDecryptedSetting("key71", "");
    }

    public void setPlaqueStart(String value) {
        putEncryptedSetting("key71", value);
    }

    public String getPlaqueMiddle() {
        return getDecryptedSetting("key72", "");
    }

    public void setPlaqueMiddle(String value) {
        putEncryptedSetting("key72", value);
    }

    public String getPlaqueEnd() {
        return getDecryptedSetting("key73", "");
    }

    public void setPlaqueEnd(String value) {
        putEncryptedSetting("key73", value);
    }

    public String getPlaqueRegion() {
        return getDecryptedSetting("key74", "");
    }

    public void setPlaqueRegion(String value) {
        putEncryptedSetting("key74", value);
    }

    public void setServiceType(String value) {
        putEncryptedSetting("key75", value);
    }

    public void setStationCode(int code) {
        editor.putInt("key76", code);
        editor.commit();
    }

    public void setRating(float rating) {
        editor.putFloat("key77", rating);
        editor.commit();
    }

    public int getBalance() {
        return preferences.getInt("key78", 0);
    }

    public void setBalance(int balance) {
        editor.putInt("key78", balance);
        editor.commit();
    }

    public void setCityId(int id) {
        editor.putInt("key79", id);
        editor.commit();
    }

    public void setLicenseNumber(String value) {
        putEncryptedSetting("key80", value);
    }

    public void setGender(int gender) {
        editor.putInt("key81", gender);
        editor.commit();
    }

    public void setBirthDate(String value) {
        putEncryptedSetting("key82", value);
    }

    public void setFatherName(String value) {
        putEncryptedSetting("key83", value);
    }

    public void setInsuranceDate(String value) {
        putEncryptedSetting("key84", value);
    }

    public void setCarYear(int year) {
        editor.putInt("key85", year);
        editor.commit();
    }

    public String getCarType() {
        return getDecryptedSetting("key86", "");
    }

    public void setCarType(String value) {
        putEncryptedSetting("key86", value);
    }

    public void setAccountType(int type) {
        editor.putInt("key87", type);
        editor.commit();
    }

    public String getCurrency() {
        return getDecryptedSetting("key88", "");
    }

    public void setCurrency(String value) {
        putEncryptedSetting("key88", value);
    }

    public float getCurrencyRate() {
        return preferences.getFloat("key89", 1);
    }

    public void setCurrencyRate(float rate) {
        editor.putFloat("key89", rate);
        editor.commit();
    }

    public String getSubtitle() {
        return getDecryptedSetting("key90", "");
    }

    public void setSubtitle(String value) {
        putEncryptedSetting("key90", value);
    }

    public boolean isTripsEnabled() {
        return preferences.getBoolean("key91", false);
    }

    public void setTripsEnabled(boolean b) {
        editor.putBoolean("key91", b);
        editor.commit();
    }

    public boolean isQueueEnabled() {
        return preferences.getBoolean("key92", false);
    }

    public void setQueueEnabled(boolean b) {
        editor.putBoolean("key92", b);
        editor.commit();
    }

    public boolean isStationsEnabled() {
        return preferences.getBoolean("key93", false);
    }

    public void setStationsEnabled(boolean b) {
        editor.putBoolean("key93", b);
        editor.commit();
    }

    public boolean isReportEnabled() {
        return preferences.getBoolean("key94", false);
    }

    public void setReportEnabled(boolean b) {
        editor.putBoolean("key94", b);
        editor.commit();
    }

    public boolean isExtraEnabled() {
        return preferences.getBoolean("key95", false);
    }

    public void setExtraEnabled(boolean b) {
        editor.putBoolean("key95", b);
        editor.commit();
    }

    public boolean isShowTurns() {
        return preferences.getBoolean("key96", false);
    }

    public void setShowTurns(boolean b) {
        editor.putBoolean("key96", b);
        editor.commit();
    }

    public boolean isHoldToAcceptEnabled() {
        return preferences.getBoolean("key97", false);
    }

    public void setHoldToAcceptEnabled(boolean b) {
        editor.putBoolean("key97", b);
        editor.commit();
    }

    public void setManualRegister(int value) {
        editor.putInt("key98", value);
        editor.commit();
    }

    public int getDirectTripSound() {
        return preferences.getInt("key99", R.raw.notification);
    }

    public void setDirectTripSound(int index) {
        editor.putInt("key99", index);
        editor.commit();
    }

    public boolean isVerifyPending() {
        return preferences.getBoolean("key100", false);
    }

    public void setVerifyPending(boolean pending) {
        editor.putBoolean("key100", pending);
        editor.commit();
    }

    public int getSelectedChair() {
        return preferences.getInt("key101", 0);
    }

    public void setSelectedChair(int position) {
        editor.putInt("key101", position);
        editor.commit();
    }

    /**
     * The default comes from the app config when both the config and its map type are non-null,
     * otherwise "OSM"; a stored key102 value takes precedence over both.
     */
    public String getMapType() {
        String defaultType = MyApp.appConfig != null && MyApp.appConfig.getMapType() != null ? MyApp.appConfig.getMapType() : "OSM";
        return getDecryptedSetting("key102", defaultType);
    }

    public void setMapType(String value) {
        putEncryptedSetting("key102", value);
    }

    public int getNightMode() {
        return preferences.getInt("key29", 0);
    }

    public boolean isFreeTripEnabled() {
        return preferences.getBoolean("key103", true);
    }

    public void setFreeTripEnabled(boolean enabled) {
        editor.putBoolean("key103", enabled);
        editor.commit();
    }

    public boolean isTrafficEnabled() {
        return preferences.getBoolean("key104", true);
    }

    public void setTrafficEnabled(boolean enabled) {
        editor.putBoolean("key104", enabled);
        editor.commit();
    }
}
