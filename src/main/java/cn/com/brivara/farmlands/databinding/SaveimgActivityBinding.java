/*
 * View binding for the saveimg_activity layout. inflate builds the view tree, and bind looks up
 * the save button and the image view by id, failing at once if either is absent. The root view is
 * cast to LinearLayout, so the layout's root must be one. Callers keep the returned object and
 * reach the views through its final fields.
 */
package cn.com.brivara.farmlands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

/**
 * Holds the image and save button of saveimg_activity. Both are non-null once built.
 */
public final class SaveimgActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivImg;

  private SaveimgActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveimgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveimgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent's layout params, and the method
    // returns the layout root rather than the parent. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.saveimg_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveimgActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path while id still
    // holds the missing id. For example, if btn_save exists but iv_img does not, the message names
    // iv_img.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      return new SaveimgActivityBinding((LinearLayout) rootView, btnSave, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
