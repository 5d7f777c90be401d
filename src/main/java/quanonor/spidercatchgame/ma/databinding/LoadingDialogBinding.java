/*
 * Binds the loading_dialog layout to its iv_loader ImageView and tv_counter TextView under a
 * LinearLayout root. Callers inflate it or bind an existing tree. They get both views as non-null
 * fields, or a NullPointerException naming the first one missing.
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

import quanonor.spidercatchgame.ma.R;

public final class LoadingDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivLoader;

  public final TextView tvCounter;

  private LoadingDialogBinding(LinearLayout rootView, ImageView ivLoader, TextView tvCounter) {
    this.rootView = rootView;
    this.ivLoader = ivLoader;
    this.tvCounter = tvCounter;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root without LayoutParams from its own layout_
   * attributes.
   */
  public static LoadingDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    missingId: {
      // iv_loader is checked first, so if both views are absent the message names iv_loader, not
      // tv_counter.
      id = R.id.iv_loader;
      ImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the inflated root to be a
      // LinearLayout.
      return new LoadingDialogBinding((LinearLayout) rootView, ivLoader, tvCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
