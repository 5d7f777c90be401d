/*
 * Binds the game_over_dialog layout to typed fields for its nine required child views, including
 * the tv_score TextView and the iv_cancel and iv_watch_now ImageViews. Either inflate overload
 * ends in bind, which looks up each child in turn. On the first one absent, bind throws a
 * NullPointerException naming that id. The class shares the cccc, hurray, iv_cancel, iv_watch_now
 * and ttttt ids with StartGameDialogBinding but resolves them against its own layout.
 */
package quanonor.spidercatchgame.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import quanonor.spidercatchgame.ma.R;

public final class GameOverDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout cccc;

  public final ImageView ffffffff;

  public final TextView hurray;

  public final ImageView ivCancel;

  public final ImageView ivWatchNow;

  public final TextView jhhhbbj;

  public final LinearLayout llll;

  public final TextView ttttt;

  public final TextView tvScore;

  private GameOverDialogBinding(ConstraintLayout rootView, ConstraintLayout cccc,
      ImageView ffffffff, TextView hurray, ImageView ivCancel, ImageView ivWatchNow,
      TextView jhhhbbj, LinearLayout llll, TextView ttttt, TextView tvScore) {
    this.rootView = rootView;
    this.cccc = cccc;
    this.ffffffff = ffffffff;
    this.hurray = hurray;
    this.ivCancel = ivCancel;
    this.ivWatchNow = ivWatchNow;
    this.jhhhbbj = jhhhbbj;
    this.llll = llll;
    this.ttttt = ttttt;
    this.tvScore = tvScore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller then places getRoot()
   * into a dialog or view tree.
   */
  public static GameOverDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GameOverDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is kept false here so inflate returns root itself. Adding to parent happens after,
    // and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.game_over_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GameOverDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    // The labelled block gives one exit for every failed lookup. A break skips the constructor and
    // drops to the error path with id still set to the failing view's id.
    missingId: {
      id = R.id.cccc;
      ConstraintLayout cccc = ViewBindings.findChildViewById(rootView, id);
      if (cccc == null) {
        break missingId;
      }

      id = R.id.ffffffff;
      ImageView ffffffff = ViewBindings.findChildViewById(rootView, id);
      if (ffffffff == null) {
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

      id = R.id.jhhhbbj;
      TextView jhhhbbj = ViewBindings.findChildViewById(rootView, id);
      if (jhhhbbj == null) {
        break missingId;
      }

      id = R.id.llll;
      LinearLayout llll = ViewBindings.findChildViewById(rootView, id);
      if (llll == null) {
        break missingId;
      }

      id = R.id.ttttt;
      TextView ttttt = ViewBindings.findChildViewById(rootView, id);
      if (ttttt == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new GameOverDialogBinding((ConstraintLayout) rootView, cccc, ffffffff, hurray, ivCancel,
          ivWatchNow, jhhhbbj, llll, ttttt, tvScore);
    }
    // For example, with every view present except tv_score, eight lookups succeed and id ends as
    // tv_score's id. The message then reads "Missing required view with ID: " followed by a name
    // ending in :id/tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
