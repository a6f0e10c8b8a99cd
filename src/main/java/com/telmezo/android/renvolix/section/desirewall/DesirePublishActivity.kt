/*
 * Lets a logged-in user write and publish a wish of up to 140 characters, optionally tied to a
 * song and addressed to one user. The companion launch checks login, the isKolUser flag and the
 * remaining daily quota before it starts the screen with extras. initIntent reads those extras
 * into the chosen-* fields, and initView binds them to the layout and wires the listeners. Song
 * and user choices arrive later through onActivityResult and an EventBus subscriber, and
 * createWish builds the request from the same fields. The publish request goes into one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.telmezo.android.renvolix.section.desirewall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.CreateWish
import com.telmezo.android.renvolix.data.bean.CreateWishResp
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityDesirePublishBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.hideSoftInput
import com.telmezo.android.renvolix.utils.showWishUserDialog
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class DesirePublishActivity : KaraActivity<ActivityDesirePublishBinding>() {

    override fun bindingView(): ActivityDesirePublishBinding = ActivityDesirePublishBinding.inflate(layoutInflater)

    companion object {
        // Gates the screen. A logged-out user is sent to LoginActivity with refer and extra, and
        // isKolUser only shows a toast. Otherwise the wish count is fetched, and the screen opens
        // only when dailyQuota is above zero. A missing count or quota counts as 1, so it passes;
        // a dailyQuota of 0 shows the quota tip and stops. A failed request toasts its message and
        // opens nothing.
        fun launch(
                ctx: Context,
                uid: String? = null,
                screenName: String? = null,
                songId: Long? = null,
                songName: String? = null,
                isKolUser: Boolean = false,
                refer: String? = null,
                extra: HashMap<String, String>? = null) {
            if (!AccountManager.isLoggedIn()) {
                LoginActivity.start(ctx, refer, extra)
                return
            }
            if (isKolUser) {
                App.getInstance().toastResource(R.string.mikulive_go)
                return
            }
            HttpManager.api.getWishCount().unwrapOnMainThread().subscribe({ count ->
                when {
                    (count?.dailyQuota ?: 1) <= 0 -> App.getInstance().toastResource(R.string.wish_quota_tip)
                    else -> startPublish(ctx, uid, screenName, songId, songName, refer, extra)
                }
            }, { e ->
                ctx.toastMessage(e.message)
            })

        }

        private fun startPublish(
                ctx: Context,
                uid: String?,
                screenName: String?,
                songId: Long?,
                songName: String?,
                refer: String?,
                extra: HashMap<String, String>?
        ) {
            // The quota response arrives asynchronously, so the calling Activity may already be
            // finishing or destroyed; in that case the start is dropped.
            val isActivity = (ctx is Activity)
            if (isActivity) {
                val act = ctx as Activity
                if (act.isFinishing || act.isDestroyed) {
                    return
                }
            }
            val intent = Intent(ctx, DesirePublishActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is set only in that case.
            if (!isActivity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // These keys must match the ones read back in initIntent.
            intent.putExtra("UID", uid)
            intent.putExtra("NAME", screenName)
            intent.putExtra("SONG_ID", songId)
            intent.putExtra("SONG_NAME", songName)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            ctx.startActivity(intent)
        }
    }

    override fun getPathId(): String = "make_wish"

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun isAttachMiniPlayer(): Boolean = true

    /**
     * Holds the publish request so that onDestroy can dispose it; it is also handed to
     * showWishUserDialog.
     */
    private var disposables = CompositeDisposable()

    /**
     * Current selection: filled from the intent, replaced by onChooseUserEvent, onActivityResult
     * or the delete button, and read by createWish.
     */
    private var chosenUid: String? = null
    private var chosenScreenName: String? = null
    private var chosenSongId: Long? = null
    private var chosenSongName: String? = null
    /**
     * Whether others may also reply. It starts true and is sent only when a target user is chosen.
     */
    private var allowOtherReply = true

    /**
     * Mirrors the edit text on every change and stays null until the first change.
     */
    private var wishContent: String? = null

    private var refer: String? = null
    private var extra: HashMap<String, String>? = null

    /**
     * Called from onCreate and onNewIntent. Every field is overwritten, so a new intent without an
     * extra clears the earlier value.
     */
    private fun initIntent(it: Intent?) {
        refer = it?.getStringExtra("REFER")
        extra = it?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        chosenUid = it?.getStringExtra("UID")
        chosenScreenName = it?.getStringExtra("NAME")
        // getLongExtra returns -1 when SONG_ID is absent; the check below turns that back into
        // null so no song id is sent.
        chosenSongId = it?.getLongExtra("SONG_ID", -1)
        chosenSongName = it?.getStringExtra("SONG_NAME")
        if (chosenSongId == -1L) {
            chosenSongId = null
        }
    }

    private fun initView() {
        mViewBinding.apply {
            btnBack.setOnClickListener { finish() }

            contentTitleTip.text = getString(R.string.wish_title_hint) + ":"
            publishEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!isFinishing && !isDestroyed && s != null) {
                        // The toast appears only when the length is exactly 140. The counter
                        // always shows the current length, for example 35/140.
                        if (s.length == 140) {
                            toastCenterString(
                                context = this@DesirePublishActivity,
                                str = getString(R.string.Tips_CommentTooLong, "140"))
                        }
                        etCount?.text = "${s.length}/140"
                        this@DesirePublishActivity.wishContent = s.toString()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // While the edit text has focus, its parent is told not to intercept touches, so
            // dragging scrolls the text instead of the surrounding layout. An ACTION_SCROLL event
            // hands interception back and is consumed. Returning false in every other case lets
            // the EditText handle the event normally.
            publishEt.setOnTouchListener { v, event ->
                if (isFinishing || isDestroyed) {
                    return@setOnTouchListener true
                }
                if (publishEt.hasFocus()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return@setOnTouchListener true
                        }
                    }
                }
                return@setOnTouchListener false
            }

            // Tapping outside the input area dismisses the keyboard.
            wishLayout.setOnClickListener {
                if (!isFinishing && !isDestroyed) {
                    publishEt?.hideSoftInput()
                }
            }

            publishEt.clearFocus()
            // hide the soft keyboard after a short delay
            publishEt.postDelayed(hideSoftInputRunnable, 50L)

            // On a fresh start wishContent is still null, so this shows 0/140.
            etCount.text = "${this@DesirePublishActivity.wishContent?.length ?: 0}/140"

            songTitle.text = "${getString(R.string.wish_song_title)}:"
            chooseSong.setOnClickListener {
                SearchActivity.start(this@DesirePublishActivity, "", "", "", "")
            }
            // A blank or null song name falls back to the hint text; updateSong repeats this rule
            // after a song is picked.
            chooseSong.text = if (chosenSongName.isNullOrBlank()) getString(R.string.wish_song_hint) else chosenSongName

            wishToTitle.text = "${getString(R.string.wish_to_title)}:"
            wishUserLayout.setOnClickListener { showWishUserDialog(this@DesirePublishActivity, disposables) }
            chooseUser.text = if (chosenUid.isNullOrBlank()) getString(R.string.wish_to_prop) else chosenScreenName

            // Clearing the target user also hides the delete button and the reply toggle, so
            // createWish falls back to type 1 with no toVisible.
            wishUserDelete.setOnClickListener {
                chosenUid = null
                chosenScreenName = null
                wishUserDelete?.isVisible = false
                chooseUser?.text = getString(R.string.wish_to_prop)
                allowOtherReply?.isInvisible = true
            }
            wishUserDelete.isVisible = !chosenUid.isNullOrBlank()

            // The icon reflects the flag's starting value (true), so the toggle first shows the on
            // drawable.
            allowOtherReplyIc.setImageResource(if (this@DesirePublishActivity.allowOtherReply) R.drawable.heart_mid_on else com.telmezo.basic.R.drawable.circle_white_stroke_r10)
            // Flips the flag and its icon; only switching it on logs an analytics event.
            allowOtherReply.setOnClickListener {
                if (this@DesirePublishActivity.allowOtherReply) {
                    allowOtherReplyIc.setImageResource(com.telmezo.basic.R.drawable.circle_white_stroke_r10)
                    this@DesirePublishActivity.allowOtherReply = false
                } else {
                    allowOtherReplyIc.setImageResource(R.drawable.heart_mid_on)
                    UmengLogger.logEvent("wish_page", "click_unlimited")
                    this@DesirePublishActivity.allowOtherReply = true
                }
            }
            // The toggle matters only when a target user is set, so otherwise it is hidden while
            // keeping its layout space.
            allowOtherReply.isInvisible = chosenUid.isNullOrBlank()

            createWish.setOnClickListener {
                createWish()
                UmengLogger.logEvent("wish_page", "click_publish")
            }
        }
    }

    /**
     * Runs 50 ms after posting, so it checks again that the activity is still alive before
     * touching the view.
     */
    private val hideSoftInputRunnable = Runnable {
        if (!isFinishing && !isDestroyed) {
            mViewBinding.publishEt?.hideSoftInput()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting again on each resume keeps the keyboard hidden when the user returns to this
        // screen.
        mViewBinding.publishEt.postDelayed(hideSoftInputRunnable, 50L)
    }

    private fun updateSong() {
        mViewBinding.chooseSong.text = if (chosenSongName.isNullOrBlank()) getString(R.string.wish_song_hint) else chosenSongName
    }

    /**
     * Silently returns when logged out, and toasts and returns when the text is blank or there is
     * no network. Only after these checks does it send the request.
     */
    private fun createWish() {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        if (wishContent.isNullOrBlank()) {
            val content = getString(R.string.WishWall_DescribtionNull)
            toastCenterString(
                context = this,
                str = content)
            return
        }
        if (!NetworkManager.isNetworkAvailable) {
            val tip = getString(R.string.WishWall_NetworkError)
            toastCenterString(
                context = this,
                str = tip)
            return
        }
        // Without a target user the wish is type 1 with toVisible null. With one it is type 2, and
        // toVisible is 1 when others may reply or 0 when not.
        val toType = if (chosenUid.isNullOrBlank()) 1 else 2
        val toVisible = if (toType == 2) if (allowOtherReply) 1 else 0 else null
        val wish = CreateWish(
                content = wishContent.orEmpty(),
                songId = chosenSongId,
                toUid = chosenUid,
                type = toType,
                toVisible = toVisible
        )
        // The overlay is shown and the button made unclickable so a second tap cannot send a
        // duplicate request while one is pending; the error path restores both.
        mViewBinding.emptyView?.isVisible = true
        mViewBinding.createWish?.isClickable = false
        val disposable = HttpManager.api
            .createWish(wish)
            .unwrapOnMainThread()
            .subscribe({ resp: CreateWishResp ->
                toastCenterString(
                    context = App.getInstance(),
                    str = getString(R.string.WishWall_PublishSuccessToast))
                // The success toast uses the application context because the activity finishes
                // right after.
                finish()
                UmengLogger.logEvent("wish_page", "click_publish_success")
                // toString on a null value gives the text "null", so a type-1 wish logs to_visible
                // as "null", and a wish without a song logs song_id the same way.
                AppLog.logEvent(
                    "wish_page", "click_publish_success", hashMapOf(
                        "type" to toType.toString(),
                        "to_visible" to toVisible.toString(),
                        "song_id" to chosenSongId.toString(),
                        "to_uid" to chosenUid.orEmpty(),
                        "wish_id" to resp.wishId.orEmpty()
                    )
                )
            }, { e ->
                if (!isFinishing && !isDestroyed) {
                    mViewBinding.emptyView?.isVisible = false
                    mViewBinding.createWish?.isClickable = true
                    this@DesirePublishActivity.toastError(e)
                }
            })
        disposables.add(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only a result with request code 2048 and RESULT_OK is handled here; it reads a Song
            // under "SONG", and a missing Song clears both song fields before the label is
            // refreshed.
            requestCode == 2048 && resultCode == Activity.RESULT_OK -> {
                val song = data?.getParcelableExtra<Song>("SONG")
                chosenSongId = song?.id
                chosenSongName = song?.name
                updateSong()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields must be filled before initView, which reads them to set labels and
        // visibility.
        initIntent(intent)
        EventBusHelper.register(this)
        initView()
        UmengLogger.logEvent("wish_page", "enter")
    }

    override fun onDestroy() {
        // Disposing first stops pending callbacks from running finish, toasts or view updates on a
        // dead activity.
        disposables.disposeIfActive()
        EventBusHelper.unregister(this)
        super.onDestroy()
        mViewBinding.publishEt?.removeCallbacks(hideSoftInputRunnable)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-reads the new intent's extras into the fields.
        initIntent(intent)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseSongEvent(event: WishWallPlaceholder) {
        (null as String?).isNullOrBlank()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseUserEvent(event: UserSelectEvent) {
        // A null user clears both fields, and allowOtherReply is then hidden again because
        // chosenUid is blank.
        chosenUid = event.user?.uid
        chosenScreenName = event.user?.screenName
        mViewBinding.run {
            wishUserDelete?.isVisible = true
            chooseUser?.text = chosenScreenName
            allowOtherReply?.isInvisible = chosenUid.isNullOrBlank()
        }
        UmengLogger.logEvent("wish_page", "click_to_someone")
    }
}
