/*
 * When needToast was set at construction, the dialog callback launches a coroutine in the view
 * lifecycle owner's lifecycleScope to show the poke_toast_have_got_free_mic toast, whichever
 * button was clicked.
 */
package com.telmezo.android.renvolix.liveroom.components

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.launchInScope

class ExperienceDialogCallback(
    private val needToast: Boolean,
    private val presenter: AvatarPresenter,
) : (Boolean?, Dialog) -> Unit {

    override fun invoke(clickLeftButton: Boolean?, dialog: Dialog) {
        if (needToast) {
            presenter.viewLifecycleOwner.run {
                lifecycleScope.launchInScope {
                    presenter.viewModel.roomRepository.showToastMessage(resId = R.string.poke_toast_have_got_free_mic)
                }
            }
        }
    }
}
