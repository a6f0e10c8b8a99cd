/*
 * A bottom-sheet dialog that lists games in a four-column grid and lets the user choose one.
 * Tapping a tile marks it selected and reports it to GameVM. The view model's flows set the
 * confirm button's alpha and trigger list redraws. The confirm button forwards the view model's
 * chosen game id to the caller's callback only when its alpha is exactly 1. Callbacks are attached
 * through createDialog and released in dismissDialog.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.DialogSocialSwitchGameBinding
import com.telmezo.android.renvolix.liveroom.social.structure.adapter.GameAdapter
import com.telmezo.android.renvolix.liveroom.social.structure.viewmodel.GameVM
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.utils.launchInScope
import app.liveroom2.GameItemBean

class SocialGameListDialog : BaseBottomSheetDialogFragment<DialogSocialSwitchGameBinding>() {

    /**
     * Set only through createDialog and cleared in dismissDialog, so a confirm tap after dismissal
     * invokes nothing.
     */
    private var changeGameCall: ((gameId: String) -> Unit)? = null

    companion object {
        /**
         * Create the dialog instance.
         * @param changeGameCall provide the gameId that user selected.
         */
        fun createDialog(changeGameCall: (gameId: String) -> Unit, dismissCallBack: () -> Unit): SocialGameListDialog {
            val dialog = SocialGameListDialog()
            dialog.changeGameCall = changeGameCall
            dialog.dismissCallBack = dismissCallBack
            return dialog
        }
    }

    private val model by viewModels<GameVM>()
    private val mAdapter: GameAdapter = GameAdapter(this::clickItem)
    private var dismissCallBack: (() -> Unit)? = null

    /**
     * Keeps a single selection. For example, if item 2 is selected and pos is 5, item 2 is cleared
     * and redrawn, then item 5 is marked, reported to the model and redrawn. Re-tapping the
     * selected item reports it again. Every adapter item must be a GameItemBean, or the cast
     * throws.
     */
    private fun clickItem(pos: Int) {
        mAdapter.datas.forEachIndexed { index, dataIt ->
            val gameIt: GameItemBean = dataIt as GameItemBean
            //Cancel the selected state of the previously selected item.
            if (gameIt.selected && index != pos) {
                gameIt.selected = false
                mAdapter.notifyItemChanged(index)
            }

            //change selected state of the current item.
            if (index == pos) {
                gameIt.selected = true
                model.changeGame(gameIt.gameId)
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun initData() {
        model.getList()
    }

    private fun initObserver() {
        // Collection runs only while the view is at least STARTED and restarts on each return.
        // Each flow gets its own child coroutine because a collect call suspends, so a second
        // collect in the same coroutine would never be reached.
        viewLifecycleOwner.lifecycleScope.launchInScope {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchInScope {
                    model.btnUiState.collect {
                        mViewBinding.button.alpha = it
                    }
                }
                launchInScope {
                    model.needRefreshList.collect {
                        // The emitted value is ignored, and the list is re-read from
                        // model.gameList.
                        mAdapter.refreshData(model.gameList)
                    }
                }
            }
        }
    }

    private fun initView() {
        mViewBinding.rv.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        }

        mViewBinding.button.setOnClickListener {
            // Alpha doubles as the enabled flag: a dimmed value such as 0.5f makes the tap a
            // no-op.
            if (it.alpha != 1f) {
                return@setOnClickListener
            }
            // Does nothing if no game has been chosen yet or the callback was cleared.
            model.changeToGameId?.let { gameId -> changeGameCall?.invoke(gameId) }
        }
    }

    override fun bindingView(): DialogSocialSwitchGameBinding {
        return DialogSocialSwitchGameBinding.inflate(layoutInflater)
    }

    /**
     * Callbacks are dropped before the base dismissal, and dismissCallBack is nulled after its
     * call, so a repeated dismissDialog does not fire it twice.
     */
    override fun dismissDialog() {
        changeGameCall = null
        dismissCallBack?.invoke()
        dismissCallBack = null
        super.dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableDraggable()
        // The adapter and layout manager are attached before the observers start, so the first
        // refresh has a list to draw into.
        initView()
        initData()
        initObserver()
    }
}
