/*
 * Runs the driver app's startup gate. After a one-second delay it checks for root, fetches app
 * configuration from the server, then goes through maintenance, update, blocked-app and permission
 * checks before showing login, verification or the main screen. Control moves through asynchronous
 * Retrofit callbacks and modal dialogs: each step either calls the next one directly or shows a
 * dialog whose buttons, or a later settings or permission result, re-enter the chain. State is
 * shared through static MyApp fields and the view flipper, which steps switch between its first
 * and second child; the retry button restarts everything from the version check.
 */
package ir.welvotia.taxi.view.activities;

import app.model.AppConfig;
import app.model.BlockedApp;
import app.model.DriverInfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import databinding.ActivitySplashBinding;

import core.AppInitializer;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.fragments.LoginFragment;
import ir.welvotia.taxi.view.fragments.VerifyFragment;

import java.util.List;

import dialog.MessageDialog;

import utils.DeviceUtils;
import utils.FragmentNavigator;
import utils.NetworkUtils;
import utils.PermissionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helper.ProfileInfoFormatter;

import taxi.api.ApiClient;

/**
 * Each check method depends on MyApp.currentActivity, which onResume sets, because all dialogs,
 * settings screens and fragment transactions are anchored there rather than on this instance
 * directly.
 */
public class SplashActivity extends AppCompatActivity {
    private ActivitySplashBinding binding;
    private AppCompatTextView txtVersion;
    /**
     * Child 0 is shown when a check starts or the auth flow begins; child 1 is shown on request
     * failures, maintenance and while permission checks run.
     */
    private ViewFlipper viewFlipper;
    // the overlay dialog is shown only once, after "not now" the check is skipped
    private boolean askOverlayPermission = true;
    /**
     * Handles the configuration reply; every path either stops on a dialog, flips to child 1, or
     * continues to checkBlockedApps.
     */
    Callback<AppConfig> versionCallback = new Callback<AppConfig>() {
        @Override
        public void onFailure(Call<AppConfig> call, Throwable t) {
            t.printStackTrace();
            try {
                viewFlipper.setDisplayedChild(1);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
            if (response.isSuccessful()) {
                // Stored before the maintenance test, so MyApp.appConfig is filled even when
                // startup halts for maintenance.
                MyApp.appConfig = response.body();
                if (response.body().getMaintenance() == 1) {
                    viewFlipper.setDisplayedChild(1);
                    // The only button has a null listener and the dialog cannot be cancelled, so
                    // nothing after this continues the chain; starting again needs restartCheck.
                    new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                            .setTitleText("در حال تعمیر و نگهداری")
                            .setDialogCancelable(false)
                            .setMessageText(response.body().getMaintenanceMessage())
                            .setPositiveButton("باشه متوجه شدم", null)
                            .show();
                } else {
                    // These preference writes happen only when not in maintenance, before any
                    // update or blocked-app decision, so later screens see the new texts and URLs
                    // even if an update dialog blocks.
                    MyApp.prefManager.setShareText(response.body().getShareText());
                    MyApp.prefManager.setRulesText(response.body().getRulesUrl());
                    MyApp.prefManager.setAboutText(response.body().getAboutText());
                    MyApp.prefManager.setServerAddressChanged(response.body().isServerAddressChanged());
                    // The server URL is overwritten only when the server flags a change or none is
                    // stored yet; otherwise a previously saved address stays in use.
                    if (response.body().isServerAddressChanged() || MyApp.prefManager.getServerUrl() == null) {
                        MyApp.prefManager.setServerUrl(response.body().getServerAddress());
                    }

                    MyApp.prefManager.setWebsiteUrl(response.body().getWebSiteUrl());
                    MyApp.prefManager.setSupportPhone(response.body().getSupportNumber());
                    MyApp.prefManager.setSocketUrl(response.body().getSocketAddress());
                    // A null or empty tile source keeps whatever map tile URL was stored before.
                    if (response.body().getOsmTileSource() != null && !response.body().getOsmTileSource().isEmpty())
                        MyApp.prefManager.setMapTileUrl(response.body().getOsmTileSource());

                    if (response.body().getUpdateAvailable() == 1) {
                        String url = response.body().getUpdateUrl();
                        // With forceUpdate set, no negative button is added below, so the only way
                        // out of the dialog is the update link and startup does not proceed.
                        boolean forceUpdate = response.body().getForceUpdate() == 1;
                        MessageDialog dialog = new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                                .setTitleText("به روزرسانی جدید")
                                .setDialogCancelable(false)
                                .setMessageText(response.body().getNewChangeContent())
                                .setPositiveButton("به روز رسانی", new MessageDialog.DialogButtonListener() {
                                    @Override
                                    public void onClick(MessageDialog dialog) {
                                        // An empty URL makes the update button do nothing; the
                                        // non-cancellable dialog then stays on screen, though the
                                        // button's effect on closing it depends on MessageDialog.
                                        if (!url.isEmpty()) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            MyApp.currentActivity.startActivity(intent);
                                        }
                                    }
                                });
                        if (!forceUpdate) {
                            dialog.setNegativeButton("بعدا یاداوری کن", new MessageDialog.DialogButtonListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    // Choosing to be reminded later skips the update and resumes
                                    // the chain with the server's blocked-app list.
                                    SplashActivity.this.checkBlockedApps(response.body().getBlockedApps());
                                }
                            });
                        }
                        dialog.show();

                    } else {
                        checkBlockedApps(response.body().getBlockedApps());
                    }
                }
            } else {
                // A non-2xx reply is treated like a network failure: no config is stored and the
                // flipper moves to child 1.
                viewFlipper.setDisplayedChild(1);
            }
        }
    };
    /**
     * Handles the driver profile reply sent only when an access token exists; success either opens
     * MainActivity or, on a force-close flag, wipes storage and restarts the checks.
     */
    Callback<DriverInfo> userInfoCallback = new Callback<DriverInfo>() {
        @Override
        public void onFailure(Call<DriverInfo> call, Throwable t) {
            t.printStackTrace();
            viewFlipper.setDisplayedChild(1);
        }

        @Override
        public void onResponse(Call<DriverInfo> call, Response<DriverInfo> response) {
            if (response.isSuccessful()) {
                // The whole body is kept in memory, and each field below is also copied to
                // preferences so other screens can read it without this object.
                MyApp.driver = response.body();
                MyApp.prefManager.setDriverCode(response.body().getDriverCode());
                MyApp.prefManager.setDriverName(response.body().getDriverName());
                MyApp.prefManager.setDriverMobile(response.body().getDriverMobile());
                MyApp.prefManager.setNationalCode(response.body().getNationalCode());
                MyApp.prefManager.setCarName(response.body().getCarName());
                MyApp.prefManager.setVehicleColor(response.body().getCarColor());
                MyApp.prefManager.setCarModel(response.body().getCarModel());
                MyApp.prefManager.setPlaqueStart(response.body().getPlaqueStart());
                MyApp.prefManager.setPlaqueMiddle(response.body().getP2Value());
                MyApp.prefManager.setPlaqueEnd(response.body().getP3Value());
                MyApp.prefManager.setPlaqueRegion(response.body().getPIranCode());
                MyApp.prefManager.setProfileImage(response.body().getDriverImage());
                MyApp.prefManager.setServiceType(response.body().getServiceType());
                MyApp.prefManager.setStationCode(response.body().getStationCode());
                MyApp.prefManager.setRating(response.body().getRating());
                MyApp.prefManager.setBalance(response.body().getBalance());
                MyApp.prefManager.setCityId(response.body().getCityId());
                MyApp.prefManager.setLicenseNumber(response.body().getLicenseNumber());
                MyApp.prefManager.setGender(response.body().getGender());
                MyApp.prefManager.setBirthDate(response.body().getBirthDate());
                MyApp.prefManager.setFatherName(response.body().getFatherName());
                MyApp.prefManager.setDriverAddress(response.body().getAddress());
                MyApp.prefManager.setInsuranceDate(response.body().getInsuranceDate());
                MyApp.prefManager.setCarYear(response.body().getCarYear());
                MyApp.prefManager.setCarType(response.body().getCarType());
                MyApp.prefManager.setDriverState(response.body().getOnlineStatus());
                MyApp.prefManager.setAccountType(response.body().getAccountType());
                MyApp.prefManager.setLocationIntervalSeconds(response.body().getSyncPeriod());
                MyApp.prefManager.setCurrency(response.body().getCurrencyUnit());
                MyApp.prefManager.setCurrencyRate(response.body().getExchangeRate());
                MyApp.prefManager.setSubtitle(response.body().getLineName());
                // The flags are stored with the pairings written here, for example
                // isWorkInStationEnable into setTripsEnabled; changing either side must keep each
                // getter matched to the setter shown.
                MyApp.prefManager.setTripsEnabled(response.body().isWorkInStationEnable());
                MyApp.prefManager.setQueueEnabled(response.body().isCloseTripEnable());
                MyApp.prefManager.setStationsEnabled(response.body().isShareTripEnable());
                MyApp.prefManager.setReportEnabled(response.body().isTripInPersonEnable());
                MyApp.prefManager.setExtraEnabled(response.body().isReqSosEnable());
                MyApp.prefManager.setShowTurns(response.body().isShowDriverTurnsEnable());
                MyApp.prefManager.setHoldToAcceptEnabled(response.body().isLongClickAccept());
                if (response.body().isForceClose()) {
                    // stored data is dropped and the startup checks run again
                    MyApp.prefManager.clearAll();
                    // Re-running from checkVersion repeats every gate; if the cleared preferences
                    // no longer hold a token, startAuthFlow will then pick the login or verify
                    // screen.
                    SplashActivity.this.checkVersion();
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    // finish removes the splash from the back stack, so Back in MainActivity does
                    // not return here.
                    finish();
                }
            } else {
                // Any non-2xx profile reply, such as an expired session, leaves the user on child
                // 1 without clearing stored data.
                viewFlipper.setDisplayedChild(1);
            }
        }
    };
    private boolean firstStart = true;

    /**
     * Starts the chain; called from the delayed runnable in onCreate, from restartCheck and after
     * a forced close.
     */
    private void checkVersion() {
        // A rooted device gets a non-cancellable dialog whose only button finishes the activity,
        // so no request is sent.
        if (DeviceUtils.isRooted()) {
            //rooted
            new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                    .setTitleText("عدم امکان نصب")
                    .setDialogCancelable(false)
                    .setMessageText("دستگاه شما بدلیل دسترسی به فایل های سیستمی و root امکان اجرای برنامه را ندارد")
                    .setPositiveButton("بستن برنامه", new MessageDialog.DialogButtonListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            SplashActivity.this.finish();
                        }
                    })
                    .show();

        } else {
            //not rooted
            int versionCode = new ProfileInfoFormatter(MyApp.context).getVersionCode(MyApp.currentActivity);
            // A new ApiClient is built per call; the request carries the installed version code,
            // the OS API level, a fixed platform string and the app signature.
            ApiClient apiClient = new ApiClient();

            Call<AppConfig> call = apiClient.getAuthApi().checkApp(versionCode
                    , Build.VERSION.SDK_INT
                    , "Android"
                    , MyApp.getAppSignature());
            // enqueue runs the request off the main thread and delivers versionCallback back on
            // it.
            call.enqueue(versionCallback);
        }
    }

    /**
     * Shows a blocking dialog for the first listed app that is installed; only when none are
     * installed does the chain move on to permissions.
     */
    private void checkBlockedApps(List<BlockedApp> appList) {
        // appList must not be null, because the for-each loop would throw; an empty list passes
        // straight to checkPermissions.
        for (BlockedApp app : appList) {
            if (DeviceUtils.isAppInstalled(MyApp.currentActivity, app.getPackageName())) {
                new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                        .setTitleText("ورود ممنوع")
                        .setPositiveButton("بستن برنامه", new MessageDialog.DialogButtonListener() {
                            @Override
                            public void onClick(MessageDialog dialog) {
                                MyApp.currentActivity.finish();
                            }
                        })
                        .setNegativeButton("تلاش مجدد", new MessageDialog.DialogButtonListener() {
                            @Override
                            public void onClick(MessageDialog dialog) {
                                // Retry rescans the whole list, so removing the app and tapping
                                // retry moves on, while leaving it installed shows the same dialog
                                // again.
                                SplashActivity.this.checkBlockedApps(appList);
                            }
                        }).setDialogCancelable(false)
                        .setMessageText("جهت ورود لطفا نرم افزار راننده " + app.getAppName() + " را حذف نمایید.")
                        .show();
                // Returning here means at most one blocked-app dialog is shown per scan, even when
                // several listed apps are installed.
                return;
            }
        }
        checkPermissions();
    }

    /**
     * Requests the driver's profile using the installed version code; the result arrives in
     * userInfoCallback.
     */
    private void fetchUserInfo() {
        try {
            int versionCode = new ProfileInfoFormatter(MyApp.context).getVersionCode(MyApp.currentActivity);

            Call<DriverInfo> call = new ApiClient().getDriverApi().getBasicInfo(versionCode);

            call.enqueue(userInfoCallback);
        } catch (Exception e) {
            // An exception while building the call is only logged, so the flipper stays on child 0
            // and no further step runs until retry.
            e.printStackTrace();
        }
    }

    /**
     * The clicked view is ignored; any click restarts from the version check.
     */
    private void onRetryClick(View v) {
        restartCheck();
    }

    /**
     * Final step of the chain: chooses between login, verification and profile fetch based on
     * stored credentials.
     */
    private void startAuthFlow() {
        if (viewFlipper != null)
            viewFlipper.setDisplayedChild(0);
        if (MyApp.prefManager.getAccessToken() == null) {
            // Without a token, a pending verification resumes at VerifyFragment instead of asking
            // for the phone number again.
            if (MyApp.prefManager.isVerifyPending()) {
                // Neither fragment is added to the back stack, so Back does not reveal an empty
                // splash frame under it.
                FragmentNavigator.replace(MyApp.currentActivity, new VerifyFragment())
                        .setAddToBackStack(false)
                        .into(R.id.mainFrame)
                        .commit();
            } else {
                FragmentNavigator.replace(MyApp.currentActivity, new LoginFragment())
                        .setAddToBackStack(false)
                        .into(R.id.mainFrame)
                        .commit();
            }
        } else {
            // With a token, the profile is fetched and userInfoCallback decides whether
            // MainActivity opens.
            fetchUserInfo();
        }
    }

    private void showOverlayPermissionDialog() {

        // The flag is cleared before the dialog appears, so whether the user opens settings or
        // declines, later passes of checkPermissions skip both overlay checks.
        askOverlayPermission = false;
        new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                .setMessageText("به منظور مشاهده تمامی سفرها هنگامی که در برنامه نیستید، لازم است اجازه نمایش بروی سایز برنامه ها را بدهید")
                .setTitleText("نمایش بروی سایر برنامه ها")
                .setPositiveButton("تنظیمات دسترسی", new MessageDialog.DialogButtonListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        PermissionUtils.openOverlaySettings(MyApp.currentActivity);
                    }
                })
                .setNegativeButton("فعلا نه", new MessageDialog.DialogButtonListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        checkPermissions();
                    }
                }).setDialogCancelable(false).show();
    }

    /**
     * This dialog has only a settings button and never calls checkPermissions itself; the chain
     * resumes only when a result callback below calls it.
     */
    private void showBackgroundRunDialog() {
        new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                .setMessageText("برای اطمینان از دریافت درخواست های سفر در شرایطی که میخواهید هم زمان از اپلیکیشن های دیگر استفاده کنید، بهتر است به اپیلیکشن اجازه بدهید در پس زمینه دستگاه اجرا شود.")
                .setTitleText("بهبود اجرای اپلیکیشن در پس زمینه")
                .setPositiveButton("تنظیمات دسترسی", new MessageDialog.DialogButtonListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        PermissionUtils.openBackgroundSettings(MyApp.currentActivity);
                    }
                }).setDialogCancelable(false).show();
    }

    /**
     * Like the background dialog, the button only starts the request; onRequestPermissionsResult
     * re-runs the checks when the answer comes back.
     */
    private void showLocationPermissionDialog() {
        new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                .setMessageText("دسترسی به مکان کنونی شما وجود ندارد باید برای ادامه اجازه این دسترسی را بدهید.")
                .setTitleText("دسترسی به مکان یاب")
                .setPositiveButton("تنظیمات دسترسی", new MessageDialog.DialogButtonListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        PermissionUtils.requestLocationPermission(MyApp.currentActivity);
                    }
                }).setDialogCancelable(false).show();
    }

    /**
     * Unlike the other gates this dialog is cancellable and its button goes straight to
     * startAuthFlow, so power save mode is advice rather than a block.
     */
    private void showBatterySaverDialog() {
        new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                .setTitleText("بهینه سازی باطری")
                .setMessageText("برای بهبود عملکرد برنامه در پس زمینه بهتر است بهینه سازی باطری را غیر فعال کنید ")
                .setPositiveButton("متوجه شدم", new MessageDialog.DialogButtonListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        startAuthFlow();
                    }
                }).show();
    }

    /**
     * Retry re-runs every check from the start, not just the location setting, so a permission
     * revoked meanwhile is caught again.
     */
    private void showGpsOffDialog() {
        try {
            new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                    .setMessageText("موقعیت مکانی شما خاموش میباشد. برای ادامه فعالیت در برنامه باید GPS دستگاه خود را روشن نمایید.")
                    .setTitleText("خطای موقعیت")
                    .setPositiveButton("تلاش مجدد", new MessageDialog.DialogButtonListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            SplashActivity.this.checkPermissions();
                        }
                    })
                    .setNegativeButton("فعال سازی", new MessageDialog.DialogButtonListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            NetworkUtils.openLocationSettings(MyApp.currentActivity);
                        }
                    })
                    .setDialogCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gates run in a fixed order and the first failing one shows its dialog and returns; each
     * dialog or a later result callback calls this again, so one pass reaches startAuthFlow only
     * when every gate passes.
     */
    public void checkPermissions() {
        if (viewFlipper != null)
            viewFlipper.setDisplayedChild(1);
        // Below API 23 all gates are skipped and the auth flow starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.hasLocationPermission(MyApp.currentActivity)) {
                showLocationPermissionDialog();
                return;
            }
            if (!PermissionUtils.isBackgroundRunAllowed(MyApp.currentActivity)) {
                showBackgroundRunDialog();
                return;
            }
            // Once askOverlayPermission is false this gate is passed even if overlays are still
            // not allowed.
            if (!PermissionUtils.canDrawOverlays(MyApp.currentActivity) && askOverlayPermission) {
                showOverlayPermissionDialog();
                return;
            }
            if (!PermissionUtils.canDrawOverlays(MyApp.currentActivity) && askOverlayPermission) {
                showOverlayPermissionDialog();
                return;
            }
            // Checked after the permissions, since location services being off is a separate
            // device setting from the app's permission.
            if (!NetworkUtils.isLocationEnabled(MyApp.currentActivity)) {
                showGpsOffDialog();
                return;
            }

            // isPowerSaveMode is read on every pass, so turning power saving off in settings and
            // returning avoids the dialog.
            PowerManager powerManager = (PowerManager) MyApp.currentActivity.getSystemService(Context.POWER_SERVICE);
            if (powerManager.isPowerSaveMode()) {
                showBatterySaverDialog();
                return;
            }
        }

        // Reached directly on older devices or when every gate above passes.
        startAuthFlow();
    }

    /**
     * Package-private so code outside the activity can also restart the checks; switches back to
     * child 0 first.
     */
    void restartCheck() {
        viewFlipper.setDisplayedChild(0);
        checkVersion();
    }

    /**
     * Both listed request codes lead to the same re-check; other codes only reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from a settings screen runs the checks again
        if (requestCode == 9235) {
            checkPermissions();
        } else if (requestCode == 9153) {
            checkPermissions();
        }
    }

    /**
     * The version check is not run immediately but posted to MyApp.handler with a one-second
     * delay, which also leaves time for onResume to set MyApp.currentActivity before any dialog
     * uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The package name is given to AppInitializer before any view or network work.
        AppInitializer.getInstance()
                .setPackageName(getPackageName());

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        txtVersion = binding.versionText;
        viewFlipper = binding.flipper;

        // Bound once here; every retry goes through restartCheck.
        binding.retryButton.setOnClickListener(v -> onRetryClick(v));

        MyApp.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVersion();
            }
        }, 1000);

        ProfileInfoFormatter formatter = new ProfileInfoFormatter(this);

        // The version label is filled after the check is scheduled, but still well before the
        // one-second delay ends.
        txtVersion.setText(formatter.format());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The four listed request codes all re-run checkPermissions, so a grant or denial returns to
     * the first failing gate; other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6415) {
            checkPermissions();
        } else if (requestCode == 1962) {
            checkPermissions();
        } else if (requestCode == 2010) {
            checkPermissions();
        } else if (requestCode == 2346) {
            checkPermissions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so returning from a settings screen makes this activity the anchor
        // again for the dialogs the re-checks show.
        MyApp.currentActivity = this;
    }
}
