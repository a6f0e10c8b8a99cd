/*
 * Shows the owned medals in a three-column grid fed by a MedalListViewModel that is shared with
 * the host activity. onViewCreated wires the adapter and load-more first, then the observers, then
 * asks the view model to refresh. The adapter keeps no copy of the data: it reads ownedMedals on
 * every count and bind, so each change reaches the grid only through notifyDataSetChanged in the
 * observers. Tapping a medal opens the medal dialog and logs events. An empty list shows an empty
 * state that can switch tabs.
 */
package com.telmezo.android.renvolix.section.medal

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentMedalListOwnedBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showMedalDialog
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import image.loadStaticImageWithDefaults

class MedalListOwnedFragment: KaraFragment<FragmentMedalListOwnedBinding>() {

    /**
     * activityViewModels returns the activity-scoped instance, so tab changes, selection changes
     * and paging state are shared with the activity.
     */
    val viewModel: MedalListViewModel by activityViewModels()
    /**
     * Switches the view model to tab index 1; it is attached to the empty state only when
     * isDifferentUid is false for viewModel.uid.
     */
    private val onEmptyListener = View.OnClickListener {
        viewModel.changeTab(1)
    }

    class OwnedMedalViewHolder(itemView: View) : KaraBaseViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_medal_icon)
        val text: TextView = itemView.findViewById(R.id.tv_medal_text)
        val name: TextView = itemView.findViewById(R.id.tv_medal_name)
        val bg: ImageView = itemView.findViewById(R.id.view_bg)
        val selectedMark: ImageView = itemView.findViewById(R.id.iv_selected_mark)
        val treasureMark: ImageView = itemView.findViewById(R.id.iv_treasure_mark)
    }

    /**
     * Inner so it can reach the fragment's viewModel and activity; context is only forwarded to
     * showMedalDialog.
     */
    inner class OwnedMedalAdapter(var context: Activity) :
        RecyclerView.Adapter<OwnedMedalViewHolder>() {

        /**
         * A null list counts as zero items.
         */
        override fun getItemCount(): Int = viewModel.ownedMedals.value?.size ?: 0

        override fun onBindViewHolder(holder: OwnedMedalViewHolder, position: Int) {
            // Returns without binding when the list is null or the position is outside it.
            val itemData = viewModel.ownedMedals.value?.getOrNull(position) ?: return
            holder.icon.loadStaticImageWithDefaults(itemData.largeImageUri)
            holder.text.text = itemData.copyWriter
            holder.name.text = itemData.title
            // The listener is set again on every bind so that a recycled holder opens its current
            // item.
            holder.itemView.setOnClickListener {
                onClickMedalItem(itemData)
                UmengLogger.logEvent("badge", "click_badge_collected")
            }

            if (itemData.treasure != null) {
                holder.treasureMark.setVisible()

            } else {
                holder.treasureMark.setGone()
            }

            // Both branches set the background and the mark, because holders are recycled;
            // resource id 0 clears the highlight image.
            if (itemData.isSelect && !AccountManager.isDifferentUid(viewModel.uid)) {
                holder.bg.setImageResource(R.drawable.ic_medal_highlight)
                holder.selectedMark.setVisible()
            } else {
                holder.bg.setImageResource(0)
                holder.selectedMark.setGone()
            }
        }

        private fun onClickMedalItem(data: MedalData) {
            // user is null when the host is not a MedalListActivity, and that null uid goes to
            // isDifferentUid as it is.
            val activity = (this@MedalListOwnedFragment.activity as? MedalListActivity)
            val user = activity?.viewModel?.user?.value
            val eventKey = if (AccountManager.isDifferentUid(user?.uid))
                "profile_info_hitList_others_share"
            else
                "profile_info_hitList_mine_share"
            showMedalDialog(
                context,
                data,
                shareEvent = eventKey,
                user = user,
            )
            UmengLogger.logEvent("profile", "click_list_picture")
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OwnedMedalViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val itemView = LayoutInflater.from(this@MedalListOwnedFragment.activity)
                .inflate(R.layout.item_medal_list_owned, parent, false)
            return OwnedMedalViewHolder(itemView)
        }
    }

    private fun initObservers() {
        viewModel.ownedMedals.observe(viewLifecycleOwner) {
            getMViewBinding().rvOwnedMedalList.adapter?.notifyDataSetChanged()
            // Elvis binds tighter than the comparison, so a missing adapter counts as an empty
            // list.
            if ((getMViewBinding().rvOwnedMedalList.adapter?.itemCount) ?: 0 <= 0) {
                getMViewBinding().rvOwnedMedalTvEmpty.loadEmpty(
                    if (AccountManager.isDifferentUid(viewModel.uid)) null else onEmptyListener
                )
            } else {
                getMViewBinding().rvOwnedMedalTvEmpty.loadComplete()
            }
        }
        // true ends the current load-more and re-enables paging; false ends it and marks that no
        // more data remains.
        viewModel.hasOwnedMore.observe(viewLifecycleOwner) {
            if (it) {
                getMViewBinding().refreshLayout.finishLoadMore()
                getMViewBinding().refreshLayout.setNoMoreData(false)
            } else
                getMViewBinding().refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The value pairs a medal id with its new selected flag. The matching owned item is
        // changed in place and the whole grid is redrawn; a null value is ignored.
        viewModel.changedMedalSelection.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.ownedMedals.value?.find { it2 -> it2.id == it.first }?.isSelect = it.second
                getMViewBinding().rvOwnedMedalList.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initViews() {
        getMViewBinding().rvOwnedMedalList.layoutManager = GridLayoutManager(activity, 3)
        getMViewBinding().rvOwnedMedalList.adapter = OwnedMedalAdapter(requireActivity())
        // Results arrive through the ownedMedals and hasOwnedMore observers, not through this
        // listener.
        getMViewBinding().refreshLayout.setOnLoadMoreListener {
            viewModel.getMoreOwnedMedalList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views come before observers so the adapter already exists when LiveData delivers its
        // stored value.
        initViews()
        initObservers()
        // Runs on every view creation, so a re-created view reloads the list.
        viewModel.refreshOwnedMedalList()
    }

    override fun bindingView(): FragmentMedalListOwnedBinding = FragmentMedalListOwnedBinding.inflate(layoutInflater)

    companion object {
        fun newInstance(): Fragment {
            val fragment = MedalListOwnedFragment()
            return fragment
        }
    }
}
