/*
 * Binds the barcode capture layout, holding its DecoratedBarcodeView scanner view from the
 * journeyapps library and a TitleBar header. inflate creates the views from the layout resource
 * and delegates to bind, which checks the scanner view first and then the title bar. Whichever is
 * missing first is reported in a NullPointerException by its resource name.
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

import com.hjq.bar.TitleBar;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityCustomCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DecoratedBarcodeView dbvCustom;

  @NonNull
  public final TitleBar titleBack;

  private ActivityCustomCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull DecoratedBarcodeView dbvCustom, @NonNull TitleBar titleBack) {
    this.rootView = rootView;
    this.dbvCustom = dbvCustom;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so the root stays the layout's own top view; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_custom_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dbv_custom;
      DecoratedBarcodeView dbvCustom = rootView.findViewById(id);
      if (dbvCustom == null) {
        break missingId;
      }

      id = R.id.title_back;
      TitleBar titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      // Both lookups passed by this point; the root must be a LinearLayout for the cast to
      // succeed.
      return new ActivityCustomCaptureBinding((LinearLayout) rootView, dbvCustom, titleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
