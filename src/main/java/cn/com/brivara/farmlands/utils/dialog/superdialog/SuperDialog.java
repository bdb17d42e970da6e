/*
 * Builder gathers text, listeners and window settings through chained setters. build() turns them
 * into views and a window in one pass and shows the dialog before returning it. Rows are TextViews
 * from newRow, stacked top to bottom: the title, each item in array order, then the optional
 * cancel row. Each listener runs only after dismiss. The ConfigDialog hook runs after the defaults
 * are set and before the window attributes are applied.
 */
package cn.com.brivara.farmlands.utils.dialog.superdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * A bottom dialog with a title, a list of choices and a cancel button, built in code. Choosing an
 * item or cancel dismisses it before the listener runs.
 */
public class SuperDialog {

    /**
     * position is the index into the array given to setItems.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    /**
     * Called inside build() with wlp already set to full width. Changes made to wlp take effect
     * because setAttributes follows.
     */
    public interface ConfigDialog {
        void onConfig(Dialog dialog, Window window, WindowManager.LayoutParams wlp, DisplayMetrics dm);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private String title;
        /**
         * True by default: a tap outside closes the dialog and calls neither listener.
         */
        private boolean canceledOnTouchOutside = true;
        /**
         * Empty by default, so build() adds no item rows. setItems needs a non-null array, since
         * build reads items.length.
         */
        private String[] items = new String[0];
        private OnItemClickListener itemClickListener;
        /**
         * A null text means no cancel row at all, even if a listener was given.
         */
        private String negativeText;
        private int negativeColor = Color.BLACK;
        private OnClickNegativeListener negativeListener;
        private ConfigDialog configDialog;
        /**
         * In pixels. It is the cancel row's top margin, so it sets the gap between the last item
         * and cancel.
         */
        private int itemsBottomMargin;
        /**
         * A style resource id. 0 keeps the window's default animation.
         */
        private int windowAnimations;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * The listener may be null, in which case tapping an item only dismisses the dialog.
         */
        public Builder setItems(String[] items, OnItemClickListener listener) {
            this.items = items;
            this.itemClickListener = listener;
            return this;
        }

        /**
         * textColor is a color int, not a resource id.
         */
        public Builder setNegativeButton(String text, int textColor, OnClickNegativeListener listener) {
            this.negativeText = text;
            this.negativeColor = textColor;
            this.negativeListener = listener;
            return this;
        }

        public Builder setConfigDialog(ConfigDialog configDialog) {
            this.configDialog = configDialog;
            return this;
        }

        public Builder setItemsBottomMargin(int margin) {
            this.itemsBottomMargin = margin;
            return this;
        }

        public Builder setWindowAnimations(int animations) {
            this.windowAnimations = animations;
            return this;
        }

        /**
         * Builds and shows the dialog.
         */
        public Dialog build() {
            Dialog dialog = new Dialog(activity);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);

            // The title row is added even when title is null, and then shows as an empty padded
            // row.
            layout.addView(newRow(title, Color.GRAY));
            for (int i = 0; i < items.length; i++) {
                // Copies i into an effectively final local so each lambda keeps its own index: the
                // third item reports 2.
                int position = i;
                TextView item = newRow(items[i], Color.BLACK);
                item.setOnClickListener(v -> {
                    // Dismissing first means the dialog is already closing when the listener runs.
                    dialog.dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                });
                layout.addView(item);
            }
            if (negativeText != null) {
                TextView negative = newRow(negativeText, negativeColor);
                negative.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = itemsBottomMargin;
                layout.addView(negative, params);
            }

            // Must come before setContentView, because a window feature cannot be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            // Anchors the window to the bottom of the screen. With the MATCH_PARENT width below,
            // it spans the full screen width.
            window.setGravity(Gravity.BOTTOM);
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (configDialog != null) {
                // Passes the live wlp, so width or height set here replaces the defaults just
                // assigned.
                configDialog.onConfig(dialog, window, wlp, activity.getResources().getDisplayMetrics());
            }
            window.setAttributes(wlp);
            // Callers get a dialog that is already showing. They dismiss it through the returned
            // reference.
            dialog.show();
            return dialog;
        }

        private TextView newRow(String text, int color) {
            TextView row = new TextView(activity);
            row.setText(text);
            row.setTextColor(color);
            // 16 sp, the unit setTextSize(float) uses.
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER);
            // 30 is in pixels, not dp, so the row height varies with screen density.
            row.setPadding(0, 30, 0, 30);
            return row;
        }
    }
}
