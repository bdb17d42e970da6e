/*
 * Holds the cancel and confirm buttons plus the tvMsg and tvTitle text views of the
 * dialog_agreement layout. inflate inflates the XML and defers to bind, which resolves the four
 * ids in order and returns a holder whose fields never change afterward. Any id not found makes
 * bind throw, naming that id, so a partly filled holder is never returned.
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
public final class DialogAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both buttons are plain references; no click handling is set on them here.
     */
    @NonNull
    public final Button dialogBtnCancel;

    @NonNull
    public final Button dialogBtnConfirm;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvTitle;

    private DialogAgreementBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button dialogBtnCancel,
            @NonNull Button dialogBtnConfirm,
            @NonNull TextView tvMsg,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.dialogBtnCancel = dialogBtnCancel;
        this.dialogBtnConfirm = dialogBtnConfirm;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attach false even when attachToParent is true, so bind runs on the
        // layout's own root. If inflate attached the view itself, it would return parent instead.
        View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_btn_cancel;
            Button dialogBtnCancel = rootView.findViewById(id);
            if (dialogBtnCancel == null) {
                break missingId;
            }

            id = R.id.dialog_btn_confirm;
            Button dialogBtnConfirm = rootView.findViewById(id);
            if (dialogBtnConfirm == null) {
                break missingId;
            }

            // tvMsg and tvTitle use camel-case ids, unlike the two buttons, so the resource ids
            // must match this exact spelling.
            id = R.id.tvMsg;
            TextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast succeeds only for a LinearLayout root; none of the lookups above checks the
            // root's type.
            return new DialogAgreementBinding((LinearLayout) rootView, dialogBtnCancel, dialogBtnConfirm,
                    tvMsg, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
