/*
 * Shows a full-screen bottom sheet where the user switches hiding of game headlines on or off,
 * backed by PanelGameVM. onViewCreated sets the texts and listeners, starts the state collectors,
 * then calls the model with false. The hide state drives the switch, and a three-way load state
 * picks the error, loading or content view. Toggling the switch logs an event and calls the model
 * with true. The close button and the back key both dismiss and run the callback given to
 * newInstance.
 */
package com.telmezo.android.renvolix.gamepanel.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.GameHeadlineSetDialogLayoutBinding
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.PanelGameVM
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import kotlinx.coroutines.flow.collectLatest

class GameHeadLineHideSetDialogFragment :
    BaseBottomSheetDialogFragment<GameHeadlineSetDialogLayoutBinding>() {

    companion object {
        fun newInstance(showGameDialog: () -> Unit): GameHeadLineHideSetDialogFragment {
            val fragment = GameHeadLineHideSetDialogFragment()
            // The callback lives only in this field and is set only here, so a fragment built any
            // other way leaves it null and close or back just dismisses.
            fragment.showGameDialog = showGameDialog
            return fragment
        }
    }

    private var showGameDialog: (() -> Unit)? = null

    internal val model by viewModels<PanelGameVM>()

    internal fun initData() {
        model.getOrSetHideStatus(false)
    }

    private fun initObserver() {
        launchInScope(viewLifecycleOwner.lifecycleScope) {
            // Collection runs only while the view is at least STARTED; it is cancelled below that
            // and restarted on return, so each collector begins again from the flow's current
            // value.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchInScope(this) {
                    model.headlineHideUiState.collectLatest {
                        mViewBinding.ivAvatarSwitch.setCheck(it == true)
                    }
                }

                launchInScope(this) {
                    model.emptyViewUiState.collectLatest {
                        // The state has three cases: null means failure and shows a retry that
                        // calls initData again, true means loading, and false shows the scroll
                        // content. Both non-content cases hide the scroll view but keep its space.
                        when {
                            it == null -> {
                                mViewBinding.emptyView.loadFail { initData() }
                                mViewBinding.scrollView.setVisibleOrInvisible(false)
                            }
                            it == true -> {
                                mViewBinding.emptyView.loading()
                                mViewBinding.scrollView.setVisibleOrInvisible(false)
                            }
                            else -> {
                                mViewBinding.emptyView.loadComplete()
                                mViewBinding.scrollView.setVisibleOrInvisible(true)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        // If gameHeadLine or its field is null, the text falls back to 500, and to 20 and 100
        // below.
        mViewBinding.gameDesc.text = String.format(
            getString(R.string.Headlines_Game_Illustrate),
            ClientConfigManager.xConfig.gameHeadLine?.gameGold ?: 500
        )
        mViewBinding.allDesc.text = String.format(
            getString(R.string.game_headline_all_desc),
            ClientConfigManager.xConfig.gameHeadLine?.interval ?: 20,
            ClientConfigManager.xConfig.gameHeadLine?.globalGold ?: 100
        )

        this.mViewBinding.apply {
            ivAvatarSwitch.setOnCheckListener { view, checkStatus ->
                val map = hashMapOf<String, String>()
                // The value is read before the model call, so it is the opposite of the current
                // state: with headlines hidden (true) it logs "0".
                map["final_state"] = if (model.headlineHideUiState.value == true) "0" else "1"
                AppLog.logEvent(
                    "game",
                    "game_state_change",
                    map
                )
                model.getOrSetHideStatus(true)
            }
            emtpy.setOnClickListener {
                dismissDialog()
            }
            close.setOnClickListener {
                dismissDialog()
                showGameDialog?.invoke()
            }
        }

        // Bound to viewLifecycleOwner, so the back handler is removed with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissDialog()
                    showGameDialog?.invoke()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initObserver and initData, so the listeners and texts exist before
        // any state arrives.
        setFullScreen()
        initView()
        initObserver()
        initData()
    }

    override fun bindingView(): GameHeadlineSetDialogLayoutBinding {
        return GameHeadlineSetDialogLayoutBinding.inflate(layoutInflater)
    }

}
