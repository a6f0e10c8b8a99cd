/*
 * Lists a family's members page by page so the user can tick the ones to make managers, and shows
 * the ticked members' avatars in a header strip. The admin counts come in through a static setter
 * on FamilyManagerAddingViewModel rather than the intent. The ticked set lives in the view model's
 * selectedMembersLiveData, a map keyed by uid. Row clicks edit that map, and its observer
 * refreshes the header, the count and the empty placeholder. The isRefresh flag and nextCursor
 * connect the paging requests to the response and error observers.
 */
package com.telmezo.android.renvolix.family.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityFamilyManagerAddingBinding
import com.telmezo.android.renvolix.databinding.FamilyManagerAddingItemViewBinding
import com.telmezo.android.renvolix.databinding.FamilySettedManagerItemViewBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyAdmins
import com.telmezo.android.renvolix.family.dialog.FamilyManagerAddDialog
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.createPendantImageInfo

class FamilyManagerAddingActivity :
    KaraActivity<ActivityFamilyManagerAddingBinding>() {
    companion object {
        fun start(context: Activity, familyAdmins: FamilyAdmins?, familyId: Long) {
            // The admins object is stored statically before startActivity, so it is already in
            // place when this activity's view model reads it; only the family id goes into the
            // intent.
            FamilyManagerAddingViewModel.setStaticFamilyAdmins(familyAdmins)

            val intent = Intent(context, FamilyManagerAddingActivity::class.java)
            intent.putExtra("family_id", familyId)
            context.startActivity(intent)
        }

        /**
         * Same as start; both names lead to the same code.
         */
        fun launch(context: Activity, familyAdmins: FamilyAdmins?, familyId: Long) = start(context, familyAdmins, familyId)
    }

    val viewModel by viewModels<FamilyManagerAddingViewModel>()

    private val headAdapter = HeadAdapter(this)
    private val mAdapter = FamilyManagerAddingAdapter(this)

    /**
     * Cursor taken from the last page's pagination. It starts at 0 for the first request and is
     * sent with every load-more.
     */
    private var nextCursor: Long = 0
    var familyId: Long? = null
    var hasChanged = false

    /**
     * True for the first-page request and false for load-more, so the response and error observers
     * can choose between the empty view and just ending the load-more.
     */
    private var isRefresh = true

    override fun bindingView(): ActivityFamilyManagerAddingBinding {
        return ActivityFamilyManagerAddingBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initView() {
        mViewBinding.settedRecyclerView.adapter = headAdapter

        // Only the member list gets the grey divider; the header strip of selected avatars has
        // none.
        val divider =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDrawable(
            resources.getDrawable(
                R.drawable.item_divider_drawable_largest_grey
            )
        )
        mViewBinding.recyclerView.addItemDecoration(divider)

        mViewBinding.recyclerView.adapter = mAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives 0 rather than null, so familyId is always set after this line.
        familyId = intent.getLongExtra("family_id", 0)

        initView()
        familyId?.let { viewModel.initData(it) }

        intObservers()
        setListeners()

        isRefresh = true
        // The first page is requested with cursor 0; load-more requests go through the listener in
        // setListeners.
        viewModel.getFamilyMembers(nextCursor, familyId ?: return)
    }

    private fun intObservers() {
        viewModel.familyAdminsLiveData.observe(this) {
            // Shows the free manager slots, for example maxAdminCount 5 and adminCount 2 give "3".
            // The selected count starts at 0.
            mViewBinding.tvSetMax.text = (it.maxAdminCount - it.adminCount).toString()
            mViewBinding.tvSettedTotal.text = 0.toString()
        }

        // Runs after each change to the selection map: the placeholder shows only when the map is
        // empty, and the header strip is rebuilt from the map's values.
        viewModel.selectedMembersLiveData.observe(this) {
            setVisibleOrGone(
                mViewBinding.ivNotSet,
                it.size == 0
            )
            mViewBinding.tvSettedTotal.text = it.size.toString()
            headAdapter.setData(it.values.toList())
        }

        viewModel.familyMembersResponse.observe(this) {
            // A non-null next cursor means more pages exist and is saved for the next load-more; a
            // null cursor stops further loading.
            it.pagination?.nextCursor?.let { next ->
                mViewBinding.refreshLayout.finishLoadMore()
                nextCursor = next
            } ?: run {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            // Only an empty first page shows the empty view; an empty later page leaves the list
            // already shown on screen.
            if (isRefresh) {
                if (it.list.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    showLoadCompleteView()
                }
            } else {
                showLoadCompleteView()
            }

            // The adapter appends, so pages add up; a null or empty list changes nothing.
            mAdapter.setData(it.list)
        }

        // A failed first load shows the empty view, while a failed load-more keeps the list and
        // stops further paging.
        viewModel.errorLiveData.observe(this) {
            if (isRefresh) {
                showEmptyView()
            } else {
                mViewBinding.emptyView.loadComplete()
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        viewModel.exceptionLiveData.observe(this) {
            toastResourceDefault(this, R.string.network_error_2)
        }
    }

    private fun setListeners() {
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            viewModel.getFamilyMembers(nextCursor, familyId ?: return@setOnLoadMoreListener)
        }

        mViewBinding.tvConfirm.setOnClickListener {
            // The dialog opens only when at least one member is ticked, and it receives only the
            // first value of the selection map.
            if ((viewModel.selectedMembersLiveData.value?.size ?: 0) > 0) {
                FamilyManagerAddDialog(
                    this,
                    viewModel.selectedMembersLiveData.value!!.values.first()
                ).show()
            }
        }
    }

    /**
     * Hides the list area, the view2 separator and the confirm button together, so confirm cannot
     * be pressed when there are no members.
     */
    private fun showEmptyView() {
        mViewBinding.emptyView.loadEmpty()

        mViewBinding.llVerticalView.visibility = View.GONE
        mViewBinding.view2.visibility = View.GONE
        mViewBinding.tvConfirm.visibility = View.GONE
    }

    private fun showLoadCompleteView() {
        mViewBinding.emptyView.loadComplete()

        mViewBinding.llVerticalView.visibility = View.VISIBLE
        mViewBinding.view2.visibility = View.VISIBLE
        mViewBinding.tvConfirm.visibility = View.VISIBLE
    }

    inner class HeadAdapter(var context: Activity) :
        RecyclerView.Adapter<HeaderViewHolder>() {
        /**
         * Replaced in full on each setData call, unlike the member list, which only grows.
         */
        val userList = arrayListOf<User>()

        fun setData(list: List<User>?) {
            userList.clear()
            if (!list.isNullOrEmpty())
                userList.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return userList.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HeaderViewHolder {
            val binding =
                FamilySettedManagerItemViewBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            return HeaderViewHolder(binding)
        }

        override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
            val data = userList[position]

            // The avatar is looked up by id on itemView instead of through the binding.
            holder.itemView.findViewById<AvatarView>(R.id.ivAvatar)
                .loadStaticImage(data.avatarUrl)
        }
    }

    class HeaderViewHolder(itemView: FamilySettedManagerItemViewBinding) :
        KaraViewHolder<FamilySettedManagerItemViewBinding>(itemView) {

    }

    inner class FamilyManagerAddingAdapter(var context: Activity) :
        RecyclerView.Adapter<FamilyManagerAddingViewHolder>() {
        val userList = arrayListOf<User>()

        /**
         * Adds new items to the existing list and never clears it, so repeated pages build one
         * long list.
         */
        fun setData(list: ArrayList<User>?) {
            if (list.isNullOrEmpty())
                return

            userList.addAll(list)

            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return userList.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FamilyManagerAddingViewHolder {
            val binding =
                FamilyManagerAddingItemViewBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            return FamilyManagerAddingViewHolder(binding = binding)
        }

        override fun onBindViewHolder(
            holder: FamilyManagerAddingViewHolder,
            position: Int
        ) {
            val data = userList[position]
            holder.binding.tvUserName.setData(data, 16f)
            holder.binding.ivAvatar.loadStaticImage(
                createPendantImageInfo(data.avatarUrl, data.avatarModifiers)
            )
            holder.binding.tvFansNum.text = data.followerCount.toString()
            holder.binding.tvSongNum.text = data.songCount.toString()
            holder.binding.tvFansNumSuffix.text =
                String.format(
                    getString(R.string.Minisite_FollowersNum),
                    ""
                )
            holder.binding.tvSongNumSuffix.text =
                String.format(
                    getString(R.string.Minisite_SongNum),
                    ""
                )
            // The ticked state is read at bind time, and the click listener below uses this
            // captured value. Each click therefore rebinds the row so that the icon and the
            // captured value match the map again.
            val isSettedySetted =
                viewModel.selectedMembersLiveData.value?.containsKey(
                    data.uid
                ) ?: false
            if (isSettedySetted) {
                holder.binding.ivSelect.setImageResource(R.drawable.family_check_green_icon)
            } else {
                holder.binding.ivSelect.setImageResource(R.drawable.family_check_grey_icon)
            }
            holder.binding.ivSelect.setOnClickListener {
                if (isSettedySetted) {
                    val temp = viewModel.selectedMembersLiveData.value
                    if (temp != null) {
                        temp.remove(data.uid)
                        // The same map instance is changed in place and posted. postValue notifies
                        // observers later on the main thread, so the row is rebound here at once
                        // to update its icon.
                        viewModel.selectedMembersLiveData.postValue(temp)
                        onBindViewHolder(holder, position)
                    }
                } else {
                    val familyAdmins = viewModel.familyAdminsLiveData.value ?: return@setOnClickListener
                    val temp = viewModel.selectedMembersLiveData.value ?: return@setOnClickListener

                    // A member can be added only while current admins plus ticked members stay
                    // below the maximum. With max 5 and 3 admins, ticking a first member gives
                    // 3+0<5 and is allowed, and a second gives 3+1<5 and is allowed. A third gives
                    // 3+2, which is not below 5, so the toast is shown instead.
                    if ((familyAdmins.adminCount + temp.size) < familyAdmins.maxAdminCount) {
                        temp[data.uid] = data
                        viewModel.selectedMembersLiveData.postValue(temp)
                        onBindViewHolder(holder, position)
                    } else {
                        toastMessageDefault(
                            App.getAppContext(),
                            context.getString(R.string.max_manager_setted)
                        )
                    }
                }
            }
            // Tapping anywhere else on the row opens the member's profile instead of changing the
            // selection.
            holder.itemView.setOnClickListener {
                ProfileActivity.openProfile(
                    data,
                    context,
                    sourceName = "family_profile"
                )
            }
        }
    }

    /**
     * Holds the row binding that onBindViewHolder uses to reach the name, avatar, counts and
     * select icon.
     */
    class FamilyManagerAddingViewHolder(binding: FamilyManagerAddingItemViewBinding) :
        KaraViewHolder<FamilyManagerAddingItemViewBinding>(binding)
}
