/*
 * Shows a tip as a full-width, undimmed dialog pinned to the top of the screen. The dialog plays a
 * Lottie animation and closes itself when the animation ends. onCreateView drops the title bar and
 * inflates the layout, then onStart sizes the window, configures the animation view and starts or
 * resumes playback. The animationStarted flag links these steps: once playback begins it is set,
 * so later onStart calls resume instead of restarting and add no second listener. onDestroyView
 * clears the flag, so a recreated view starts over. Loading-state events on the shared event bus
 * bracket the animation.
 */
package com.ixnenex.karagame.common.widget;

import android.animation.Animator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.event.LoadingStateEvent;
import app.eventbus.EventBusHelper;

import java.util.HashMap;

public final class TipDialogFragment extends DialogFragment {
    private HashMap viewCache;
    private int layoutId = R.layout.kg_dialog_tip_layout;
    private String animationName = "";
    private String imageFolder = "";
    private boolean animationStarted = false;

    public TipDialogFragment() {
        super();
        // Back presses and outside touches cannot dismiss it, so the dialog stays open until the
        // animation's end listener calls dismiss.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 48 is Gravity.TOP and -1 is MATCH_PARENT. The zero dimAmount and the transparent
        // background leave the screen behind fully visible.
        lp.gravity = 48;
        lp.width = -1;
        lp.dimAmount = 0.0F;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0));

        View view = getView();
        LottieAnimationView lottieView = view != null?(LottieAnimationView)view.findViewById(R.id.tip_lottie_view):null;
        if (lottieView != null) {
            // A repeat count of 1 plays the animation twice in total, so the end callback, and
            // with it the dismissal, comes after the second run.
            lottieView.setRepeatCount(1);
        }
        if (lottieView != null) {
            lottieView.enableMergePathsForKitKatAndAbove(false);
        }
        // Empty strings, which are the defaults, leave the view's current image folder and
        // animation unchanged.
        if (((CharSequence)this.imageFolder).length() > 0) {
            if (lottieView != null) {
                lottieView.setImageAssetsFolder(this.imageFolder);
            }
        }
        if (((CharSequence)this.animationName).length() > 0) {
            if (lottieView != null) {
                lottieView.setAnimation(this.animationName);
            }
        }

        // Announce the tip animation state and close the dialog once it has played.
        if (lottieView != null && !this.animationStarted) {
            lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    EventBusHelper.INSTANCE.post(new LoadingStateEvent(true));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismiss();
                    EventBusHelper.INSTANCE.post(new LoadingStateEvent(false));
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        if (lottieView != null) {
            if (this.animationStarted) {
                lottieView.resumeAnimation();
            } else {
                lottieView.playAnimation();
            }
            this.animationStarted = true;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and it is requested before the inflated content is
        // attached to the dialog.
        getDialog().requestWindowFeature(1);
        return inflater.inflate(this.layoutId, container, false);
    }

    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
        this.animationStarted = false;
    }
}
