/*
 * Binds the activity_new_user_first layout: under its LinearLayout root it finds btn_next, itself
 * a LinearLayout, the cb_main ImageView and the policy and tv_started TextViews. inflate creates
 * the tree, attaching it to parent only on request, then calls bind, which checks each id in that
 * order and throws a NullPointerException naming the first missing view.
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

public final class ActivityNewUserFirstBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout btnNext;

  public final ImageView cbMain;

  public final TextView policy;

  public final TextView tvStarted;

  private ActivityNewUserFirstBinding(LinearLayout rootView, LinearLayout btnNext, ImageView cbMain, TextView policy, TextView tvStarted) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbMain = cbMain;
    this.policy = policy;
    this.tvStarted = tvStarted;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNewUserFirstBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewUserFirstBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding below keeps the returned root as the inflated
    // view itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_new_user_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewUserFirstBinding bind(View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_next;
      // Here btn_next is typed as a LinearLayout, unlike the same id in the opt-out binding, where
      // it is a Button; each binding takes the type from its own layout.
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_main;
      ImageView cbMain = ViewBindings.findChildViewById(rootView, id);
      if (cbMain == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.tv_started;
      TextView tvStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvStarted == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityNewUserFirstBinding((LinearLayout) rootView, btnNext, cbMain, policy, tvStarted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
