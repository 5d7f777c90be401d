/*
 * Consent activity styled as a transparent bottom sheet with allow, deny and learn-more controls.
 * Allow enables ads, initializes the ads SDK, stores consent locally and sends an opt-in with the
 * advertising id. Deny stores refusal, sends OPT_OUT and disables ads. Learn more toggles a panel
 * whose WebView loads the cookie policy, and back must be pressed twice within 3 seconds to close
 * the app.
 */
package quanonor.spidercatchgame.ma.bottomconcentdialog;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import quanonor.spidercatchgame.ma.MyApplication;
import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.databinding.BottomSheetConsentDialogNewBinding;
import quanonor.spidercatchgame.ma.utils.ApiCall;
import quanonor.spidercatchgame.ma.utils.AppConstant;
import quanonor.spidercatchgame.ma.utils.AppConstants;
import quanonor.spidercatchgame.ma.utils.AppPreferenceManager;

public class BottomSheetConsentDialog extends AppCompatActivity
        implements View.OnClickListener {

    private boolean doubleBackToExitPressedOnce = false;
    private AppPreferenceManager appPreference;
    private BottomSheetConsentDialogNewBinding _binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 exactly, orientation is left unspecified, since that release rejects a fixed
        // orientation for a translucent activity such as this one; other versions lock portrait.
        setRequestedOrientation(Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        _binding = BottomSheetConsentDialogNewBinding.inflate(getLayoutInflater());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(_binding.getRoot());
        appPreference = AppPreferenceManager.getInstanced(BottomSheetConsentDialog.this);
        // Touching outside the sheet finishes the activity without recording allow or deny.
        setFinishOnTouchOutside(true);
        initUi();
        // Toggles the details panel; the policy URL is loaded again each time the panel opens.
        _binding.rlmore.setOnClickListener(view -> {
            if (_binding.rllearnDeatils.getVisibility() == View.VISIBLE) {
                _binding.rllearnDeatils.setVisibility(View.GONE);
            } else {
                _binding.rllearnDeatils.setVisibility(View.VISIBLE);
                loadUrl(AppConstants.cookiesPolicy);
            }
        });
        // Set after initUi, so this lambda replaces the activity listener that initUi put on
        // tvlearnmore.
        _binding.tvlearnmore.setOnClickListener(view -> {
            if (_binding.rllearnDeatils.getVisibility() == View.VISIBLE) {
                _binding.rllearnDeatils.setVisibility(View.GONE);
            } else {
                _binding.rllearnDeatils.setVisibility(View.VISIBLE);
                loadUrl(AppConstants.cookiesPolicy);
            }
        });
    }

    private void initUi() {
        // Click listeners
        _binding.allow.setOnClickListener(this);
        _binding.deny.setOnClickListener(this);
        _binding.tvlearnmore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only allow and deny are handled; clicks from other views do nothing here.
        int id = view.getId();
        if (id == R.id.allow) {
            // Ads are enabled and the SDK initialized before consent is saved;
            // isUniqueLaunchForSended is reset to false and IS_CONSENT_ALLOW_DENY records the
            // choice.
            AppConstant.canShowAd = true;
            MyApplication.initializeMobileAdsSdk();
            AppPreferenceManager.getInstanced(BottomSheetConsentDialog.this).setBoolean("isUniqueLaunchForSended", false);
            AppPreferenceManager.getInstanced(BottomSheetConsentDialog.this).setBoolean("IS_CONSENT_ALLOW_DENY", true);
            saveConsentStatusWithGaIdOnLocalAndServer();
            BottomSheetConsentDialog.this.finish();
        } else if (id == R.id.deny) {
            // Refusal is stored and sent with OPT_OUT before ads are disabled and the activity
            // closes.
            updateGaiDConsentStatus();
            AppConstant.canShowAd = false;
            AppPreferenceManager.getInstanced(BottomSheetConsentDialog.this).setBoolean("IS_CONSENT_ALLOW_DENY", false);
            BottomSheetConsentDialog.this.finish();
        }
    }

    /**
     * Stores consent true locally, then passes "OPT_IN" along with the advertising id and calls
     * setOptoutForAppSetId.
     */
    private void saveConsentStatusWithGaIdOnLocalAndServer() {
        appPreference.setConsentStatus(true);
        AppConstant.getGoogleAdvertiserId(true, "OPT_IN");
        AppConstant.setOptoutForAppSetId();
    }

    private void updateGaiDConsentStatus() {
        appPreference.setConsentStatus(false);
        ApiCall.trackConcent("OPT_OUT");
    }

    /**
     * Installs the client and enables JavaScript before loading, so the page and its links render
     * inside this WebView.
     */
    private void loadUrl(String cookiesPolicy) {
        _binding.webView.setWebViewClient(new MyWebViewClient());
        _binding.webView.getSettings().setJavaScriptEnabled(true);
        _binding.webView.loadUrl(cookiesPolicy);
    }

    @Override
    public void onBackPressed() {
        // A second back press within 3 seconds closes every activity in the task through
        // finishAffinity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            finishAffinity();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Resets the flag after 3000 ms, so a single press followed by a pause asks for two
        // presses again.
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 3000);

    }

    //setting the webviewClient
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returning true after loading the URL here keeps every link inside this WebView instead
         * of an external browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            view.loadUrl(request.getUrl().toString());
            return true;
        }

        /**
         * Older string-based overload, kept so the same in-view navigation applies where the
         * request-based one is not called.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;
        }

        /**
         * Load errors are ignored, so a failed page simply stays blank or partial.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        }
    }

}
