/*
 * Binds a layout holding a button and a message text view. inflate creates the views from the
 * layout resource and hands the root to bind, which finds the button first and the message view
 * second, throwing with the resource name of the first one missing. Success yields an instance
 * rooted at a LinearLayout.
 */
package cn.com.brivara.farmlands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

public final class ActivityEasypermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final TextView tvMsg;

  private ActivityEasypermissionsBinding(@NonNull LinearLayout rootView, @NonNull Button bt,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.bt = bt;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEasypermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEasypermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout root; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_easypermissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEasypermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt;
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new ActivityEasypermissionsBinding((LinearLayout) rootView, bt, tvMsg);
    }
    // Reached only through break, when id still holds the id that was not found; getResourceName
    // turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
