/*
 * Runs the portrait home screen: a native ad slot, tappable policy links, and a Next button that
 * opens a start dialog. Confirming the dialog calls play_game, which either launches the game
 * screen at once or first loads a rewarded ad behind a loading dialog. The screen returns to the
 * game-launch path once the ad is dismissed, fails to load or show, or throws. The isVisible flag,
 * kept by onResume and onPause, decides whether a loaded ad is shown now or stored in
 * showAdOnResume. The next onResume runs that stored show once. Leaving the screen with the back
 * button takes two presses within two seconds.
 */
package quanonor.spidercatchgame.ma.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import quanonor.spidercatchgame.ma.Game.GameActivity;
import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.databinding.ActivityHomeBinding;
import quanonor.spidercatchgame.ma.utils.AdMobUnitIds;
import quanonor.spidercatchgame.ma.utils.ApiCall;
import quanonor.spidercatchgame.ma.utils.AppConstant;
import quanonor.spidercatchgame.ma.utils.AppConstants;
import quanonor.spidercatchgame.ma.utils.SingularEvents;
import quanonor.spidercatchgame.ma.utils.Utils;

public class HomeActivity extends BaseActivity {

    private ActivityHomeBinding binding;
    private SharedPreferences sharedPreferences;
    /**
     * True only between onResume and onPause. The rewarded-ad callback reads it to avoid showing
     * an ad while the screen is in the background.
     */
    private boolean isVisible;
    private Dialog loadingDialog;
    /**
     * Set by the first back press and reset by a 2000 ms delayed task, so only a second press
     * inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Posts the delayed native-ad load. onDestroy clears its callbacks and sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * Holds an ad show that was deferred because the ad loaded while the screen was paused. It is
     * run once and cleared on the next onResume.
     */
    private Runnable showAdOnResume;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = ActivityHomeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        sharedPreferences = Utils.getPre(HomeActivity.this);
        binding.btnNext.setOnClickListener(v -> playGameDialog());
        onShowAd();
        // Builds HTML with three anchors whose targets come from AppConstants. Html.fromHtml turns
        // them into link spans, and LinkMovementMethod below is what makes those spans respond to
        // taps.
        String myText = "By using the app you agree to our <a href=\'" + AppConstants.tAndC + "\'>T&C</a>,<a" + " href=\'" + AppConstants.privacyPolicy + "\'>" + " Privacy Policy</a> and <a href=\'" + AppConstants.cookiesPolicy + "\'>" + " Cookie Policy</a>";
        binding.policy.setText(Html.fromHtml(myText));
        binding.policy.setLinkTextColor(Color.parseColor("#FFFFFF"));
        binding.policy.setClickable(true);
        binding.policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override protected void onResume() {
        super.onResume();
        isVisible = true;
        // The stored runnable is nulled right after it runs, so a later resume cannot show the
        // same ad again.
        if (showAdOnResume != null) {
            showAdOnResume.run();
            showAdOnResume = null;
        }
        // The consent check and the opt-out button state are re-evaluated on every resume, so any
        // change made on another screen shows up when the user returns.
        checkForConsentConditions();
        showManageDataPref(binding.btnOptOut);
    }

    /**
     * Called back through BaseActivity. It re-applies the opt-out button state after the data
     * preference changes.
     */
    @Override void updateDataPreferenceView() {
        super.updateDataPreferenceView();
        showManageDataPref(binding.btnOptOut);
    }

    @Override public void onShowAd() {
        try {
            if (AppConstant.canShowAd) {
                binding.adview.setVisibility(View.VISIBLE);
                // When the ad SDK is not yet initialized, the load waits 1000 ms once and then
                // proceeds without checking the flag again.
                if (AppConstant.isAdMobInitialized) {
                    nativeAd();
                } else {
                    handler.postDelayed(this::nativeAd, 1000);
                }
            } else {
                // With ads disabled, the whole ad container is hidden, including the shimmer
                // placeholder.
                binding.adview.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    private void playGameDialog() {
        try {
            Dialog dialog = Utils.getDialog(HomeActivity.this, R.layout.start_game_dialog);
            dialog.setCancelable(false);
            ImageView cancelBtn = dialog.findViewById(R.id.iv_cancel);
            ImageView watchNow = dialog.findViewById(R.id.iv_watch_now);
            // A second cancel listener is set further down and replaces this one. Both only
            // dismiss the dialog.
            cancelBtn.setOnClickListener(v -> dialog.dismiss());
            // The dialog is dismissed before play_game runs, so it is not left behind under the
            // loading dialog or the ad.
            watchNow.setOnClickListener(v -> {
                dialog.dismiss();
                play_game();
            });
            cancelBtn.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.show();
        } catch (Throwable e) {
        }
    }

    private void showLoadingDialog() {
        try {
            // Any earlier loading dialog is dismissed first, so the field tracks at most one.
            // Utils.loadingDialog may return null, which the null check covers.
            dismissDialog();
            loadingDialog = Utils.loadingDialog(this);
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        } catch (Throwable e) {
        }
    }

    private void dismissDialog() {
        try {
            // Safe to call repeatedly: the field is nulled after dismissal, so later calls do
            // nothing.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Throwable e) {
        }
    }

    public void nativeAd() {
        try {
            AdLoader adLoader = new AdLoader.Builder(this, AdMobUnitIds.native_home).forNativeAd(nativeAd -> {
                // Revenue is reported in currency units by dividing micros by 1,000,000. For
                // example, 2,500,000 micros becomes 2.5.
                nativeAd.setOnPaidEventListener(adValue -> {
                    SingularAdData singularAdData = new SingularAdData("AdMob", adValue.getCurrencyCode(), (adValue.getValueMicros() / 1000000.0));
                    singularAdData.withAdUnitId(AdMobUnitIds.native_home);
                    singularAdData.withNetworkName(nativeAd.getResponseInfo().getMediationAdapterClassName());
                    Singular.adRevenue(singularAdData);
                });
                if (nativeAd != null) {
                    // If the activity was destroyed before the ad arrived, the ad is destroyed and
                    // not bound to any view.
                    if (this.isDestroyed()) {
                        nativeAd.destroy();
                        return;
                    }
                }
                binding.myTemplteView.setNativeAd(nativeAd);
                binding.myTemplteView.setVisibility(View.VISIBLE);
                // The shimmer placeholder is hidden only on success. The failure listener adds
                // nothing beyond super, so after a failed load the shimmer stays visible.
                binding.shimmer.setVisibility(View.GONE);
            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }
            }).build();
            adLoader.loadAd(AppConstant.getAdrequest(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onDestroy() {
        try {
            if (handler != null) {
                // Removes the pending delayed nativeAd post so it cannot run against a destroyed
                // activity. The loading dialog is dismissed so its window is not leaked.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            dismissDialog();
        } catch (Throwable ignored) {
        }
        super.onDestroy();
    }

    public void play_game() {
        try {
            // With ads disabled, the game starts directly without any network check.
            if (!AppConstant.canShowAd) {
                startActivity();
            } else {
                // With no network, the method shows a toast and returns without starting the game,
                // so the user stays on the home screen.
                if (!Utils.isNetworkConnected(this)) {
                    Utils.showErrorCustomToast("Please check your internet connection");
                    return;
                }
                showLoadingDialog();
                AdRequest adRequest = AppConstant.getAdrequest(this);
                RewardedAd.load(this, AdMobUnitIds.reward_home, adRequest, new RewardedAdLoadCallback() {
                    @Override public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error.
                        try {
                            // A load failure still launches the game, so the user is never blocked
                            // by a missing ad.
                            dismissDialog();
                            startActivity();
                        } catch (Throwable e) {
                        }
                    }

                    @Override public void onAdLoaded(RewardedAd rewardedAd) {
                        // Ad was loaded.
                        if (isVisible) {
                            try {
                                dismissDialog();
                                // The reward callback is empty. The game starts on dismissal
                                // whether or not a reward was earned.
                                rewardedAd.show(HomeActivity.this, rewardItem -> {
                                    // Handle the reward.
                                });
                                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                    }

                                    @Override public void onAdDismissedFullScreenContent() {
                                        try {
                                            // Called when ad is dismissed.
                                            ApiCall.trackEvent(SingularEvents.NURewardAdWatchComplete);
                                            startActivity();
                                        } catch (Throwable e) {
                                        }
                                    }

                                    @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        try {
                                            // On a show failure, the game is launched and the
                                            // loading dialog is closed.
                                            startActivity();
                                            dismissDialog();
                                        } catch (Throwable e) {
                                        }
                                    }

                                    @Override public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                    }

                                    @Override public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        dismissDialog();
                                    }
                                });
                            } catch (Throwable e) {
                                // Only the dialog is closed here. Unlike the other failure paths,
                                // this one does not launch the game.
                                dismissDialog();
                            }
                        } else {
                            showAdOnResume = () -> onAdLoaded(rewardedAd);
                            return;
                        }
                        // Uses the same micros-to-units conversion as the native ad, but takes the
                        // unit id from the loaded ad itself.
                        rewardedAd.setOnPaidEventListener(adValue -> {
                            SingularAdData singularAdData = new SingularAdData("AdMob", adValue.getCurrencyCode(), (adValue.getValueMicros() / 1000000.0));
                            singularAdData.withAdUnitId(rewardedAd.getAdUnitId());
                            singularAdData.withNetworkName(rewardedAd.getResponseInfo().getMediationAdapterClassName());
                            Singular.adRevenue(singularAdData);
                        });
                        // Reached on the visible path whether or not the show block threw, so the
                        // request event is tracked once for each non-deferred load.
                        ApiCall.trackEvent(SingularEvents.NURewardAdWatchRequest);
                    }
                });
            }
        } catch (Throwable e) {
            // Any failure while setting up the load falls back to launching the game.
            dismissDialog();
            startActivity();
        }

    }

    private void startActivity() {
        try {
            Intent intent;
            // The stored flag defaults to true, so a missing preference leads to
            // TransparentActivity.
            if (sharedPreferences.getBoolean("is_transparent", true)) {
                intent = new Intent(getApplicationContext(), TransparentActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), GameActivity.class);
                // NO_HISTORY keeps GameActivity off the back stack once the user leaves it.
                // HomeActivity itself is not finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }

            startActivity(intent);
        } catch (Throwable e) {
        }
    }

    @Override public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press once again to exit", Toast.LENGTH_SHORT).show();
        // A fresh Handler is used rather than the field, so the reset still runs even after
        // onDestroy has nulled the field.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }
}
