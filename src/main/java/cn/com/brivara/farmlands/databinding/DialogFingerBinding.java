/*
 * Wraps the dialog_finger layout in a holder of typed references: two RelativeLayout containers,
 * cancel, description and title text views, and an icon image view. Both inflate overloads end in
 * bind, so an inflated tree is always checked before it is used. bind looks up the six ids in
 * sequence and builds the holder only when every one is found. On the first failure it throws a
 * NullPointerException whose text is the missing id's resource name.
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
public final class DialogFingerBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; the RelativeLayout type is enforced only by the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout fingerDialogBottomLayoutRl;

    @NonNull
    public final RelativeLayout fingerDialogButtonLayoutRl;

    @NonNull
    public final TextView fingerDialogCancelTv;

    @NonNull
    public final TextView fingerDialogDesTv;

    @NonNull
    public final TextView fingerDialogTitleTv;

    @NonNull
    public final ImageView icon;

    private DialogFingerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout fingerDialogBottomLayoutRl,
            @NonNull RelativeLayout fingerDialogButtonLayoutRl,
            @NonNull TextView fingerDialogCancelTv,
            @NonNull TextView fingerDialogDesTv,
            @NonNull TextView fingerDialogTitleTv,
            @NonNull ImageView icon
    ) {
        this.rootView = rootView;
        this.fingerDialogBottomLayoutRl = fingerDialogBottomLayoutRl;
        this.fingerDialogButtonLayoutRl = fingerDialogButtonLayoutRl;
        this.fingerDialogCancelTv = fingerDialogCancelTv;
        this.fingerDialogDesTv = fingerDialogDesTv;
        this.fingerDialogTitleTv = fingerDialogTitleTv;
        this.icon = icon;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFingerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because this overload always ends in bind, a layout missing any of the six ids fails here at
     * inflate time rather than later when a field is used.
     */
    @NonNull
    public static DialogFingerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.dialog_finger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFingerBinding bind(@NonNull View rootView) {
        int id;
        // Declaring id outside the labeled block keeps it visible after a break, which is how the
        // error path knows which lookup failed. For example, a layout without finger_dialog_des_tv
        // breaks after the fourth lookup with id set to that view's id.
        missingId: {
            id = R.id.finger_dialog_bottom_layout_rl;
            RelativeLayout fingerDialogBottomLayoutRl = rootView.findViewById(id);
            if (fingerDialogBottomLayoutRl == null) {
                break missingId;
            }

            id = R.id.finger_dialog_button_layout_rl;
            RelativeLayout fingerDialogButtonLayoutRl = rootView.findViewById(id);
            if (fingerDialogButtonLayoutRl == null) {
                break missingId;
            }

            id = R.id.finger_dialog_cancel_tv;
            TextView fingerDialogCancelTv = rootView.findViewById(id);
            if (fingerDialogCancelTv == null) {
                break missingId;
            }

            id = R.id.finger_dialog_des_tv;
            TextView fingerDialogDesTv = rootView.findViewById(id);
            if (fingerDialogDesTv == null) {
                break missingId;
            }

            id = R.id.finger_dialog_title_tv;
            TextView fingerDialogTitleTv = rootView.findViewById(id);
            if (fingerDialogTitleTv == null) {
                break missingId;
            }

            // findViewById returns a generic View type that is cast on assignment. A view under
            // this id that is not an ImageView therefore fails with ClassCastException rather than
            // the missing-id error.
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            return new DialogFingerBinding((RelativeLayout) rootView, fingerDialogBottomLayoutRl,
                    fingerDialogButtonLayoutRl, fingerDialogCancelTv, fingerDialogDesTv,
                    fingerDialogTitleTv, icon);
        }
        // Both the name lookup and the throw sit after the block, so the success path never
        // touches Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
