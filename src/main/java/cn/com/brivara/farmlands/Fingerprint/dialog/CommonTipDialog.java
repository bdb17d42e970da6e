/*
 * A title-less tip dialog with a transparent window background, built once in the constructor from
 * its view binding. Callers set the message with setContentText, pick the one-button or two-button
 * layout with setSingleButton, and may register one listener. Each of the three buttons first
 * calls the listener, if one is set, and then dismisses the dialog. The listener is read at click
 * time, so it can be set or replaced after construction.
 */
package cn.com.brivara.farmlands.Fingerprint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import cn.com.brivara.farmlands.databinding.CommonTipDialogBinding;

/**
 * 公共提示对话框: a message with either confirm and cancel, or a single confirm button. Any button
 * closes the dialog after notifying the listener.
 */
public class CommonTipDialog extends Dialog {

    private final CommonTipDialogBinding binding;
    private OnDialogButtonsClickListener listener;

    public CommonTipDialog(Context context) {
        super(context);
        // This must run before setContentView, because the platform refuses to change window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CommonTipDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // The transparent background shows the layout's own shape instead of the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.tvConfirm.setOnClickListener(this::confirm);
        // Both confirm buttons share one handler, so whichever layout setSingleButton shows, the
        // listener gets the same onConfirmClick.
        binding.tvSingleButtonConfirm.setOnClickListener(this::confirm);
        binding.tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick(v);
            }
            dismiss();
        });
    }

    private void confirm(View v) {
        if (listener != null) {
            listener.onConfirmClick(v);
        }
        dismiss();
    }

    /** true shows only the single confirm button, false shows confirm and cancel. */
    public void setSingleButton(boolean single) {
        // The two button sets are switched opposite each other, so after a call exactly one set is
        // visible. Until the first call, the layout file decides.
        binding.llDoubleButtonContainer.setVisibility(single ? View.GONE : View.VISIBLE);
        binding.tvSingleButtonConfirm.setVisibility(single ? View.VISIBLE : View.GONE);
    }

    public void setContentText(CharSequence text) {
        binding.tvTipContent.setText(text);
    }

    public void setOnDialogButtonsClickListener(OnDialogButtonsClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogButtonsClickListener {
        void onConfirmClick(View v);

        void onCancelClick(View v);
    }
}
