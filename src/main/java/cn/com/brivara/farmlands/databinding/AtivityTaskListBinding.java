/*
 * Gives typed access to the views of the ativity_task_list layout. Either inflate overload builds
 * the tree and passes its root to bind. bind looks up five required children by id, wraps the top
 * view with TitleViewBackNameBinding, and returns one holder with final fields. bind also works on
 * a tree inflated elsewhere, and a missing child stops it with an exception naming that id.
 */
package cn.com.brivara.farmlands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

@SuppressWarnings("all")
public final class AtivityTaskListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDown;

    @NonNull
    public final LinearLayout llUp;

    @NonNull
    public final View selectPopupView;

    @NonNull
    public final TitleViewBackNameBinding top;

    @NonNull
    public final FrameLayout webViewContainer;

    private AtivityTaskListBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout llDown,
            @NonNull LinearLayout llUp,
            @NonNull View selectPopupView,
            @NonNull TitleViewBackNameBinding top,
            @NonNull FrameLayout webViewContainer
    ) {
        this.rootView = rootView;
        this.llDown = llDown;
        this.llUp = llUp;
        this.selectPopupView = selectPopupView;
        this.top = top;
        this.webViewContainer = webViewContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AtivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AtivityTaskListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach false lets the inflater derive layout params from it without
        // attaching the view. Attaching happens below only on request, and then parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ativity_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AtivityTaskListBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the first id not found.
        // For example, with ll_down present but ll_up absent, the message names ll_up.
        missingId: {
            id = R.id.ll_down;
            LinearLayout llDown = rootView.findViewById(id);
            if (llDown == null) {
                break missingId;
            }

            id = R.id.ll_up;
            LinearLayout llUp = rootView.findViewById(id);
            if (llUp == null) {
                break missingId;
            }

            id = R.id.select_popup_view;
            View selectPopupView = rootView.findViewById(id);
            if (selectPopupView == null) {
                break missingId;
            }

            id = R.id.top;
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }
            // The top view is bound only after its null check, so TitleViewBackNameBinding.bind
            // always receives a view that was found.
            TitleViewBackNameBinding binding_top = TitleViewBackNameBinding.bind(top);

            id = R.id.webViewContainer;
            FrameLayout webViewContainer = rootView.findViewById(id);
            if (webViewContainer == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-id error.
            return new AtivityTaskListBinding((LinearLayout) rootView, llDown, llUp, selectPopupView,
                    binding_top, webViewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
