/*
 * Binds the activity_ip_check layout, which exposes no child views: bind only checks the root for
 * null and casts it to LinearLayout, and inflate creates the tree before binding it.
 */
package quanonor.spidercatchgame.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import quanonor.spidercatchgame.ma.R;

public final class ActivityIpCheckBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivityIpCheckBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityIpCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIpCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ip_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIpCheckBinding bind(View rootView) {
    // With no child lookups this is the only check, so a null root fails here with a plain
    // NullPointerException instead of a resource-name message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityIpCheckBinding((LinearLayout) rootView);
  }
}
