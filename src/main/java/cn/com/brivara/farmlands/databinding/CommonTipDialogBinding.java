/*
 * Binds the common_tip_dialog layout: a RelativeLayout root holding a two-button container,
 * tv_cancel and tv_confirm, a single-button confirm view, and the tv_kindly_reminder and
 * tv_tip_content text views. Instances come only from bind, reached directly or through inflate,
 * and bind resolves all six ids before calling the private constructor. Both the two-button
 * container and the single-button view are required, so the layout must contain both.
 */
package cn.com.brivara.farmlands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

/**
 * 公共提示对话框
 */
@SuppressWarnings("all")
public final class CommonTipDialogBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so bind requires the inflated root to be one; any other root type
     * fails in the cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llDoubleButtonContainer;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvKindlyReminder;

    @NonNull
    public final TextView tvSingleButtonConfirm;

    @NonNull
    public final TextView tvTipContent;

    private CommonTipDialogBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout llDoubleButtonContainer,
            @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm,
            @NonNull TextView tvKindlyReminder,
            @NonNull TextView tvSingleButtonConfirm,
            @NonNull TextView tvTipContent
    ) {
        this.rootView = rootView;
        this.llDoubleButtonContainer = llDoubleButtonContainer;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvKindlyReminder = tvKindlyReminder;
        this.tvSingleButtonConfirm = tvSingleButtonConfirm;
        this.tvTipContent = tvTipContent;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). The root comes back detached, and the layout_
     * attributes on the XML root have no parent to supply layout params.
     */
    @NonNull
    public static CommonTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTipDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies layout params here. A null parent is allowed unless attachToParent
        // is true, in which case addView on it would throw.
        View root = inflater.inflate(R.layout.common_tip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTipDialogBinding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in field order, and each failure breaks out with id still naming the
        // view that was not found. For example, a layout lacking tv_cancel reports tv_cancel even
        // if later ids are also missing.
        missingId: {
            id = R.id.ll_double_button_container;
            LinearLayout llDoubleButtonContainer = rootView.findViewById(id);
            if (llDoubleButtonContainer == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_kindly_reminder;
            TextView tvKindlyReminder = rootView.findViewById(id);
            if (tvKindlyReminder == null) {
                break missingId;
            }

            id = R.id.tv_single_button_confirm;
            TextView tvSingleButtonConfirm = rootView.findViewById(id);
            if (tvSingleButtonConfirm == null) {
                break missingId;
            }

            id = R.id.tv_tip_content;
            TextView tvTipContent = rootView.findViewById(id);
            if (tvTipContent == null) {
                break missingId;
            }

            return new CommonTipDialogBinding((RelativeLayout) rootView, llDoubleButtonContainer,
                    tvCancel, tvConfirm, tvKindlyReminder, tvSingleButtonConfirm, tvTipContent);
        }
        // Only reached by a break. It converts the id to its resource name so the message shows
        // the layout's id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
