/*
 * Runs the first-launch screen. A checkbox toggles the Next button, and tapping Next records that
 * the user is no longer new and plays a short zoom animation. The start of that animation triggers
 * getStartedInterstitial. It goes straight to HomeActivity when ads are disabled, and otherwise
 * loads an interstitial behind a loading dialog. It then navigates to HomeActivity and finishes
 * this screen after the ad is dismissed or fails to load or show. Visibility is tracked in
 * onResume and onPause, so an ad that loads while the screen is paused is stored and shown on the
 * next resume.
 */
package quanonor.spidercatchgame.ma.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.databinding.ActivityNewUserFirstBinding;
import quanonor.spidercatchgame.ma.utils.AdMobUnitIds;
import quanonor.spidercatchgame.ma.utils.AppConstant;
import quanonor.spidercatchgame.ma.utils.AppConstants;
import quanonor.spidercatchgame.ma.utils.ServerConfig;
import quanonor.spidercatchgame.ma.utils.Utils;

public class NewUserFirstActivity extends BaseActivity {

    private ActivityNewUserFirstBinding binding;
    private Dialog loadingDialog;
    private SharedPreferences sharedPreferences;
    /**
     * True between onResume and onPause. It decides whether a loaded interstitial is shown
     * immediately or deferred.
     */
    private boolean isVisible;
    /**
     * Starts as true, so the first tap on the checkbox switches it to the unchecked state and
     * hides Next.
     */
    private boolean isChecked = true;
    /**
     * Holds a deferred interstitial show. It is run once and then cleared on the next onResume.
     */
    private Runnable showAdOnResume;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewUserFirstBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPreferences = Utils.getPre(NewUserFirstActivity.this);
        binding.btnNext.setOnClickListener(v -> {
            animation();
            // The flag is written on tap, before the ad outcome is known. If the network check
            // later stops navigation, the user is already marked as not new.
            sharedPreferences.edit().putBoolean("is_new_user", false).apply();
        });
        binding.cbMain.setOnClickListener(v -> {
            if (isChecked) {
                Glide.with(this).load(R.drawable.check_box_uncheck).into(binding.cbMain);
                // INVISIBLE hides Next but keeps its layout space, so the screen does not shift
                // when the box is toggled.
                binding.btnNext.setVisibility(View.INVISIBLE);
                isChecked = false;
            } else {
                Glide.with(this).load(R.drawable.checked_icon).into(binding.cbMain);
                binding.btnNext.setVisibility(View.VISIBLE);
                isChecked = true;
            }
        });
        // The three policy anchors become tappable through Html.fromHtml together with
        // LinkMovementMethod.
        String myText = "By using the app you agree to our <a href=\'" + AppConstants.tAndC + "\'>T&C</a>,<a" + " href=\'" + AppConstants.privacyPolicy + "\'>" + " Privacy Policy</a> and <a href=\'" + AppConstants.cookiesPolicy + "\'>" + " Cookie Policy</a>";
        binding.policy.setText(Html.fromHtml(myText));
        binding.policy.setLinkTextColor(Color.parseColor("#FFFFFF"));
        binding.policy.setClickable(true);
        binding.policy.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void animation() {
        try {
            // The ad load starts in onAnimationStart, not at the end, so it runs in parallel with
            // the 300 ms zoom on tvStarted.
            YoYo.with(Techniques.ZoomIn).duration(300).repeat(0).pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    getStartedInterstitial();

                }

                @Override
                public void onAnimationEnd(Animator animation) {


                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).playOn(binding.tvStarted);
        }catch (Throwable ignored){}
    }

    @Override protected void onResume() {
        super.onResume();
        isVisible = true;
        if (showAdOnResume != null) {
            showAdOnResume.run();
            showAdOnResume = null;
        }
        // The consent check runs only when at least one of the two server flags is set.
        if ((ServerConfig.groupThreeConsentPopupApk || ServerConfig.groupFourBanGAApk)) {
            checkForConsentConditions();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    private void showLoadingDialog() {
        try {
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
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Throwable e) {
        }
    }

    private void startActivity() {
        Intent landingIntent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(landingIntent);
        // Finishing this screen means the back button on HomeActivity does not return to
        // onboarding.
        finish();

    }

    /* FullScreen Inter add */
    public void getStartedInterstitial() {
        try {
            if (!AppConstant.canShowAd) {
                startActivity();
            } else {
                // With no network, the method shows a toast and returns without navigating. Next
                // stays visible, so the user can try again.
                if (!Utils.isNetworkConnected(this)) {
                    Utils.showErrorCustomToast("Please check your internet connection");
                    return;
                }
                showLoadingDialog();
                AdRequest adRequest = AppConstant.getAdrequest(this);
                InterstitialAd.load(this, AdMobUnitIds.interstitial_new_user, adRequest, new InterstitialAdLoadCallback() {
                    @Override public void onAdLoaded(InterstitialAd interstitialAd) {
                        try {
                            // The callback is attached before show, so dismissal navigates even
                            // when the show is deferred.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override public void onAdDismissedFullScreenContent() {
                                    try {
                                        // Called when fullscreen content is dismissed.
                                        startActivity();
                                    } catch (Throwable ignored) {
                                    }
                                }

                                @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    try {
                                        dismissDialog();
                                        startActivity();
                                        // Called when fullscreen content failed to show.
                                    } catch (Throwable ignored) {
                                    }
                                }

                                @Override public void onAdShowedFullScreenContent() {
                                    dismissDialog();
                                }
                            });
                            if (isVisible) {
                                interstitialAd.show(NewUserFirstActivity.this);
                            } else {
                                // The deferred path stores only the show call. The
                                // already-attached callback still handles dismissal and failure
                                // afterwards.
                                showAdOnResume = () -> interstitialAd.show(NewUserFirstActivity.this);
                            }

                        } catch (Throwable ignored) {
                            // A failure while setting up or showing the ad falls back to the home
                            // screen.
                            dismissDialog();
                            startActivity();
                        }
                        try {
                            // Revenue is converted from micros to currency units. For example,
                            // 1,200,000 micros becomes 1.2. The value is reported with the ad's
                            // own unit id.
                            interstitialAd.setOnPaidEventListener(adValue -> {
                                SingularAdData singularAdData = new SingularAdData("AdMob", adValue.getCurrencyCode(), (adValue.getValueMicros() / 1000000.0));
                                singularAdData.withAdUnitId(interstitialAd.getAdUnitId());
                                singularAdData.withNetworkName(interstitialAd.getResponseInfo().getMediationAdapterClassName());
                                Singular.adRevenue(singularAdData);
                            });
                        } catch (Throwable ignored) {
                        }
                    }

                    @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        try {
                            // A load failure closes the loading dialog and still moves on to the
                            // home screen.
                            dismissDialog();
                            startActivity();
                        } catch (Throwable ignored) {
                        }
                    }
                });
            }

        } catch (Throwable e) {
            dismissDialog();
            startActivity();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        try {
            // Closes any open loading dialog so its window is not leaked after the activity is
            // destroyed.
            dismissDialog();
        } catch (Throwable ignored) {
        }
    }
}
