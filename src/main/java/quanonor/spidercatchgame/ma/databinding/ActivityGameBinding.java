/*
 * Binds the activity_game layout, whose FrameLayout root holds the ll_container LinearLayout and
 * the iv_back ImageView. bind looks them up in that order and stops at the first missing one,
 * throwing a NullPointerException with its resource name; inflate creates the tree and hands it to
 * bind.
 */
package quanonor.spidercatchgame.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import quanonor.spidercatchgame.ma.R;

public final class ActivityGameBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout llContainer;

  public final ImageView ivBack;

  private ActivityGameBinding(FrameLayout rootView, LinearLayout llContainer, ImageView ivBack) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.ivBack = ivBack;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; the one-argument inflate passes a null
    // parent, so no layout params are derived and nothing is added.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGameBinding bind(View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a FrameLayout for the cast.
      return new ActivityGameBinding((FrameLayout) rootView, llContainer, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
