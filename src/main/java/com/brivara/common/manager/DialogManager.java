/*
 * A static map holds one manager per lifecycle owner, and each manager is registered as that
 * owner's observer. addShow queues a dialog and shows it only if the queue was empty. Each
 * dialog's dismiss listener removes it and shows the new head. ON_DESTROY drops the map entry and
 * the observer, then dismisses whatever is showing.
 */
package com.brivara.common.manager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brivara.base.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the dialogs of one lifecycle owner one at a time: the next is shown when the current one
 * is dismissed. The queue is dropped when the owner is destroyed.
 */
public final class DialogManager implements LifecycleEventObserver {

    private static final HashMap<LifecycleOwner, DialogManager> DIALOG_MANAGER = new HashMap<>();

    private final List<BaseDialog> mDialogs = new ArrayList<>();

    public static DialogManager getInstance(LifecycleOwner lifecycleOwner) {
        DialogManager manager = DIALOG_MANAGER.get(lifecycleOwner);
        if (manager == null) {
            manager = new DialogManager();
            DIALOG_MANAGER.put(lifecycleOwner, manager);
            lifecycleOwner.getLifecycle().addObserver(manager);
        }
        return manager;
    }

    public void addShow(BaseDialog dialog) {
        mDialogs.add(dialog);
        // This replaces any dismiss listener already set on the dialog.
        dialog.setOnDismissListener(d -> {
            mDialogs.remove(dialog);
            if (!mDialogs.isEmpty()) {
                mDialogs.get(0).show();
            }
        });
        // A size of one means no other queued dialog is on screen.
        if (mDialogs.size() == 1) {
            dialog.show();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        // Removing the entry drops the static map's reference to the destroyed owner.
        DIALOG_MANAGER.remove(source);
        source.getLifecycle().removeObserver(this);
        // The list is copied and cleared before dismissing. As a result the dismiss listeners find
        // it empty and do not show the next queued dialog.
        List<BaseDialog> dialogs = new ArrayList<>(mDialogs);
        mDialogs.clear();
        for (BaseDialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
