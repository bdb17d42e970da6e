/*
 * Builder inflates the layout when setContentView is called, so its setters can fill in views
 * before any dialog exists. It also records an animation style and click listeners keyed by view
 * id. create then builds the title-less dialog, attaches the view with its layout params and
 * applies the animation. It wraps each stored listener so the listener is passed the dialog.
 * setContentView must come first, because findViewById and create both dereference mContentView.
 * The self type B lets subclass builders chain their own setters.
 */
package com.brivara.base;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * Dialog without a title bar, built from a layout by its Builder.
 */
public class BaseDialog extends Dialog {

    /**
     * Window animation for a dialog that scales in and out.
     */
    public static int ANIM_SCALE = android.R.style.Animation_Dialog;

    public BaseDialog(@NonNull Context context) {
        super(context);
        // Must precede adding content, which create does later through setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Sets one click listener on each of the views with the given ids, replacing any listener
     * the Builder set.
     */
    public void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            // Only works after the content view is set, for example on the dialog create returned;
            // an id not in the layout gives null here and a NullPointerException.
            findViewById(id).setOnClickListener(listener);
        }
    }

    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    /**
     * The (B) casts hold when a subclass names itself as B, as in extends Builder<Builder>.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private View mContentView;
        private int mAnimStyle;
        /**
         * Keyed by view id, so a second listener for the same id replaces the first.
         */
        private final SparseArray<OnClickListener<View>> mClickArray = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // A throwaway FrameLayout parent with attach false makes the root keep its
            // layout_width/height as LayoutParams, which create passes on.
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        /**
         * Sets the text of a TextView so that links and ClickableSpans in it respond to taps.
         */
        public B setTextHtml(@IdRes int viewId, CharSequence text) {
            TextView textView = findViewById(viewId);
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return (B) this;
        }

        public B setOnClickListener(@IdRes int id, OnClickListener<? extends View> listener) {
            // The cast drops the view type; the listener receives whatever view has that id.
            mClickArray.put(id, (OnClickListener<View>) listener);
            return (B) this;
        }

        protected <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(mContentView, mContentView.getLayoutParams());
            // Zero means no style was set, so the window keeps its default animation.
            if (mAnimStyle != 0) {
                dialog.getWindow().setWindowAnimations(mAnimStyle);
            }
            for (int i = 0; i < mClickArray.size(); i++) {
                OnClickListener<View> listener = mClickArray.valueAt(i);
                // Each listener is wrapped so it receives the dialog being created along with the
                // clicked view.
                mContentView.findViewById(mClickArray.keyAt(i)).setOnClickListener(v -> listener.onClick(dialog, v));
            }
            return dialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
