/*
 * Hosts a two-tab contact picker: tab 0 lists recent chats and tab 1 the current user's fans, with
 * a tab strip bound to a view pager. Callers use launch or start, which store the click callbacks
 * in companion statics and pass the page index and mode flag as Intent extras. onCreate reads
 * these back from saved state or the Intent, then builds the bottom bar and pager. In multi-select
 * mode, onSelectItemChanged keeps one selection list shared by both tabs, updates the bottom bar
 * and forwards each toggle to the other tab. The share button hands that list to the static
 * multi-user callback.
 */
package com.telmezo.android.renvolix.common.im

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.dimenCell
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.ActivityRecentChatBinding
import com.telmezo.android.renvolix.section.me.list.SelectFansFragment
import com.telmezo.android.renvolix.section.song.CommonVpAdapter
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault

import net.lucode.hackware.magicindicator.ViewPagerHelper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RecentChatActivity : KaraActivity<ActivityRecentChatBinding>() {

    companion object {

        private const val PAGE = "PAGE"
        private const val MULTIPLE_CONTACTS_SELECT = "MULTIPLE_CONTACTS_SELECT"

        /**
         * Held statically so it outlives the Intent; each launch overwrites it, and onDestroy
         * clears it once the screen is finishing.
         */
        var clickUserCallback: ((RecentContactsItem, Activity) -> Unit)? = null
        private var clickMultiUsersCallback: ((List<RecentContactsItem>, Activity) -> Unit)? = null
        /**
         * Static, so it is shared by every instance; onCreate always overwrites it from saved
         * state or the Intent.
         */
        var mIsSelectMultiContacts = false // 选择多个联系人 or  单个联系人

        val isSelectMultiContacts: Boolean
            get() = mIsSelectMultiContacts

        fun setClickMultiUsersCallback(function: ((List<RecentContactsItem>, Activity) -> Unit)?) {
            clickMultiUsersCallback = function
        }

        /**
         * launch as the share panel calls it: with no recent contacts multi-select is off, and a
         * panel limited to recent users opens on the recent chats page (0), else on the fans page.
         */
        fun start(
            context: Activity,
            forbidMultiSelect: Boolean,
            recentOnly: Boolean,
            clickUserCallback: ((RecentContactsItem, Activity) -> Unit)? = null,
            clickMultiUsersCallback: ((List<RecentContactsItem>, Activity) -> Unit)? = null
        ) = launch(context, if (recentOnly) 0 else 1, !forbidMultiSelect, clickUserCallback, clickMultiUsersCallback)

        /**
         * page is not checked here; initViewPager maps any index outside the fragment range to 0.
         */
        fun launch(
            context: Activity,
            page: Int,
            isSelectMultiContacts: Boolean = false,
            clickUserCallback: ((RecentContactsItem, Activity) -> Unit)? = null,
            clickMultiUsersCallback: ((List<RecentContactsItem>, Activity) -> Unit)? = null
        ) {
            // Both callbacks are stored before startActivity, so the old values are replaced even
            // when the new ones are null.
            this.clickUserCallback = clickUserCallback
            this.setClickMultiUsersCallback(clickMultiUsersCallback)
            context.startActivity(Intent(context, RecentChatActivity::class.java).apply {
                putExtra(PAGE, page)
                putExtra(MULTIPLE_CONTACTS_SELECT, isSelectMultiContacts)
            })
        }
    }

    private var mPage: Int = 0
    /**
     * A single list for both tabs, so the same user picked in either tab is counted once.
     */
    var mSelectedContactItems: MutableList<RecentContactsItem> = mutableListOf()
    private var mFragments: Array<KaraBindFragment<out ViewDataBinding>> = arrayOf()

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): ActivityRecentChatBinding =
        ActivityRecentChatBinding.inflate(layoutInflater)

    /**
     * Title order must match mFragments, because a tab click moves the pager to the same index.
     */
    private fun getCommonNavigator(): CommonNavigator {
        val commonNavigator = CommonNavigator(this)
        val adapter = TipTabAdapter(
            this,
            TipTabStyle(arrayOf(
                getString(R.string.Message_RecentContacts),
                getString(R.string.Message_MyFollower)
            )
            ) { _, titleView ->
                titleView.setPadding(dimenCell.toInt(), 0, dimenCell.toInt(), 0)
            }
        ) {
            mViewBinding.viewPager?.currentItem = it
        }
        commonNavigator.adapter = adapter
        return commonNavigator
    }

    private fun initView(page: Int) {
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        if (mIsSelectMultiContacts) { //选择联系人
            mViewBinding.llBottomContainer.setVisible()
            // The counter starts at 0 and the button stays disabled until onSelectItemChanged adds
            // the first contact.
            mViewBinding.tvSelectCountInfo.text = String.format(getString(R.string.Share_Choose_Select), 0)
            mViewBinding.btnShareContacts.isEnabled = false
            mViewBinding.btnShareContacts.setOnClickListener {
                // The button is disabled while the list is empty, and this check keeps the
                // callback from receiving an empty list.
                if (mSelectedContactItems.isNotEmpty()) {
                    clickMultiUsersCallback?.invoke(mSelectedContactItems, this)
                }
            }
        } else {
            mViewBinding.llBottomContainer.setGone()
        }
        initViewPager(page)
    }

    private fun initViewPager(page: Int) {
        // With no current user or a null uid, nothing is built: mFragments stays empty and the
        // pager gets no adapter.
        AccountManager.currentUser?.let { user ->
            val uid = user.uid
            if (null != uid) {
                // Exactly two entries, recent chats at 0 and fans at 1; onSelectItemChanged
                // depends on this to find the opposite tab.
                mFragments = arrayOf(RecentChatFragment.newInstance(), SelectFansFragment.newInstance(uid))
                mViewBinding.viewPager.adapter = CommonVpAdapter(supportFragmentManager, arrayOf<androidx.fragment.app.Fragment>(*mFragments))
                val commonNavigator = getCommonNavigator()
                mViewBinding.magicIndicator.navigator = commonNavigator
                ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewPager)
                // With two fragments, page 1 stays 1, while 5 or -1 falls back to 0.
                mViewBinding.viewPager.currentItem =
                    if (page >= mFragments.size || page < 0) 0 else page
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != savedInstanceState) {
            // Saved state wins over the Intent, so a recreated screen keeps the page and mode it
            // was started with.
            mPage = savedInstanceState.getInt(PAGE, 0)
            mIsSelectMultiContacts = savedInstanceState.getBoolean(MULTIPLE_CONTACTS_SELECT, false)
        } else {
            mPage = intent?.getIntExtra(PAGE, 0) ?: 0
            mIsSelectMultiContacts = intent?.getBooleanExtra(MULTIPLE_CONTACTS_SELECT, false)
                ?: false
        }
        initView(mPage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the static callbacks here releases the lambdas once this screen is finishing.
        if (isFinishing) {
            clickUserCallback = null
            clickMultiUsersCallback = null
        }
    }


    /**
     * The page and the mode flag are stored, so on restore both are read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(PAGE, mPage)
        outState.putBoolean(MULTIPLE_CONTACTS_SELECT, mIsSelectMultiContacts)
        super.onSaveInstanceState(outState)
    }

    /**
     * Each tab fragment must implement this so it can receive the toggles made in the other tab.
     */
    interface OnSelectItemChangedListener {
        fun onSelectItemChanged(item: RecentContactsItem)
    }

    fun onSelectItemChanged(item: RecentContactsItem, fragmentIndex: Int) {
        // The cap only blocks new picks. With 10 contacts already chosen, tapping an unselected
        // one shows a toast, but tapping a selected one still deselects it.
        if (mSelectedContactItems.size >= 10 && !item.isSelected) {
            toastResourceDefault(this, R.string.max_select_contacts)
            return
        }

        // These checks run after the cap and return before the toggle, so such an item is never
        // added or removed.
        if (item.isLogOffing) {
            toastResourceDefault(this, R.string.account_cancel_logging)
            return
        } else if (item.isLogOff) {
            toastResourceDefault(this, R.string.account_have_cancel)
            return
        }

        item.isSelected = !item.isSelected
        if (item.isSelected) {
            mSelectedContactItems.add(item)
        } else {
            // The other tab may hold a different object for the same user, so equality can fail.
            // In that case the entry with the same uid is removed instead.
            if (!mSelectedContactItems.remove(item)) {
                val sameUidItem = mSelectedContactItems.find { it.uid == item.uid }
                if (null != sameUidItem) {
                    mSelectedContactItems.remove(sameUidItem)
                }
            }
        }
        mViewBinding.btnShareContacts.isEnabled = mSelectedContactItems.size > 0
        mViewBinding.tvSelectCountInfo.text =
            String.format(getString(R.string.Share_Choose_Select), mSelectedContactItems.size)

        // Notify the other tab so it mirrors the selection state
        val index = 1 - fragmentIndex
        (mFragments[index] as OnSelectItemChangedListener).onSelectItemChanged(item)
    }
}
