/*
 * Shows full-screen progress while switching between a normal and a high-quality mode, in either
 * direction. A caller opens it with show(type), which resets progress, shows the dialog and starts
 * a looping loading animation. updateProgress then feeds in percentages. At 100 a one-shot success
 * animation plays and dismisses the dialog when it ends. A value of -100 switches to an error
 * view, where retry notifies the caller and restarts loading, and quit cancels. switchType and
 * currentProgress are the state shared by these calls.
 */
package com.telmezo.android.renvolix.section.song.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.DialogAccSwitchBinding

class AccSwitchDialog(
        val ctx: Context,
        val onCancelListener: DialogInterface.OnCancelListener,
        val onDismissListener: DialogInterface.OnDismissListener,
        val retryClickListener: View.OnClickListener) : Dialog(ctx, R.style.Theme_KageSing_Dialog_Fullscreen) {

    /**
     * switchType selects the texts, gradient colours and animations. Any value other than the two
     * constants gives empty text and starts no animation.
     */
    var switchType = TYPE_NORMAL2HQ
    /**
     * currentProgress acts as a latch: once it reaches 100, later updates are ignored until show()
     * resets it to 0.
     */
    var currentProgress = 0

    /**
     * The binding is inflated at construction, so its views exist before onCreate attaches the
     * root as the content.
     */
    private val mViewBinding: DialogAccSwitchBinding = DialogAccSwitchBinding.inflate(layoutInflater)


    fun showError() {
        mViewBinding.viewLoad.cancelAnimation()
        mViewBinding.loadView.visibility = View.GONE
        mViewBinding.viewRetry.visibility = View.VISIBLE
        mViewBinding.ivQuit.visibility = View.VISIBLE
    }

    /**
     * Updates above 100 are dropped, and -100 shows the error without storing progress. Other
     * negatives are stored but never displayed. For example, 42 in TYPE_NORMAL2HQ sets the text to
     * "42% " followed by the switching-to-HQ string.
     */
    fun updateProgress(progress: Int) {
        // 100%时已经不能再继续更新了
        if (currentProgress == 100) return
        if (progress > 100) return


        if (progress == -100) {
            showError()
            return
        }


        currentProgress = progress
        var text = ""
        text = if (switchType == TYPE_NORMAL2HQ) {
            progress.toString() + "% " + context.getString(R.string.str_acc_switching_to_hq)
        } else if (switchType == TYPE_HQ2NORMAL) {
            progress.toString() + "% " + context.getString(R.string.str_acc_switching_to_normal)
        } else {
            ""
        }

        if(progress in 0..100)
            mViewBinding.tvLoading.setText(text);


        // Reaching 100 replaces the looping loader with a success animation.
        if(progress == 100)
        {
            mViewBinding.viewLoad.cancelAnimation()
            if (switchType == TYPE_NORMAL2HQ) {

                //切高品成功
                mViewBinding.viewLoad.setAnimation(R.raw.hq_acc_switch_success);
                // The looping loader set repeatCount to infinite. It must be 0 here so the
                // animation ends and onAnimationEnd can dismiss the dialog.
                mViewBinding.viewLoad.repeatCount = 0

                // Clearing older listeners leaves only this end handler to run when the animation
                // finishes.
                mViewBinding.viewLoad.removeAllAnimatorListeners()
                mViewBinding.viewLoad.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)


                        DebugLog.logDebug("AccSwitchDialog %s", "switch success")

                        mViewBinding.viewLoad.clearAnimation()

                        // dismiss() fires the caller's onDismissListener.
                        dismiss()
                    }
                })
                mViewBinding.viewLoad.playAnimation();
            } else if (switchType == TYPE_HQ2NORMAL) {
                val startcolor2 = Color.parseColor("#FFFFFF")
                val endcolor2 = Color.parseColor("#FFFFFF");
                mViewBinding.tvLoading.setGradientColor(startcolor2, endcolor2);

                //切线路成功
                mViewBinding.viewLoad.setAnimation(R.raw.normal_acc_switch_success);
                mViewBinding.viewLoad.repeatCount = 0

                mViewBinding.viewLoad.removeAllAnimatorListeners()
                mViewBinding.viewLoad.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        mViewBinding.viewLoad.clearAnimation()
                        dismiss()
                    }
                })


                mViewBinding.viewLoad.playAnimation();
            }
        }

    }

    /**
     * Restores the loading state (loader visible, retry and quit hidden) and restarts the looping
     * animation that matches switchType. It is called by show() and after a retry.
     */
    fun updateView() {
        mViewBinding.viewRetry.visibility = View.GONE
        mViewBinding.loadView.visibility = View.VISIBLE
        mViewBinding.ivQuit.visibility = View.GONE
        if (switchType == TYPE_NORMAL2HQ) {
            val startcolor = Color.parseColor("#FFE9C2")
            val endcolor = Color.parseColor("#FBD28D");
            mViewBinding.tvLoading.setGradientColor(startcolor, endcolor);
            mViewBinding.viewLoad.setAnimation(R.raw.huid_in_loading);

            mViewBinding.viewLoad.repeatCount = ValueAnimator.INFINITE

            mViewBinding.viewLoad.playAnimation();
        } else if (switchType == TYPE_HQ2NORMAL) {
            val startcolor2 = Color.parseColor("#FFFFFF")
            val endcolor2 = Color.parseColor("#FFFFFF");
            mViewBinding.tvLoading.setGradientColor(startcolor2, endcolor2);
            mViewBinding.viewLoad.setAnimation(R.raw.huid_out_loading);
            mViewBinding.viewLoad.repeatCount = ValueAnimator.INFINITE
            mViewBinding.viewLoad.playAnimation();
        }
    }

    /**
     * cancel() fires the caller's onCancelListener and then dismisses the dialog, which also fires
     * onDismissListener.
     */
    fun dismissDialog() {
        mViewBinding.viewLoad.cancelAnimation()
        cancel()
        DebugLog.logDebug("AccSwitchDialog %s", "switch cancel")
    }


    /**
     * Called once from onCreate, after the content view is set, to wire the quit and retry buttons
     * and the caller's listeners.
     */
    fun initView() {
        mViewBinding.ivQuit.setOnClickListener{
            mViewBinding.viewLoad.cancelAnimation()
            mViewBinding.viewLoad.clearAnimation()
            cancel()

            DebugLog.logDebug("AccSwitchDialog %s", "switch cancel")
        }


        setOnCancelListener(onCancelListener)

        // the caller's dismiss listener is invoked when the dialog is dismissed
        setOnDismissListener(onDismissListener)


        mViewBinding.viewRetry.setOnClickListener {
             if (retryClickListener != null) {

                 // The caller's listener receives a null view, not the retry button.
                 retryClickListener.onClick(null)
                 updateView()
             }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugLog.logDebug("AccSwitchDialog onCreate")
        // The window feature has to be requested before setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(mViewBinding.root)
        // 能不能点击空白处消失
        setCancelable(false)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        initView()
    }

    /**
     * Progress is reset before showing, so a dialog that already reached 100 accepts updates
     * again. show() runs onCreate on first use, before updateView starts the animation.
     */
    fun show(switchtype: Int) {
        currentProgress = 0
        switchType = switchtype
        show()
        updateView()
    }

    companion object {
        var TYPE_NORMAL2HQ = 0
        val TYPE_HQ2NORMAL = 1
    }

}
