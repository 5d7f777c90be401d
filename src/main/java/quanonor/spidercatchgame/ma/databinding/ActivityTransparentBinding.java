/*
 * Binds the activity_transparent layout to typed fields, so callers reach its five required child
 * views without their own lookups. Callers either inflate the layout, optionally adding it to a
 * parent, or pass an existing tree to bind. Both paths end in bind, which finds every child or
 * throws. Each instance holds only the root LinearLayout and those views, all set once in the
 * constructor.
 */
package quanonor.spidercatchgame.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import quanonor.spidercatchgame.ma.R;

public final class ActivityTransparentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView about;

  public final LinearLayout btnNext;

  public final ImageView ivGif;

  public final ShimmerFrameLayout shimmer;

  public final TextView tvStarted;

  private ActivityTransparentBinding(LinearLayout rootView, TextView about, LinearLayout btnNext,
      ImageView ivGif, ShimmerFrameLayout shimmer, TextView tvStarted) {
    this.rootView = rootView;
    this.about = about;
    this.btnNext = btnNext;
    this.ivGif = ivGif;
    this.shimmer = shimmer;
    this.tvStarted = tvStarted;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTransparentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTransparentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but with attach set to false lets parent supply LayoutParams for root
    // while the add waits for the next step. When attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTransparentBinding bind(View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    // Lookups stop at the first miss, so only one absent view is reported. With btn_next absent,
    // the break leaves id at btn_next's id and the message ends with a name such as
    // package:id/btn_next.
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.btn_next;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_started;
      TextView tvStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvStarted == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTransparentBinding((LinearLayout) rootView, about, btnNext, ivGif, shimmer,
          tvStarted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
