package com.telmezo.android.renvolix.section.ktv.choose;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialog fragments: shows itself on an activity or a fragment and reports
 * whether it was shown; dismissing also works after the host saved its state. Its Hilt base makes
 * it a component holder, which the Hilt_* dialogs below it inject through.
 */
public class KaraBaseDialogFragment extends Hilt_KaraBaseDialogFragment {

    /**
     * Returns false when the activity is missing, finishing or destroyed, or when this dialog is
     * already added.
     */
    public boolean showDialog(FragmentActivity baseActivity, String tag) {
        if (baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed()) {
            return false;
        }
        return showOn(baseActivity.getSupportFragmentManager(), tag);
    }

    /**
     * Shown through the fragment's child manager, so it goes away with the fragment.
     */
    public boolean showDialog(Fragment fragment, String tag) {
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        return showOn(fragment.getChildFragmentManager(), tag);
    }

    private boolean showOn(FragmentManager manager, String tag) {
        if (isAdded() || manager.isStateSaved() || manager.isDestroyed()) {
            return false;
        }
        show(manager, tag);
        return true;
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The window fills the screen over a transparent background; call it once the dialog exists
     * (onStart).
     */
    public void setUpFullScreen() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Neither a touch outside the dialog nor the back key closes it; only the dialog's own
     * buttons do (called from onStart, once the dialog exists).
     */
    public void setUnableCancelByOther() {
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
