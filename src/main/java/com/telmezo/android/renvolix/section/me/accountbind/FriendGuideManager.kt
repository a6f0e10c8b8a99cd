/*
 * Drives the friend-finding guide card at the top of a list: it picks one platform (contacts,
 * GUIDE_TYPE_TWITTER or GUIDE_TYPE_LINE) and fills the shared card views with a bind prompt (card
 * A), found friends (card B) or a no-friends message (card C). init() must run first: it resets
 * the state, creates the coroutine scope and starts listening for socket broadcasts. Those
 * broadcasts fill mobileXInfos and twitterXInfos under the mutex and post MessageTabRefreshEvent,
 * which makes the host call bindGuideCard again to redraw. Contact uploads, permission requests,
 * close timestamps and delayed flag resets on the main-thread handler feed the same cycle.
 */
package com.telmezo.android.renvolix.section.me.accountbind

import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountListener
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.LineShareLauncher
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.logWithTag
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.getEventStateFlowPublic
import com.telmezo.android.renvolix.common.network.websocket.isMessageCommand
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.RelationshipResponse
import com.telmezo.android.renvolix.data.bean.RelationshipThirdUser
import com.telmezo.android.renvolix.data.bean.ThirdNewFriend
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XInfo
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastMessage
import image.loadStaticImageWithDefaults
import jsonutil.JsonFieldReader
import app.event.MessageTabRefreshEvent
import app.eventbus.EventBusHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject

/**
 * A process-wide singleton, so every field below is shared by all screens that bind the card until
 * init() or destroy() resets it.
 */
object FriendGuideManager {

    /** The object itself, for the callers that write FriendGuideManager.instance. */
    val instance: FriendGuideManager
        get() = this
    /**
     * Friend results for the contacts platform. A broadcast clears this list before adding, so it
     * holds at most one XInfo. It is read and written only inside mutex.withLock.
     */
    private val mobileXInfos = mutableListOf<XInfo>()
    /**
     * Same rule as mobileXInfos, for GUIDE_TYPE_TWITTER entries of a broadcast.
     */
    private val twitterXInfos = mutableListOf<XInfo>()

    // 用于确保协程安全访问
    private val mutex = Mutex()

    // 当前显示的卡片类型，默认 A
    // A：需要绑定账号和授权
    // B：需要显示好友，卡片可关闭
    // C：无好友信息
    private var cardType = "A"

    /**
     * When true and contact permission is granted, bindGuideCard shows the disabled "unbound" card
     * A instead of friend results. It is cleared by init(), by a broadcast carrying contacts data,
     * or 30 seconds after syncContacts.
     */
    private var mobileDismissed = false
    private var twitterDismissed = false

    /**
     * Lets callers mark contact authorisation as cancelled. It takes effect on the next
     * bindGuideCard.
     */
    fun setMobileDismissed(flag: Boolean) {
        mobileDismissed = flag
    }

    fun setTwitterDismissed(flag: Boolean) {
        twitterDismissed = flag
    }

    /**
     * Posts to the main looper. The delayed flag resets therefore run on the UI thread, in the
     * same place the card is bound.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so onCardATwitterAuthClick can remove an earlier pending reset before
     * it posts a new one.
     */
    private val twitterResetTask = Runnable { resetTwitterAuthFlag() }
    /**
     * Set in init() from the last close time and set false by the close button. While false,
     * bindGuideCard hides the card for the rest of the session.
     */
    private var shouldShowGuide = true

    // 0: 可能展示好友引导tab卡片
    private var cardState = -1

    /**
     * The platform the card shows. It is chosen once, on the first bindGuideCard after init(), and
     * then kept even after that platform is bound. Only init() sets it back to null.
     */
    private var guideType: Int? = null

    /**
     * 卡片状态，为 1 时记录卡片曝光打点
     */
    fun setCardState(cardState: Int) {
        // -1 after init/destroy, 0 after each bindGuideCard. The fill methods log their "Show"
        // events only while it holds 1, which only a caller of this setter can set.
        this.cardState = cardState
    }

    fun getCardState(): Int {
        return cardState
    }

    // 协程相关
    private var scope: CoroutineScope? = null

    /**
     * Call before bindGuideCard. Calling it again restarts everything: flags, the choice of
     * platform, pending handler tasks, the socket listener and the cached friend lists.
     */
    fun init() {
        guideType = null
        mobileDismissed = false
        twitterDismissed = false
        cardState = -1
        // A null token removes every pending runnable, including both delayed flag resets.
        handler.removeCallbacksAndMessages(null)
        // Despite its name, this value is the time the card was last closed (written by
        // onCloseGuideClick), in milliseconds.
        val lastShowTs = StoragePrefs.getDefaultPrefs().getLong(GUIDE_CARD_LAST_CLOSE, 0L)
        // The config value is multiplied by 1000 to compare with currentTimeMillis. Example: 7200
        // gives 7,200,000 ms, so a card closed one hour ago stays hidden.
        val interval = ClientConfigManager.friendsGuideInterval * 1000
        // 用户关闭好友引导之后的间隔时间点
        shouldShowGuide = System.currentTimeMillis() - lastShowTs > interval
        // 在应用初始化时启动协程来监听socket消息
        if (scope != null && scope!!.isActive) {
            // Cancelling the old scope stops the old flow collector, so two listeners never write
            // the lists at the same time.
            scope!!.cancel()
        }
        // No dispatcher is given, so coroutines launched here run on Dispatchers.Default. UI work
        // must switch to Dispatchers.Main, as displayUserAuth does.
        scope = CoroutineScope(SupervisorJob())

        // 在协程中执行suspend函数
        scope?.launch {
            // 初始化时清空列表
            mutex.withLock {
                // The lists are cleared inside the same coroutine that starts collecting, so the
                // clear finishes before any broadcast from this scope is handled.
                mobileXInfos.clear()
                twitterXInfos.clear()
            }

            // collect suspends for the life of the scope. Only WebSocketMessage.Broadcast events
            // are handled; other events are ignored.
            getEventStateFlowPublic().collect { event ->
                if (event is WebSocketMessage.Broadcast) {
                    onSocketBroadcast(event.message, event.command)
                }
            }
        }
    }

    // 权限相关
    /**
     * 检查是否已经有通讯录权限
     */
    fun hasContactPermissions(ctx: Context): Boolean {
        // Both GET_ACCOUNTS and READ_CONTACTS must be granted. The result also decides whether the
        // contacts card shows the bind prompt.
        val granted1 =
            (ContextCompat.checkSelfPermission(ctx, permission.GET_ACCOUNTS)
                    == PackageManager.PERMISSION_GRANTED)
        val granted2 =
            (ContextCompat.checkSelfPermission(ctx, permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED)
        // 埋点
        val map = mapOf(
            "get_accounts" to granted1.toString(),
            "read_contacts" to granted2.toString()
        )
        // An analytics event is written on every check. bindGuideCard and syncContacts both call
        // this, so each rebind of the card logs one.
        AppLog.logEvent(
            "profile",
            "contact_permission",
            map
        )
        // Returns true only when both permissions are granted. Example: GET_ACCOUNTS granted and
        // READ_CONTACTS denied gives false.
        return granted1 && granted2
    }

    /**
     * 请求通讯录权限
     */
    fun requestContactPermissions(ac: Activity) {
        // Asks only for the permissions still missing, under REQUEST_CONTACT_PERMISSIONS. The
        // answer goes to the activity's onRequestPermissionsResult, not back to this object.
        val grantedGetAccounts = ContextCompat.checkSelfPermission(
            ac,
            permission.GET_ACCOUNTS
        ) == PackageManager.PERMISSION_GRANTED
        val grantedReadContacts = ContextCompat.checkSelfPermission(
            ac,
            permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED

        // When both are already granted, nothing is requested and no dialog appears.
        if (!grantedGetAccounts || !grantedReadContacts) {
            // The three branches cover exactly the cases where at least one permission is missing.
            if (grantedGetAccounts && !grantedReadContacts) {
                ActivityCompat.requestPermissions(
                    ac,
                    arrayOf<String>(permission.READ_CONTACTS),
                    REQUEST_CONTACT_PERMISSIONS
                )
            } else if (!grantedGetAccounts && grantedReadContacts) {
                ActivityCompat.requestPermissions(
                    ac,
                    arrayOf<String>(permission.GET_ACCOUNTS),
                    REQUEST_CONTACT_PERMISSIONS
                )
            } else {
                ActivityCompat.requestPermissions(
                    ac,
                    arrayOf<String>(
                        permission.GET_ACCOUNTS,
                        permission.READ_CONTACTS
                    ),
                    REQUEST_CONTACT_PERMISSIONS
                )
            }
        }
    }

    /**
     * 读取通讯录数据
     */
    fun readContacts(ac: Activity?): List<RelationshipThirdUser> {
        // Returns one RelationshipThirdUser for each contact that has a readable phone cursor. It
        // returns an empty list for a null activity or a null contacts cursor. It does blocking
        // queries, so syncContacts runs it on Schedulers.io().
        val snippets: MutableList<RelationshipThirdUser> = ArrayList()
        if (ac == null) {
            return snippets
        }
        // The projection is null, so every column is returned. Column indexes are looked up by
        // name on each row.
        val cursor = ac.getContentResolver()
            // the content URI of the phone contacts
            .query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        if (cursor == null) {
            return snippets
        }
        // For each contact, a second query is made for its phone rows, matched on CONTACT_ID.
        while (cursor.moveToNext()) {
            //set the row data
            val name = cursor.getString(
                cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            )
            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))

            //get the phone number
            val phone = ac.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                null,
                null
            )
            // A contact whose phone query returns null is skipped and not added.
            if (phone == null) {
                continue
            }
            // 只保留该联系人的最后一个号码
            var number = ""
            // Each row overwrites number, so only the last phone number is kept. A contact with no
            // phone rows is still added, with an empty number.
            while (phone.moveToNext()) {
                number = phone.getString(
                    (phone.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    ))
                )
                // Dashes and spaces are stripped, so "12-34 56" becomes "123456". Other characters
                // such as "+" stay.
                number = number.replace("-", "").replace(" ", "")
            }
            // screenName and platformUid are later serialised and renamed to "name" and "phone" in
            // syncContacts.
            val u = RelationshipThirdUser()
            u.screenName = name
            u.platformUid = number

            snippets.add(u)
            phone.close()
        }
        cursor.close()
        return snippets
    }

    // ========================================================================
    // 顶部引导卡片相关的方法
    // ========================================================================
    /**
     * 关闭好友引导卡片(顶部)
     */
    private fun onCloseGuideClick(view: View?) {
        // Hides the card for this session and stores the close time. Both init() and bindGuideCard
        // measure friendsGuideInterval from that stored time.
        shouldShowGuide = false
        val prefs = StoragePrefs.getDefaultPrefs()
        val editor = prefs.edit()
        editor.putLong(GUIDE_CARD_LAST_CLOSE, System.currentTimeMillis())
        editor.apply()
        // The host reacts to this event and rebinds, and bindGuideCard then sees shouldShowGuide
        // false and hides the card.
        EventBusHelper.post(MessageTabRefreshEvent())

        // 打点
        val type: Int? = FriendGuideManager.guideType
        // The cancel event is chosen from guideType and the cardType set by the last fill method.
        // Example: GUIDE_TYPE_TWITTER with cardType "C" logs "Twitter_CardC_Cancel".
        if (type != null && type == FriendGuideManager.GUIDE_TYPE_MOBILE) {
            if ("A" == FriendGuideManager.cardType) {
                UmengLogger.logEvent("feed_api_feed_following", "Mobile_CardA_Cancel")
            } else if ("B" == FriendGuideManager.cardType) {
                UmengLogger.logEvent("feed_api_feed_following", "Mobile_CardB_Cancel")
            } else if ("C" == FriendGuideManager.cardType) {
                UmengLogger.logEvent("feed_api_feed_following", "Mobile_CardC_Cancel")
            }
        } else if (type != null && type == FriendGuideManager.GUIDE_TYPE_TWITTER) {
            if ("A" == FriendGuideManager.cardType) {
                UmengLogger.logEvent("feed_api_feed_following", "Twitter_CardA_Cancel")
            } else if ("B" == FriendGuideManager.cardType) {
                UmengLogger.logEvent("feed_api_feed_following", "Twitter_CardB_Cancel")
            } else if ("C" == FriendGuideManager.cardType) {
                UmengLogger.logEvent("feed_api_feed_following", "Twitter_CardC_Cancel")
            }
        } else if (type != null && type == FriendGuideManager.GUIDE_TYPE_LINE) {
            // For GUIDE_TYPE_LINE only cards A and B log a cancel event, since displayUserAuth
            // always sets "B" for that platform.
            if ("A" == FriendGuideManager.cardType) {
                UmengLogger.logEvent("feed_api_feed_following", "Line_CardA_Cancel")
            } else if ("B" == FriendGuideManager.cardType) {
                UmengLogger.logEvent("feed_api_feed_following", "Line_CardB_Cancel")
            }
        }
    }

    /**
     * 上传通讯录数据(顶部)
     */
    fun syncContacts(ac: Activity, isForce: Boolean) {
        // Does nothing without contact permission. When isForce is false, the upload is also
        // throttled by the stored time of the last upload.
        if (!hasContactPermissions(ac)) {
            return
        }
        // isForce skips only the time check. The permission check above still applies.
        if (!isForce) {
            val prefs = StoragePrefs.getDefaultPrefs()
            val lastLoginTs = prefs.getLong(CONTACT_UPLOAD_APP_LAUNCH, 0L)
            val lastUpload =
                lastLoginTs + ClientConfigManager.contact.appLaunchUploadInterval
            // appLaunchUploadInterval is added as milliseconds, with no scaling. Example: last
            // upload at 1,000,000 and interval 86,400,000 means no upload until the clock reaches
            // 87,400,000.
            if (lastUpload > System.currentTimeMillis()) { // 通讯录每天(配置)上传一次
                return
            }
        }
        // The timestamp is written before contacts are read. An upload that later fails still
        // counts toward the interval.
        val editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putLong(CONTACT_UPLOAD_APP_LAUNCH, System.currentTimeMillis())
        editor.apply()
        // The contacts are read on the IO scheduler. The JSON is built and posted on the main
        // thread.
        Observable.create<List<RelationshipThirdUser>> { emitter ->
            emitter.onNext(this.readContacts(ac))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<RelationshipThirdUser>> {
                override fun onSubscribe(d: Disposable) {
                }

                // Gson writes the fields under their serialised keys. These string replacements
                // rename them to the "name" and "phone" keys passed to postRelationship.
                override fun onNext(references: List<RelationshipThirdUser>) {
                    val json: String =
                        GsonUtils.getInstance().getGson().toJson(references)
                            .replace("screen_name", "name")
                            .replace("platform_uid", "phone")
                    postContacts(json)
                }

                // A failure while reading contacts ends here with no retry and no message.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
        // 上传时开启定时器，在待绑定账号30秒后重置限制
        handler.removeCallbacksAndMessages(null)
        // This removes every pending task first, including twitterResetTask. After 30 seconds it
        // clears mobileDismissed and asks for a refresh, unless a broadcast cancels it first.
        handler.postDelayed(Runnable { this.resetMobileAuthFlag() }, 30 * 1000L)
    }

    /**
     * 绑定引导卡片（顶部）
     */
    @SuppressLint("SetTextI18n")
    fun bindGuideCard(
        v: View,
        thirdFriend: ThirdNewFriend?,
        ac: KaraBaseActivity,
        bindListener: AccountListener,
        rootVisible: Boolean
    ) {
        // Call it on the main thread, after init(). It hides the card or fills it for the chosen
        // platform, then sets cardState to 0. The containing view is the same as the "invite" view
        // below, so a tap anywhere on the card opens AccountBindActivity for a logged-in user.
        val guideCardContainer = v.findViewById<View>(R.id.vg_top_guide)
        // The host can force the card off. In that case no state changes and cardState is left as
        // it was.
        if (!rootVisible) {
            guideCardContainer.setVisibility(View.GONE)
            return
        }
        // Even when shouldShowGuide is true, the stored close time is checked again. A close made
        // after init() would otherwise not hide the card until the next init.
        if (!FriendGuideManager.shouldShowGuide) {
            guideCardContainer.setVisibility(View.GONE)
            return
        } else {
            val prefs = StoragePrefs.getDefaultPrefs()
            val lastShowTs = prefs.getLong(GUIDE_CARD_LAST_CLOSE, 0L)
            val interval = ClientConfigManager.friendsGuideInterval * 1000
            // 根据配置判断什么时候展示
            if (lastShowTs + interval > System.currentTimeMillis()) {
                guideCardContainer.setVisibility(View.GONE)
                return
            }
        }
        // From here the card is visible. Each branch below sets cardType and the text, image and
        // click listener of every view it uses.
        guideCardContainer.setVisibility(View.VISIBLE)
        val avatar1 = v.findViewById<ImageView>(R.id.iv_expect_avatar_1)
        val avatar2 = v.findViewById<ImageView>(R.id.iv_expect_avatar_2)
        val avatar3 = v.findViewById<ImageView>(R.id.iv_expect_avatar_3)
        val avatar4 = v.findViewById<ImageView>(R.id.iv_expect_avatar_4)
        val content = v.findViewById<TextView>(R.id.tv_expect_desc)
        val confirm = v.findViewById<TextView>(R.id.tv_confirm)
        val close = v.findViewById<View>(R.id.iv_expect_close)
        val invite = v.findViewById<View>(R.id.vg_top_guide)
        // The avatars are reset to no-op listeners because the views are reused. Without this,
        // profile-opening listeners from an earlier card B would stay on a card that does not show
        // those friends.
        avatar1.setOnClickListener { }
        avatar2.setOnClickListener { }
        avatar3.setOnClickListener { }
        avatar4.setOnClickListener { }
        invite.setOnClickListener(View.OnClickListener { view: View? ->
            if (AccountManager.isLoggedIn()) {
                AccountBindActivity.start(ac)
            }
        })
        var hasTwitter = false
        var hasLine = false
        // Scans the bound platforms only to set hasTwitter and hasLine. Entries with a null
        // platform are ignored.
        val aList: List<PlatformInfo>? = AccountManager.getPlatformInfoList()
        if (aList != null) {
            var idx = 0
            val len = aList.size
            while (idx < len) {
                val model = aList.get(idx)
                if (model.platform != null) {
                    if (model.platform == GUIDE_TYPE_TWITTER) {
                        hasTwitter = true
                    } else if (model.platform == GUIDE_TYPE_LINE) {
                        hasLine = true
                    }
                }
                idx++
            }
        }
        // For the contacts platform, "bound" means both contact permissions are granted.
        val hasMobileFriend = hasContactPermissions(ac)
        if (FriendGuideManager.guideType == null) {
            // The first platform not yet set up wins, in the order contacts, GUIDE_TYPE_TWITTER,
            // GUIDE_TYPE_LINE. Example: permissions granted and GUIDE_TYPE_TWITTER not bound gives
            // GUIDE_TYPE_TWITTER. When all three are set up, the result is GUIDE_TYPE_NONE and the
            // card is hidden.
            FriendGuideManager.guideType =
                if (!hasMobileFriend) FriendGuideManager.GUIDE_TYPE_MOBILE else if (!hasTwitter) FriendGuideManager.GUIDE_TYPE_TWITTER else if (!hasLine) FriendGuideManager.GUIDE_TYPE_LINE else FriendGuideManager.GUIDE_TYPE_NONE
        }
        // Must be set before the branches, since every visible variant shares this close button.
        close.setOnClickListener(View.OnClickListener { view: View? -> this.onCloseGuideClick(view) })
        val type: Int? = FriendGuideManager.guideType
        // Each platform has card A (not bound, prompt to bind), card A without avatars (dismissed)
        // or displayUserAuth (bound). GUIDE_TYPE_LINE has no dismissed flag.
        if (type != null && type == FriendGuideManager.GUIDE_TYPE_MOBILE) {
            if (!hasMobileFriend) {
                // a. 通讯录权限是关闭状态
                fillCardABound(
                    GUIDE_TYPE_MOBILE,
                    avatar1,
                    avatar2,
                    avatar3,
                    avatar4,
                    content,
                    confirm,
                    ac,
                    bindListener
                )
            } else {
                if (mobileDismissed) {
                    // b. 通讯录已授权取消
                    fillCardAUnbound(
                        GUIDE_TYPE_MOBILE,
                        avatar1,
                        avatar2,
                        avatar3,
                        avatar4,
                        content,
                        confirm,
                        ac
                    )
                } else {
                    // c. 通讯录已授权
                    displayUserAuth(
                        GUIDE_TYPE_MOBILE,
                        avatar1,
                        avatar2,
                        avatar3,
                        avatar4,
                        content,
                        confirm,
                        ac
                    )
                }
            }
        } else if (type != null && type == FriendGuideManager.GUIDE_TYPE_TWITTER) {
            if (!hasTwitter) {
                // a. twitter账号没有绑定
                fillCardABound(
                    GUIDE_TYPE_TWITTER,
                    avatar1,
                    avatar2,
                    avatar3,
                    avatar4,
                    content,
                    confirm,
                    ac,
                    bindListener
                )
            } else {
                if (twitterDismissed) {
                    // b. twitter 授权取消
                    fillCardAUnbound(
                        GUIDE_TYPE_TWITTER,
                        avatar1,
                        avatar2,
                        avatar3,
                        avatar4,
                        content,
                        confirm,
                        ac
                    )
                } else {
                    // c. twitter 授权成功
                    displayUserAuth(
                        GUIDE_TYPE_TWITTER,
                        avatar1,
                        avatar2,
                        avatar3,
                        avatar4,
                        content,
                        confirm,
                        ac
                    )
                }
            }
        } else if (type != null && type == FriendGuideManager.GUIDE_TYPE_LINE) {
            if (!hasLine) {
                // a. line 未绑定
                fillCardABound(
                    GUIDE_TYPE_LINE,
                    avatar1,
                    avatar2,
                    avatar3,
                    avatar4,
                    content,
                    confirm,
                    ac,
                    bindListener
                )
            } else {
                // b. line 已绑定
                displayUserAuth(
                    GUIDE_TYPE_LINE,
                    avatar1,
                    avatar2,
                    avatar3,
                    avatar4,
                    content,
                    confirm,
                    ac
                )
            }
        } else {
            // This branch is reached for GUIDE_TYPE_NONE. cardState still becomes 0 after it.
            guideCardContainer.setVisibility(View.GONE)
        }
        // 记录当前卡片选择的结果
        FriendGuideManager.cardState = 0
    }

    /**
     * a. 账号未绑定卡片设定内容。layout vg_top_guide 内容内容，为通用样式,avatar1 ~ 4
     *
     */
    private fun fillCardABound(
        platform: Int,
        avatar1: ImageView,
        avatar2: ImageView,
        avatar3: ImageView,
        avatar4: ImageView,
        content: TextView,
        confirm: TextView,
        ctx: KaraBaseActivity,
        bindListener: AccountListener
    ) {
        // Card A for a platform not yet set up: four sample avatars from drawables, a prompt, and
        // an active confirm button that starts authorisation or binding.
        cardType = "A"
        // The active background is set again here because fillCardAUnbound may have left the
        // disabled one on this reused button.
        confirm.setBackgroundResource(R.drawable.bg_item_follow)
        avatar1.setVisibility(View.VISIBLE)
        avatar2.setVisibility(View.VISIBLE)
        avatar3.setVisibility(View.VISIBLE)
        avatar4.setVisibility(View.VISIBLE)
        if (platform == GUIDE_TYPE_MOBILE) {
            // 手机
            avatar1.loadStaticImageWithDefaults(R.drawable.bg_phone_avatar_1, 1)
            avatar2.loadStaticImageWithDefaults(R.drawable.bg_phone_avatar_2, 1)
            avatar3.loadStaticImageWithDefaults(R.drawable.bg_phone_avatar_3, 1)
            avatar4.loadStaticImageWithDefaults(R.drawable.bg_phone_avatar_4, 1)
            content.setText(ctx.getString(R.string.discover_mobile_empty_title))

            confirm.setText(confirm.getContext().getString(R.string.cta_authorize))
            // For contacts, confirm only asks for the permissions. The card changes on a later
            // bindGuideCard, once hasContactPermissions returns true.
            confirm.setOnClickListener(View.OnClickListener { view: View? ->
                this@FriendGuideManager.onCardAMobileAuthClick(
                    ctx,
                    view
                )
            })
        } else if (platform == GUIDE_TYPE_TWITTER) {
            // twitter
            avatar1.loadStaticImageWithDefaults(R.drawable.bg_twitter_avatar_1, 1)
            avatar2.loadStaticImageWithDefaults(R.drawable.bg_twitter_avatar_2, 1)
            avatar3.loadStaticImageWithDefaults(R.drawable.bg_twitter_avatar_3, 1)
            avatar4.loadStaticImageWithDefaults(R.drawable.bg_twitter_avatar_4, 1)
            content.setText(ctx.getString(R.string.discover_twitter_empty_title))

            confirm.setText(confirm.getContext().getString(R.string.cta_bind))
            // For GUIDE_TYPE_TWITTER and GUIDE_TYPE_LINE, confirm starts a login through
            // AccountManager with the caller's bindListener.
            confirm.setOnClickListener(View.OnClickListener { view: View? ->
                this@FriendGuideManager.onCardATwitterAuthClick(
                    bindListener,
                    ctx,
                    confirm,
                    view
                )
            })
        } else if (platform == GUIDE_TYPE_LINE) {
            // line
            avatar1.loadStaticImageWithDefaults(R.drawable.bg_line_avatar_1, 1)
            avatar2.loadStaticImageWithDefaults(R.drawable.bg_line_avatar_2, 1)
            avatar3.loadStaticImageWithDefaults(R.drawable.bg_line_avatar_3, 1)
            avatar4.loadStaticImageWithDefaults(R.drawable.bg_line_avatar_4, 1)
            content.setText(ctx.getString(R.string.discover_line_empty_title))

            confirm.setText(confirm.getContext().getString(R.string.cta_bind))
            confirm.setOnClickListener(View.OnClickListener { view: View? ->
                this@FriendGuideManager.onCardALineBindClick(
                    bindListener,
                    ctx,
                    view
                )
            })
        }

        // 曝光打点
        if (cardState == 1) {
            // The exposure event is logged only when a caller has set cardState to 1 before this
            // bind.
            var event: String? = null
            if (platform == GUIDE_TYPE_MOBILE) {
                event = "Mobile_CardA_Show"
            } else if (platform == GUIDE_TYPE_TWITTER) {
                event = "Twitter_CardA_Show"
            } else if (platform == GUIDE_TYPE_LINE) {
                event = "Line_CardA_Show"
            }
            event?.let {
                UmengLogger.logEvent(
                    "feed_api_feed_following", it
                )
            }
        }
    }

    private fun onCardAMobileAuthClick(ctx: KaraBaseActivity, view: View?) {
        UmengLogger.logUmengLabel("settings", "click_account_mobile_authorized", false)
        // The analytics events are logged whether or not the user then grants the permissions.
        requestContactPermissions(ctx)
        UmengLogger.logEvent("feed_api_feed_following", "Mobile_CardA_Authorization")
    }

    private fun onCardATwitterAuthClick(
        bindListener: AccountListener,
        ctx: KaraBaseActivity,
        thisRun: TextView,
        view: View?
    ) {
        // An empty parameter map is passed. The result is reported to bindListener, not to this
        // object.
        AccountManager.loginWithListener(bindListener, ctx, GUIDE_TYPE_TWITTER, HashMap())
        UmengLogger.logEvent("feed_api_feed_following", "Twitter_CardA_Authorization")
        // 更新twitter授权标识
        handler.removeCallbacks(twitterResetTask)
        handler.postDelayed(
            twitterResetTask,
            30 * 1000L
        )
    }

    private fun onCardALineBindClick(
        bindListener: AccountListener,
        ctx: KaraBaseActivity,
        view: View?
    ) {
        // Unlike the GUIDE_TYPE_TWITTER path, no reset timer is scheduled here.
        AccountManager.loginWithListener(bindListener, ctx, GUIDE_TYPE_LINE, HashMap())
        UmengLogger.logEvent("feed_api_feed_following", "Line_CardA_Bind")
    }

    /**
     * b. 账号已绑定但授权已取消的情况，按钮不可点击。
     *
     */
    private fun fillCardAUnbound(
        platform: Int,
        avatar1: ImageView,
        avatar2: ImageView,
        avatar3: ImageView,
        avatar4: ImageView,
        content: TextView,
        confirm: TextView,
        ctx: Activity
    ) {
        // Counted as card A for close logging. All avatars are hidden and a general prompt is
        // shown. It is only called for the contacts and GUIDE_TYPE_TWITTER platforms, which are
        // the two with dismissed flags.
        cardType = "A"
        avatar1.setVisibility(View.GONE)
        avatar2.setVisibility(View.GONE)
        avatar3.setVisibility(View.GONE)
        avatar4.setVisibility(View.GONE)
        content.setText(ctx.getString(R.string.discover_expand_empty_title))
        if (platform == GUIDE_TYPE_MOBILE) {
            confirm.setText(ctx.getString(R.string.cta_authorize))
        } else if (platform == GUIDE_TYPE_TWITTER) {
            confirm.setText(ctx.getString(R.string.cta_bind))
        } else {
            // Reached only if another platform is passed in. The button then has no text.
            confirm.setText("")
        }
        // The disabled background and a no-op listener replace any earlier click action on this
        // reused button, so tapping it does nothing.
        confirm.setBackgroundResource(R.drawable.bg_item_followed)
        confirm.setOnClickListener { }
    }

    /**
     * c. 账号授权后的情况，根据 socket 返回的好友结果展示卡片 B 或 C。
     *
     */
    private fun displayUserAuth(
        platform: Int,
        avatar1: ImageView,
        avatar2: ImageView,
        avatar3: ImageView,
        avatar4: ImageView,
        content: TextView,
        confirm: TextView,
        ctx: Activity
    ) {
        // For contacts and GUIDE_TYPE_TWITTER, it reads the cached broadcast result off the main
        // thread and then fills card B or C on Dispatchers.Main, after this call has returned. For
        // GUIDE_TYPE_LINE it fills card B at once, without friend data.
        confirm.setBackgroundResource(R.drawable.bg_item_follow) // 可以点击的背景
        if (platform == GUIDE_TYPE_MOBILE) {
            // If init() has not run, scope is null and the card keeps whatever text and listeners
            // it had before.
            scope?.launch {
                // An empty cache, meaning no broadcast yet or one cleared by init/destroy, shows
                // card C rather than waiting.
                val isEmpty = mutex.withLock { mobileXInfos.isEmpty() }
                if (isEmpty) {
                    // 如果为空
                    withContext(Dispatchers.Main) {
                        fillCardC(
                            platform,
                            avatar1,
                            avatar2,
                            avatar3,
                            avatar4,
                            content,
                            confirm,
                            ctx
                        )
                    }
                    // This skips the second lock and search, since there is nothing to look up.
                    return@launch
                }
                // 不为空
                mutex.withLock {
                    // It takes the users of the first cached entry whose platform matches. Since a
                    // broadcast stores only entries of this platform here, that is the single
                    // cached entry.
                    var list: List<User>? = null
                    for (xInfo in mobileXInfos) {
                        if (xInfo.platform == platform) {
                            list = xInfo.users
                            break
                        }
                    }
                    val listEmpty = list.isNullOrEmpty()
                    // The views are touched only on the main thread. By the time this runs,
                    // bindGuideCard has already set cardState to 0, so the fill methods check
                    // whatever cardState holds at that later moment.
                    withContext(Dispatchers.Main) {
                        if (listEmpty) {
                            fillCardC(
                                platform,
                                avatar1,
                                avatar2,
                                avatar3,
                                avatar4,
                                content,
                                confirm,
                                ctx
                            )
                        } else {
                            fillCardB(
                                platform,
                                avatar1,
                                avatar2,
                                avatar3,
                                avatar4,
                                content,
                                confirm,
                                ctx,
                                list ?: ArrayList()
                            )
                        }
                    }
                }
            }
        } else if (platform == GUIDE_TYPE_TWITTER) {
            // Same flow as the contacts branch above, reading twitterXInfos.
            scope?.launch {
                val isEmpty = mutex.withLock { twitterXInfos.isEmpty() }
                if (isEmpty) {
                    // 如果为空
                    withContext(Dispatchers.Main) {
                        fillCardC(
                            platform,
                            avatar1,
                            avatar2,
                            avatar3,
                            avatar4,
                            content,
                            confirm,
                            ctx
                        )
                    }
                    return@launch
                }
                // 不为空
                mutex.withLock {
                    var list: List<User>? = null
                    for (xInfo in twitterXInfos) {
                        if (xInfo.platform == platform) {
                            list = xInfo.users
                            break
                        }
                    }
                    val listEmpty = list.isNullOrEmpty()
                    withContext(Dispatchers.Main) {
                        if (listEmpty) {
                            fillCardC(
                                platform,
                                avatar1,
                                avatar2,
                                avatar3,
                                avatar4,
                                content,
                                confirm,
                                ctx
                            )
                        } else {
                            fillCardB(
                                platform,
                                avatar1,
                                avatar2,
                                avatar3,
                                avatar4,
                                content,
                                confirm,
                                ctx,
                                list ?: ArrayList()
                            )
                        }
                    }
                }
            }
        } else if (platform == GUIDE_TYPE_LINE) {
            // A bound GUIDE_TYPE_LINE account always gets the invite form of card B, with no
            // avatars. Its exposure is checked right away, while cardState still holds its value
            // from before this bind.
            cardType = "B"
            avatar1.setVisibility(View.GONE)
            avatar2.setVisibility(View.GONE)
            avatar3.setVisibility(View.GONE)
            avatar4.setVisibility(View.GONE)
            content.setText(ctx.getString(R.string.discover_line_normal_title))

            confirm.setText(ctx.getString(R.string.cta_invite))
            confirm.setOnClickListener(View.OnClickListener { view: View? ->
                this@FriendGuideManager.onCardAMobileInviteClick(
                    ctx,
                    view
                )
            })
            if (cardState == 1) {
                UmengLogger.logEvent("feed_api_feed_following", "Line_CardB_Show")
            }
        }
    }

    /**
     * Opens the share screen when LineShareLauncher reports the app installed. Otherwise it falls
     * back to AccountBindActivity.
     */
    private fun onCardAMobileInviteClick(ctx: Activity, view: View?) {
        if (LineShareLauncher.isLineInstalled()) {
            LineShareLauncher.openLineShare(ctx)
        } else {
            AccountBindActivity.start(ctx)
        }
        UmengLogger.logEvent("feed_api_feed_following", "Line_CardB_invite")
    }

    /**
     * B. 账号授权后有好友可展示的情况
     *
     */
    private fun fillCardB(
        platform: Int,
        avatar1: ImageView,
        avatar2: ImageView,
        avatar3: ImageView,
        avatar4: ImageView,
        content: TextView,
        confirm: TextView,
        ctx: Activity,
        list: List<User>
    ) {
        // Only called with a non-empty list. The text shows the total count, while at most four
        // avatars are shown, in list order.
        cardType = "B"
        // The guard means an empty list would leave the text and confirm action from the previous
        // card in place.
        if (!list.isEmpty()) {
            content.setText(
                ctx.getString(R.string.discover_expectf_normal_title, list.size.toString())
            )
            confirm.setText(ctx.getString(R.string.cta_view))
            confirm.setOnClickListener(View.OnClickListener { view: View? ->
                this@FriendGuideManager.onCardBLookForClick(
                    ctx,
                    platform,
                    view
                )
            })
        }
        // Each branch shows exactly size avatars and hides the rest. Each shown avatar opens the
        // profile of the user at the same index.
        if (list.size == 1) {
            avatar1.setVisibility(View.VISIBLE)
            avatar2.setVisibility(View.GONE)
            avatar3.setVisibility(View.GONE)
            avatar4.setVisibility(View.GONE)
            avatar1.loadStaticImageWithDefaults(list.get(0).avatarUrl, 1)
            avatar1.setOnClickListener(View.OnClickListener { view: View? ->
                ProfileActivity.openProfile(list.get(0), ctx, "feed_api_feed_following")
            })
        } else if (list.size == 2) {
            avatar1.setVisibility(View.VISIBLE)
            avatar2.setVisibility(View.VISIBLE)
            avatar3.setVisibility(View.GONE)
            avatar4.setVisibility(View.GONE)
            avatar1.loadStaticImageWithDefaults(list.get(0).avatarUrl, 1)
            avatar2.loadStaticImageWithDefaults(list.get(1).avatarUrl, 1)
            avatar1.setOnClickListener(View.OnClickListener { view: View? ->
                ProfileActivity.openProfile(list.get(0), ctx, "feed_api_feed_following")
            })
            avatar2.setOnClickListener(View.OnClickListener { view: View? ->
                ProfileActivity.openProfile(list.get(1), ctx, "feed_api_feed_following")
            })
        } else if (list.size == 3) {
            avatar1.setVisibility(View.VISIBLE)
            avatar2.setVisibility(View.VISIBLE)
            avatar3.setVisibility(View.VISIBLE)
            avatar4.setVisibility(View.GONE)
            avatar1.loadStaticImageWithDefaults(list.get(0).avatarUrl, 1)
            avatar2.loadStaticImageWithDefaults(list.get(1).avatarUrl, 1)
            avatar3.loadStaticImageWithDefaults(list.get(2).avatarUrl, 1)
            avatar1.setOnClickListener(View.OnClickListener { view: View? ->
                ProfileActivity.openProfile(list.get(0), ctx, "feed_api_feed_following")
            })
            avatar2.setOnClickListener(View.OnClickListener { view: View? ->
                ProfileActivity.openProfile(list.get(1), ctx, "feed_api_feed_following")
            })
            avatar3.setOnClickListener(View.OnClickListener { view: View? ->
                ProfileActivity.openProfile(list.get(2), ctx, "feed_api_feed_following")
            })
        } else if (list.size >= 4) {
            // Any count of 4 or more uses the first four users. Example: 6 friends shows avatars 1
            // to 4, and the text gets "6".
            avatar1.setVisibility(View.VISIBLE)
            avatar2.setVisibility(View.VISIBLE)
            avatar3.setVisibility(View.VISIBLE)
            avatar4.setVisibility(View.VISIBLE)
            avatar1.loadStaticImageWithDefaults(list.get(0).avatarUrl, 1)
            avatar2.loadStaticImageWithDefaults(list.get(1).avatarUrl, 1)
            avatar3.loadStaticImageWithDefaults(list.get(2).avatarUrl, 1)
            avatar4.loadStaticImageWithDefaults(list.get(3).avatarUrl, 1)
            avatar1.setOnClickListener(View.OnClickListener { view: View? ->
                ProfileActivity.openProfile(list.get(0), ctx, "feed_api_feed_following")
            })
            avatar2.setOnClickListener(View.OnClickListener { view: View? ->
                ProfileActivity.openProfile(list.get(1), ctx, "feed_api_feed_following")
            })
            avatar3.setOnClickListener(View.OnClickListener { view: View? ->
                ProfileActivity.openProfile(list.get(2), ctx, "feed_api_feed_following")
            })
            avatar4.setOnClickListener(View.OnClickListener { view: View? ->
                ProfileActivity.openProfile(list.get(3), ctx, "feed_api_feed_following")
            })
        }
        // Card B has exposure events only for contacts and GUIDE_TYPE_TWITTER. The GUIDE_TYPE_LINE
        // card B logs its own event in displayUserAuth.
        if (cardState == 1) {
            var event: String? = null
            if (platform == GUIDE_TYPE_MOBILE) {
                event = "Mobile_CardB_Show"
            } else if (platform == GUIDE_TYPE_TWITTER) {
                event = "Twitter_CardB_Show"
            }
            event?.let {
                UmengLogger.logEvent(
                    "feed_api_feed_following", it
                )
            }
        }
    }

    private fun onCardBLookForClick(ctx: Activity, platform: Int, view: View?) {
        // Opens the bind screen only for a logged-in user, but the analytics event is logged in
        // either case.
        if (AccountManager.isLoggedIn()) {
            AccountBindActivity.start(ctx)
        }
        if (platform == GUIDE_TYPE_MOBILE) {
            UmengLogger.logEvent("feed_api_feed_following", "Mobile_CardB_LookFor")
        } else if (platform == GUIDE_TYPE_TWITTER) {
            UmengLogger.logEvent("feed_api_feed_following", "Twitter_CardB_LookFor")
        }
    }

    /**
     * C. 账号授权后没有好友信息的情况
     */
    private fun fillCardC(
        platform: Int,
        avatar1: ImageView,
        avatar2: ImageView,
        avatar3: ImageView,
        avatar4: ImageView,
        content: TextView,
        confirm: TextView,
        ctx: Activity
    ) {
        // Card C: the platform is authorised but no friend list is cached. The avatars are hidden
        // and confirm leads to the bind screen.
        cardType = "C"
        avatar1.setVisibility(View.GONE)
        avatar2.setVisibility(View.GONE)
        avatar3.setVisibility(View.GONE)
        avatar4.setVisibility(View.GONE)
        if (platform == GUIDE_TYPE_MOBILE) {
            // 手机授权
            content.setText(ctx.getString(R.string.discover_mobile_normal_title))
        } else if (platform == GUIDE_TYPE_TWITTER) {
            // 第三方授权
            content.setText(ctx.getString(R.string.discover_twitter_normal_title))
        } else {
            // Reached only for a platform other than contacts or GUIDE_TYPE_TWITTER. The text is
            // then cleared.
            content.setText("")
        }
        confirm.setText(ctx.getString(R.string.cta_look_for))
        confirm.setOnClickListener(View.OnClickListener { view: View? ->
            this@FriendGuideManager.onCardCLookForClick(
                ctx,
                platform,
                view
            )
        })
        if (cardState == 1) {
            var event: String? = null
            if (platform == GUIDE_TYPE_MOBILE) {
                event = "Mobile_CardC_Show"
            } else if (platform == GUIDE_TYPE_TWITTER) {
                event = "Twitter_CardC_Show"
            }
            event?.let {
                UmengLogger.logEvent(
                    "feed_api_feed_following", it
                )
            }
        }
    }

    private fun onCardCLookForClick(ctx: Activity, platform: Int, view: View?) {
        // Unlike onCardBLookForClick, this opens the bind screen without checking login.
        AccountBindActivity.start(ctx)
        if (platform == GUIDE_TYPE_MOBILE) {
            UmengLogger.logEvent("feed_api_feed_following", "Mobile_CardC_LookFor")
        } else if (platform == GUIDE_TYPE_TWITTER) {
            UmengLogger.logEvent("feed_api_feed_following", "Twitter_CardC_LookFor")
        }
    }

    @SuppressLint("CheckResult")
    private fun postContacts(str: String) {
        // A logged-out user sends nothing. The upload timestamp set in syncContacts stays, so the
        // next non-forced sync still waits.
        if (!AccountManager.isLoggedIn()) {
            return
        }
        // The contacts JSON is sent under the contacts platform id. ResponseUnwrapper delivers the
        // result on the main thread.
        val observable: Observable<RelationshipResponse> = ResponseUnwrapper.unwrapOnMainThread(
            HttpManager.getApi().postRelationship(GUIDE_TYPE_MOBILE, str, true)
        )
        // Success, completion and errors are all ignored. The returned disposable is not kept.
        observable.subscribeWith(object : io.reactivex.observers.DisposableObserver<RelationshipResponse>() {
            override fun onNext(t: RelationshipResponse) {
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * 绑定账号之后，发现交友可以访问的结果信息
     */
    private suspend fun onSocketBroadcast(message: JSONObject, cmd: Int) {
        // The raw message is logged before the command check, so non-command broadcasts also
        // appear in the log.
        Logger2.tag("FriendGuideManager").logWithTag(message.toString())
        // Only command messages are handled. Anything else leaves the cached lists as they are.
        if (!isMessageCommand(cmd)) {
            return
        }

        // The payload must be a JSON object under "data". A missing or non-object value ends here
        // quietly.
        val data: Any? = JsonFieldReader.readField(message, "data")
        if (data !is JSONObject) {
            return
        }
        Logger2.tag("FriendGuideManager").logWithTag(message.toString())

        try {
            // A missing "xinfo" returns early, before the handler tasks are cleared at the end.
            val xinfoObj = JsonFieldReader.readField(data, "xinfo")
            if (xinfoObj == null) {
                return
            } else {
                val xinfo = xinfoObj.toString()
                // "xinfo" is turned back into text and parsed by Gson as a list of XInfo. A
                // malformed value throws into the catch below.
                val xInfos: List<XInfo>? =
                    GsonUtils.getDefaultGson().fromJson<List<XInfo>?>(
                        xinfo, object : TypeToken<List<XInfo>>() {}.getType()
                    )

                // 使用协程锁确保线程安全
                mutex.withLock {
                    // A null parse result changes nothing, but the refresh event is still posted.
                    if (xInfos != null) {
                        for (model in xInfos) {
                            // Each entry replaces the whole cache for its platform and clears that
                            // platform's dismissed flag. If two entries share a platform, the
                            // later one wins. Entries for other platforms are dropped.
                            if (model.platform == GUIDE_TYPE_MOBILE) {
                                mobileXInfos.clear()
                                mobileXInfos.add(model)
                                mobileDismissed = false
                            } else if (model.platform == GUIDE_TYPE_TWITTER) {
                                twitterXInfos.clear()
                                twitterXInfos.add(model)
                                twitterDismissed = false
                            }
                        }
                    }
                }

                // This makes the host rebind the card, so displayUserAuth picks up the new lists.
                EventBusHelper.post(MessageTabRefreshEvent())
            }
        } catch (ex: Exception) {
            // The exception message is shown to the user. Execution then goes on to clear the
            // handler tasks.
            App.getContext().toastMessage(ex.message)
        }
        // This cancels the 30-second flag resets and any other pending runnable on this handler,
        // because a result has now arrived.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs 30 seconds after syncContacts unless cancelled. Clearing the flag lets the next bind
     * show friend results instead of the dismissed card.
     */
    private fun resetMobileAuthFlag() {
        this.mobileDismissed = false
        EventBusHelper.post(MessageTabRefreshEvent())
    }

    /**
     * The twitterResetTask body. It does the same for twitterDismissed.
     */
    private fun resetTwitterAuthFlag() {
        this.twitterDismissed = false
        EventBusHelper.post(MessageTabRefreshEvent())
    }

    /**
     * 清理资源
     */
    fun destroy() {
        // NonCancellable as the context detaches this coroutine from the scope's job. The cancel
        // on the next line therefore does not stop the lists from being cleared.
        scope?.launch(NonCancellable) {
            mutex.withLock {
                mobileXInfos.clear()
                twitterXInfos.clear()
            }
        }
        // This stops the socket collector. displayUserAuth launches on this scope afterwards do
        // not update the card until init() makes a new scope.
        scope?.cancel()
        cardState = -1
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The request code passed to requestPermissions. An activity handling the result must compare
     * against the same value.
     */
    private const val REQUEST_CONTACT_PERMISSIONS: Int = 1044
    private const val GUIDE_CARD_LAST_CLOSE: String = "last_close_friend_guide_card" //引导卡片上次关闭的时间
    /**
     * Preference key for the time of the last contact upload, read and written by syncContacts.
     */
    private const val CONTACT_UPLOAD_APP_LAUNCH: String = "contact_upload_app_launch"

    /**
     * These ids are compared with PlatformInfo.platform and XInfo.platform, and passed to
     * loginWithListener and postRelationship, so they must match the values those use.
     */
    private const val GUIDE_TYPE_MOBILE = 4
    private const val GUIDE_TYPE_TWITTER = 1
    private const val GUIDE_TYPE_LINE = 3
    /**
     * The result when every platform is already set up. bindGuideCard then hides the card.
     */
    private const val GUIDE_TYPE_NONE = -1
}
