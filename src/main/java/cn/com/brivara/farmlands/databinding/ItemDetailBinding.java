/*
 * Gives typed access to the btnOpen button and tvName text view of the item_detail layout under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which requires both ids and
 * otherwise throws, naming the first one missing.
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

@SuppressWarnings("all")
public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOpen;

    @NonNull
    public final TextView tvName;

    private ItemDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnOpen,
            @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached so the returned root is the layout's own top view. When attachToParent
        // is true it is added to parent afterward, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_open;
            Button btnOpen = rootView.findViewById(id);
            if (btnOpen == null) {
                break missingId;
            }

            // tv_name is also looked up by other bindings here, but findViewById only searches
            // this rootView's tree, so those never clash.
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // With both checks passed, the root cast to LinearLayout is the only remaining way
            // bind can fail.
            return new ItemDetailBinding((LinearLayout) rootView, btnOpen, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
