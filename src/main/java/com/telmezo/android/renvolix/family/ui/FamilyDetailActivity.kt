/*
 * Shows one family's details and its message-push setting, given the family id passed in the start
 * intent. In onCreate the screen reads family info once from the view model's repository and fills
 * the header, member count, description and join time. The push switch follows the
 * familyPushSwitchStatus LiveData combined with whether system notifications are allowed. Tapping
 * the push row shows a loading dialog and asks the view model to flip the setting, and the status
 * observer dismisses that dialog. The screen stays registered on EventBus from onCreate to
 * onDestroy, and any FamilyExitedEvent closes it.
 */
package com.telmezo.android.renvolix.family.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilyDetailBinding
import com.telmezo.android.renvolix.family.dialog.FamilyExitDialog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.formatDate
import com.telmezo.android.renvolix.utils.isNotificationEnabledDefault
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showAuthorizeGuideDialog
import app.eventbus.EventBusHelper
import image.createPendantImageInfo
import event.FamilyExitedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 家族详情界面
 */
@SuppressLint("SetTextI18n")
class FamilyDetailActivity : KaraActivity<ActivityFamilyDetailBinding>() {

    companion object {
        private const val FAMILY_ID = "family_id"

        /**
         * The id put in the extra here is read back in onCreate under the same FAMILY_ID key.
         */
        fun start(context: Context, familyId: Long) {
            val intent = Intent(context, FamilyDetailActivity::class.java).apply {
                putExtra(FAMILY_ID, familyId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * onCreate always assigns this, using 0 when the extra is missing, so the let blocks below run
     * even then, with id 0.
     */
    var familyId: Long? = null

    val viewModel by viewModels<FamilyDetailViewModel>()

    override fun bindingView(): ActivityFamilyDetailBinding {
        return ActivityFamilyDetailBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        familyId = intent.getLongExtra(FAMILY_ID, 0)

        // Registration is paired with the unregister in onDestroy and is what lets
        // onExitFamilyEvent receive events.
        EventBusHelper.register(this)
        setListeners()
        initObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * 初始化监听
     */
    private fun initObservers() {
        familyId?.let {
            // This is a direct call whose result is used at once; if it returns null, no views are
            // filled and the push row keeps its layout visibility.
            val familyInfo = viewModel.repository.getFamilyInfo(it)
            familyInfo?.let { familyInfoData ->
                mViewBinding.tvFamilyName.text = familyInfoData.family?.name ?: ""
                mViewBinding.tvUserName.text = familyInfoData.family?.creator?.screenName ?: ""
                mViewBinding.ivAvatar.loadStaticImage(
                    createPendantImageInfo(
                        familyInfoData.family?.creator?.avatarUrl,
                        familyInfoData.family?.creator?.avatarModifiers
                    )
                )
                mViewBinding.flMedal.setData(familyInfoData.family)
                // A missing cellCount falls back to 1, and the count is passed to the template as
                // a string, so 12 members gives "12".
                mViewBinding.tvMembersNum.text = getString(R.string.Family_PeopleNumber).format((familyInfoData.family?.cellCount ?: 1L).toString())
                mViewBinding.tvFamilyDesc.text = familyInfoData.family?.description ?: ""

                val familyRelation = familyInfoData.familyRelation
                mViewBinding.rlItemFamilyPush.run {
                    // The push row is hidden when cellType is null or 0. Any other value shows the
                    // row and seeds the status LiveData with pushStatus, which the observer below
                    // then applies to the switch.
                    if (familyRelation?.cellType == null || familyRelation.cellType == 0) {
                        setGone(this)
                    } else {
                        setVisible(this)
                        viewModel.familyPushSwitchStatus.postValue(familyInfoData.pushStatus)
                    }
                }

                // joinTime is divided by 1000 before formatDate, so 5000 becomes 5; a missing
                // joinTime becomes 0.
                mViewBinding.tvJoinTime.text = getString(R.string.Family_JoinTime).format(formatDate((familyInfoData.familyRelation?.joinTime ?: 0L) / 1000))
            }
        }

        // Each status update dismisses the loading dialog shown by a push-row tap. The switch is
        // checked only when the status is null or nonzero and notifications are allowed, so status
        // 1 with notifications off still shows unchecked.
        viewModel.familyPushSwitchStatus.observe(this) {
            LoadingDialog.dismissDialog()
            mViewBinding.swItemFamilyPushSwitch.setCheck((it == null || it != 0) && this.isNotificationEnabledDefault())
        }
    }

    /**
     * 设置监听
     */
    private fun setListeners() {
        mViewBinding.ivBack.setOnClickListener { finish() }

        mViewBinding.tvFamilyExit.setOnClickListener {
            UmengLogger.logEvent("family_profile", "member_more_family_quit_detail")
            familyId?.let {
                val familyExitDialog = FamilyExitDialog(this, it)
                familyExitDialog.show()
            }
        }

        mViewBinding.rlItem4.setOnClickListener {
            familyId?.let {
                FamilyMembersActivity.start(this, it, "detail_page")
            }
        }

        mViewBinding.rlItem5.setOnClickListener {
            UmengLogger.logEvent("family_profile", "creator_manage_illustration")
            WebViewLauncher.open(
                this,
                WebViewLauncher.buildUrl("https://www.family-help.example/static/online/cli/family/dist/about.html")
            )
        }

        // With the switch disabled, only a row tap can request a change, and the switch itself is
        // driven by the status rules.
        mViewBinding.swItemFamilyPushSwitch.setEnabled(false)
        mViewBinding.rlItemFamilyPush.setOnClickListener {
            // Without notification permission, a guide dialog is shown and no change is requested.
            if (!this.isNotificationEnabledDefault()) {
                showAuthorizeGuideDialog(this)
                return@setOnClickListener
            }

            familyId?.let {
                // The request asks for the opposite of the current switch state: checked sends 0
                // (close), unchecked sends 1 (open).
                var open = 0
                LoadingDialog.showSafely(this)
                if (mViewBinding.swItemFamilyPushSwitch.getCheck()) {
                    UmengLogger.logEventWithParams(
                        "family_setting",
                        "family_message_close",
                        hashMapOf(
                            "family_id" to it.toString()
                        )
                    )
                } else {
                    UmengLogger.logEventWithParams(
                        "family_setting",
                        "family_message_open",
                        hashMapOf(
                            "family_id" to it.toString()
                        )
                    )
                    open = 1
                }
                // The loading dialog shown above is dismissed only by the familyPushSwitchStatus
                // observer.
                viewModel.changeFamilyPushSwitch(it, open)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val value = viewModel.familyPushSwitchStatus.value
        // This reapplies the observer's rule on each start, so a change to notification permission
        // outside the app refreshes the switch without a new status.
        mViewBinding.swItemFamilyPushSwitch.setCheck((value == null || value != 0) && this.isNotificationEnabledDefault())
    }

    /**
     * The event's contents are not checked, so any exit event closes this screen on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitFamilyEvent(event: FamilyExitedEvent) {
        finish()
    }
}
