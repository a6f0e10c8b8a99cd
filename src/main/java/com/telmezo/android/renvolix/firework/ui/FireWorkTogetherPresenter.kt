/*
 * Turns a FireworkDispatch's flows into UI on a firework layout binding. Received gifts open a
 * dialog, text values become toasts, and countdown and progress values fill and show or hide two
 * floating views, whose top margins come from size and position values. The binding must be set
 * before attach, because the collectors started there read the lateinit binding on every emission.
 * Both progress collectors share the comboShowing flag.
 */
package com.telmezo.android.renvolix.firework.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FireworkTogetherLayoutBinding
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault

class FireWorkTogetherPresenter {
    private lateinit var dispatch: FireworkDispatch
    private lateinit var mViewBinding: FireworkTogetherLayoutBinding
    private lateinit var viewLifecycleOwner: LifecycleOwner
    /**
     * Both progress collectors set and read this flag, so a banner-show event is logged only when
     * it is false at that moment.
     */
    private var comboShowing = false

    private fun getContext(): Context {
        return mViewBinding.root.context
    }

    private fun showFireWorkDialog(data: SendGiftDialogUiState) {
        // Returns without showing anything if the view is not hosted in a FragmentActivity.
        val activity = mViewBinding.root.findActivityOfView() as? FragmentActivity ?: return
        FireWorkTogetherDialog.show(activity, data)
    }

    fun bindToComponent(viewBinding: ViewBinding) {
        // Throws ClassCastException if any other binding type is passed.
        this.mViewBinding = viewBinding as FireworkTogetherLayoutBinding
    }

    /**
     * Call after bindToComponent or setBinding, or the first emission reaches an uninitialized
     * lateinit binding and throws.
     */
    fun onAttachToContainer(dispatch: FireworkDispatch, viewLifecycleOwner: LifecycleOwner) {
        this.viewLifecycleOwner = viewLifecycleOwner
        this.dispatch = dispatch
        initObserver()
    }

    /**
     * Nothing to release here, because repeatOnLifecycle cancels the collectors when the view
     * lifecycle drops below STARTED.
     */
    fun onDetachFromContainer() {
    }

    // The names the live room's bottom component uses for the three steps above.
    fun setBinding(viewBinding: ViewBinding) = bindToComponent(viewBinding)

    fun attach(dispatch: FireworkDispatch, viewLifecycleOwner: LifecycleOwner) =
        onAttachToContainer(dispatch, viewLifecycleOwner)

    fun onDetach() = onDetachFromContainer()

    fun initObserver() {
        // Collect the dispatch flows only while the view lifecycle is at least STARTED
        viewLifecycleOwner.lifecycleScope.launchInScope {
            // Each return to STARTED relaunches all seven collectors, and each stop cancels them.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchInScope {
                    dispatch.receivedGiftFlow.collect {
                        showFireWorkDialog(it)
                    }
                }
                launchInScope {
                    dispatch.textFlow.collect { textPair ->
                        if (textPair.first != null) {
                            getContext().toastMessageDefault(textPair.first!!)
                        } else {
                            // When first is null, second is read as a string resource id, so both
                            // being null throws NullPointerException.
                            getContext().toastMessageDefault(getContext().getString(textPair.second!!))
                        }
                    }
                }
                launchInScope {
                    dispatch.countdownFlow.collect {
                        // A null countdown is skipped, so both views keep their last state.
                        if (it == null) {
                            return@collect
                        } else if (it.socialMode) {
                            // In socialMode the left view gets the countdown, otherwise the main
                            // float view does.
                            mViewBinding.fireworkFloatLeftView.update(it)
                        } else {
                            mViewBinding.fireworkFloatView.update(it)
                        }
                    }
                }
                launchInScope {
                    dispatch.mainProgressFlow.collect {
                        mViewBinding.fireworkFloatView.updateCountdownProgress(it)
                        // This logs only on a hidden-to-shown change. For example, progress 0 then
                        // 5 with a countdown present logs once, but a following 4 does not log
                        // because comboShowing is already true.
                        if (!comboShowing && it > 0 && dispatch.countdownFlow.value != null) {
                            val permanentParams = HashMap<String, String>()
                            permanentParams["banner_name"] = "fireworks_combo"
                            AppLog.logEvent(
                                "banner",
                                "show",
                                permanentParams
                            )
                        }
                        // Visibility follows the same test, so progress 0 or a null countdown
                        // hides the view and clears the flag.
                        if (it > 0 && dispatch.countdownFlow.value != null) {
                            comboShowing = true
                            mViewBinding.fireworkFloatView.setVisibleOrGone(true)
                        } else {
                            comboShowing = false
                            mViewBinding.fireworkFloatView.setVisibleOrGone(false)
                        }
                    }
                }
                launchInScope {
                    dispatch.socialProgressFlow.collect {
                        mViewBinding.fireworkFloatLeftView.updateCountdownProgress(it)
                        // Same steps as the main collector, but for the left view, and it uses the
                        // same shared flag.
                        if (!comboShowing && it > 0 && dispatch.countdownFlow.value != null) {
                            val permanentParams = HashMap<String, String>()
                            permanentParams["banner_name"] = "fireworks_combo"
                            AppLog.logEvent(
                                "banner",
                                "show",
                                permanentParams
                            )
                        }
                        if (it > 0 && dispatch.countdownFlow.value != null) {
                            comboShowing = true
                            mViewBinding.fireworkFloatLeftView.setVisibleOrGone(true)
                        } else {
                            comboShowing = false
                            mViewBinding.fireworkFloatLeftView.setVisibleOrGone(false)
                        }
                    }
                }
                launchInScope {
                    dispatch.sizeFlow.collect {
                        it?.let {
                            // Only the pair's second value is used, as the top margin, with the
                            // other margins set to zero. A null value leaves the margins
                            // unchanged.
                            mViewBinding.fireworkFloatView.setConstraintMargins(0, it.second, 0, 0)
                        }
                    }
                }
                launchInScope {
                    dispatch.positionFlow.collect {
                        it?.let {
                            // Same as above, but positionFlow sets the left view's top margin.
                            mViewBinding.fireworkFloatLeftView.setConstraintMargins(0, it.second, 0, 0)
                        }
                    }
                }
            }
        }
    }
}
