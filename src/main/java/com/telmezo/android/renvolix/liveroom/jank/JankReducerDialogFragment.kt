/*
 * Shows a bottom sheet that lists jank items and has a switch for a floating window, with data
 * from JankReducerViewModel. Each onStart wires the views, attaches the observers once, and asks
 * the view model to reload the items and the switch state. LiveData results then fill the adapter
 * and set the switch and its label. Tapping a row opens a detail dialog for that item, and an item
 * change reported by the view model triggers another reload of the list.
 */
package com.telmezo.android.renvolix.liveroom.jank

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.DialogJankReducerBinding
import com.telmezo.android.renvolix.databinding.ItemJankReducerBinding
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.widget.KaraSwitch
import dagger.hilt.android.AndroidEntryPoint
import dimen.DimenUtils
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment

@AndroidEntryPoint
class JankReducerDialogFragment : BaseBottomSheetDialogFragment<DialogJankReducerBinding>() {

    private val viewModel: JankReducerViewModel by viewModels()
    private val adapter = JankReducerAdapter(clickListener = ::setItemClickListener)
    /**
     * Set on the first onStart, so later onStart calls do not register the same observers again on
     * the fragment lifecycle.
     */
    private var observersAttached = false

    override fun bindingView() = DialogJankReducerBinding.inflate(layoutInflater)

    private fun initView() {
        disableDraggable()
        // Looks up the dialog, so it must run after the dialog exists; when dialog is null nothing
        // is resized.
        setDialogHeight()
        mViewBinding.rvJankItems.adapter = adapter
        mViewBinding.rvJankItems.layoutManager = LinearLayoutManager(context)
        // A toggle only writes the value to the view model and logs it; the label text is changed
        // by the jankReducerFloatWindowShowLiveData observer.
        mViewBinding.rankReducerSwitch.setOnCheckListener { _, isChecked ->
            viewModel.setJankReducerFloatWindowShow(isChecked)
            LiveRoomLog.logDecreaseLagPopChange(isChecked)
        }
        mViewBinding.rankReducerBack.setOnClickListener { dismissDialog() }
    }


    private fun setDialogHeight() {
        dialog?.let {
            val bottomSheet =
                it.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // Fixes the sheet at 440 dp converted to pixels; if the material bottom sheet
            // container is not found, the height is left as it was.
            bottomSheet?.layoutParams?.height = DimenUtils.dpToPx(440)
        }
    }

    /**
     * Called from the adapter's row click; using childFragmentManager ties the detail dialog to
     * this fragment.
     */
    fun setItemClickListener(avatarQuickAction: JankItemBean) {
        JankReducerDetailDialogFragment.newInstance(avatarQuickAction).show(
            childFragmentManager,
            "JankReducerDetailDialogFragment"
        )
    }

    override fun onStart() {
        super.onStart()
        initView()

        if (!observersAttached) {
            observersAttached = true
            // The fragment itself is the lifecycle owner, so these observers live until the
            // fragment is destroyed, which is why they are guarded by observersAttached.
            viewModel.jankItemsLiveData.observe(this@JankReducerDialogFragment, {
                (mViewBinding.rvJankItems.adapter as JankReducerAdapter).setItems(it)
            })
            viewModel.jankItemChangeLiveData.observe(this@JankReducerDialogFragment, {
                // A change to one item refetches the whole list rather than updating a single row.
                viewModel.getReduceItems()
                LiveRoomLog.logEffectRoomChangeSuccess(it)
            })
            viewModel.jankReducerFloatWindowShowLiveData.observe(this@JankReducerDialogFragment, {
                // Switch state label, string resource ids for on / off
                mViewBinding.tvSwitchState.text = if (it) {
                    getString(2131889143)
                } else {
                    getString(2131889142)
                }
                // Keeps the switch in step with the stored value, for example after it is read in
                // onStart.
                mViewBinding.rankReducerSwitch.setCheck(it)
            })
        }

        // Runs on every onStart, so the list and the switch are refreshed each time the dialog
        // starts.
        viewModel.getReduceItems()
        viewModel.getJankReducerFloatWindowShow()
    }

    companion object {
        const val TAG = "JankReducerDialogFragment"
    }

    class JankReducerAdapter(
        val clickListener: (JankItemBean) -> Unit
    ) : RecyclerView.Adapter<JankReducerAdapter.JankReducerViewHolder>() {

        /**
         * Null until the first setItems, and getItemCount reports 0 until then.
         */
        private var jankItems: List<JankItemBean>? = null

        override fun getItemCount(): Int {
            return jankItems?.size ?: 0
        }

        fun setItems(items: List<JankItemBean>){
            this.jankItems = items
            // Rebinds every row for each new list.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: JankReducerViewHolder, position: Int) {
            holder.bind(jankItem = jankItems?.get(position))
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): JankReducerViewHolder {
            return JankReducerViewHolder(
                itemViewBinding = ItemJankReducerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        inner class JankReducerViewHolder constructor(
            private var itemViewBinding: ItemJankReducerBinding
        ) : RecyclerView.ViewHolder(itemViewBinding.root) {

            fun bind(jankItem: JankItemBean?) {
                // With a null item the views keep whatever a recycled holder showed before.
                jankItem?.let { bean ->
                    itemViewBinding.tvJankName.text = bean.name
                    // State label string resource ids
                    itemViewBinding.tvJankState.text = when (bean.state) {
                        JankFloatWindowMode.SHOW_ALL -> {
                            getAppString(2131889147)
                        }
                        JankFloatWindowMode.HIDDEN_ALL -> {
                            getAppString(2131889146)
                        }
                        JankFloatWindowMode.HIDDEN_WHEN_AVATAR -> {
                            getAppString(2131889145)
                        }
                    }
                    // The listener is set again on each bind, so a recycled row reports its
                    // current bean.
                    itemViewBinding.root.setOnClickListener { clickListener.invoke(bean) }
                }

            }
        }
    }
}
