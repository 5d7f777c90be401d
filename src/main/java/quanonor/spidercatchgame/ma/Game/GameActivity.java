/*
 * Hosts the game screen: it places a GameView in the inflated layout, forwards pause and resume to
 * it, and listens on the default EventBus for a "Game_over" string to show a score dialog. From
 * that dialog, the back arrow or the system back button, control goes through one of two ad flows.
 * One is an interstitial that finishes the activity once it closes or fails. The other is a
 * rewarded ad that restarts the game by launching a fresh copy of this activity. Both flows share
 * one loading dialog, the isVisible flag, and a pending show action that onResume runs when an ad
 * loads while the screen is hidden.
 */
package quanonor.spidercatchgame.ma.Game;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.databinding.ActivityGameBinding;
import quanonor.spidercatchgame.ma.utils.AdMobUnitIds;
import quanonor.spidercatchgame.ma.utils.ApiCall;
import quanonor.spidercatchgame.ma.utils.AppConstant;
import quanonor.spidercatchgame.ma.utils.AppConstants;
import quanonor.spidercatchgame.ma.utils.FirebaseEvents;
import quanonor.spidercatchgame.ma.utils.SingularEvents;
import quanonor.spidercatchgame.ma.utils.Utils;

public class GameActivity extends AppCompatActivity {

    /**
     * Drawn inside llContainer; releaseGameResource sets it to null, after which the lifecycle
     * forwards skip it.
     */
    private GameView gameView;
    private ActivityGameBinding binding;
    /**
     * The single loading dialog shown while an ad loads; null when none is open.
     */
    private Dialog loadingDialog;
    /**
     * True between onResume and onPause; an interstitial that finishes loading while this is false
     * is not shown at once.
     */
    private boolean isVisible;
    /**
     * Deferred ad show, set when an interstitial loads in the background and run once by the next
     * onResume.
     */
    private Runnable showAdOnResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        gameView = new GameView(this);
        binding = ActivityGameBinding.inflate(getLayoutInflater());
        // The game view is added to the container in code before the binding root becomes the
        // content view.
        binding.llContainer.addView(gameView);
        setContentView(binding.getRoot());

        // Registration is what lets onMessageEvent receive posts; any exception it throws, such as
        // for a second registration, is swallowed so the screen still opens.
        try {
            EventBus.getDefault().register(this);
        } catch (Throwable ignored) {

        }

        // The on-screen back arrow takes the same interstitial exit as the system back button, but
        // with its own ad unit.
        binding.ivBack.setOnClickListener(view -> onBackInterstitial(AdMobUnitIds.interstitial_close_game));

    }

    /**
     * Delivered on the main thread because it builds and shows a dialog; the match ignores case,
     * so "GAME_OVER" also opens it, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        try {
            if (event.equalsIgnoreCase("Game_over")) {
                gameOverDialog();
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null once releaseGameResource has run.
        if (gameView != null) {
            gameView.onPause();
        }
        isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gameView != null) {
            gameView.onResume();
        }
        isVisible = true;
        // An interstitial that loaded while paused is shown now and then cleared, so it is shown
        // only once.
        if (showAdOnResume != null) {
            showAdOnResume.run();
            showAdOnResume = null;
        }
    }

    private void gameOverDialog() {
        try {
            Dialog dialog = Utils.getDialog(this, R.layout.game_over_dialog);
            // Not cancelable, so the player can leave it only through one of the two buttons
            // below.
            dialog.setCancelable(false);
            ImageView inter_ads = dialog.findViewById(R.id.iv_cancel);
            ImageView rewarded_ads = dialog.findViewById(R.id.iv_watch_now);
            TextView tv_score = dialog.findViewById(R.id.tv_score);
            // Shows the score held in AppConstants.GAME_SCORE at the moment the dialog opens.
            tv_score.setText(String.valueOf(AppConstants.GAME_SCORE));
            // Both buttons log the same conversion event to Singular and Firebase; this one then
            // leaves the screen through an interstitial.
            inter_ads.setOnClickListener(v -> {
                ApiCall.trackEvent(SingularEvents.conversion);
                AppConstant.sendFirebaseEvent(FirebaseEvents.conversion);
                dialog.dismiss();
                onBackInterstitial(AdMobUnitIds.interstitial_game_over_close);
            });
            // Playing again offers a rewarded ad before the game restarts.
            rewarded_ads.setOnClickListener(v -> {
                ApiCall.trackEvent(SingularEvents.conversion);
                AppConstant.sendFirebaseEvent(FirebaseEvents.conversion);
                dialog.dismiss();
                play_game();
            });
            dialog.show();
        } catch (Throwable ignored) {

        }

    }

    /**
     * Leaves the screen, showing the given interstitial first when possible. With ads disabled it
     * finishes at once. Without a network it only shows a toast and stays, so the player can try
     * again. Otherwise the activity finishes when the ad closes, fails to show or fails to load.
     */
    public void onBackInterstitial(String ad_id) {
        try {
            if (!AppConstant.canShowAd) {
                finish();
                return;
            }
            if (!Utils.isNetworkConnected(this)) {
                Utils.showErrorCustomToast("Please check your internet connection");
                return;
            }
            showLoadingDialog();
            // The loading dialog stays open until the ad appears or a failure path closes it.
            InterstitialAd.load(this, ad_id, AppConstant.getAdrequest(this), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    try {
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                try {
                                    finish();
                                } catch (Throwable ignored) {

                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    dismissDialog();
                                    finish();
                                } catch (Throwable ignored) {

                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                dismissDialog();
                            }

                        });
                        // Shown only while this activity is in the foreground; otherwise onResume
                        // shows it later.
                        if (isVisible) {
                            ad.show(GameActivity.this);
                        } else {
                            showAdOnResume = () -> ad.show(GameActivity.this);
                        }
                    } catch (Throwable ignored) {
                        // If setting up or showing the ad throws, the player still leaves the
                        // screen.
                        dismissDialog();
                        finish();
                    }
                    try {
                        // Reports each paid impression to Singular, converting micros to currency
                        // units; for example, 2500 micros becomes 0.0025.
                        ad.setOnPaidEventListener(adValue -> {
                            SingularAdData adData = new SingularAdData("AdMob", adValue.getCurrencyCode(),
                                    adValue.getValueMicros() / 1000000d);
                            adData.withAdUnitId(ad.getAdUnitId())
                                    .withNetworkName(ad.getResponseInfo().getMediationAdapterClassName());
                            Singular.adRevenue(adData);
                        });
                    } catch (Throwable ignored) {

                    }

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    try {
                        dismissDialog();
                        finish();
                    } catch (Throwable ignored) {

                    }
                }
            });
        } catch (Throwable ignored) {
            dismissDialog();
            finish();
        }
    }

    /**
     * Restarts the game, showing a rewarded ad first when possible. With ads disabled, or when the
     * ad fails to load or show, it restarts straight away. Without a network it shows a toast and
     * does nothing else.
     */
    public void play_game() {
        try {
            if (!AppConstant.canShowAd) {
                startActivity();
                return;
            }
            if (!Utils.isNetworkConnected(this)) {
                Utils.showErrorCustomToast("Please check your internet connection");
                return;
            }
            showLoadingDialog();
            AdRequest adRequest = AppConstant.getAdrequest(this);
            RewardedAd.load(GameActivity.this, AdMobUnitIds.reward_game_over, adRequest, new RewardedAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    try {
                        dismissDialog();
                        startActivity();
                    } catch (Throwable ignored) {

                    }
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    try {
                        dismissDialog();
                        // The loading dialog is closed before the ad is shown; once the ad is
                        // dismissed, the callback below relaunches the game.
                        rewardedAd.show(GameActivity.this, rewardItem -> {

                        });
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                try {
                                    startActivity();
                                } catch (Throwable ignored) {

                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    startActivity();
                                    dismissDialog();
                                } catch (Throwable ignored) {

                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                dismissDialog();
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdImpression() {

                            }
                        });
                    } catch (Throwable ignored) {
                        dismissDialog();
                    }
                    // Reports revenue the same way as the interstitial path, micros divided by one
                    // million.
                    rewardedAd.setOnPaidEventListener(adValue -> {
                        SingularAdData adData = new SingularAdData("AdMob", adValue.getCurrencyCode(),
                                adValue.getValueMicros() / 1000000d);
                        adData.withAdUnitId(rewardedAd.getAdUnitId())
                                .withNetworkName(rewardedAd.getResponseInfo().getMediationAdapterClassName());
                        Singular.adRevenue(adData);
                    });
                }
            });
        } catch (Throwable ignored) {
            dismissDialog();
            startActivity();
        }
    }

    // Restarts the game by relaunching this activity
    private void startActivity() {
        // Pauses and drops the current game view before this instance finishes and the new one
        // starts.
        releaseGameResource();
        Intent gameIntent = new Intent(getApplicationContext(), GameActivity.class);
        // NO_HISTORY keeps the new instance out of the back stack once the user navigates away
        // from it.
        gameIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        finish();
        startActivity(gameIntent);
    }

    private void showLoadingDialog() {
        try {
            // Any earlier dialog is closed first, so only one is ever tracked in loadingDialog.
            dismissDialog();
            loadingDialog = Utils.loadingDialog(this);
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        } catch (Throwable ignored) {

        }
    }

    private void dismissDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                // Cleared so that later calls from other ad callbacks do nothing.
                loadingDialog = null;
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        // System back leaves through an interstitial instead of finishing directly.
        onBackInterstitial(AdMobUnitIds.interstitial_phone_back);
    }

    @Override
    protected void onDestroy() {
        try {
            // Releases the game view and stops event delivery before teardown; errors are
            // swallowed so super.onDestroy still runs.
            releaseGameResource();
            EventBus.getDefault().unregister(this);
        } catch (Throwable ignored) {

        }
        super.onDestroy();
    }

    /**
     * Tells the game view the game is quitting, pauses it, and clears both the view's thread field
     * and this activity's reference to the view.
     */
    public void releaseGameResource() {
        try {
            gameView.notifyGameQuit();
            if (gameView != null) {
                gameView.onPause();
                gameView.gameThread = null;
                gameView = null;
            }
        } catch (Throwable ignored) {

        }
    }
}
