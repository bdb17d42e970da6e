/*
 * Wraps the address-list screen's layout in typed view references. inflate turns the layout
 * resource into views and hands the root to bind, which looks up each required child by id and
 * stores it in a final field. A missing child stops the lookups at once and raises an exception
 * naming that id. The included title bar is wrapped by its own binding rather than kept as a raw
 * view.
 */
package cn.com.brivara.farmlands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final LinearLayout addressLl;

  @NonNull
  public final RecyclerView addressRv;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Holds the binding for the included title layout, built from the view found under R.id.top
   * instead of the raw view.
   */
  @NonNull
  public final TitleViewBackNameBinding top;

  private ActivityAddressListBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addressEdit, @NonNull LinearLayout addressLl,
      @NonNull RecyclerView addressRv, @NonNull ImageView ivSearch,
      @NonNull TitleViewBackNameBinding top) {
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.addressLl = addressLl;
    this.addressRv = addressRv;
    this.ivSearch = ivSearch;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the layout root itself; attaching is done by
    // hand below, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: each failed lookup breaks out with id still holding
    // the id that was not found, which the message below turns into a resource name.
    missingId: {
      id = R.id.addressEdit;
      EditText addressEdit = rootView.findViewById(id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.address_ll;
      LinearLayout addressLl = rootView.findViewById(id);
      if (addressLl == null) {
        break missingId;
      }

      id = R.id.address_rv;
      RecyclerView addressRv = rootView.findViewById(id);
      if (addressRv == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      TitleViewBackNameBinding binding_top = TitleViewBackNameBinding.bind(top);

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityAddressListBinding((RelativeLayout) rootView, addressEdit, addressLl,
          addressRv, ivSearch, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
