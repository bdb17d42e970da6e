/*
 * Builder inflates ui_dialog_message and, in its constructor, binds both buttons to handlers that
 * dismiss the dialog. Those handlers read mListener at click time, so setListener may be called in
 * any order before create. The text setters write straight into the inflated views, which create
 * then places in the dialog.
 */
package com.brivara.common.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivara.base.BaseDialog;

import cn.com.brivara.farmlands.R;

/**
 * Message dialog with an optional title, a confirm button and an optional cancel button. Either
 * button dismisses the dialog, then tells the listener.
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.ui_dialog_message);
            // Reads mListener when clicked, not when bound, so a listener set later is still used;
            // with none set, the button only dismisses.
            setOnClickListener(R.id.tv_ui_confirm, (dialog, view) -> {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onConfirm(dialog);
                }
            });
            setOnClickListener(R.id.tv_ui_cancel, (dialog, view) -> {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
        }

        public Builder setTitle(CharSequence title) {
            TextView titleView = findViewById(R.id.tv_ui_title);
            titleView.setText(title);
            // An empty title hides the title view entirely, leaving no blank space.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            TextView messageView = findViewById(R.id.tv_ui_message);
            messageView.setText(message);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            TextView confirmView = findViewById(R.id.tv_ui_confirm);
            // Unlike cancel, confirm stays visible even with empty text.
            confirmView.setText(text);
            return this;
        }

        /**
         * A null or empty text hides the cancel button.
         */
        public Builder setCancel(CharSequence text) {
            TextView cancelView = findViewById(R.id.tv_ui_cancel);
            cancelView.setText(text);
            cancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * Empty by default, so callers need only implement onConfirm.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
