/*
 * Runs the dialog for using a gift. In a live context it shows a send/cancel tip that sends the
 * gift to the live room's owner. Otherwise it shows a panel where the user either sends the gift
 * to themselves or looks up another user by numeric ID and then confirms. Shared state lives in
 * the activity-scoped OkeUseHideGiftViewModel: searchUser(id) starts a lookup, searchResult emits
 * (id, user) pairs that SearchResultCollector renders, and a non-null sendResult triggers a toast
 * and dismissal. The view stubs are inflated in onViewCreated, so their bindings exist only after
 * it.
 */
package com.telmezo.android.renvolix.oke

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogUseOkeHideGiftBinding
import com.telmezo.android.renvolix.databinding.ViewstubDialogUseOkeContentBinding
import com.telmezo.android.renvolix.databinding.ViewstubDialogUseOkeHideGiftBinding
import com.telmezo.android.renvolix.databinding.ViewstubDialogUseOkeTipLayoutBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.widget.AvatarView
import kotlinx.coroutines.flow.FlowCollector

class OkeUseHideGiftDialog : KaraDialogFragment<DialogUseOkeHideGiftBinding>() {

    companion object {
        /**
         * Fragment tag that show() passes to showDialog.
         */
        const val TAG = "oke_hide_gift_use"
        fun show(baseActivity: KaraBaseActivity) {
            OkeUseHideGiftDialog().showDialog(baseActivity, TAG)
        }
    }

    /**
     * Each edit of the ID field clears the previous lookup result and disables the confirm button,
     * so a match found for older text can't be confirmed until a new search succeeds.
     */
    private class SearchTextWatcher(
            private val binding: ViewstubDialogUseOkeHideGiftBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.okeGiveHideNotFound.setGone()
            binding.okeGiveHideAvatar.setGone()
            binding.okeGiveHideUserName.setGone()
            binding.okeGiveHideSure.isSelected = false
            binding.okeGiveHideSure.isClickable = false
            binding.okeGiveHideSure.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Renders a lookup result into the hide-gift stub, and does nothing while that stub is not
     * inflated.
     */
    private class SearchResultCollector(
            private val dialog: OkeUseHideGiftDialog
    ) : FlowCollector<Pair<Long, SimpleUser?>> {
        override suspend fun emit(value: Pair<Long, SimpleUser?>) {
            // Results for any ID other than the one last searched are dropped, so a slow reply for
            // an older ID can't overwrite the current one.
            if (dialog.viewModel.searchDisplayId == value.first) {
                dialog.mViewStubHideGiftBinding?.let { binding ->
                    val user = value.second
                    // A null user or a user with a null uid both count as not found.
                    if (user?.uid == null) {
                        binding.okeGiveHideNotFound.setVisible()
                        binding.okeGiveHideAvatar.setGone()
                        binding.okeGiveHideUserName.setGone()
                        binding.okeGiveHideSure.isSelected = false
                        binding.okeGiveHideSure.isClickable = false
                        binding.okeGiveHideSure.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    } else {
                        binding.okeGiveHideNotFound.setGone()
                        // On a match, shows avatar and name and enables the confirm button with
                        // bold text as the selectable state.
                        binding.okeGiveHideAvatar.loadStaticImage(user?.avatarUrl, 0)
                        binding.okeGiveHideUserName.text = user?.screenName ?: ""
                        binding.okeGiveHideAvatar.setVisible()
                        binding.okeGiveHideUserName.setVisible()
                        binding.okeGiveHideSure.isSelected = true
                        binding.okeGiveHideSure.isClickable = true
                        binding.okeGiveHideSure.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    }
                }
            }
        }
    }

    /**
     * Set only in room mode; live mode never touches it.
     */
    private lateinit var mViewStubContentBinding: ViewstubDialogUseOkeContentBinding
    /**
     * Nullable because it is filled only when giftType is "U" or after "other" is tapped. It is
     * internal so SearchResultCollector can read it.
     */
    internal var mViewStubHideGiftBinding: ViewstubDialogUseOkeHideGiftBinding? = null
    /**
     * Set only in live mode.
     */
    private lateinit var mViewStubTipLayoutBinding: ViewstubDialogUseOkeTipLayoutBinding

    /**
     * Scoped to the activity, so its values outlive this dialog and are seen by the next one
     * shown.
     */
    internal val viewModel: OkeUseHideGiftViewModel by activityViewModels()

    /**
     * Stretches the window to the full display width while keeping the height from the window's
     * own layout attributes.
     */
    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        dialog!!.window?.let {
            it.setLayout(metrics.widthPixels, it.attributes.height)
        }
        dialog!!.setCanceledOnTouchOutside(true)
    }

    private fun commonInit() {

    }

    private fun initObserver() {
        // LiveData replays its last value to new observers, and the view model is shared across
        // dialogs. Resetting sendResult to null stops the next dialog from toasting and closing at
        // once.
        viewModel.sendResult.observe(viewLifecycleOwner) {
            it?.let {
                toastResourceFragmentDefault(R.string.oke_gift_send_success)
                dismissDialog()
                viewModel.sendResult.value = null
            }
        }
    }

    /**
     * Live mode applies when the host is a LiveActivity or when refer is "live_video" or
     * "live_audio". In the refer case the host may be some other activity.
     */
    fun isLive() = requireActivity() is LiveActivity || viewModel.refer == "live_video" || viewModel.refer == "live_audio"

    private fun liveInitView() {
        // A ViewStub with a parent has not been inflated yet, because inflating removes it from
        // its parent.
        if (mViewBinding.layoutUseSendAnchor.parent != null) {
            mViewStubTipLayoutBinding = ViewstubDialogUseOkeTipLayoutBinding.bind(mViewBinding.layoutUseSendAnchor.inflate())
        }
        mViewStubTipLayoutBinding.tvSend.setOnClickListener {
            // The owner is read from the host LiveActivity's view model. If the host is another
            // activity or the owner is null, the tap does nothing.
            val owner = (activity as? LiveActivity)?.viewModel?.owner?.value
            if (owner != null) {
                viewModel.sendGiftToUser(context, viewModel.giftId, owner)
            }
        }
        mViewStubTipLayoutBinding.tvCancel.setOnClickListener {
            dismissDialog()
        }
    }

    private fun roomInitView() {
        if (mViewBinding.layoutUseContent.parent != null) {
            mViewStubContentBinding = ViewstubDialogUseOkeContentBinding.bind(mViewBinding.layoutUseContent.inflate())
        }
        // For giftType "U" the self/other choice is skipped and the ID search opens directly.
        if (viewModel.giftType == "U") {
            mViewStubContentBinding.userOkeGroup.setGone()
            mViewStubHideGiftBinding = ViewstubDialogUseOkeHideGiftBinding.bind(mViewBinding.layoutUseForHide.inflate())
            setSendView()
        }
        mViewStubContentBinding.okeUseHideTitle.text = GiftManager.getGiftResources()[viewModel.giftId]?.name ?: ""
        mViewStubContentBinding.okeUseHideTitleSelf?.setOnClickListener {
            // Sends the gift to the signed-in account.
            viewModel.sendGiftToUser(context, viewModel.giftId, AccountManager.currentUser)
        }
        mViewStubContentBinding.okeUseHideTitleOther?.setOnClickListener {
            // Hides the self/other choice and swaps in the ID search panel.
            mViewStubContentBinding.userOkeGroup?.setGone()
            mViewBinding.layoutUseForHide?.let { stub ->
                mViewStubHideGiftBinding = ViewstubDialogUseOkeHideGiftBinding.bind(stub.inflate())
            }
            setSendView()
        }
        mViewStubContentBinding.okeUseHideClose.setOnClickListener {
            dismissDialog()
        }
        // Collects only while the view is at least STARTED. Collection stops when the view drops
        // below STARTED and starts again when it returns.
        viewLifecycleOwner.lifecycleScope.launchInScope {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchResult.collect(SearchResultCollector(this@OkeUseHideGiftDialog))
            }
        }
    }

    private fun setSendView() {
        mViewStubHideGiftBinding?.let { binding ->
            binding.okeGiveHideTitle?.text = GiftManager.getGiftResources()[viewModel.giftId]?.name ?: ""
            binding.okeGiveHideClose?.setOnClickListener {
                dismissDialog()
            }
            binding.okeGiveHideSearch.setOnClickListener {
                // The text must parse as a Long. Input such as "12a", or a number past the Long
                // range, throws and is swallowed, so no lookup starts.
                binding.okeGiveHideEdittext.text.toString().let {
                    if (!TextUtils.isEmpty(it)) {
                        try {
                            viewModel.searchUser(it.toLong())
                        } catch (ignore: Exception) {
                        }
                    }
                }
                // Focus is cleared and the keyboard hidden even when no search started.
                binding.okeGiveHideEdittext.clearFocus()
                hideKeyboard(binding.okeGiveHideEdittext)
            }
            binding.okeGiveHideSure.setOnClickListener {
                // Builds a User from the last lookup in the view model. A missing uid or name
                // becomes an empty string.
                val searchUser = viewModel.searchUser
                val user = User().apply {
                    this.uid = searchUser?.uid ?: ""
                    this.screenName = searchUser?.screenName ?: ""
                    this.avatarUrl = searchUser?.avatarUrl
                }
                viewModel.sendGiftToUser(context, viewModel.giftId, user)
            }
            binding.okeGiveHideEdittext.addTextChangedListener(SearchTextWatcher(binding))
            // The keyboard's Go or Search key does the same as the search button. Returning true
            // consumes only those two actions and leaves the rest to default handling.
            binding.okeGiveHideEdittext.setOnEditorActionListener { v, actionId, _ ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    v.text.toString().let {
                        if (!TextUtils.isEmpty(it)) {
                            try {
                                viewModel.searchUser(it.toLong())
                            } catch (ignore: Exception) {
                            }
                        }
                    }
                    binding.okeGiveHideEdittext.clearFocus()
                    hideKeyboard(binding.okeGiveHideEdittext)
                    handled = true
                }
                handled
            }
        }
    }


    /**
     * Chooses live or room layout first, then observes the send result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isLive()) {
            liveInitView()
        } else {
            roomInitView()
        }
        commonInit()
        initObserver()
    }

    /**
     * Root binding inflated with the fragment's layoutInflater; its ViewStubs stay uninflated
     * until one of the init methods runs.
     */
    override fun bindingView(): DialogUseOkeHideGiftBinding = DialogUseOkeHideGiftBinding.inflate(layoutInflater)
}
