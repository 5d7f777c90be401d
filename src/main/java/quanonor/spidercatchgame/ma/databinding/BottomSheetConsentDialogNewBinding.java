/*
 * Binds the bottom_sheet_consent_dialog_new layout to nine typed fields, so a dialog can reach
 * each child directly. These include two Buttons, a WebView and nested layout groups. Both inflate
 * overloads funnel into bind, which resolves every child in declaration order and throws on the
 * first one absent. Callers that already hold an inflated tree can call bind themselves. The root
 * RelativeLayout is kept privately and exposed through getRoot.
 */
package quanonor.spidercatchgame.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import quanonor.spidercatchgame.ma.R;

public final class BottomSheetConsentDialogNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button allow;

  public final Button deny;

  public final ImageView iv;

  public final LinearLayout llmaindialoglayout;

  public final RelativeLayout rllearnDeatils;

  public final RelativeLayout rlmore;

  public final TextView tvTitleHeading;

  public final TextView tvlearnmore;

  public final WebView webView;

  private BottomSheetConsentDialogNewBinding(RelativeLayout rootView, Button allow, Button deny,
      ImageView iv, LinearLayout llmaindialoglayout, RelativeLayout rllearnDeatils,
      RelativeLayout rlmore, TextView tvTitleHeading, TextView tvlearnmore, WebView webView) {
    this.rootView = rootView;
    this.allow = allow;
    this.deny = deny;
    this.iv = iv;
    this.llmaindialoglayout = llmaindialoglayout;
    this.rllearnDeatils = rllearnDeatils;
    this.rlmore = rlmore;
    this.tvTitleHeading = tvTitleHeading;
    this.tvlearnmore = tvlearnmore;
    this.webView = webView;
  }

  /**
   * Returns the narrower RelativeLayout type instead of View, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, inflation has nothing to build LayoutParams from, so the root gets none from
   * its own layout_ attributes until the caller attaches it.
   */
  public static BottomSheetConsentDialogNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetConsentDialogNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so it can generate LayoutParams for root. Attachment is done
    // separately below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_consent_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetConsentDialogNewBinding bind(View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    // Each step stores the id before looking it up, so after any break id names exactly the view
    // that was not found; views after it are never searched.
    missingId: {
      id = R.id.allow;
      Button allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.deny;
      Button deny = ViewBindings.findChildViewById(rootView, id);
      if (deny == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.llmaindialoglayout;
      LinearLayout llmaindialoglayout = ViewBindings.findChildViewById(rootView, id);
      if (llmaindialoglayout == null) {
        break missingId;
      }

      id = R.id.rllearn_deatils;
      RelativeLayout rllearnDeatils = ViewBindings.findChildViewById(rootView, id);
      if (rllearnDeatils == null) {
        break missingId;
      }

      id = R.id.rlmore;
      RelativeLayout rlmore = ViewBindings.findChildViewById(rootView, id);
      if (rlmore == null) {
        break missingId;
      }

      id = R.id.tvTitleHeading;
      TextView tvTitleHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeading == null) {
        break missingId;
      }

      id = R.id.tvlearnmore;
      TextView tvlearnmore = ViewBindings.findChildViewById(rootView, id);
      if (tvlearnmore == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every public field is non-null. The cast requires the
      // layout root to be a RelativeLayout.
      return new BottomSheetConsentDialogNewBinding((RelativeLayout) rootView, allow, deny, iv,
          llmaindialoglayout, rllearnDeatils, rlmore, tvTitleHeading, tvlearnmore, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
