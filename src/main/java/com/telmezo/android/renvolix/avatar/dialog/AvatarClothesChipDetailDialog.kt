/*
 * Shows the chips of one clothing item in a dialog fragment. show() sets the item's ids, the buy
 * flag and the callback before display. onViewCreated hides the buy button when asked, subscribes
 * to the view model's status for the item and asks it to load. The confirm listener calls buy(),
 * which passes privId to the callback and closes the dialog.
 */
package com.telmezo.android.renvolix.avatar.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesChipDetailBean
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarClothesChipDetailViewModel
import com.telmezo.android.renvolix.databinding.DialogAvatarClothesChipDetailBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import kotlinx.coroutines.launch

/**
 * description: 头像-编辑页面-芯片dialog
 * The chips of one piece of clothing (privId/privKey): which of them the user holds, and, when
 * needBuyBtn is set, a button that hands the privId to onBuy.
 */
class AvatarClothesChipDetailDialog : KaraDialogFragment<DialogAvatarClothesChipDetailBinding>() {
    private var privId: String = ""
    private var privKey: String = ""
    var needBuyBtn: Boolean = true
        private set
    private var onBuy: ((String) -> Unit)? = null

    /**
     * Scoped to this dialog fragment, so it is created on first access in onViewCreated and
     * cleared with the fragment.
     */
    private val viewModel: AvatarClothesChipDetailViewModel by viewModels()

    /** The binding while the view exists, else null. */
    val _binding: DialogAvatarClothesChipDetailBinding?
        get() = if (view != null) mViewBinding else null

    companion object {
        fun show(
            ac: Activity,
            privId: String,
            privKey: String,
            needBuyBtn: Boolean = true,
            onBuy: ((String) -> Unit)? = null
        ) {
            // Only a FragmentActivity can host the dialog; any other activity makes this return
            // without showing anything.
            val activity = ac as? FragmentActivity ?: return
            val dialog = AvatarClothesChipDetailDialog()
            dialog.privId = privId
            dialog.privKey = privKey
            dialog.needBuyBtn = needBuyBtn
            dialog.onBuy = onBuy
            dialog.showDialog(activity, "AvatarClothesChipDetailDialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.avatarClothesChipDetailConfirm.visibility = if (needBuyBtn) View.VISIBLE else View.GONE
        // Collection is bound to the view's lifecycle and starts on the main dispatcher before the
        // load request below, so the first status reaches the collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.avatarClothesFragmentStatus.collect(
                AvatarClothesChipDetailDialogCollector<AvatarClothesChipDetailBean?>(this@AvatarClothesChipDetailDialog)
            )
        }
        viewModel.getAvatarClothesFragmentStatus(privId, privKey)
    }

    /**
     * With no callback set, this only closes the dialog.
     */
    internal fun buy() {
        onBuy?.invoke(privId)
        dismissDialog()
    }

    override fun bindingView(): DialogAvatarClothesChipDetailBinding =
        DialogAvatarClothesChipDetailBinding.inflate(layoutInflater)
}
