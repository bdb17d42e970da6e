/*
 * Binds the item_address_list layout: an ImageView ivDown, a TextView tvName and two plain views,
 * view1 and view2, under a RelativeLayout root. Callers either inflate it or hand an existing view
 * tree to bind, which finds all four by id and returns a holder. A tree missing any of them makes
 * bind throw with that id's name.
 */
package cn.com.brivara.farmlands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

@SuppressWarnings("all")
public final class ItemAddressListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final TextView tvName;

    /**
     * view1 and view2 are typed only as View, so any view class with those ids satisfies the
     * lookup.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    private ItemAddressListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivDown,
            @NonNull TextView tvName,
            @NonNull View view1,
            @NonNull View view2
    ) {
        this.rootView = rootView;
        this.ivDown = ivDown;
        this.tvName = tvName;
        this.view1 = view1;
        this.view2 = view2;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent and attachToParent false, the view gets the parent's layout params but is not
     * added, which leaves insertion to the caller.
     */
    @NonNull
    public static ItemAddressListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_address_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddressListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_down;
            ImageView ivDown = rootView.findViewById(id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Found by id like the others; a missing view1 is reported even though tvName and
            // ivDown were found.
            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // rootView is cast rather than looked up, so its own id is never checked.
            return new ItemAddressListBinding((RelativeLayout) rootView, ivDown, tvName, view1, view2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
