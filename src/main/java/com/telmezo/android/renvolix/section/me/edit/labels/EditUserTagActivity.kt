/*
 * Screen where the user views, adds and deletes profile tags, and each change is confirmed by the
 * server before local state is touched. onCreate wires the views, the custom-tag dialog and a list
 * observer, draws the existing tags from the view model and fetches recommended tags. Adds from a
 * recommendation or the dialog both pass through checkAddUserLabel and then updateUserTagToServer
 * with action 1. Deletes use action 0. On success the view model list and the container views are
 * changed together, and the edited flag decides whether a ProfileUpdateEvent is posted on leaving.
 * Every request is held in one CompositeDisposable that onDestroy disposes.
 */
package com.telmezo.android.renvolix.section.me.edit.labels

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.data.bean.UpdateHashTag
import com.telmezo.android.renvolix.databinding.ActivityEditUserTagBinding
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.GuideShowTimer
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.safedk.android.utils.Logger
import logging.Logger2
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable

class EditUserTagActivity : KaraActivity<ActivityEditUserTagBinding>() {

    private val viewModel: EditUserTagViewModel by viewModels()

    /**
     * Collects every network subscription so onDestroy can dispose them together and no success or
     * error callback reaches the views after destruction.
     */
    private var disposable = CompositeDisposable()

    private var addTagDialog: CustomUserTagDialog? = null

    /**
     * Set to true after any successful add or delete and never reset. sendProfileUpdateEvent reads
     * it.
     */
    private var edited = false

    override fun bindingView(): ActivityEditUserTagBinding =
        ActivityEditUserTagBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, but it only reads fields and posts an event, so the event is still
        // sent while the activity finishes.
        sendProfileUpdateEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengLogger.logUmengLabel("profile_tag_edit", "show")
        AnalyticsTracker.logLabelEvent("page", "page_show")
        // Read before any click handler can fire. A value of "song_ktv" makes
        // sendProfileUpdateEvent post even when nothing was edited.
        viewModel.refer = intent.getStringExtra("REFER")
        initView()
        initAddLabelDialog()
        initObserver()
        getUserLabels()
        // Existing tags are drawn from local data first. The recommendations arrive later from the
        // network.
        getRecommendLabels()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        addTagDialog?.dismissDialog()
    }

    private val recommendLabelClick = object : RecommendTagView.OnRecommendLabelClickListener {
        override fun onTagClick(mTag: Hashtag) {
            val map = hashMapOf<String, String>()
            // A null tag is logged as an empty string, and checkAddUserLabel then drops it.
            map["tag_content"] = mTag.tag ?: ""
            UmengLogger.logUmengExtra("profile_info", "tag_add_recommend", map)
            checkAddUserLabel(mTag)
        }
    }

    private fun checkAddUserLabel(tag: Hashtag) {
        // Null or empty tags are ignored silently, which is what makes the non-null assertion on
        // the next line hold.
        if (tag.tag.isNullOrEmpty()) return
        // The repeat check comes before the size check, so a duplicate gets the repeat tip even
        // when the list is already full.
        if (viewModel.checkLabelRepeat(tag.tag!!)) {
            toastMessageDefault(this, resources.getString(R.string.renvolix_tag_custom_tag_repeat_tip))
        } else {
            if (viewModel.checkUserHashTagsFull()) {
                toastMessageDefault(this, resources.getString(R.string.renvolix_tag_add_tag_max_tip))
                return
            }
            addUserTag(tag)
        }
    }

    private fun addUserTag(hashTag: Hashtag) {
        // Action 1 is the add branch of updateUserTagToServer's when.
        updateUserTagToServer(1, hashTag)
    }

    private val clickDeleteLabelListener = object : UserTagView.OnDeleteLabelListener {
        override fun onDeleteTag(mHashTag: Hashtag?, view: UserTagView) {
            val map = hashMapOf<String, String>()
            map["tag_content"] = mHashTag?.tag ?: ""
            UmengLogger.logUmengExtra("profile_info", "tag_add_delete", map)
            // A null tag is still logged but sends no request.
            mHashTag?.let {
                updateUserTagToServer(0, it)
            }
        }
    }

    private fun initObserver() {
        // Only switches between the empty and filled containers and refreshes the count. The
        // individual tag views are added and removed by addTagForContainer and
        // deleteTagFromContainer.
        viewModel.userHashTags.observe(this) { list ->
                list ?: return@observe
                if (list.isEmpty()) {
                    mViewBinding.emptyLabelContainer.setVisible()
                    mViewBinding.userLabelContainer.setGone()
                } else {
                    mViewBinding.emptyLabelContainer.setGone()
                    mViewBinding.userLabelContainer.setVisible()
                }
                mViewBinding.ownedLabelsCount.text = viewModel.getLabelCountText(this)
            }
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener {
            sendProfileUpdateEvent()
            finish()
        }
        mViewBinding.addLabels.setOnClickListener {
            // Clicks are swallowed while GuideShowTimer.isWithinDuration is true.
            if (GuideShowTimer.isWithinDuration()) {
                return@setOnClickListener
            }
            UmengLogger.logUmengLabel("profile_info", "tag_add")
            if (viewModel.checkUserHashTagsFull()) {
                toastMessageDefault(this, resources.getString(R.string.renvolix_tag_add_tag_max_tip))
                return@setOnClickListener
            }
            addTagDialog?.showDialog(this, "custom_label")
        }
        mViewBinding.addFirstLabel.setOnClickListener {
            if (GuideShowTimer.isWithinDuration()) {
                return@setOnClickListener
            }
            UmengLogger.logUmengLabel("profile_info", "tag_add_new")
            addTagDialog?.showDialog(this, "custom_label")
        }
        // Sets the initial count text before the observer has delivered anything.
        mViewBinding.ownedLabelsCount.text = viewModel.getLabelCountText(this)
        (mViewBinding.recommendLabelsContainer.root as RecommendTagContainerView).setOnClickRecommendLabelListener(recommendLabelClick)
        mViewBinding.userLabelContainer.setMaxNumber(viewModel.maxTagCount)
    }

    private fun initAddLabelDialog() {
        if (addTagDialog == null) {
            addTagDialog = CustomUserTagDialog().apply {
                setOnClickLabelListener(object : CustomUserTagDialog.ClickLabelListener {
                    override fun onLabel(label: String) {
                        // A tagID of 0L marks the tag as typed by the user. On success that zero
                        // id triggers the tag_add_success log.
                        val hashTag = Hashtag(tagID = 0L, tag = label)
                        checkAddUserLabel(hashTag)
                    }
                })
            }
        }
    }

    private fun getRecommendLabels() {
        // Clears any earlier failure state before the request, so a retry through onRetryListener
        // starts clean.
        mViewBinding.emptyView.loadComplete()
        disposable.add(
                HttpManager.instance.getApi().getUserHashTags().unwrapOnMainThread()
                    .subscribe({ data ->
                        mViewBinding.recommendLabelsContainer.root.setVisible()
                        (mViewBinding.recommendLabelsContainer.root as RecommendTagContainerView).refresh(data.groupHashtags)
                    }, {
                        toastErrorDefault(this, it)
                        Logger2.d(it)
                        mViewBinding.recommendLabelsContainer.root.setGone()
                        // Shows the failure state with a retry that calls getRecommendLabels
                        // again, with no limit on attempts.
                        mViewBinding.emptyView.loadFail(onRetryListener)
                    })
                )
    }

    private val onRetryListener = View.OnClickListener { getRecommendLabels() }

    private fun getUserLabels() {
        val tags = viewModel.getUserLabels()
        // With null or no tags, both containers keep their visibility from the layout.
        if (tags.isNullOrEmpty()) return
        mViewBinding.emptyLabelContainer.setGone()
        mViewBinding.userLabelContainer.setVisible()
        tags.forEach {
            addTagForContainer(it)
        }
    }

    private fun addTagForContainer(hashTag: Hashtag) {
        val layoutInflater = layoutInflater
        // Each built view carries clickDeleteLabelListener, so its delete control leads back to
        // updateUserTagToServer with action 0.
        val recViewLabel = viewModel.buildUseLabelView(hashTag,layoutInflater,mViewBinding.userLabelContainer, clickDeleteLabelListener)
        mViewBinding.userLabelContainer.addView(recViewLabel)
    }

    private fun deleteTagFromContainer(position: Int) {
        // Relies on the container's child order matching the index of the view model list.
        mViewBinding.userLabelContainer.removeViewAt(position)
    }

    private fun updateUserTagToServer(action: Int, hashTag: Hashtag?) {
        // Shown before the request and dismissed in both the success and error branches.
        LoadingDialog.showSafely(this)
        // A null hashTag is sent with id 0 and a null tag.
        val tag = UpdateHashTag(action, hashTag?.tagID ?:0L, hashTag?.tag)
        disposable.add(
            HttpManager.instance.getApi().updateHashTags(tag).unwrapOnMainThread()
                .subscribe({ _ ->
                    LoadingDialog.dismissDialog()
                    // Set for every successful response, even a delete whose tag is then not found
                    // locally.
                    edited = true
                    when(action) {
                        1 -> {
                            // A dialog tag with id 0 logs tag_add_success. A recommended tag with,
                            // say, id 42 does not.
                            tag.tagId?.let {
                                if (it == 0L) {
                                    val map = hashMapOf<String, String>()
                                    map["tag_content"] = hashTag?.tag ?: ""
                                    UmengLogger.logUmengExtra("profile_info", "tag_add_success", map)
                                }
                            }
                            hashTag?.let {
                                viewModel.addUserHashTag(it)
                                addTagForContainer(it)
                            }
                        }
                        0 -> {
                            // The tag is found by its text. -1 means no local match, so neither
                            // the list nor the views change.
                            val position = viewModel.findLabelPositionInUserHashTags(hashTag?.tag)
                            if (position != -1) {
                                viewModel.deleteUserHashTag(position)
                                // The same position is removed from the view model and the
                                // container, keeping the two aligned.
                                deleteTagFromContainer(position)
                            }
                        }
                    }
                    // Copies the view model's current list onto the signed-in user so other
                    // screens see it.
                    AccountManager.currentUser?.tags = viewModel.userHashTags.value
                    // The dialog closes after both success and failure, so a failed custom tag has
                    // to be typed again.
                    addTagDialog?.dismissDialog()
                }, {
                    LoadingDialog.dismissDialog()
                    toastErrorDefault(this, it)
                    Logger2.d(it)
                    addTagDialog?.dismissDialog()
                })
        )
    }

    private fun sendProfileUpdateEvent() {
        // Posts when any update succeeded, or when the screen was opened with refer "song_ktv".
        if (edited || viewModel.refer == "song_ktv") {
            EventBusHelper.instance.post(ProfileUpdateEvent(AccountManager.instance.getCurrentUidOrFallback(), 1))
        }
    }

    companion object {
        fun start(context: Context, refer: String? = null) {
            val intent = Intent(context, EditUserTagActivity::class.java)
            // The extra is only added when refer is non-null, so getStringExtra returns null
            // otherwise.
            refer?.let {
                intent.putExtra("REFER", it)
            }
            startActivitySafely(context, intent)
        }

        // Logs the call through SafeDK before starting the activity
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
