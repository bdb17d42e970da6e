/*
 * Builder inflates ui_dialog_wait; setMessage writes into that layout before create, so the dialog
 * shows the message from the start.
 */
package com.brivara.common.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.brivara.base.BaseDialog;

import cn.com.brivara.farmlands.R;

/**
 * Progress spinner with a message.
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.ui_dialog_wait);
        }

        public Builder setMessage(CharSequence message) {
            TextView messageView = findViewById(R.id.tv_ui_wait_message);
            messageView.setText(message);
            return this;
        }
    }
}
