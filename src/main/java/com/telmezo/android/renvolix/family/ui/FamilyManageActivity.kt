/*
 * Shows the management screen for the family whose id comes in the launch intent, and sends each
 * row to a related screen. The id is read in onCreate and drives everything else. setData fills
 * the admin, member and sent-message counts, first from the repository's cache and then from the
 * view model's LiveData. Click handlers pass the id on to the next screen. An event bus
 * subscription, registered in onCreate and removed in onDestroy, closes the screen when the family
 * list changes and redraws from the cache on message events.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.getCachedFamilyInfo
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilyManageBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo
import com.telmezo.android.renvolix.family.dialog.FamilyDissolveDialog
import com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeDetailActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import app.eventbus.EventBusHelper
import events.FamilyListChangedEvent
import events.FamilyMessageEvent
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

@SuppressLint("SetTextI18n")
class FamilyManageActivity : KaraActivity<ActivityFamilyManageBinding>() {

    companion object {

        /**
         * Stores the id under the same "family_id" key that onCreate reads back. It uses
         * startActivity, so no request code comes with this launch.
         */
        fun start(context: Context, familyId: Long) {
            val intent = Intent(context, FamilyManageActivity::class.java)
            intent.putExtra("family_id", familyId)
            context.startActivity(intent)
        }

        /**
         * Same as start, under a second name.
         */
        fun startActivity(context: Context, familyId: Long) = start(context, familyId)

        /**
         * onActivityResult reloads family info only for results that carry this request code.
         */
        const val REQUEST_CODE = 10010
    }

    val viewModel by viewModels<FamilyManageViewModel>()

    /**
     * Set in onCreate from the intent. A missing extra gives 0, not null, so after onCreate the
     * null checks in the click handlers always let the call through.
     */
    var familyId: Long? = null
    /**
     * Holds the last noticeAllCount drawn by setData and stays 0 until data arrives. The
     * send-message row passes it on.
     */
    var count: Int = 0

    override fun bindingView() = ActivityFamilyManageBinding.inflate(layoutInflater)

    override fun getStatusBarView() = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        familyId = intent.getLongExtra("family_id", 0)
        // Paired with unregister in onDestroy so the bus drops its reference when the screen is
        // destroyed.
        EventBusHelper.register(this@FamilyManageActivity)
        UmengLogger.instance.logEvent("family_profile", "creator_manage_enter")
        initObservers()
        setListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this@FamilyManageActivity)
    }

    /**
     * Any family list change closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteFamily(event: FamilyListChangedEvent) {
        finish()
    }

    /**
     * Redraws from the cache only. If the cache has nothing for this id, the screen stays as it
     * is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FamilyMessageEvent) {
        viewModel.repository.getCachedFamilyInfo(familyId)?.let { setData(it) }
    }

    private fun initObservers() {
        // Draws cached info at once. The observer below then redraws each time familyInfoResponse
        // gets a new value.
        viewModel.repository.getCachedFamilyInfo(familyId)?.let { setData(it) }
        viewModel.familyInfoResponse.observe(this@FamilyManageActivity) {
            setData(it)
        }
    }

    private fun setData(it: FamilyInfo) {
        val family = it.family
        // A missing family or an admin count of 0 shows the setup prompt. For example, an admin
        // count of 3 puts "3" into the people-number text.
        if ((family?.adminCount ?: 0L) == 0L) {
            mViewBinding.tvAdminCount.text = getString(R.string.str_to_setting)
        } else {
            mViewBinding.tvAdminCount.text = String.format(getString(R.string.Family_PeopleNumber), "${it.family?.adminCount ?: 0}")
        }
        count = it.noticeAllCount
        mViewBinding.apply {
            // A missing member count is shown as 1.
            tvMembersNum.text = String.format(getString(R.string.Family_PeopleNumber), (it.family?.cellCount ?: 1).toString())
            tvMsgNumber.text = getString(R.string.mfr_sent_number, count.toString())
        }
    }

    private fun setListeners() {
        mViewBinding.apply {
            ivBack.setOnClickListener {
                finish()
            }
            tvFamilyDissolve.setOnClickListener {
                UmengLogger.instance.logEvent("family_profile", "creator_manage_click_dissolve")
                FamilyDissolveDialog(this@FamilyManageActivity).show()
            }
            rlItem1.setOnClickListener {
                // Passes mode 1 and the id as it stands, without the null check the other rows
                // use.
                FamilyCreateActivity.start(
                    this@FamilyManageActivity,
                    1,
                    familyId
                )
                UmengLogger.instance.logEvent(
                    "family_profile",
                    "creator_manage_archive"
                )
            }
            rlItem2.setOnClickListener {
                UmengLogger.instance.logEvent("family_profile", "creator_manage_members")
                familyId?.let { id ->
                    FamilyMembersActivity.start(
                        this@FamilyManageActivity,
                        id,
                        "detail_page"
                    )
                }

            }
            rlItem3.setOnClickListener {
                UmengLogger.instance.logEvent("family_profile", "creator_manage_managers")
                familyId?.let { id ->
                    FamilyManagerActivity.start(this@FamilyManageActivity, id)
                }
            }
            rlItem4.setOnClickListener {
                UmengLogger.instance.logEvent(
                    "family_profile",
                    "creator_manage_notification"
                )
                // Opens the notice detail only when the cache holds info for this id with a
                // non-null family and family name. Otherwise the click does nothing.
                familyId?.let { id ->
                    val info = viewModel.repository.getCachedFamilyInfo(id)
                    if (info != null) {
                        val family = info.family ?: return@setOnClickListener
                        FamilyNoticeDetailActivity.start(
                            this@FamilyManageActivity,
                            id,
                            family.name ?: return@setOnClickListener
                        )
                    }
                }
            }
            rlItem5.setOnClickListener {
                UmengLogger.instance.logEvent(
                    "family_profile",
                    "creator_manage_illustration"
                )
                val url =
                    "https://www.app.example/static/online/cli/family/dist/about.html"
                WebViewLauncher.openUrl(
                    this@FamilyManageActivity,
                    WebViewLauncher.buildUrl(url)
                )
            }
            rlItem6.setOnClickListener {
                // Passes the count from the last setData, so the next screen sees the number
                // currently shown.
                familyId?.let { id ->
                    FamilySendMsgActivity.start(
                        this@FamilyManageActivity,
                        id,
                        count
                    )
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // Asks the view model to fetch family info again with the "detail_page" source, but
            // only for the matching request code.
            familyId?.let { viewModel.getFamilyInfo(it, "detail_page") }
        }

    }
}
