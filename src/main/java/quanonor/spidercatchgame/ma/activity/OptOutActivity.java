/*
 * Runs a portrait opt-out screen. Next records an opt-out and stores the consent choice in
 * preferences. It stops Firebase Analytics and the Singular SDK, then closes the screen. Close and
 * the back icon simply close it, and the system back button does nothing.
 */
package quanonor.spidercatchgame.ma.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;

import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.databinding.ActivityAskOptOutBinding;
import quanonor.spidercatchgame.ma.utils.ApiCall;
import quanonor.spidercatchgame.ma.utils.AppConstant;
import quanonor.spidercatchgame.ma.utils.ServerConfig;

public class OptOutActivity extends BaseActivity {
    private ActivityAskOptOutBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = ActivityAskOptOutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.btnNext.setOnClickListener(v -> {
            ApiCall.trackConcent("OPT_OUT");
            AppConstant.isUniqueLaunchForPopUp = true;
            // Ads are turned off only when the manage-preferences server flag is false. Otherwise
            // ads stay enabled.
            if (!ServerConfig.groupTwoManagePreferencesApk) {
                AppConstant.canShowAd = false;
            }
            // The two stored flags record that consent was denied and that the user confirmed the
            // choice.
            preferences.setBoolean("IS_CONSENT_ALLOW_DENY", false);
            preferences.setBoolean("IS_CONSENT_CLICK_ON_OK", true);
            AppConstant.stopFirebaseAnalytics(this);
            AppConstant.callSingularStopSdk(this);
            startNewActivity();
        });

        binding.tvClose.setOnClickListener(v -> {
            startNewActivity();
        });
        binding.ivBack.setOnClickListener(v -> {
            startNewActivity();
        });

    }

    public void startNewActivity() {
        // The custom transition is set before finish, so the enter and exit animations play as the
        // screen closes.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    @Override public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
