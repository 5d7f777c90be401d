/*
 * Binds the activity_test_ip layout: a LinearLayout root with the btnsubmit Button and the
 * etipenter EditText. bind looks up btnsubmit first, then etipenter, and throws a
 * NullPointerException naming the first id not found; otherwise it builds the binding from the
 * cast root.
 */
package quanonor.spidercatchgame.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import quanonor.spidercatchgame.ma.R;

public final class ActivityTestIpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnsubmit;

  public final EditText etipenter;

  private ActivityTestIpBinding(LinearLayout rootView, Button btnsubmit, EditText etipenter) {
    this.rootView = rootView;
    this.btnsubmit = btnsubmit;
    this.etipenter = etipenter;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTestIpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTestIpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent and no attaching; a caller passing
    // attachToParent true must supply a parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_test_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTestIpBinding bind(View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    missingId: {
      id = R.id.btnsubmit;
      Button btnsubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnsubmit == null) {
        break missingId;
      }

      id = R.id.etipenter;
      EditText etipenter = ViewBindings.findChildViewById(rootView, id);
      if (etipenter == null) {
        break missingId;
      }

      // Both lookups passed; ClassCastException follows if the root is not a LinearLayout.
      return new ActivityTestIpBinding((LinearLayout) rootView, btnsubmit, etipenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
