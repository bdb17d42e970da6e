/*
 * Gives typed access to the two buttons and two image views of the cardphoto_activity layout.
 * inflate creates the tree and delegates to bind, which checks the four ids in field order and
 * only then builds the holder, so every public field is non-null once an instance exists. The
 * first id not found ends bind with a NullPointerException carrying that id's resource name.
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

@SuppressWarnings("all")
public final class CardphotoActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBm;

    @NonNull
    public final Button btnZm;

    @NonNull
    public final ImageView ivBm;

    @NonNull
    public final ImageView ivZm;

    private CardphotoActivityBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnBm,
            @NonNull Button btnZm,
            @NonNull ImageView ivBm,
            @NonNull ImageView ivZm
    ) {
        this.rootView = rootView;
        this.btnBm = btnBm;
        this.btnZm = btnZm;
        this.ivBm = ivBm;
        this.ivZm = ivZm;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardphotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardphotoActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.cardphoto_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardphotoActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported. If both btn_zm and iv_zm are absent, the
        // break after btn_zm fires first and only btn_zm is named.
        missingId: {
            id = R.id.btn_bm;
            Button btnBm = rootView.findViewById(id);
            if (btnBm == null) {
                break missingId;
            }

            id = R.id.btn_zm;
            Button btnZm = rootView.findViewById(id);
            if (btnZm == null) {
                break missingId;
            }

            id = R.id.iv_bm;
            ImageView ivBm = rootView.findViewById(id);
            if (ivBm == null) {
                break missingId;
            }

            id = R.id.iv_zm;
            ImageView ivZm = rootView.findViewById(id);
            if (ivZm == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast requires the layout root to
            // be a LinearLayout.
            return new CardphotoActivityBinding((LinearLayout) rootView, btnBm, btnZm, ivBm, ivZm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
