/*
 * Refreshes the fragment's VIP logo and avatar in coroutines tied to the view lifecycle, driven by
 * account VIP-state emissions and a one-time check of the view model's name-change status.
 */
package com.telmezo.android.renvolix.section.me

import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.launchInScope

class MineFragment : BaseFragment() {


    /**
     * Created lazily and scoped to the fragment, so every observer restart reads the same
     * instance.
     */
    private val viewModel by viewModels<MineViewModel>()


    override fun onCtrlBoxClick(tag: String?) {
        super.onCtrlBoxClick(tag)
    }


    // Runs the observers while the view lifecycle is active and restarts them when it becomes active again.
    private fun registerObserver() {
        launchAndRepeatWithVLF {
            launchInScope {
                AccountManager.vipStateFlow().collect {
                    updateVipLogo()
                    updateAvatar()
                }
            }
            launchInScope {
                // Read once per lifecycle restart, not collected; a null entity or status counts
                // as no change.
                val result =
                    viewModel.changeFlow.getValue<AccountInfoChangeEntity>()?.accountNameChangeStatus
                if (result == true) {
                    updateVipLogo()
                }
            }
            launchInScope {
                viewModel.tagEvent.collect { tag ->
                    tag?.let {
                    }
                }
            }
        }
    }

}
