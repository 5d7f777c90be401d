/*
 * Binds the activity_home layout: a LinearLayout root with the adview FrameLayout, the btn_next
 * and btn_opt_out TextViews, the my_templte_view TemplateView from the native ads templates
 * library, the policy TextView and a ShimmerFrameLayout. bind finds all six by id in that order,
 * and the first one missing ends the lookup and becomes a NullPointerException carrying its
 * resource name, so an incomplete layout fails at bind time rather than at first use.
 */
package quanonor.spidercatchgame.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import quanonor.spidercatchgame.ma.R;

public final class ActivityHomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout adview;

  public final TextView btnNext;

  public final TextView btnOptOut;

  public final TemplateView myTemplteView;

  public final TextView policy;

  public final ShimmerFrameLayout shimmer;

  private ActivityHomeBinding(LinearLayout rootView, FrameLayout adview, TextView btnNext, TextView btnOptOut, TemplateView myTemplteView, TextView policy, ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.adview = adview;
    this.btnNext = btnNext;
    this.btnOptOut = btnOptOut;
    this.myTemplteView = myTemplteView;
    this.policy = policy;
    this.shimmer = shimmer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params to the inflater; adding to it happens below and only
    // when attachToParent is true, so a null parent works unless attaching is asked for.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHomeBinding bind(View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    missingId: {
      id = R.id.adview;
      FrameLayout adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_opt_out;
      TextView btnOptOut = ViewBindings.findChildViewById(rootView, id);
      if (btnOptOut == null) {
        break missingId;
      }

      id = R.id.my_templte_view;
      // findChildViewById returns whatever type the caller expects, so if this id belongs to
      // another view type the assignment fails with ClassCastException.
      TemplateView myTemplteView = ViewBindings.findChildViewById(rootView, id);
      if (myTemplteView == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new ActivityHomeBinding((LinearLayout) rootView, adview, btnNext, btnOptOut, myTemplteView, policy, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
