/*
 * Binds a layout with no referenced children, so only the root is kept. inflate builds the view
 * tree from the layout resource and bind wraps its root, which must be a LinearLayout, with no id
 * lookups.
 */
package cn.com.brivara.farmlands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

public final class ActivityFingerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityFingerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerBinding bind(@NonNull View rootView) {
    // Explicit null check despite the annotation: with no child lookups, nothing else would reject
    // a null root before the constructor stores it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFingerBinding((LinearLayout) rootView);
  }
}
