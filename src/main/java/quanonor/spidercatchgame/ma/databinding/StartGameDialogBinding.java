/*
 * Binds the start_game_dialog layout to five required child views under a ConstraintLayout root.
 * It uses a subset of the ids in GameOverDialogBinding, omitting ffffffff, jhhhbbj, llll and
 * tv_score. Both inflate overloads delegate to bind, which looks each id up in order and throws
 * naming the first that is absent.
 */
package quanonor.spidercatchgame.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import quanonor.spidercatchgame.ma.R;

public final class StartGameDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout cccc;

  public final TextView hurray;

  public final ImageView ivCancel;

  public final ImageView ivWatchNow;

  public final TextView ttttt;

  private StartGameDialogBinding(ConstraintLayout rootView, ConstraintLayout cccc, TextView hurray,
      ImageView ivCancel, ImageView ivWatchNow, TextView ttttt) {
    this.rootView = rootView;
    this.cccc = cccc;
    this.hurray = hurray;
    this.ivCancel = ivCancel;
    this.ivWatchNow = ivWatchNow;
    this.ttttt = ttttt;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent supplies LayoutParams and nothing is
   * attached.
   */
  public static StartGameDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StartGameDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so this call returns the layout's root. Attaching to parent is a separate
    // step, so bind always gets that root.
    View root = inflater.inflate(R.layout.start_game_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StartGameDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    missingId: {
      // Order matters only for reporting. If both cccc and ttttt were missing, the break happens
      // at cccc and only its name appears in the message.
      id = R.id.cccc;
      ConstraintLayout cccc = ViewBindings.findChildViewById(rootView, id);
      if (cccc == null) {
        break missingId;
      }

      id = R.id.hurray;
      TextView hurray = ViewBindings.findChildViewById(rootView, id);
      if (hurray == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.ttttt;
      TextView ttttt = ViewBindings.findChildViewById(rootView, id);
      if (ttttt == null) {
        break missingId;
      }

      return new StartGameDialogBinding((ConstraintLayout) rootView, cccc, hurray, ivCancel,
          ivWatchNow, ttttt);
    }
    // getResourceName turns the stored int id into its full package:id/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
