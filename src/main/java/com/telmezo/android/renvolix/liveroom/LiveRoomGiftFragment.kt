/*
 * Builds and shows the gift panel: newInstance merges the many caller-specific argument names into
 * plain fields, and onViewCreated copies those fields into the fragment's GiftViewModel before
 * wiring clicks and observers. Each tab list the view model publishes rebuilds the pager adapter
 * and the tab navigator in initTabs. Sends go through the view model, and its onSendGift event
 * runs the caller's callbacks. The panel closes when the close button or mask is tapped, or when
 * the view model posts closeGiftPanel.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.ProbabilityGiftResultView
import com.telmezo.android.renvolix.common.network.websocket.broadcastStateFlowPublic
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomGiftBinding
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The gift panel of the live room and of the other pages that send gifts (chat, play back, game,
 * ranks). It shows the gift tabs of [GiftViewModel.resultResponse] in a pager and sends the
 * selected gift to [GiftViewModel.currentUid].
 */
class LiveRoomGiftFragment : Hilt_LiveRoomGiftFragment() {

    /**
     * Scoped to this fragment, so each panel instance gets its own view model and selection state.
     */
    val viewModel: GiftViewModel by viewModels()

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var mViewBinding: FragmentLiveRoomGiftBinding

    // title views of the tab indicator, by tab index
    val navigatorTitleViewList = ArrayList<View>()

    /**
     * These fields are filled only by newInstance and read in onViewCreated and initTabs.
     */
    private var refer: String? = null
    private var from: String? = null
    private var mvInfo: MV? = null
    private var users: List<User> = emptyList()
    private var toUid: String? = null
    /**
     * Fallback gift id, the same value newInstance uses when neither gift id argument is given.
     */
    private var giftId: Long = 1000L
    private var tabIndex: Int = 0
    private var extras: HashMap<String, String>? = null
    private var authPolicy: Int? = null
    private var okeCallback: (() -> Unit)? = null
    private var avatarMallCallback: ((List<User>, String) -> Unit)? = null
    private var sendGiftAction: ((GiftPanelItem) -> Unit)? = null
    private var onSendSuccess: (() -> Unit)? = null
    private var probabilityGiftResultView: ProbabilityGiftResultView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = FragmentLiveRoomGiftBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArg runs first, then the receiver, gift and tab fields are set on the view model.
        viewModel.initArg(requireContext(), refer, mvInfo, from)
        viewModel.users.clear()
        viewModel.users.addAll(users)
        // Receiver uid: toUid, else the first user's uid, else "". With toUid null and users
        // [A(uid "a")], this gives "a".
        viewModel.currentUid = toUid ?: users.firstOrNull()?.uid.orEmpty()
        // This is the user whose uid matches currentUid, else the first user, and null with no
        // users. If toUid is not in the list, the first user is chosen while currentUid stays
        // toUid.
        viewModel.currentUser = users.firstOrNull { it.uid == viewModel.currentUid } ?: users.firstOrNull()
        viewModel.currentGiftId = giftId
        viewModel.tabIndex = tabIndex
        viewModel.extras = extras
        viewModel.setAuthPolicy(authPolicy)

        mViewBinding.closeGift.setOnClickListener { dismissAllowingStateLoss() }
        mViewBinding.viewMask.setOnClickListener { dismissAllowingStateLoss() }
        mViewBinding.goToBuyCoin.setOnClickListener { okeCallback?.invoke() }
        // Sends one of the selected gift to the current receiver.
        mViewBinding.sendGift.setOnClickListener { viewModel.clickSendGift(viewModel.currentUid, 1) }

        // Keeps the tab indicator and the view model's current tab in step with swipes and taps.
        // updateGiftVisit gets the new position.
        mViewBinding.giftFragmentViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mViewBinding.giftFragmentTab.onPageSelected(position)
                viewModel.currentTabIndex = position
                viewModel.updateGiftVisit(position)
            }
        })
        // Every emission rebuilds the adapter and the navigator, so a refreshed tab list replaces
        // the old pages.
        viewModel.resultResponse.observe(viewLifecycleOwner) { tabs -> initTabs(tabs.size) }
        // the balance, written as the gift card dialog writes its own
        AccountManager.walletLiveData.observe(viewLifecycleOwner) { wallet ->
            viewLifecycleOwner.lifecycleScope.launch {
                // A null wallet shows a balance of 0.
                sendGiftRemainText(SpannableStringBuilder("${getString(R.string.KTV_Goldbalance)}: ${wallet?.coinAmount ?: 0}"))
            }
        }
        // Only a true value closes the panel; false and null are ignored.
        viewModel.closeGiftPanel.observe(viewLifecycleOwner) { if (it == true) dismissAllowingStateLoss() }
        // The caller's send action runs before onSendSuccess.
        viewModel.onSendGift.observe(viewLifecycleOwner) { item ->
            sendGiftAction?.invoke(item)
            onSendSuccess?.invoke()
        }
        // Both collectors live in the view's lifecycle scope and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateTabTagStatusByPosition.collect(TabTagCollector(this@LiveRoomGiftFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            broadcastStateFlowPublic.collect(ProbabilityGiftCollector(this@LiveRoomGiftFragment))
        }
        // measured once the panel has been laid out
        viewLifecycleOwner.lifecycleScope.launch { updatePanelHeight(300L) }
        // Called last, after every observer and collector above is registered.
        viewModel.getGiftInfo(true, false)
    }

    /**
     * count is the size of the emitted list, and tabs is read again from the LiveData. getOrNull
     * keeps a missing tab from throwing, and such a tab falls to the regular gift page.
     */
    private fun initTabs(count: Int) {
        val tabs = viewModel.resultResponse.value.orEmpty()
        // The adapter takes this fragment, so tab pages are child fragments tied to the panel's
        // lifecycle.
        mViewBinding.giftFragmentViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = count

            override fun createFragment(position: Int): Fragment {
                val dismiss = DismissFragmentCallback(this@LiveRoomGiftFragment)
                return when {
                    // tab 100 holds the gifts in the user's bag
                    tabs.getOrNull(position)?.tabId == 100 -> BagGiftTabFragment.newInstance(position, refer)
                    // A tab is checked for the bag id first, then for isOnGoing. Any other tab
                    // gets the regular page with the default gift and the callbacks.
                    tabs.getOrNull(position)?.isOnGoing == true -> SpecialGiftTabFragment.newInstance(position, refer, dismiss)
                    else -> GiftTabFragment.newInstance(
                        position, defaultGiftId = giftId, refer = refer, dismiss = dismiss,
                        okeCallback = okeCallback, avatarMallCallback = avatarMallCallback
                    )
                }
            }
        }
        // getTitleView appends to this list, so it is cleared before each rebuild or the old
        // titles would stay at the front.
        navigatorTitleViewList.clear()
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = count

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = TipPagerTitleView(context)
                view.text = tabs.getOrNull(index)?.tabTitle.orEmpty()
                // Tapping a title only moves the pager; the page change callback then updates the
                // indicator and the view model.
                view.setOnClickListener { mViewBinding.giftFragmentViewPager.currentItem = index }
                navigatorTitleViewList.add(view)
                return view
            }

            // No indicator is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        mViewBinding.giftFragmentTab.navigator = navigator
        // This clamps the start tab to the pages that exist: tabIndex 5 with 3 tabs gives 2, and
        // with 0 tabs it is coerceIn(0, 0), which is 0. The pager jumps without smooth scrolling.
        mViewBinding.giftFragmentViewPager.setCurrentItem(tabIndex.coerceIn(0, maxOf(count - 1, 0)), false)
    }

    // the result view is added to the panel once; later coins only update its data
    internal fun showProbabilityGiftResult(coin: Int) {
        // If the root is not a ViewGroup, no result view is shown.
        val root = mViewBinding.root as? ViewGroup ?: return
        // The view is created on the first call and cached in the field, so repeated results reuse
        // one view.
        val resultView = probabilityGiftResultView ?: ProbabilityGiftResultView(root.context).also {
            probabilityGiftResultView = it
            root.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        resultView.setData(coin)
    }

    companion object {
        /**
         * Callers name the same values differently (from / entrancePage / source, users / userList /
         * toUsers, ...); each name is taken, the first one given wins.
         */
        fun newInstance(
            entrancePage: String? = null,
            userList: List<User>? = null,
            toUid: String? = null,
            mvInfo: MV? = null,
            giftId: Number? = null,
            roomType: Int? = null,
            extras: HashMap<String, String>? = null,
            referMap: Map<String, String>? = null,
            authPolicy: Int? = null,
            attachFromRefer: String? = null,
            sendGiftAction: ((GiftPanelItem) -> Unit)? = null,
            showOkFragment: (() -> Unit)? = null,
            callback: ((List<User>, String) -> Unit)? = null,
            from: String? = null,
            source: String? = null,
            users: List<User>? = null,
            toUsers: List<User>? = null,
            defaultUid: String? = null,
            defaultReceiverUid: String? = null,
            defaultGiftId: Number? = null,
            extra: HashMap<String, String>? = null,
            extraBusiness: HashMap<String, String>? = null,
            trackComboData: HashMap<String, String>? = null,
            showOkeCallback: (() -> Unit)? = null,
            onPayEntranceClick: (() -> Unit)? = null,
            haveSendApiProvider: ((List<User>, String) -> Unit)? = null,
            showKidsMallPanelCallback: ((List<User>, String) -> Unit)? = null,
            action: ((List<User>, String) -> Unit)? = null,
            postExtra: ((List<User>, String) -> Unit)? = null,
            onSendGift: ((List<User>, HashMap<String, String>?) -> Unit)? = null,
            onSendSuccess: (() -> Unit)? = null,
            onGiftSelected: ((GiftPanelItem) -> Unit)? = null,
            tabIndex: Int? = null,
            fromKtv: Boolean = false,
            showDuration: Int? = null
        ): LiveRoomGiftFragment {
            val fragment = LiveRoomGiftFragment()
            // The first non-null list wins, so an empty userList still beats a non-empty users.
            val receivers = userList ?: users ?: toUsers ?: emptyList()
            // Later maps overwrite earlier keys: referMap, trackComboData, extraBusiness, extra,
            // then extras, and the fixed keys below override them all. For example, referMap
            // {"a":"1"} and extras {"a":"2"} give "a" = "2".
            val allExtras = HashMap<String, String>().apply {
                referMap?.let { putAll(it) }
                trackComboData?.let { putAll(it) }
                extraBusiness?.let { putAll(it) }
                extra?.let { putAll(it) }
                extras?.let { putAll(it) }
                roomType?.let { put("room_type", it.toString()) }
                // A null or empty attachFromRefer adds no key.
                attachFromRefer?.takeIf { it.isNotEmpty() }?.let { put("live_attach_from_refer", it) }
                if (fromKtv) put("from_ktv", "1")
                showDuration?.let { put("show_duration", it.toString()) }
            }
            // The refer value falls back from entrancePage to source to from, while the from field
            // takes only `from`.
            fragment.refer = entrancePage ?: source ?: from
            fragment.from = from
            fragment.mvInfo = mvInfo
            fragment.users = receivers
            fragment.toUid = toUid ?: defaultUid ?: defaultReceiverUid
            // A fractional Number is truncated by toLong, so 1234.9 becomes 1234; with both gift
            // ids null, 1000 is used.
            fragment.giftId = (giftId ?: defaultGiftId)?.toLong() ?: 1000L
            fragment.tabIndex = tabIndex ?: 0
            fragment.extras = allExtras
            fragment.authPolicy = authPolicy
            // Each callback field takes the first non-null of its synonyms.
            fragment.okeCallback = showOkFragment ?: showOkeCallback ?: onPayEntranceClick
            fragment.avatarMallCallback = callback ?: haveSendApiProvider ?: showKidsMallPanelCallback ?: action ?: postExtra
            // This always sets a wrapper, which calls whichever of the three callbacks are present
            // in order. onSendGift gets the receiver list and the merged extras built above.
            fragment.sendGiftAction = { item ->
                sendGiftAction?.invoke(item)
                onGiftSelected?.invoke(item)
                onSendGift?.invoke(receivers, allExtras)
            }
            // Run after the send action each time the view model emits onSendGift.
            fragment.onSendSuccess = onSendSuccess
            return fragment
        }
    }
}
