/*
 * Lets the user choose who can see a sung work, storing the choice in the host activity's shared
 * SingPublishViewModel as a visibleType of 0 to 4. The values map to private, public, fans,
 * friends and chosen friends, as set in onClick. Clicks and the back key write visibleType, and an
 * observer redraws the check marks and drops the chosen-friend map for any value but 4. When
 * startMode is 1, leaving the page sends the choice to the server through setMVVisibleV2 and
 * finishes the activity; otherwise it adjusts the family fields and sets
 * startCloseModeSelectPageAnim. In change-permission mode the current setting is first loaded
 * through getMVVisible, with a retry dialog if that fails.
 */
package com.telmezo.android.renvolix.section.singnew

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.event.MomentVisibleRefreshEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MvVisibleData
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentSingPublishPermissionNewBinding
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.safedk.android.utils.Logger
import io.reactivex.disposables.Disposable

/**
 * The constructor value is only the starting choice, defaulting to 1 (public); after recreation
 * openVisibleType comes from the saved state instead.
 */
class SingPublishPermissionFragment(val visibleType: Int = 1) :
    KaraBindFragment<FragmentSingPublishPermissionNewBinding>(), View.OnClickListener,
    View.OnKeyListener {

    /**
     * Set in initDataBinding from the host activity, so the host must be a SingPublishActivity or
     * the cast there throws.
     */
    lateinit var viewModel: SingPublishViewModel

    /**
     * Kept so onDestroy can dispose a pending load and its callback cannot reach the view model or
     * build a dialog afterwards.
     */
    private var getMvVisibleDisposable: Disposable? = null

    /**
     * Built on first use and reused; onDestroy dismisses it and drops the reference.
     */
    private var getMvVisibleFailDialog: AlertDialog? = null

    private var nonPublicGuideDialog: AlertDialog? = null

    /**
     * The choice the page opened with; onKey compares against it to skip an unchanged save, and
     * checkVisibleTypeChanged branches on whether it was public.
     */
    private var openVisibleType = visibleType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Same key that onSaveInstanceState writes, so the opening choice survives recreation.
            openVisibleType = it.getInt("open_visible_type", openVisibleType)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("open_visible_type", openVisibleType)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_sing_publish_permission_new
    }

    override fun initDataBinding(vb: FragmentSingPublishPermissionNewBinding) {
        viewModel = (activity as SingPublishActivity).viewModel
        vb.viewModel = viewModel
        vb.listener = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 666 is the request code goInviteFriendsList passes when it opens FriendsSelectActivity.
        if (requestCode == 666) {
            //从指定好友列表返回
            if (resultCode == Activity.RESULT_OK) {
                val usersSelected: ArrayList<User>? = data?.getParcelableArrayListExtra("users")
                // Keyed by uid in return order, so a duplicate uid keeps one entry, the later user
                // winning.
                val selectedFriendsMap = LinkedHashMap<String, User>()
                usersSelected?.forEach {
                    selectedFriendsMap[it.uid] = it
                }
                // For example, two returned users with different uids give a map of size 2, and
                // the map observer then shows a count of 2.
                viewModel.onPermissionSelectedFriends(selectedFriendsMap)
                viewModel.setHasEditVisible(true)
            } else {
                viewModel.onPermissionSelectedFriends(null)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In startMode 1 this saves even when the choice is unchanged, unlike the back key,
            // and then closes the activity.
            R.id.close_mode_submit -> {
                if (viewModel.startMode.value == 1) {
                    setMvVisible()
                    finishCurrentPage()
                } else {
                    checkVisibleTypeChanged()
                    viewModel.startCloseModeSelectPageAnim.value = 1
                }
            }

            R.id.private_select -> {
                // The guide shows only on the first non-public pick; for options 0, 2 and 3 the
                // selection applies whatever it returns.
                showNonPublicGuideDialog()
                viewModel.visibleType.value = 0
                viewModel.setHasEditVisible(true)
                UmengLogger.logEvent("sing", "click_authorization_Privacy")
            }

            R.id.public_select -> {
                viewModel.visibleType.value = 1
                val params = HashMap<String, String>()
                params["mv_id"] = viewModel.changeMvId.toString()
                viewModel.setHasEditVisible(true)
                UmengLogger.logEventWithParams("sing", "click_authorization_Public", params)
            }

            R.id.fans_select -> {
                showNonPublicGuideDialog()
                viewModel.visibleType.value = 2
                viewModel.setHasEditVisible(true)
                UmengLogger.logEvent("sing", "click_authorization_fans")
            }

            R.id.friends_select -> {
                showNonPublicGuideDialog()
                viewModel.visibleType.value = 3
                viewModel.setHasEditVisible(true)
                UmengLogger.logEvent("sing", "click_authorization_friends")
            }

            R.id.invite_friends_visible -> {
                // When the guide shows, this tap only shows it and changes nothing; a second tap
                // sets 4 and opens the friend list.
                if(!showNonPublicGuideDialog()) {
                    viewModel.visibleType.value = 4
                    goInviteFriendsList()
                    UmengLogger.logEvent("sing", "click_authorization_appoint")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getMvVisibleDisposable?.dispose()
        getMvVisibleFailDialog?.dismiss()
        getMvVisibleFailDialog = null
        nonPublicGuideDialog?.dismiss()
        nonPublicGuideDialog = null
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_UP acts, so one back press runs once; the down event returns false and
        // passes on.
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (viewModel.startMode.value != 1) {
                checkVisibleTypeChanged()
                viewModel.startCloseModeSelectPageAnim.value = 1
            } else {
                // For example, opened at 1 and now 0 sends a save; opened at 1 and still 1 just
                // finishes without a request.
                if (viewModel.visibleType.value != openVisibleType) {
                    setMvVisible()
                }
                finishCurrentPage()
            }
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val innerView: View? = getView()
        innerView?.apply {
            // The root view must be focusable and focused, or this key listener does not receive
            // the back key.
            isFocusableInTouchMode = true
            requestFocus()
           setOnKeyListener(this@SingPublishPermissionFragment)
        }
        initObserver()
        // On first creation the view model is seeded with the opening choice; after recreation its
        // existing value is kept unless it is null.
        if (savedInstanceState == null || viewModel.visibleType.value == null) {
            viewModel.visibleType.value = openVisibleType
        }
    }

    /**
     * A null status falls back to 1. visibleType is set before the map, because its observer
     * clears the map for any value but 4, so status 4 fills the map after that check.
     */
    private fun getMvVisible() {
        val disposable = HttpManager.getApi().getMVVisible(viewModel.changeMvId.toString())
            .unwrapOnMainThread().subscribe({
                viewModel.visibleType.value = it.status ?: 1
                if (it.status == 4) {
                    val selectedFriendsMap = LinkedHashMap<String, User>()
                    it.accessUsers?.forEach {user ->
                        selectedFriendsMap[user.uid] = user
                    }
                    viewModel.onPermissionSelectedFriends(selectedFriendsMap)
                }
            },{
                // Any load error opens the dialog that offers retry or leaving the page.
                showGetMvVisibleFailDialog(it.message)
            })
        getMvVisibleDisposable = disposable
    }

    /**
     * A null choice is sent as 1. User ids are sent only for 4, taken from the map's uid keys.
     * Success posts MomentVisibleRefreshEvent with the returned publicExpire, and failure shows
     * the error message as a toast.
     */
    private fun setMvVisible() {
        val status = viewModel.visibleType.value ?: 1
        val userIds = ArrayList<String>()
        if (status == 4) {
            viewModel.permissionSelectedFriendsMap.value?.keys?.forEach {
                userIds.add(it)
            }
        }
        val mvVisibleData = MvVisibleData(status,
            null, userIds, viewModel.changeMvId.toString())
        HttpManager.getApi().setMVVisibleV2(mvVisibleData).unwrapOnMainThread()
            .subscribe({
                UmengLogger.logEventWithParams("mv","change_permission_success", mapOf("visible_type" to status.toString(), "public_expire" to "${it.publicExpire}"))
                EventBusHelper.post(MomentVisibleRefreshEvent(viewModel.changeMvId, status, it.publicExpire))
            }, {
                toastMessageFragmentDefault(this, it.message)
            })
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        // Every startMode emission while in change-permission mode starts a new load of the server
        // setting.
        viewModel.startMode.observe(viewLifecycleOwner) {
            if (viewModel.isChangePermissionStartMode()) {
                getMvVisible()
            }
        }

        viewModel.visibleType.observe(viewLifecycleOwner) {
            // Each of values 0 to 3 shows exactly its own mark; the count label turns invisible
            // rather than gone for other values, keeping its layout space.
            mViewBinding.publicSelect.setVisibleOrGone(it == 1)
            mViewBinding.fansSelect.setVisibleOrGone(it == 2)
            mViewBinding.friendsSelect.setVisibleOrGone(it == 3)
            mViewBinding.privateSelect.setVisibleOrGone(it == 0)
            mViewBinding.selectFriendsCount.setVisibleOrInvisible(it == 4)
            // Picking any option other than chosen friends discards the chosen-friend map.
            if (it != 4) {
                viewModel.clearPermissionSelectedFriendsMap()
            }
        }

        viewModel.permissionSelectedFriendsMap.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                mViewBinding.selectFriendsCount.setInvisible()
                mViewBinding.selectFriendsCount.text = ""
            } else {
                mViewBinding.selectFriendsCount.setVisible()
                // For example, three chosen friends give the string resource followed by a
                // full-width colon and 3.
                mViewBinding.selectFriendsCount.text =
                    resources.getString(R.string.kara_friend_sing_fragment_selected_num) + "：" + it.size
            }
        }
    }

    /**
     * Sends the current selection under "users", the same key onActivityResult reads back.
     */
    private fun goInviteFriendsList() {
        if (activity != null) {
            val intent = Intent(activity, FriendsSelectActivity::class.java)
            val friendsList = ArrayList<User>()
            viewModel.permissionSelectedFriendsMap.value?.values?.let {
                friendsList.addAll(it)
            }
            intent.putExtra("users", friendsList)
            intent.putExtra("visit_source",1)
            fragmentStartActivityForResult(this, intent, 666)
        }
    }

    private fun finishCurrentPage() {
        activity?.finish()
    }

    /**
     * visibleInSever holds the current choice in the view model. familyType -1 skips all changes.
     * If the page opened non-public, choosing public sets familyType to 1 and the family list is
     * always cleared. If it opened public and is no longer public, the list is cleared and
     * familyType becomes 0. For example, opened 1, now 3, familyType 2 gives an empty list,
     * familyType 0 and a toast.
     */
    private fun checkVisibleTypeChanged() {
        val visibleInSever = viewModel.visibleType.value
        val familyType = viewModel.familyType.value
        if (familyType != null && familyType == -1) {
            return
        }
        if (openVisibleType != 1) {
            if (visibleInSever != null && visibleInSever == 1) {
                viewModel.familyType.value = 1
            }
            viewModel.familySelectList.clear()
        } else {
            // visibleType is set public
            if (visibleInSever == 1) {
                return
            }
            viewModel.familySelectList.clear()
            // The toast appears only when familyType actually changes to 0, not on every exit.
            if (viewModel.familyType.value != 0) {
                viewModel.familyType.value = 0
                context?.let {
                    toastCenterString(it, getString(R.string.Tip_NonPubliciseFamily))
                }
            }
        }
    }

    private fun showGetMvVisibleFailDialog(message: String?) {
        // The dialog is built only on the first failure, so later failures show the first
        // failure's message again.
        if (getMvVisibleFailDialog == null) {
            getMvVisibleFailDialog = AlertDialog
                .Builder(context, R.style.CommonDialogWithCenterContent)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(
                    resources.getString(R.string.retry)
                ) { dialog, _ ->
                    dialog?.dismiss()
                    // Retry reruns the load and dialog handling; cancel closes the whole activity.
                    getMvVisible()
                }
                .setNegativeButton(
                    resources.getString(R.string.cancel)
                ) { dialog, _ ->
                    dialog?.dismiss()
                    finishCurrentPage()
                }
                .create()
        }
        getMvVisibleFailDialog?.show()
    }

    /**
     * Returns true only when the guide is shown by this call.
     */
    private fun showNonPublicGuideDialog(): Boolean {
        val prefs = StoragePrefs.getDefaultPrefs()
        if(prefs.getInt("sing_publish_first_select_non_publish_guide", 0) == 0) {
            if (nonPublicGuideDialog == null) {
                nonPublicGuideDialog = AlertDialog
                    .Builder(context, R.style.CommonDialogWithCenterContent)
                    .setCancelable(false)
                    .setMessage("\u516c\u958b\u6295\u7a3f\u4ee5\u5916\u306e\u4f5c\u54c1\u306f\u30e9\u30f3\u30af\u30a4\u30f3\u3067\u304d\u307e\u305b\u3093\u3002\u4f5c\u54c1\u3092\u516c\u958b\u3057\u305f\u3044\u6642\u306f\u3001\u30de\u30a4\u30da\u30fc\u30b8\u3084\u4f5c\u54c1\u518d\u751f\u30da\u30fc\u30b8\u304b\u3089\u5909\u66f4\u3067\u304d\u307e\u3059\u3002")
                    .setPositiveButton(
                        resources.getString(R.string.understood)
                    ) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .create()
            }
            nonPublicGuideDialog?.show()
            // The flag is written as soon as the dialog shows, so the guide appears at most once
            // per stored preferences, even if never acknowledged.
            StoragePrefs.getDefaultPrefs().edit()
                .putInt("sing_publish_first_select_non_publish_guide", 1)
                .apply()
            return true
        }
        return false
    }

    companion object {

        /**
         * Passes the choice to the constructor as the page's opening value.
         */
        fun create(visibleType: Int): SingPublishPermissionFragment {
            return SingPublishPermissionFragment(visibleType)
        }

        @JvmStatic
        fun fragmentStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

}
