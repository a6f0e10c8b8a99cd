package com.telmezo.android.renvolix.common.karaemoji.view

import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class KaraInputFragment : Fragment() {

    val viewModel: KaraInputViewModel by viewModels()

    private fun initAvatar(minActiveState: Lifecycle.State) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches minActiveState and is cancelled when
            // it drops below that state, so no popup is shown while the view is below it.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                launchInScope {
                    viewModel.avatarRepository.dialogRequestsFlow.collect(AvatarFlowCollector())
                }
            }
        }
    }

    private inner class AvatarFlowCollector : FlowCollector<CheckResAndInitDialogAction> {
        override suspend fun emit(value: CheckResAndInitDialogAction) {
            collectAvatarData(value)
        }

        private fun collectAvatarData(data : CheckResAndInitDialogAction) {
            // Only action 105 opens the room popup. Every other action is ignored.
            when(data.action) {
                105 -> {
                    with(viewModel.avatarRepository) {
                        showRoomPopup(requireContext(), data) {
                            if (data.action == 105) {
                                sendAvatarDataTemp()
                            }
                        }
                    }
                }
            }

        }
    }

    private fun setVipColorFont(minActiveState: Lifecycle.State) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState){
                AccountManager.instance.memberStateCodeStateFlow.collect(ColorFontLockCollector())
            }
        }
    }

    private inner class ColorFontLockCollector : FlowCollector<Int?> {
        override suspend fun emit(value: Int?) {
            onLockState(value)
        }

        private fun onLockState(lockState: Int?){
            // Only state 1 unlocks the colour fonts. Null and other codes leave the adapter
            // unchanged, and nothing here locks it again.
            when(lockState){
                1 -> colorFontAdapter.releaseLock()
            }
        }
    }

    // Horizontal spacing between items, with extra space after the last item.
    class ItemSpacingDecoration(private val thisApply: RecyclerView) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            with(outRect) {
                // The first item gets 12dp of leading space. Later items use 18dp as the gap from
                // the previous item.
                if (itemPosition == 0) {
                    left = 12.dpIntToPxInt
                } else {
                    left = 18.dpIntToPxInt
                }
                right = 0
            }
            // With no adapter set, the last item gets no trailing 12dp. A list with a single item
            // gets 12dp on both sides.
            thisApply.adapter?.itemCount?.let { itemCount ->
                if (itemPosition == itemCount - 1) {
                    outRect.right = 12.dpIntToPxInt
                }
            }
        }
    }
}
