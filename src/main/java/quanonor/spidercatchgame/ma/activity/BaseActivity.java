/*
 * Base activity that decides how ads and analytics start, based on static ServerConfig build-group
 * flags. Depending on the flags, it asks for consent through Google's User Messaging Platform,
 * launches a bottom-sheet consent screen, or enables ads directly. Every path ends in the static
 * AppConstant.canShowAd flag, starts or stops Singular and Firebase analytics, and calls the
 * onShowAd hook that subclasses override. onCreate must run first, because it creates
 * consentInformation, and only for the consent-popup group. A loading dialog is shown before the
 * asynchronous consent request and dismissed on each outcome.
 */
package quanonor.spidercatchgame.ma.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import quanonor.spidercatchgame.ma.MyApplication;
import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.bottomconcentdialog.BottomSheetConsentDialog;
import quanonor.spidercatchgame.ma.utils.ApiCall;
import quanonor.spidercatchgame.ma.utils.AppConstant;
import quanonor.spidercatchgame.ma.utils.AppPreferenceManager;
import quanonor.spidercatchgame.ma.utils.ServerConfig;
import quanonor.spidercatchgame.ma.utils.Utils;

public class BaseActivity extends AppCompatActivity {
    /**
     * Requests consent only while the popup is due and has not already been shown in this process.
     * Otherwise it just closes the loading dialog that checkForConsentConditions opened.
     */
    private void checkForConsentStatus() {
        if (AppConstant.showConsentDialog()) {
            if (!AppConstant.isUniqueLaunchForPopUp) {
                getConsentStatus();
            } else {
                dismissDialogB();
            }
        } else {
            dismissDialogB();
        }
    }

    Activity activity;
    AppPreferenceManager preferences = null;
    private Dialog loadingDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Preferences are taken from the application context, so the instance is not tied to this
        // activity.
        preferences = AppPreferenceManager.getInstanced(MyApplication.getApplication().getApplicationContext());
        if (ServerConfig.groupThreeConsentPopupApk) {
            consentInformation = UserMessagingPlatform.getConsentInformation(this);
        }
    }

    /**
     * Entry point for the startup decision. The consent-popup request is asynchronous, so the
     * canShowAd check below sees the value from before its callbacks run. onShowAd is called here
     * in every branch and again from the consent callbacks.
     */
    void checkForConsentConditions() {
        if (!ServerConfig.groupIndiaApk) {
            AppConstant.callSingularSdk(this);
            if (ServerConfig.groupThreeConsentPopupApk) {
                showLoadingDialogB();

                checkForConsentStatus();

            } else if (ServerConfig.groupFourBanGAApk) {
                checkForGroupFour();
                AppConstant.callSingularSdk(this);

            }
            if (AppConstant.canShowAd)
                MyApplication.initializeMobileAdsSdk();

        } else {
            // This branch enables ads and both analytics services with no consent step.
            AppConstant.canShowAd = true;
            MyApplication.initializeMobileAdsSdk();
            AppConstant.callSingularSdk(this);
            AppConstant.callFirebaseAnalytics(this);
        }
        onShowAd();

    }

    /**
     * An opt-in user gets ads enabled at once. Otherwise the bottom sheet is launched, and the
     * static flag is set first so later calls in the same process skip it. Any exception is
     * rethrown wrapped in a RuntimeException.
     */
    private void checkForGroupFour() {
        try {
            if (AppConstant.showConsentDialog()) {
                if (AppConstant.isOptIN(this)) {
                    AppConstant.canShowAd = true;
                } else if (!AppConstant.isUniqueLaunchForPopUp) {
                    AppConstant.isUniqueLaunchForPopUp = true;
                    Intent intent = new Intent(BaseActivity.this, BottomSheetConsentDialog.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private ConsentInformation consentInformation;


    /**
     * Empty hook that subclasses override to load or show ads once the consent outcome is known.
     */
    public void onShowAd() {
    }

    /**
     * Empty hook that subclasses override to refresh any UI showing the data preference state.
     */
    void updateDataPreferenceView() {
    }

    /**
     * Shows the button only when there is something to manage: in the popup group, when UMP
     * reports privacy options as required; otherwise, when the user opted in. In the India group,
     * the button's visibility and click listener are left untouched.
     */
    void showManageDataPref(View btnManageDataPref) {
        if (!ServerConfig.groupIndiaApk) {
            if (ServerConfig.groupThreeConsentPopupApk) {
                if (isPrivacyOptionsRequired()) {
                    btnManageDataPref.setVisibility(View.VISIBLE);
                } else {
                    btnManageDataPref.setVisibility(View.GONE);
                }
            } else if (AppConstant.isOptIN(this)) {
                btnManageDataPref.setVisibility(View.VISIBLE);
            } else {
                btnManageDataPref.setVisibility(View.GONE);
            }
            btnManageDataPref.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ServerConfig.groupThreeConsentPopupApk) {

                        // A successful form result re-evaluates consent with isFromForm true, so
                        // an opt-in is also reported to the server.
                        UserMessagingPlatform.showPrivacyOptionsForm(BaseActivity.this, formError -> {
                            if (formError != null) {
                                String msg = formError.getMessage() != null ? formError.getMessage() : "";
                                Utils.showErrorCustomToast(msg);
                            } else {
                                initializeAdMobAds(consentInformation, true);
                                updateDataPreferenceView();

                            }
                        });
                    } else {
                        Intent intent = new Intent(BaseActivity.this, OptOutActivity.class);
                        intent.putExtra("isFromSideMenu", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                }
            });

        }
    }

    /**
     * Precondition: consentInformation exists only when groupThreeConsentPopupApk was set in
     * onCreate; otherwise this call throws NullPointerException.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    private void getConsentStatus() {

        // The device ID is MD5-hashed and upper-cased, the form UMP expects for a test device ID.
        String android_Id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(MyApplication.md5(android_Id).toUpperCase())
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(false)
                .build();
        params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation.requestConsentInfoUpdate(this, params, () -> {
            // The consent information state was updated.
            // You are now ready to check if a form is available.
            switch (consentInformation.getConsentStatus()) {
                // The dialog is dismissed in each branch except REQUIRED and UNKNOWN. For
                // REQUIRED, loadFormConsent or the form callback closes it.
                case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                    dismissDialogB();

                    Log.v("ConsentStatus==NOT_REQU", "==1");
                    consentNotRequired();
                    break;
                case ConsentInformation.ConsentStatus.OBTAINED:
                    dismissDialogB();
                    Log.v("ConsentStatus==OBTAINED", "==3");
                    updateDataPreferenceView();
                    initializeAdMobAds(consentInformation, false);
                    break;
                case ConsentInformation.ConsentStatus.REQUIRED:
                    loadFormConsent(consentInformation);
                    Log.v("ConsentStatus==REQUIRED", "==2");
                case ConsentInformation.ConsentStatus.UNKNOWN:
                    Log.v("ConsentStatus==UNKNOWN", "==0");
                    break;
                default:
                    dismissDialogB();
                    break;
            }
        }, formError -> {
            // Handle the error.
            dismissDialogB();
        });

    }

    /**
     * Both flags are reset to false before the form is shown, so the stored state reads as denied
     * until the form reports a result. With no form available, only the dialog is closed.
     */
    private void loadFormConsent(ConsentInformation consentInformation) {
        if (consentInformation.isConsentFormAvailable()) {
            preferences.setBoolean("IS_CONSENT_ALLOW_DENY", false);
            preferences.setBoolean("isUniqueLaunchForSended", false);
            loadForm(consentInformation);
        } else {
            dismissDialogB();
        }
    }

    /**
     * With no consent needed, ads and Singular are enabled immediately and the ad hook fires.
     */
    private void consentNotRequired() {
        preferences.setBoolean("IS_CONSENT_ALLOW_DENY", true);
        AppConstant.callSingularSdk(this);
        AppConstant.canShowAd = true;
        preferences.setBoolean("isUniqueLaunchForSended", false);
        MyApplication.initializeMobileAdsSdk();
        onShowAd();
        Log.v("Consent======", "NOT_REQUIRED===");
    }

    /**
     * The callback runs after the form is dismissed, or at once if no form was needed. It always
     * closes the loading dialog, toasts any error, and on success marks the popup as shown and
     * re-evaluates ad consent.
     */
    private void loadForm(ConsentInformation consentInformation) {
        // Loads a consent form. Must call on the UI thread.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                this,
                loadAndShowError -> {
                    dismissDialogB();
                    if (loadAndShowError != null) {
                        Utils.showErrorCustomToast(loadAndShowError.getMessage());
                    } else {
                        AppConstant.isUniqueLaunchForPopUp = true;
                        updateDataPreferenceView();
                        initializeAdMobAds(consentInformation, true);
                    }
                }

        );
    }

    private void initializeAdMobAds(ConsentInformation consentInformation, boolean isFromForm) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the IAB TCF purpose-consent string that the consent SDK stores in default shared
        // preferences. A leading "1" means consent to Purpose 1. For example, "1111" enables ads,
        // while "0111" or a missing key, which reads as "", disables them.
        String consentString = sharedPref.getString("IABTCF_PurposeConsents", "");
        if (consentString.startsWith("1")) {
            if (isFromForm) saveConsentStatusWithGaIdOnLocalAndServer();
            AppConstant.canShowAd = true;
            preferences.setBoolean("isUniqueLaunchForSended", false);
            preferences.setBoolean("IS_CONSENT_ALLOW_DENY", true);
            updateDataPreferenceView();
        } else {
            // OPT_OUT is reported to the server only when a consent status has already been
            // stored.
            if (preferences.getConsentStatus()) {
                updateGaiDConsentStatus();
            }
            AppConstant.canShowAd = false;
            preferences.setBoolean("IS_CONSENT_ALLOW_DENY", false);
            updateDataPreferenceView();
        }
        // The same first-character test drives Singular: it is started on consent and stopped
        // otherwise.
        checkSingular(consentString.startsWith("1"));
        onShowAd();

    }

    private void checkSingular(Boolean hasConsent) {
        if (hasConsent) {
            AppConstant.callSingularSdk(BaseActivity.this);
        } else {
            AppConstant.callSingularStopSdk(BaseActivity.this);
        }

    }

    /**
     * Records that a status was stored, then sends OPT_OUT to the tracking API.
     */
    private void updateGaiDConsentStatus() {
        preferences.setConsentStatus(true);
        ApiCall.trackConcent("OPT_OUT");
    }

    /**
     * Records that a status was stored, then sends OPT_IN with the advertising ID.
     */
    private void saveConsentStatusWithGaIdOnLocalAndServer() {
        preferences.setConsentStatus(true);
        AppConstant.getGoogleAdvertiserId(true, "OPT_IN");
        AppConstant.setOptoutForAppSetId();
    }

    /**
     * Safe to call repeatedly. The field is cleared only after a successful dismiss, and any
     * Throwable from dismiss is ignored.
     */
    public void dismissDialogB() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Throwable e) {

        }


    }

    public void showLoadingDialogB() {
        try {
            // Closes any previous dialog first so that only one is ever referenced. A null result
            // from Utils.loadingDialog leaves nothing shown.
            dismissDialogB();
            loadingDialog = Utils.loadingDialog(this, R.layout.please_wait_dialog);
            if (loadingDialog != null)
                loadingDialog.show();

        } catch (Throwable e) {

        }
    }

    /**
     * The India group turns everything on. In the manage-preferences group, an opted-in user gets
     * ads and analytics. Otherwise canShowAd is still set true, but Singular and Firebase are
     * stopped. Other groups change nothing, and all Throwables are ignored.
     */
    void setStatusAccordingToApk() {
        try {
            if (ServerConfig.groupIndiaApk) {
                AppConstant.callSingularSdk(this);
                AppConstant.callFirebaseAnalytics(this);
                AppConstant.canShowAd = true;
                MyApplication.initializeMobileAdsSdk();
                AppConstant.getGoogleAdvertiserId(false, "");
                AppConstant.setOptoutForAppSetId();
            } else if (ServerConfig.groupTwoManagePreferencesApk) {
                if (AppConstant.isOptIN(this)) {
                    AppConstant.getGoogleAdvertiserId(false, "");
                    AppConstant.setOptoutForAppSetId();
                    AppConstant.canShowAd = true;
                    MyApplication.initializeMobileAdsSdk();
                    AppConstant.callSingularSdk(this);
                    AppConstant.callFirebaseAnalytics(this);
                } else {
                    AppConstant.canShowAd = true;
                    AppConstant.callSingularStopSdk(this);
                    AppConstant.stopFirebaseAnalytics(this);
                }
            }

        } catch (Throwable e) {

        }
    }
}
