/*
 * Searches users by keyword and shows them in a list whose row buttons depend on an int mode from
 * the launching intent: follow icons in mode 0, family invites in mode 1, general invites in mode
 * 2. Each keystroke restarts a 300 ms delayed Runnable, which pushes the text into the view
 * model's searchKeyWord. Observing that value resets paging and loads page 0. Results come back
 * paired with the keyword they were requested for, so answers for an older keyword are dropped. A
 * blank keyword shows the view model's default user list instead, and marking a row as invited
 * makes finish() broadcast a FamilyInviteUpdateEvent.
 */
package com.telmezo.android.renvolix.section.invite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import com.telmezo.android.mini_anko.setHintRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityFamilyInviteSearchBinding
import com.telmezo.android.renvolix.databinding.FamilySearchItemGetMoreViewBinding
import com.telmezo.android.renvolix.databinding.FamilySearchItemViewBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.utils.hideSoftKeyboard
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.FollowDialogs.showFollowDialog
import com.telmezo.android.renvolix.utils.showSoftKeyboard
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.toastResource
import events.FamilyInviteUpdateEvent
import app.eventbus.EventBusHelper
import image.createPendantImageInfo
import java.lang.ref.WeakReference
import app.stats.VisitTracker
import com.telmezo.android.renvolix.widget.KaraViewHolder

class CommonSearchUserActivity : KaraActivity<ActivityFamilyInviteSearchBinding>() {

    companion object {

        /**
         * Opens the screen in mode 2. FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity
         * context, because Android refuses to start an activity from such a context without a new
         * task. The list is handed to the view model as staticFollowUsers in onCreate.
         */
        fun startInvite(ctx: Context, list: ArrayList<User>, refer: String?) {
            val intent = Intent(ctx, CommonSearchUserActivity::class.java).apply {
                if (ctx !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra("REFER", refer)
                putExtra("invite_button", true)
                putExtra("TYPE", 2)
                putExtra("user_list", list)
            }
            ctx.startActivity(intent)
        }

        /**
         * Opens the screen in mode 1, the only mode whose family_id is read back in onCreate. A
         * null familyId is stored as a null extra, and getLongExtra then returns its default of 0.
         */
        fun startFamilyInvite(ctx: Context, list: ArrayList<User>, familyId: Long?, refer: String?) {
            val intent = Intent(ctx, CommonSearchUserActivity::class.java).apply {
                if (ctx !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra("REFER", refer)
                putExtra("family_id", familyId)
                putExtra("invite_button", true)
                putExtra("TYPE", 1)
                putExtra("user_list", list)
            }
            ctx.startActivity(intent)
        }

        /**
         * Opens the screen in mode 0, where rows show a follow icon instead of an invite button.
         */
        fun startSearch(ctx: Context, list: ArrayList<User>, refer: String?) {
            val intent = Intent(ctx, CommonSearchUserActivity::class.java).apply {
                if (ctx !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra("REFER", refer)
                putExtra("invite_button", false)
                putExtra("TYPE", 0)
                putExtra("user_list", list)
            }
            ctx.startActivity(intent)
        }
    }

    val viewModel by viewModels<CommonSearchUserViewModel>()

    /**
     * Built in a field initializer with this activity; as an inner class it reads mViewBinding,
     * hasInvited and mRefer from the activity.
     */
    val mAdapter = CommonSearchUserAdapter(this)

    /**
     * Zero-based page of the current keyword. A keyword change resets it to 0, load-more
     * increments it, and a failed request decrements it again.
     */
    var page = 0

    /**
     * Taken from the REFER extra. It is added to analytics attributes and passed on to the profile
     * and search screens; when it is null, rows use "invite_search" as the refer attribute.
     */
    var mRefer: String? = null

    /**
     * Debounce delay in milliseconds between the last keystroke and the search request.
     */
    private var delaySuggestTime = 300L

    /**
     * Reads the edit text when it runs, not when it is posted, so only the text present after the
     * last keystroke is searched. postValue updates searchKeyWord, whose observer then starts page
     * 0.
     */
    private val searchRunnable = Runnable {
        mViewBinding.refreshLayout.setEnableLoadMore(true)
        viewModel.searchKeyWord.postValue(mViewBinding.familyInviteSearchTop.editSearch.text.toString())
    }

    private fun initIntent() {
        intent?.run {
            getStringExtra("REFER")?.let {
                mRefer = it
            }
        }
    }

    private fun initObservers() {
        // Every new keyword, including an empty one, restarts at page 0. An empty keyword makes
        // loadUsers show the default list instead of calling the server.
        viewModel.searchKeyWord.observe(this) {
            page = 0
            loadUsers(page)
        }
        // The pair holds the result and the keyword it was fetched for. If the user types "ab"
        // then "abc", a late response for "ab" fails this check because searchKeyWord now holds
        // "abc", and it is ignored.
        viewModel.searchResultResponse.observe(this) {
            if (it.second.equals(viewModel.searchKeyWord.value)) {
                mViewBinding.refreshLayout.finishLoadMore()
                // hasMore of 0 marks the last page, so further load-more is switched off.
                if (it.first.hasMore == 0) {
                    mViewBinding.refreshLayout.setEnableLoadMore(false)
                } else {
                    mViewBinding.refreshLayout.setEnableLoadMore(true)
                }
                updataThisPath("results")
                // Only in mode 0, and only on the last page, is the keyword passed as searchText,
                // so the adapter appends a "view more" row. Modes 1 and 2 pass an empty string,
                // which setData treats as blank and appends nothing.
                mAdapter.setData(
                    it.first.users,
                    page,
                    if (it.first.hasMore == 0 && viewModel.type != 1 && viewModel.type != 2)
                        mViewBinding.familyInviteSearchTop.editSearch.text.toString() else ""
                )

            }
        }
        // The default list is always set as page 0, so it replaces whatever rows are shown.
        viewModel.followUsersLiveData.observe(this) {
            updataThisPath("default")
            mAdapter.setData(it, 0, defaultUser = true)
        }
        // On failure, page is decremented to undo the load-more increment, so the next load-more
        // asks for the same page again. At page 0 it stays at 0.
        viewModel.exceptionLiveData.observe(this) {
            toastResource(R.string.network_connected_failure)
            mViewBinding.refreshLayout.finishLoadMore()
            if (page > 0) page--
            mViewBinding.emptyView.loadEmpty()
        }
    }

    /**
     * Load-more stays off until a keystroke or search re-enables it.
     */
    private fun initView() {
        mViewBinding.userRecyclerView.adapter = mAdapter
        setSearchView()
        mViewBinding.refreshLayout.setEnableLoadMore(false)
    }

    private fun setListeners() {
        // Asks for the next page of the current keyword; loadUsers falls back to the default list
        // if the keyword is blank.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            page++
            loadUsers(page)
        }
    }

    private fun setSearchView() {
        mViewBinding.familyInviteSearchTop.editSearch.run {
            setHintRes(R.string.family_invite_search_hint)
        }
        mViewBinding.familyInviteSearchTop.textCancel.setOnClickListener {
            //点击取消
            onBackPressed()
        }
        // On the IME "go" action, non-empty text cancels any pending delayed search and posts it
        // to run at once. Empty text shows the default list directly. In both cases focus and the
        // keyboard are dropped, and true consumes the action.
        mViewBinding.familyInviteSearchTop.editSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (!TextUtils.isEmpty(v.text.toString())) {
                    mViewBinding.familyInviteSearchTop.editSearch.run {
                        removeCallbacks(searchRunnable)
                        post(searchRunnable)
                    }
                } else {
                    updataThisPath("default")
                    mAdapter.setData(viewModel.followUsersLiveData.value, 0, defaultUser = true)
                }
                mViewBinding.refreshLayout.setEnableLoadMore(true)
                mViewBinding.familyInviteSearchTop.editSearch?.clearFocus()
                mViewBinding.familyInviteSearchTop.editSearch?.hideSoftKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        mViewBinding.familyInviteSearchTop.editSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is switched only when its visibility differs from what the text
                // length calls for.
                if ((s?.length ?: 0) > 0 && mViewBinding.familyInviteSearchTop.imageClear.visibility == View.GONE) {
                    mViewBinding.familyInviteSearchTop.imageClear?.setVisible()
                } else if ((s?.length ?: 0) <= 0 && mViewBinding.familyInviteSearchTop.imageClear.visibility == View.VISIBLE) {
                    mViewBinding.familyInviteSearchTop.imageClear?.setGone()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every change cancels the pending search and schedules it again. Typing "a", "b" and
            // "c" 100 ms apart therefore sends one search for "abc", about 300 ms after "c".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mViewBinding.refreshLayout.setEnableLoadMore(true)
                mViewBinding.familyInviteSearchTop.editSearch.removeCallbacks(searchRunnable)
                mViewBinding.familyInviteSearchTop.editSearch.postDelayed(searchRunnable, delaySuggestTime)
            }
        })
        // setText("") also fires onTextChanged, so clearing leads to an empty keyword and the
        // default list.
        mViewBinding.familyInviteSearchTop.imageClear.setOnClickListener {
            mViewBinding.familyInviteSearchTop.editSearch.setText("")
            it.setGone()
        }
        // Sets the clear icon's initial visibility from any text already in the field.
        mViewBinding.familyInviteSearchTop.imageClear?.setVisibleOrGone(mViewBinding.familyInviteSearchTop.editSearch.text.isNotBlank())
        // Shows the keyboard 300 ms after setup; the context check skips it when the view no
        // longer has one.
        mViewBinding.familyInviteSearchTop.editSearch.postDelayed({
            if (mViewBinding.familyInviteSearchTop.editSearch.context != null) {
                mViewBinding.familyInviteSearchTop.editSearch.showSoftKeyboard()
            }
        }, 300)
    }

    override fun bindingView(): ActivityFamilyInviteSearchBinding {
        return ActivityFamilyInviteSearchBinding.inflate(layoutInflater)
    }

    /**
     * Set by changeState once a row has been marked invited; read only in finish().
     */
    var hasInvited = false

    /**
     * 反馈path
     */
    private fun updataThisPath(region: String) {
        // The path prefix depends on familyId. For example, familyId 12 gives
        // "family_invite_search:results", while null or 0 gives "follow_searching:results".
        updatePath((if (viewModel.familyId != null && (viewModel.familyId
                ?: 0L) > 0L
        ) "family_invite_search" else "follow_searching") +
            ":" + region)
    }

    /**
     * The event is posted once per close, however many rows were marked as invited.
     */
    override fun finish() {
        if (hasInvited) {
            EventBusHelper.instance.post(FamilyInviteUpdateEvent())
        }
        super.finish()
    }

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    /**
     * A blank keyword ends any load-more spinner and shows the default list as page 0. Otherwise
     * the view model fetches the page, and the answer arrives through searchResultResponse.
     */
    fun loadUsers(page: Int) {
        if (viewModel.searchKeyWord.value.isNullOrBlank()) {
            mViewBinding.refreshLayout.finishLoadMore()
            updataThisPath("default")
            mAdapter.setData(viewModel.followUsersLiveData.value, 0, defaultUser = true)
        } else {
            viewModel.getSearchFriends(page)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An unknown or missing TYPE falls back to -1 and hits the else branch below.
        viewModel.type = intent.getIntExtra("TYPE", -1)
        // The list from the intent is stored on the view model.
        viewModel.staticFollowUsers = intent.getParcelableArrayListExtra("user_list")
        when (viewModel.type) {
            0 -> {
                //走公共
            }
            1 -> {
                viewModel.familyId = intent.getLongExtra("family_id", 0L)
            }
            2 -> {
                //走公共
            }
            else -> {
                // finish() only asks for the screen to close; the rest of onCreate still runs.
                finish()
            }
        }

        initIntent()
        initView()
        initObservers()
        setListeners()
        // Runs after the observers are registered.
        viewModel.initData()

    }

    override fun onDestroy() {
        // Drops a pending delayed search so it cannot run after the activity is destroyed.
        mViewBinding.familyInviteSearchTop.editSearch.removeCallbacks(searchRunnable)
        super.onDestroy()
    }

    /**
     * A row with a user and a null searchText is a user row. A row with a null user and a keyword
     * is the "view more" row. defaultUser marks rows from the default list and sets the analytics
     * region to "recent" instead of "searched".
     */
    data class SearchData(val user: User?, val searchText: String?, val defaultUser: Boolean)

    inner class CommonSearchUserAdapter(var context: CommonSearchUserActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var VIEW_TYPE_NORMAL = 0

        private val VIEW_TYPE_MORE_DATA = 1

        val userList = arrayListOf<SearchData>()

        /**
         * A row is the "view more" type only when it carries a non-blank searchText, which only
         * the trailing row built by setData does.
         */
        override fun getItemViewType(position: Int): Int {
            return if (userList[position].searchText.isNullOrBlank()) {
                VIEW_TYPE_NORMAL
            } else {
                VIEW_TYPE_MORE_DATA
            }
        }

        override fun getItemCount(): Int {
            return userList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            if (holder is SearchViewHolder) {
                holder.bind(userList[position], this, position)
            }
            if (holder is SearchMoreViewHolder) {
                holder.bind(userList[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_NORMAL -> {
                    SearchViewHolder(FamilySearchItemViewBinding.inflate(LayoutInflater.from(context), parent, false))
                }
                VIEW_TYPE_MORE_DATA -> {
                    SearchMoreViewHolder(FamilySearchItemGetMoreViewBinding.inflate(LayoutInflater.from(context), parent, false))
                }
                else -> {
                    // Unknown view types fall back to a user row.
                    SearchViewHolder(FamilySearchItemViewBinding.inflate(LayoutInflater.from(context), parent, false))
                }
            }
        }

        /**
         * The size check ignores positions that no longer exist after the list was replaced. Both
         * invite flags are cleared, so the rebound row shows the non-invitable state in mode 1 and
         * in mode 2.
         */
        fun changeState(position: Int) {
            if (userList.size > position) {
                userList[position].user?.familyCanInvite = false
                userList[position].user?.canInvite = false
                notifyItemChanged(position)
                hasInvited = true
            }

        }

        /**
         * Page 0 replaces the rows and shows the empty view when there are no users; later pages
         * append and always show content. For example, page 0 with 20 users and searchText "ab"
         * yields 21 rows, with the "view more" row last.
         */
        fun setData(users: List<User>?, pageIndex: Int, searchText: String? = null, defaultUser: Boolean = false) {
            if (pageIndex == 0) {
                if (users.isNullOrEmpty()) {
                    mViewBinding.emptyView.loadEmpty()
                } else {
                    mViewBinding.emptyView.loadComplete()
                }
            } else {
                mViewBinding.emptyView.loadComplete()
            }
            if (pageIndex == 0) {
                userList.clear()
            }
            if (!users.isNullOrEmpty()) {
                for (item in users) {
                    userList.add(SearchData(item, null, defaultUser = defaultUser))
                }
            }

            if (!searchText.isNullOrBlank()) {
                userList.add(SearchData(null, searchText, defaultUser = defaultUser))
            }
            // Rebinds every row, because a page 0 call can replace the whole list.
            notifyDataSetChanged()
        }
    }


    inner class SearchViewHolder(
        val mViewBinding: FamilySearchItemViewBinding
    ) : KaraViewHolder<FamilySearchItemViewBinding>(mViewBinding) {

        fun bind(item: SearchData, adapter: CommonSearchUserAdapter, position: Int) {
            // User rows always carry a user, since rows without one are routed to
            // SearchMoreViewHolder by getItemViewType.
            val user = item.user!!

            // A non-empty highlighted name is passed through for display; otherwise only the user
            // is given.
            val highlightScreenName = user.highlightScreenName
            if (!highlightScreenName.isNullOrEmpty()) {
                mViewBinding.familySearchName.setData(
                    user,
                    16f,
                    highLightUserName = highlightScreenName
                )
            } else {
                mViewBinding.familySearchName.setData(user, 16f)
            }

            mViewBinding.ivAvatar.loadStaticImage(createPendantImageInfo(user.avatarUrl, user.avatarModifiers), 0)

            mViewBinding.tvFollowerAndSongCount.text =
                String.format(itemView.context.getString(R.string.Minisite_FollowersNum), user.followerCount) +
                    "   " + String.format(
                    itemView.context.getString(R.string.Minisite_SongNum),
                    user.songCount
                )
            // Built fresh on each bind and captured by the click handlers below, so the invite,
            // follow and profile actions all log the same attributes.
            val attribute = HashMap<String, String>()
            mRefer?.run {
                attribute["refer"] = this

            }
            attribute["region"] = if (item.defaultUser) "recent" else "searched"
            attribute["invite_uid"] = user.uid
            if (!attribute.containsKey("refer")) {
                attribute["refer"] = "invite_search"
            }
            // The mode decides which button the row shows and what it does.
            when (viewModel.type) {
                1 -> {
                    attribute["family_id"] = viewModel.familyId.toString()
                    mViewBinding.familySearchFansFollow?.setGone()
                    mViewBinding.tvInvite?.setVisible()
                    // The click sends the invite with the adapter wrapped in a WeakReference, so
                    // the view model's hold does not keep the adapter reachable. The position
                    // passed is the one captured at bind time.
                    if (user.familyCanInvite) {
                        setTextRes(mViewBinding.tvInvite, R.string.goto_invite)
                        mViewBinding.tvInvite?.setBackgroundResource(R.drawable.bg_btn_ff2cad)
                        mViewBinding.tvInvite?.setTextColor(mViewBinding.root.context.getColor(com.telmezo.basic.R.color.color_5))
                        mViewBinding.tvInvite?.setOnClickListener {
                            if (user.uid.isNotEmpty()) {
                                UmengLogger.instance.logEvent("family_profile", "creator_click_invite")
                                viewModel.inviteRequest(user, WeakReference(adapter), position, attribute)
                            }
                        }
                    } else {
                        // A row that cannot be invited keeps a grey button that only shows a
                        // toast.
                        setTextRes(mViewBinding.tvInvite, R.string.invite_non)
                        mViewBinding.tvInvite?.setTextColor(mViewBinding.root.context.getColor(com.telmezo.basic.R.color.color_4))
                        mViewBinding.tvInvite?.setBackgroundResource(R.drawable.bg_btn_efefef)
                        mViewBinding.tvInvite?.setOnClickListener {
                            toastMessage(this@CommonSearchUserActivity, getString(R.string.invite_anti_sniping))
                        }
                    }
                }
                2 -> {
                    mViewBinding.familySearchFansFollow?.setGone()
                    mViewBinding.tvInvite?.setVisible()
                    // Mode 2 checks canInvite rather than familyCanInvite.
                    if (user.canInvite) {
                        setTextRes(mViewBinding.tvInvite, R.string.goto_invite)
                        mViewBinding.tvInvite?.setBackgroundResource(R.drawable.bg_btn_ffc47a)
                        mViewBinding.tvInvite?.setTextColor(Color.parseColor("#f0c47a"))
                        mViewBinding.tvInvite?.setOnClickListener {
                            if (user.uid.isNotEmpty()) {
                                AppLog.logLabelEvent("vip", "subscriber_click_invite")
                                // For users whose membership equals 1, a confirmation dialog comes
                                // first, and the invite is sent only from its positive button.
                                if (user.membership == 1) {
                                    AlertDialog.Builder(this@CommonSearchUserActivity)
                                        .setMessage(R.string.vip_message)
                                        .setPositiveButton(R.string.sure) { dialog, _ ->
                                            viewModel.inviteRequest(
                                                user,
                                                WeakReference(adapter),
                                                position,
                                                attribute
                                            )
                                            dialog?.dismiss()
                                        }.setNegativeButton(R.string.cancel) { dialog, _ ->
                                            dialog?.dismiss()
                                        }.create().show()
                                } else {
                                    viewModel.inviteRequest(user, WeakReference(adapter), position, attribute)
                                }
                            }
                        }
                    } else {
                        setTextRes(mViewBinding.tvInvite, R.string.invite_non)
                        mViewBinding.tvInvite?.setTextColor(mViewBinding.root.context.getColor(com.telmezo.basic.R.color.color_4))
                        mViewBinding.tvInvite?.setBackgroundResource(R.drawable.bg_btn_efefef)
                        mViewBinding.tvInvite?.setOnClickListener {
                            toastMessage(this@CommonSearchUserActivity, getString(R.string.invite_anti_sniping))
                        }
                    }
                }
                else -> {
                    // Mode 0 hides the invite button. The follow icon shows for non-official
                    // users, and also for official users whose identityType is 2.
                    mViewBinding.tvInvite?.setGone()
                    mViewBinding.familySearchFansFollow.setVisibleOrGone((!user.official) || user.identityType == 2)
                    // A relation of 3 shows the "has followed" icon, 1 shows "followed", and any
                    // other value shows "unfollowed".
                    val icon = when (user.relation) {
                        3 -> R.drawable.ic_user_has_followed
                        1 -> R.drawable.ic_user_followed
                        else -> R.drawable.ic_user_unfollowed
                    }
                    mViewBinding.familySearchFansFollow?.setImageRes(icon)
                    mViewBinding.familySearchFansFollow?.setOnClickListener {
                        // The icon stays disabled until onResult runs, so repeated taps cannot
                        // start a second follow dialog.
                        mViewBinding.familySearchFansFollow?.isEnabled = false
                        val onResult: Consumer<FollowResult> = Consumer {
                            // Flips the local follow state against its current value. A follow or
                            // unfollow is logged only when mRefer is set.
                            if (user.isFollow) {
                                user.toggleFollowTarget(false)
                                mRefer?.run {
                                    VisitTracker
                                        .instance
                                        .logUnfollow(this, user.uid, extras = attribute)
                                }
                            } else {
                                user.toggleFollowTarget(true)
                                mRefer?.run {
                                    VisitTracker
                                        .instance
                                        .logFollow(this, user.uid, extras = attribute)
                                }
                            }
                            // The icon and the stored relation come from the returned result, not
                            // from the local toggle.
                            val icon2 = when (it.relation) {
                                3 -> R.drawable.ic_user_has_followed
                                1 -> R.drawable.ic_user_followed
                                else -> R.drawable.ic_user_unfollowed
                            }
                            mViewBinding.familySearchFansFollow?.setImageRes(icon2)
                            user.relation = it.relation
                            user.hasFollowed = if (user.isFollow) 1 else 0
                            mViewBinding.familySearchFansFollow?.isEnabled = true
                        }

                        // The same consumer is passed for both callback arguments of
                        // showFollowDialog.
                        showFollowDialog(
                            itemView.context,
                            user,
                            onResult,
                            onResult
                        )
                    }
                }

            }

            // Opens the profile with an empty refer when mRefer is null, and passes the same
            // attributes as the row buttons.
            itemView.setOnClickListener {
                it.context?.let {
                    ProfileActivity.openProfile(user, it, mRefer ?: "", attributes = attribute)
                }
            }
        }
    }

    inner class SearchMoreViewHolder(
        val mViewBinding: FamilySearchItemGetMoreViewBinding
    ) : KaraViewHolder<FamilySearchItemGetMoreViewBinding>(mViewBinding) {

        fun bind(item: SearchData) {
            mViewBinding.familySearchItemSearchMoreCenter.text = item.searchText
            // Only the first character of the "view more" text is coloured.
            val spanText = SpannableString(itemView.context.getString(R.string.view_more))
            spanText.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FF4FED")
                ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.familySearchItemSearchMoreRight.text = spanText

            itemView.setOnClickListener {
                UmengLogger.instance.logEvent("following", "click_search_more")
                // Opens the full search screen on the user tab for this keyword, then closes this
                // screen. Closing also posts the invite event if any row was marked invited.
                SearchActivity.startChorusSearch(
                    itemView.context,
                    mRefer,
                    HashMap<String, String>().apply { put("search_show_result", "true") },
                    item.searchText, "user"
                )
                finish()
            }
        }
    }
}
