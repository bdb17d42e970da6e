/*
 * Holds the single tvName text view of the item_plugin layout alongside its LinearLayout root.
 * inflate produces the tree and bind finds tv_name and returns the holder, or throws naming
 * tv_name if the layout lacks it.
 */
package cn.com.brivara.farmlands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

@SuppressWarnings("all")
public final class ItemPluginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    private ItemPluginBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPluginBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent may be null here; it is dereferenced only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_plugin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPluginBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is kept even with one lookup, so the error path below reads id the
        // same way as in the bindings with several views.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemPluginBinding((LinearLayout) rootView, tvName);
        }
        // id can only be R.id.tv_name at this point, since that is the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
