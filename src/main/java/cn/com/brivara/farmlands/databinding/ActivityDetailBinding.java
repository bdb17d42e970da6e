/*
 * Binds a detail layout made of a back button, five text fields and a RecyclerView. inflate builds
 * the view tree and passes its root to bind, which resolves the seven children in a fixed order,
 * stopping at the first absent one and throwing with that id's resource name. A returned instance
 * therefore has every field set, and its root is a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

/**
 * Fields are final and assigned once, so a binding cannot be repointed; rebinding means calling
 * bind again on a view.
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView isstandalone;

  @NonNull
  public final TextView pluginDescription;

  @NonNull
  public final TextView pluginId;

  @NonNull
  public final TextView pluginInstalledPath;

  @NonNull
  public final TextView pluginVersion;

  @NonNull
  public final RecyclerView rvActivitys;

  /**
   * Argument order matches the lookups in bind; five of them are TextViews, so a swap would
   * compile but show text in the wrong place.
   */
  private ActivityDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull TextView isstandalone, @NonNull TextView pluginDescription,
      @NonNull TextView pluginId, @NonNull TextView pluginInstalledPath,
      @NonNull TextView pluginVersion, @NonNull RecyclerView rvActivitys) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.isstandalone = isstandalone;
    this.pluginDescription = pluginDescription;
    this.pluginId = pluginId;
    this.pluginInstalledPath = pluginInstalledPath;
    this.pluginVersion = pluginVersion;
    this.rvActivitys = rvActivitys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root as the returned view; attaching is done afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break on the first null lookup, leaving id set to that view's
    // id; for example, if plugin_version is missing, the five lookups before it succeed and the
    // exception names plugin_version.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.isstandalone;
      TextView isstandalone = rootView.findViewById(id);
      if (isstandalone == null) {
        break missingId;
      }

      id = R.id.plugin_description;
      TextView pluginDescription = rootView.findViewById(id);
      if (pluginDescription == null) {
        break missingId;
      }

      id = R.id.plugin_id;
      TextView pluginId = rootView.findViewById(id);
      if (pluginId == null) {
        break missingId;
      }

      id = R.id.plugin_installedPath;
      TextView pluginInstalledPath = rootView.findViewById(id);
      if (pluginInstalledPath == null) {
        break missingId;
      }

      id = R.id.plugin_version;
      TextView pluginVersion = rootView.findViewById(id);
      if (pluginVersion == null) {
        break missingId;
      }

      id = R.id.rv_activitys;
      RecyclerView rvActivitys = rootView.findViewById(id);
      if (rvActivitys == null) {
        break missingId;
      }

      return new ActivityDetailBinding((LinearLayout) rootView, btnBack, isstandalone,
          pluginDescription, pluginId, pluginInstalledPath, pluginVersion, rvActivitys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
