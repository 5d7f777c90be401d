/*
 * Binds the activity_ask_opt_out layout: inflate builds the view tree and bind finds the Button,
 * ImageView and TextView by id, keeping them in public final fields beside the LinearLayout root.
 * Every child is required; bind checks them in the order btn_next, iv_back, tv_close and throws a
 * NullPointerException naming the first one not found.
 */
package quanonor.spidercatchgame.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import quanonor.spidercatchgame.ma.R;

public final class ActivityAskOptOutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnNext;

  public final ImageView ivBack;

  public final TextView tvClose;

  private ActivityAskOptOutBinding(LinearLayout rootView, Button btnNext, ImageView ivBack, TextView tvClose) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.tvClose = tvClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAskOptOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAskOptOutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while never attaching lets the inflater build layout params for that parent;
    // the view is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ask_opt_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAskOptOutBinding bind(View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and fails with ClassCastException
      // otherwise.
      return new ActivityAskOptOutBinding((LinearLayout) rootView, btnNext, ivBack, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
