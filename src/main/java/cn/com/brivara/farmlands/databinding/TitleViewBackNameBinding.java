/*
 * View binding for the title_view_back_name header: a back button held in a FrameLayout and a
 * title TextView, under a RelativeLayout root. inflate creates the views and hands them to bind,
 * which resolves both children by id. A missing child throws a NullPointerException whose message
 * gives the resource name of the first id not found.
 */
package cn.com.brivara.farmlands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

/**
 * Holds the back button and title of title_view_back_name. Both are non-null once built.
 */
public final class TitleViewBackNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backIv;

  @NonNull
  public final TextView titleTv;

  private TitleViewBackNameBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout backIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleViewBackNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleViewBackNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is added to by hand afterwards, so the
    // returned binding always wraps the inflated header, whichever attach flag is given.
    View root = inflater.inflate(R.layout.title_view_back_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewBackNameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, back_iv before title_tv. The first one that fails breaks out
    // with id pointing at it, and a header lacking both views reports only back_iv.
    missingId: {
      id = R.id.back_iv;
      FrameLayout backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new TitleViewBackNameBinding((RelativeLayout) rootView, backIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
