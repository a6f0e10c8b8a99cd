/*
 * Bottom sheet for editing avatar quick actions: a 5-column grid of all actions, eight fixed slots
 * bound from the layout, and an enable switch. onViewCreated passes refer to the activity-scoped
 * view model, binds views, registers observers and only then calls initData, so the first
 * emissions reach views that are already bound. Grid and slot clicks go to the view model, whose
 * LiveData updates re-render the grid and slots. Dismissing the sheet saves the local actions, and
 * toast events come from a flow collected through launchAndRepeatWithVLF.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.avatar.adapter.AvatarQuickActionAdapter
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarQuickActionSetViewModel
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FragmentAvatarSetQuickActionBinding
import com.telmezo.android.renvolix.databinding.ItemAvatarSetQuickActionBinding
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.FlowCollector

class AvatarQuickActionSetDialogFragment :
    BaseBottomSheetDialogFragment<FragmentAvatarSetQuickActionBinding>() {

    companion object {
        /**
         * Declared infix, so it can be called as "AvatarQuickActionSetDialogFragment newInstance
         * refer"; refer is only kept on the property until onViewCreated hands it to the view
         * model.
         */
        infix fun newInstance(refer: String): AvatarQuickActionSetDialogFragment {
            return AvatarQuickActionSetDialogFragment()
                .apply {
                    this.refer = refer
                }
        }
    }

    override fun bindingView(): FragmentAvatarSetQuickActionBinding {
        return FragmentAvatarSetQuickActionBinding.inflate(layoutInflater)
    }

    override fun isTransparentMode(): Boolean = false

    /**
     * Saving runs on every dismissal path, so slot choices and the switch value held in
     * localAvatarQuickActionEnable are kept without a confirm button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        //设置完直接保存
        viewModel.saveLocalAction()
    }

    var refer: String? = null

    /**
     * Scoped to the host activity, so this state lives on after the dialog closes and is shared
     * with other users of that activity's view model.
     */
    val viewModel by activityViewModels<AvatarQuickActionSetViewModel>()
    private val mAdapter = AvatarQuickActionAdapter(::setItemClickListener)
    private var selfLocalActionList: MutableList<ItemAvatarSetQuickActionBinding> = mutableListOf()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refer must be set before initData so the loading step can use it.
        viewModel.updateRefer(refer.orEmpty())
        initView()
        initObserver()
        viewModel.initData()

    }


    private fun initObserver() {
        viewModel.allQuickActionList.observe(viewLifecycleOwner) {
            mAdapter.refreshData(it)
        }
        viewModel.localQuickActionList.observe(viewLifecycleOwner) {
            renderLocalQuick(it)
        }
        viewModel.avatarQuickActionEnableLiveData.observe(viewLifecycleOwner) {
            // Copies the loaded value into the local field so onDismiss saves it even if the user
            // never touches the switch.
            viewModel.localAvatarQuickActionEnable = it
            mViewBinding.setQuickActionSwitch.setCheck(it)
        }

        launchAndRepeatWithVLF {
            viewModel.toast.collect(ToastEventCollector(this@AvatarQuickActionSetDialogFragment))
        }

    }


    private fun initView() {
        disableDraggable()
        mViewBinding.setQuickActionSwitch.setDarkMode()
        mViewBinding.setQuickActionSwitch.setOnCheckListener { _, isCheck ->
            viewModel.localAvatarQuickActionEnable = isCheck
            AnalyticsTracker.logEvent(
                "ktv_room",
                "avatar_action_quick_switch",
                hashMapOf<String, String>().apply {
                    this["room_id"] =
                        viewModel.roomRepository.getRoomId()
                    this["owner_id"] =
                        viewModel.roomRepository.getOwnerUid()
                    this["final_state"] = if (isCheck) "open" else "close"
                }
            )
        }
        mViewBinding.setQuickActionSelectRv.let { rv ->
            rv.addItemDecoration(QuickActionItemDecoration(rv))
            // Five columns, so actions wrap onto a new row every five items.
            rv.layoutManager = GridLayoutManager(rv.context, 5)
            rv.adapter = mAdapter

        }


        // Slot order is meaningful: position i here matches data[i] in renderLocalQuick and the
        // index sent to clickLocalQuickAction, going right, right-bottom, bottom, left-bottom,
        // left, left-top, top, right-top (index 0 is right, index 2 is bottom).
        with(selfLocalActionList) {
            add(ItemAvatarSetQuickActionBinding.bind(mViewBinding.setQuickActionRight.root))
            add(ItemAvatarSetQuickActionBinding.bind(mViewBinding.setQuickActionRightBottom.root))
            add(ItemAvatarSetQuickActionBinding.bind(mViewBinding.setQuickActionBottom.root))
            add(ItemAvatarSetQuickActionBinding.bind(mViewBinding.setQuickActionLeftBottom.root))
            add(ItemAvatarSetQuickActionBinding.bind(mViewBinding.setQuickActionLeft.root))
            add(ItemAvatarSetQuickActionBinding.bind(mViewBinding.setQuickActionLeftTop.root))
            add(ItemAvatarSetQuickActionBinding.bind(mViewBinding.setQuickActionTop.root))
            add(ItemAvatarSetQuickActionBinding.bind(mViewBinding.setQuickActionRightTop.root))
        }
        selfLocalActionList.forEachIndexed { index, itemAvatarSetQuickActionBinding ->
            itemAvatarSetQuickActionBinding.avatarQuickActionAddIv.setVisibleOrGone(true)
            itemAvatarSetQuickActionBinding.root.setOnClickListener {
                viewModel.clickLocalQuickAction(
                    index
                )
            }
        }
    }

    private fun renderLocalQuick(data: List<AvatarQuickAction>) {
        for (i in selfLocalActionList.indices) {
            val v = selfLocalActionList[i]
            // Needs at least eight entries, one per slot, or this throws
            // IndexOutOfBoundsException; any entries past the eighth are never shown.
            val action = data[i]
            v.avatarQuickActionNameTv.text = action.name
            // A null url calls setImageRes with 0 instead of loading an image.
            if (action.url == null) {
                v.avatarQuickActionIv.setImageRes(0)
            } else {
                v.avatarQuickActionIv.loadStaticImageWithDefaults(action.url)
            }

            v.avatarQuickActionAddIv.setVisibleOrGone(action.id == "-3")

            // A null selected flag counts as not selected.
            v.avatarQuickActionIv.isSelected = action.selected ?: false
        }
    }

    /**
     * pos is not used; only the action is forwarded.
     */
    private fun setItemClickListener(
        avatarQuickAction: AvatarQuickAction,
        pos: Int,
    ) {
        viewModel.onAdapterItemClick(avatarQuickAction)
    }


    /**
     * Holds the fragment so it can show toasts through the fragment's helpers.
     */
    private class ToastEventCollector(private val fragment: AvatarQuickActionSetDialogFragment) :
        FlowCollector<Pair<String?, Int?>> {
        override suspend fun emit(value: Pair<String?, Int?>) {
            value.showToast()

        }

        /**
         * Text takes priority over the resource id: ("Hi", 5) shows "Hi", ("", 5) shows resource
         * 5, and (null, null) shows nothing.
         */
        private suspend fun Pair<String?, Int?>.showToast() {
            val message = first
            if (!message.isNullOrEmpty()) {
                fragment.toastMessageFragmentDefault(message)
            } else if (second != null) {
                fragment.toastResourceFragmentDefault(second!!)
            }
        }
    }

}
