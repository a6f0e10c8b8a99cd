/*
 * Collects a written feedback report with optional song details, category options and up to eight
 * pictures or videos, then sends it to the server either as a new ticket or as an addition to an
 * existing one. onCreate reads the intent extras and picks one of four starts from whether
 * append_id, parent_id or song_id is set: fetch the song, fetch the parent ticket, load options
 * directly, or do neither. On send, each selected media file is uploaded and reports to
 * countUploadResult, which starts the avatar step once every upload has answered; that step calls
 * realFeedback, which creates or appends the ticket and then jumps to a result screen. The request
 * body in requestDataList is built before the uploads and amended by their callbacks, and device
 * details are gathered in the companion's shared deviceInfoMap.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.manager.AvatarManager.PackageDownloadCoroutine
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.pathId
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.Feedback
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.TicketSongInfo
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackRequestData
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.ActivityRealFeedbackBinding
import com.telmezo.android.renvolix.databinding.ItemFeedbackAddBinding
import com.telmezo.android.renvolix.databinding.ItemFeedbackMediaBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.GsonManager
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.mapToPath
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toIntSafely
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.toastResourceDuration
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.image.picturelib.selector.PictureSelector
import com.telmezo.basic.image.picturelib.selector.config.PictureConfig
import com.telmezo.basic.image.picturelib.selector.config.PictureMimeType
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * The content field's touch listener below never calls performClick, which is the lint check this
 * suppresses.
 */
@SuppressLint("ClickableViewAccessibility")
class RealFeedbackActivity : KaraActivity<ActivityRealFeedbackBinding>() {

    /**
     * Comes from the "SONG" extra or from getSongInfo; while it is non-null, the send button also
     * requires the song and singer fields to be filled.
     */
    private var song: Song? = null
    /**
     * Song details sent with a new ticket. They are built from the passed song, from a song_id of
     * "0" placeholder, from the fetched song, or parsed from the parent ticket's songInfo JSON.
     * createTicket overwrites the name and artist with the edit fields before sending.
     */
    private var ticketSongInfo: TicketSongInfo? = null
    /**
     * Holds every network subscription so that onDestroy can dispose them together, including
     * uploads still in flight.
     */
    private var disposables = CompositeDisposable()

    /**
     * Compared only with "1": it picks the vip success screen in handleJump, request type 1, and
     * the is_vip value of logEvent2.
     */
    private var fromVipHelper: String = "0" //"is_vip" 用来区分跳转哪个反馈成功页
    /**
     * Takes effect only when fromVipHelper is not "1": it then gives request type 2 and the song
     * house success screen.
     */
    private var fromSongHouseHelper: String = "0" //"is_songHouse" 是否是歌房的帮助

    /**
     * Both are set in initView, which onCreate runs before any picker result can call
     * notifyDataSetChanged on the adapter.
     */
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager

    private var screenWidth: Int = 0

    /**
     * Passed to the option widget in refreshView; the widget posts its selected count here, and
     * initView observes it.
     */
    private var selectedOptions: MutableLiveData<Int> = MutableLiveData()
    /**
     * The last accepted option count; together with hasOptions it decides whether sending is
     * allowed.
     */
    private var selectedCount = 0
    /**
     * Becomes true only when the server returns a non-empty option list. From then on at least one
     * option must be chosen, and the chosen ids are sent as the category.
     */
    private var hasOptions = false

    /**
     * Read from the "defaultType" extra; its value is the option-set key unless a sing_entry extra
     * overrides it.
     */
    private var defaultType: FeedbackActivity.Companion.FeedbackType =
        FeedbackActivity.Companion.FeedbackType.NONE

    /**
     * A non-cancelable dialog shown while sending; every end of a send, whether success or
     * failure, dismisses it.
     */
    private var dialog: Dialog? = null

    /**
     * The subscription that walks the media list; a new send disposes the previous one before it
     * starts again.
     */
    private var feedbackDisposable: Disposable? = null
    /**
     * Set when a send starts and cleared on every success or failure path.
     */
    private var feedbackStart = false

    /**
     * The confirmed media shown in the grid and uploaded on send. After an accepted pick it is the
     * same list object as tempSelectFeedbackMediaList.
     */
    private var selectFeedbackMediaList: MutableList<LocalMedia> = mutableListOf()
    /**
     * Handed to the picker as its preselection. After a rejected pick it returns to the confirmed
     * list only when that list is non-empty; otherwise it keeps the rejected selection.
     */
    private var tempSelectFeedbackMediaList: MutableList<LocalMedia> = mutableListOf()
    /**
     * Counts per kind, used only for the content_type label in logEvent; the delete button
     * decrements them.
     */
    private var selectImageCount = 0
    private var selectVideoCount = 0
    /**
     * Number of uploads that have answered, success or failure; the outcome is decided when it
     * equals the media list size.
     */
    private var uploadCount = 0

    private var uploadVideoFailCount = 0
    private var uploadImageFailCount = 0

    private var cropUri: Uri? = null

    /**
     * The "EXTRA" map from the caller. Its keys drive the start case, the URL in handleJump and
     * the request type, and the whole map is merged into the device info JSON.
     */
    private var feedbackExtras: HashMap<String, String>? = null

    /**
     * Written to AppStateStore.feedbackList in finish after the server has accepted a send.
     */
    private var sendFeedBackList: ArrayList<Feedback>? = null
    /**
     * Set only after the server accepts a ticket; finish then reports RESULT_OK.
     */
    private var hasFeedback = false

    /**
     * Option-set key sent to getXCommonFeedbackOptions; it is also copied into each TicketSongInfo
     * built here.
     */
    private var entry: String = ""

    /**
     * The request body. sendFeedback replaces it on every send; then upload callbacks append to
     * attachment, the avatar step rewrites extra, and createTicket or appendTicket set their own
     * fields.
     */
    private var requestDataList: XCommonFeedbackRequestData = XCommonFeedbackRequestData()

    override fun bindingView(): ActivityRealFeedbackBinding {
        return ActivityRealFeedbackBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so this extra must be present; start always puts it, and
        // callers of newIntent must include it themselves.
        defaultType = intent?.extras?.getSerializable("defaultType") as FeedbackActivity.Companion.FeedbackType
        entry = defaultType.value
        feedbackExtras = intent?.extras?.getSerializable("EXTRA") as HashMap<String, String>?
        deviceInfoMap.clear()
        // A sing_entry extra overrides the default entry; when it is absent, the value falls back
        // to defaultType.
        if (feedbackExtras != null) {
            entry = feedbackExtras?.get("sing_entry") ?: defaultType.value
        }
        song = intent?.extras?.getParcelable("SONG")
        // Fields start locked; only the branches below that allow typing song details unlock them.
        initView()
        enableEdit(false)
        // Precedence is append_id, then parent_id, then song_id. Example: extras {parent_id: "12",
        // song_id: "7"} lead to getTicketDetail, and the song id is ignored here.
        val appendId = feedbackExtras?.get("append_id")
        if (appendId.isNullOrBlank()) {
            val parentId = feedbackExtras?.get("parent_id")
            if (parentId.isNullOrBlank()) {
                val songId = feedbackExtras?.get("song_id")
                if (songId.isNullOrBlank()) {
                    // With no ids at all, editing is unlocked only when the passed song has id 0.
                    if (song != null && song?.id == 0L) {
                        enableEdit(true)
                    }
                    getRealFeedbackOptions(entry)
                } else if (feedbackExtras?.get("song_id") == "0") {
                    song = Song(0, "")
                    ticketSongInfo = TicketSongInfo(0, "", "", 0, 0, entry)
                    mViewBinding.rlSongContainer.setVisible()
                    enableEdit(true)
                    getRealFeedbackOptions(entry)
                } else {
                    // Any other song id loads the song from the server, and options are requested
                    // only after it answers.
                    getSongInfo()
                }
            } else {
                getTicketDetail()
            }
        } else {
            // When appending to a ticket, no options are loaded, so hasOptions stays false and no
            // option has to be chosen.
            updatePath("feedback_ticket_add")
        }
        fromVipHelper = feedbackExtras?.get("is_vip") ?: "0"
        fromSongHouseHelper = feedbackExtras?.get("is_songHouse") ?: "0"
        // pathId comes from getPathId, so the event reports feedback_write or feedback_ticket_add
        // depending on append_id.
        AnalyticsTracker.logEvent("page", "page_show", hashMapOf("screen_id" to pathId))
    }

    override fun getPathId(): String {
        // Must agree with the path set for the append case in onCreate.
        val appendId = feedbackExtras?.get("append_id")
        return if (appendId.isNullOrBlank()) {
            "feedback_write"
        } else {
            "feedback_ticket_add"
        }
    }

    override fun getPathLevel(): Int {
        return 2
    }

    override fun getPathMutex(): Boolean {
        return true
    }

    /**
     * Fills the song fields and ticketSongInfo from the server. The option list is requested only
     * in the success branch; on error only a toast appears.
     */
    private fun getSongInfo() {
        val songId = feedbackExtras?.get("song_id")
        songId?.let {
            disposables.add(
                HttpManager.api.getSongInfo(songId.toLong(), "feedback", false, "")
                    .unwrapOnMainThread()
                    .subscribe({ songInfoResponse ->
                        song = songInfoResponse.song
                        if (song != null) {
                            mViewBinding.rlSongContainer.setVisible()
                            mViewBinding.etxtSong.setText(song?.name)
                            mViewBinding.etxtSinger.setText(song?.artist)
                            // A blank or absent is_hq counts as 0; "1" gives 1. The same number is
                            // passed in both flag positions of TicketSongInfo.
                            val isHqStr = feedbackExtras?.get("is_hq") ?: ""
                            val isHqInt = if (isHqStr.isBlank()) {
                                0
                            } else {
                                isHqStr.toIntSafely()
                            }
                            val ticketSong = TicketSongInfo(
                                song!!.id,
                                song!!.name,
                                song!!.artist,
                                isHqInt,
                                isHqInt,
                                entry
                            )
                            ticketSongInfo = ticketSong
                        }
                        getRealFeedbackOptions(entry)
                    }, { throwable ->
                        toastError(throwable)
                    })

            )
        }
    }

    /**
     * Loads the parent ticket and parses its songInfo JSON into ticketSongInfo. On success,
     * options are requested only when the ticket and its songInfo are both present; on error they
     * are requested with this screen's entry.
     */
    private fun getTicketDetail() {
        val parentId = feedbackExtras?.get("parent_id")
        parentId?.let {
            disposables.add(
                HttpManager.api.getFeedbackDetail(it)
                    .unwrapOnMainThread()
                    .subscribe({ feedbackDetailResponse ->
                        val ticket = feedbackDetailResponse.ticket
                        if (ticket != null) {
                            val tmpStr = ticket.songInfo //json string
                            if (tmpStr != null) {
                                ticketSongInfo = GsonManager.gson()
                                    .fromJson(tmpStr, TicketSongInfo::class.java)
                                ticketSongInfo?.let {
                                    mViewBinding.rlSongContainer.setVisible()
                                    mViewBinding.etxtSong.setText(it.songName)
                                    mViewBinding.etxtSinger.setText(it.artist)
                                }
                                // The parsed ticket's own entry selects the option set; if it has
                                // none, an empty key is sent.
                                val entryTmp = ticketSongInfo?.entry ?: ""
                                getRealFeedbackOptions(entryTmp)
                            }
                        }

                    }, { throwable ->
                        toastError(throwable)
                        getRealFeedbackOptions(entry)
                    })
            )
        }
    }

    /**
     * 根据fromVipHelper返回不同的页面
     */
    private fun handleJump() {
        if (fromVipHelper == "1") {
            FeedbackSuccActivity.start(this, "from_vip_helper")
        } else if (fromSongHouseHelper == "1") {
            FeedbackSuccActivity.start(this, "from_song_house_helper")
        } else {
            // Example with no extras: the URL becomes the feedback URL plus
            // "?vip=0&screen_id=feedback_ticket_history&flags=" and the combined flag value as a
            // decimal integer.
            val url = StringBuilder(WebViewLauncher.getFeedbackUrl())
            url.append("?vip=0")
            url.append("&screen_id=feedback_ticket_history")
            // Flags are added when there is no append_id, or when append_id is set without
            // parent_id; they are left out only when both are set.
            val isAppendId = feedbackExtras?.get("append_id")
            if (isAppendId != null && isAppendId.isNotBlank()) {
                val parentId = feedbackExtras?.get("parent_id")
                if (parentId.isNullOrBlank()) {
                    url.append("&flags=")
                    url.append(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            } else {
                url.append("&flags=")
                url.append(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // Each of the following parameters is copied only when it is non-blank.
            val songId = feedbackExtras?.get("song_id")
            if (songId != null && songId.isNotBlank()) {
                url.append("&song_id=")
                url.append(feedbackExtras?.get("song_id"))
            }

            val singEntry = feedbackExtras?.get("sing_entry")
            if (singEntry != null && singEntry.isNotBlank()) {
                url.append("&sing_entry=")
                url.append(feedbackExtras?.get("sing_entry"))
            }

            val isHq = feedbackExtras?.get("is_hq")
            if (isHq != null && isHq.isNotBlank()) {
                url.append("&is_hq=")
                url.append(feedbackExtras?.get("is_hq"))
            }
            WebViewLauncher.openWebView(this, url.toString())
        }
    }

    /**
     * Every upload calls this once. When the answered count reaches the list size, any failure
     * ends the send; otherwise the avatar step starts. Example: three media with one failed video
     * end with the video toast and no ticket. The video message takes priority when both kinds
     * failed.
     */
    private fun countUploadResult(isSuccess: Boolean, isImage: Boolean, err: String = "") {
        if (!isSuccess) {
            if (isImage) {
                uploadImageFailCount++
            } else {
                uploadVideoFailCount++
            }
            AnalyticsTracker.logEventValue("feedback", "upload_media_fail", "isImage=$isImage, err=$err")
        }else{
            AnalyticsTracker.logEventValue("feedback", "upload_media_success", "isImage=$isImage")
        }
        uploadCount++
        if (uploadCount == selectFeedbackMediaList.size) {
            if (uploadImageFailCount + uploadVideoFailCount > 0) {
                // Clearing the flag and dismissing lets the user press send again; the next send
                // rebuilds requestDataList, so attachments already uploaded are not carried over.
                feedbackStart = false
                dialog?.dismiss()
                if (uploadVideoFailCount > 0) {
                    toastResourceDuration(R.string.feedback_video_upload_fail)
                } else if (uploadImageFailCount > 0) {
                    toastResourceDuration(R.string.feedback_image_upload_fail)
                }
                AnalyticsTracker.logEventValue("feedback", "upload_media_fail_end", "imageCount=$uploadImageFailCount, videoCount=$uploadVideoFailCount")
            } else {
                AnalyticsTracker.logEventValue("feedback", "feedback_multi_start", "uploadCount=$uploadCount")
                checkAvatarBeforeSendFeedback()
            }
        }
    }

    private fun LocalMedia.isVideo(): Boolean {
        // isPictureType code 2 counts as video and 1 as image; media with any other code is
        // neither.
        return PictureMimeType.isPictureType(pictureType) == 2
    }

    private fun LocalMedia.isImage(): Boolean {
        return PictureMimeType.isPictureType(pictureType) == 1
    }


    private fun initView() {
        setSupportActionBar(mViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // A passed song pre-fills the fields. Its hq flag goes in the first flag position, and the
        // second flag is 1 only when aimMixType is 1.
        song?.let { song ->
            mViewBinding.rlSongContainer.setVisible()
            mViewBinding.etxtSong.setText(song.name)
            mViewBinding.etxtSinger.setText(song.artist)
            ticketSongInfo = TicketSongInfo(
                song.id,
                song.name,
                song.artist,
                song.isHq,
                if (song.aimMixType == 1) 1 else 0,
                defaultType.value
            )
        }
        mViewBinding.tvFeedbackVideosUploadLimit.text =
            getString(R.string.feedback_videos_upload_limit, "5")

        // onTextChanged runs before afterTextChanged, so the counter always shows the length just
        // measured.
        mViewBinding.realFeedbackContent.addTextChangedListener(object : EmptyTextWatcher() {
            private var textLength = 0
            private var selectionEnd = 0
            override fun afterTextChanged(s: Editable?) {
                mViewBinding.realFeedbackTvCount.text = "$textLength/300"
                checkSendButton(false)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                textLength = text.length
                // Cuts the text back to the length of the last accepted change. Example: at 298
                // characters, pasting 5 gives 303, and the first 298 characters are kept. The
                // inner setText triggers this watcher again with the shorter text, which resets
                // the counter.
                if (textLength > 300) {
                    mViewBinding.realFeedbackContent.setText(text.substring(0, selectionEnd))
                    mViewBinding.realFeedbackContent.setSelection(selectionEnd)
                    toastResourceDuration(R.string.feedback_content_limit, Toast.LENGTH_SHORT)
                } else {
                    selectionEnd = text.length
                }

            }

        })
        // While the content can scroll, the parent is asked not to intercept, so a drag scrolls
        // the text box instead of the page; lifting the finger releases the parent again.
        mViewBinding.realFeedbackContent.setOnTouchListener { view, event ->
            if (canVerticalScroll(view as EditText)) { view.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) { view.parent.requestDisallowInterceptTouchEvent(false) } } //返回false不拦截事件
            false
        }
        mViewBinding.realFeedbackSave.setOnClickListener {
            // When a song is attached, both song fields are checked first, and only the first
            // missing one is reported.
            if (song != null && !checkSongInfoNotEmpty()) {
                return@setOnClickListener
            }
            // Passing true shows the fill-in toast when the check fails.
            if (!checkSendButton(true)) {
                return@setOnClickListener
            }
            logEvent("upload_video_or_image_btn_click")
            logEvent2("info_send_click")
            sendFeedback()
        }
        // Sets the button colour once before any text or option change arrives.
        checkSendButton(false)

        selectedOptions.observe(this, {
            // A new count is accepted only when it differs from the current one by at most 1.
            // Example: 2 to 3 is taken, but 2 to 5 is ignored.
            if (abs(selectedCount - it) <= 1) {
                selectedCount = it
                checkSendButton(false)
            }
        })

        // A four-column vertical grid; the adapter adds an "add" cell after the media.
        viewManager = GridLayoutManager(App.getContext2(), 4, LinearLayoutManager.VERTICAL, false)
        screenWidth = UIUtils.getScreenWidth(App.getContext2())
        viewAdapter = FeedbackAdapter()

        mViewBinding.realFeedbackList.apply {
            layoutManager = viewManager
            adapter = viewAdapter
            // Scrolling is left to the enclosing page rather than the list itself.
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

    }

    private fun canVerticalScroll(editText: EditText): Boolean {
        //滚动的距离
        val scrollY = editText.scrollY
        //控件内容的总高度
        val scrollRange = editText.layout.height
        //控件可以显示的高度
        val scrollExtent = editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom
        // Content height minus visible height. Example: a layout 600 high in a box giving 360
        // visible gives 240, so the box can scroll. Content shorter than the box, say −100, gives
        // false, because scrollY 0 is neither above 0 nor below −101.
        val scrollDifference = scrollRange - scrollExtent

        return scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1)
    }

    /**
     * Sending needs non-empty content and, when options exist, at least one selected. The button
     * colour reflects the result, and the toast is shown only when tip is true.
     */
    private fun checkSendButton(tip: Boolean): Boolean {
        val content = mViewBinding.realFeedbackContent.text
        var result = true
        if (content.isEmpty()) {
            if (tip) {
                toastMessage(getString(R.string.common_feedback_fill_error))
            }
            result = false
        } else if (hasOptions && selectedCount <= 0) {
            if (tip) {
                toastMessage(getString(R.string.common_feedback_fill_error))
            }
            result = false
        }
        if (result) {
            mViewBinding.realFeedbackSave.setTextColor(resources.getColor((com.telmezo.basic.R.color.color_5)))
        } else {
            mViewBinding.realFeedbackSave.setTextColor(resources.getColor((R.color.color_F9B731)))
        }
        return result
    }

    /**
     * A non-empty list shows the options container, marks hasOptions, and hands selectedOptions to
     * the widget. An empty list or an error leaves hasOptions unchanged.
     */
    private fun getRealFeedbackOptions(entry: String) {
        disposables.add(
            HttpManager.api.getXCommonFeedbackOptions(entry)
                .unwrapOnMainThread()
                .subscribe({ feedbackOptionsResponse ->
                    val options = feedbackOptionsResponse.appFeedbackOption
                    if (!options.isNullOrEmpty()) {
                        mViewBinding.realFeedbackOptionsContainer.setVisible()
                        hasOptions = true
                        (mViewBinding.realFeedbackOptions.root as RealFeedBackOptionWidget).refreshView(options, selectedOptions)
                    }
                }, { throwable ->
                    toastError(throwable)
                })
        )
    }

    private fun enableEdit(editFlag: Boolean) {
        if (editFlag) {
            // The integer setFocusable overload exists only from API 26; below that, only
            // touch-mode focusability is switched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mViewBinding.etxtSong.setFocusable(View.FOCUSABLE)
                mViewBinding.etxtSinger.setFocusable(View.FOCUSABLE)
            }
            mViewBinding.etxtSong.isFocusableInTouchMode = true
            mViewBinding.etxtSinger.isFocusableInTouchMode = true
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mViewBinding.etxtSong.setFocusable(View.NOT_FOCUSABLE)
                mViewBinding.etxtSinger.setFocusable(View.NOT_FOCUSABLE)
            }
            mViewBinding.etxtSong.isFocusableInTouchMode = false
            mViewBinding.etxtSinger.isFocusableInTouchMode = false
        }
    }

    private fun checkSongInfoNotEmpty(): Boolean {
        if (mViewBinding.etxtSong.text.isNullOrBlank()) {
            toastResourceDuration(R.string.feedback_song_tips)
            return false
        }
        if (mViewBinding.etxtSinger.text.isNullOrBlank()) {
            toastResourceDuration(R.string.feedback_singer_tips)
            return false
        }
        return true
    }

    /**
     * Each call makes a new dialog and replaces the stored reference, so only the latest one can
     * be dismissed.
     */
    private fun showDialog() {
        val builder = Dialog(this, R.style.RealFeedbackDialog)
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setContentView(R.layout.activity_feedback_success)
        builder.show()
        dialog = builder
    }

    /**
     * Opens the picker with up to eight items in total, preselected from
     * tempSelectFeedbackMediaList, with video length capped at 300 seconds. The result comes back
     * to onActivityResult under CHOOSE_REQUEST, where the per-kind limits are checked.
     */
    private fun selectImage() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofAll())
            .theme(tech.renlefen.mgp.wrapper.R.style.picture_default_style)
            .maxSelectNum(8)
            .minSelectNum(1)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.MULTIPLE)
            .previewImage(true)
            .isCamera(true)
            .imageFormat(PictureMimeType.PNG)
            .videoMaxSecond(300)
            .recordVideoSecond(300)
            .previewVideo(true)
            .videoQuality(1)
            .selectionMedia(tempSelectFeedbackMediaList)
            .isZoomAnim(true)
            .sizeMultiplier(0.5f)
            .enableCrop(false)
            .compress(true)
            .isGif(false)
            .compressSavePath(ImagePicker.getSaveDirectoryPath())
            .freeStyleCropEnabled(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .scaleEnabled(true)
            .isDragFrame(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    private fun logEvent(eventId: String) {
        val params: MutableMap<String, String?> = HashMap()
        params["is_vip"] = if (AccountManager.isMember) "1" else "0"
        // Example: two images and one video give "all"; no media gives an empty label.
        val label = if (selectImageCount > 0 && selectVideoCount > 0) {
            "all"
        } else if (selectVideoCount > 0) {
            "video"
        } else if (selectImageCount > 0) {
            "image"
        } else {
            ""
        }
        params["content_type"] = label
        params["refer"] = "normal_feedback"
        AnalyticsTracker.logEvent("feedback", eventId, params)
    }

    private fun logEvent2(eventId: String) {
        val params: MutableMap<String, String?> = HashMap()
        // Unlike logEvent, which uses real membership, this reports the is_vip extra.
        params["is_vip"] = fromVipHelper
        AnalyticsTracker.logEvent("feedback", eventId, params)
    }


    private fun sendFeedback() {
        // Rebuilt on every send, so attachments from an earlier failed attempt are discarded.
        requestDataList = getFeedbackRequestData()
        if (TextUtils.isEmpty(mViewBinding.realFeedbackContent.text.toString())) {
            toastMessage(getString(R.string.common_feedback_content_empty))
            return
        }
        feedbackStart = true
        showDialog()
        // Upload counters are reset here so that countUploadResult compares against this send
        // only.
        if (selectFeedbackMediaList.isNotEmpty()) {
            uploadCount = 0
            uploadImageFailCount = 0
            uploadVideoFailCount = 0
            feedbackDisposable?.let {
                RxUtils.disposeSubscriptionIfActive(it)
            }
            feedbackDisposable = Observable.fromIterable(selectFeedbackMediaList)
                .mapToPath<LocalMedia>()
                .subscribeOn(Schedulers.io())
                .subscribe({ imageMedia ->
                    Timber.tag("sendFeedback").debugLog("start uploadFile:" + Thread.currentThread().name + " " + System.currentTimeMillis())
                    // Prefers the compressed file, then the cropped file, then the original path;
                    // a null result becomes an empty path.
                    val path: String = (if (imageMedia.isCompressed && !TextUtils.isEmpty(imageMedia.compressPath)) {
                        imageMedia.compressPath
                    } else if (imageMedia.isCut && !TextUtils.isEmpty(imageMedia.cutPath)) {
                        imageMedia.cutPath
                    } else {
                        imageMedia.path
                    }) ?: ""
                    // Images are sent as jpg with type 3 and videos as mp4 with type 2.
                    if (imageMedia.isImage()) {
                        disposables.add(HttpManager.getUploadApi()
                            .uploadFileWithDefaults(
                                params = FileUtils2.createFileTypeParams("jpg"),
                                files = arrayOf(FileUtils2.createImagePart("file", path)),
                                type = 3,
                                category = "real_feedback_image",
                            )
                            .unwrapOnMainThread()
                            .subscribe({ imageSuccess ->
                                requestDataList.attachment += ",${imageSuccess.uri}"
                                // Each success appends ",uri", so attachment gains a leading comma
                                // that realFeedback strips. URIs follow the order in which uploads
                                // answer.
                                countUploadResult(true, true)
                            }, { imageError ->
                                countUploadResult(false, true, "image_upload_fail:${imageError.message}")
                            }))
                    } else if (imageMedia.isVideo()) {
                        disposables.add(HttpManager.getUploadApi()
                            .uploadFileWithDefaults(
                                params = FileUtils2.createFileTypeParams("mp4"),
                                files = arrayOf(FileUtils2.createImagePart("file", path)),
                                type = 2,
                                category = "real_feedback_video",
                            )
                            .unwrapOnMainThread()
                            .subscribe({ videoSuccess ->
                                requestDataList.attachment += ",${videoSuccess.uri}"
                                countUploadResult(true, false)
                            }, { videoError ->
                                countUploadResult(false, false, "video_upload_fail:${videoError.message}")
                            }))
                    }
                }, { e ->
                    countUploadResult(false, true, "iterable_fail:${e.message}")
                })
            feedbackDisposable?.let {
                disposables.add(it)
            }
        } else {
            // Without media, the send goes straight to the avatar step.
            AnalyticsTracker.logEventValue("feedback", "feedback_multi_start", "no_media")
            checkAvatarBeforeSendFeedback()
        }
    }

    private fun checkAvatarBeforeSendFeedback() {
        // With the avatar option chosen, the send waits for the avatar package. It then uploads
        // the zip with type 6 and records its uri, or the error message, or an empty value when
        // there is no zip. Every path rebuilds extra and sends.
        if (hasSelectAvatar()) {
            // 回调参数为avatar的zip文件，没有时为null
            PackageDownloadCoroutine.getInstance().onReady {
                if (it != null) {
                    val uploadParams = FileUtils2.createFileTypeParams("zip")
                    val uploadFiles = arrayOf(FileUtils2.createImagePart("file", it.absolutePath))
                    disposables.add(HttpManager.getUploadApi()
                        .uploadFileWithDefaults(
                            params = uploadParams,
                            files = uploadFiles,
                            type = 6,
                            category = "real_feedback_avatar",
                        )
                        .unwrapOnMainThread()
                        .subscribe({ avatarRes ->
                            deviceInfoMap["avatar_log"] = avatarRes.uri.toString()
                            requestDataList.extra = getDeviceInfo() ?: ""
                            realFeedback()
                        }, {
                            deviceInfoMap["avatar_log"] = it.message ?: "upload_fail"
                            requestDataList.extra = getDeviceInfo() ?: ""
                            realFeedback()
                        }))
                } else {
                    deviceInfoMap["avatar_log"] = ""
                    requestDataList.extra = getDeviceInfo() ?: ""
                    realFeedback()
                }
            }
        } else {
            // deviceInfoMap lives in the companion and survives across sends. A stale
            // avatar_log from an earlier send must be dropped, and extra
            // rebuilt, because getFeedbackRequestData already serialized the map.
            if (deviceInfoMap.containsKey("avatar_log")) {
                deviceInfoMap.remove("avatar_log")
                requestDataList.extra = getDeviceInfo() ?: ""
            }
            realFeedback()
        }
    }

    private fun hasSelectAvatar(): Boolean {
        // Matches any selected option whose id, as text, contains "370", so an id such as 1370
        // matches too.
        return mViewBinding.realFeedbackOptions.root.recyclerAdapter.selected.any {
            "${it.feedbackId}".contains("370")
        }
    }

    private fun getFeedBackOptions(): String {
        // Example: selected ids 12 and 370 give "12,370"; without options the category is empty.
        val selectedList = mViewBinding.realFeedbackOptions.root.recyclerAdapter.selected
        var feedbackOption = ""
        if (hasOptions) {
            try {
                feedbackOption = selectedList.joinToString(separator = ",", transform = { "${it.feedbackId}" })
            } catch (e: Throwable) {
                Timber.d(e)
            }
        }
        return feedbackOption
    }

    private fun getFeedbackRequestData(): XCommonFeedbackRequestData {
        val result = XCommonFeedbackRequestData()
        // The vip flag wins when both flags are "1".
        result.type = if (fromVipHelper == "1") {
            1
        } else if (fromSongHouseHelper == "1") {
            2
        } else {
            0
        }
        result.contact = mViewBinding.realFeedbackContact.text.toString()
        result.content = mViewBinding.realFeedbackContent.text.toString()
        result.extra = getDeviceInfo() ?: ""
        result.category = getFeedBackOptions()
        if(feedbackExtras != null){
            // The parent ticket id comes from parent_id, read with toIntSafely.
            feedbackExtras?.get("parent_id")?.let {
                result.parent = it.toIntSafely()
            }
        }
        return result
    }

    /** The system's available memory in MB (ActivityManager.MemoryInfo.availMem). */
    private fun availableMemoryMb(): Long {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager ?: return 0
        val info = android.app.ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        // Integer division of bytes. Example: 1,572,864,000 bytes give 1500 MB; 0 is returned when
        // the service is unavailable.
        return info.availMem / (1024 * 1024)
    }

    private fun getDeviceInfo(): String? {
        if (deviceInfoMap.isEmpty()) {
            // Device params are loaded once per screen, because the map is cleared when the
            // screen opens. The three values below are refreshed on every call.
            deviceInfoMap.putAll(AppConfig.buildParams())
        }
        // The timestamp is in seconds.
        deviceInfoMap["client_timestamp"] = (System.currentTimeMillis() / 1000).toString()
        deviceInfoMap["available_memory"] = availableMemoryMb().toString()
        deviceInfoMap["free_disk_usage"] = StoragePaths.getFreeSpaceMb().toString()
        // Extras are merged last, so an extra with the same key replaces any device value.
        if (feedbackExtras != null) {
            if (feedbackExtras!!.isNotEmpty()) {
                deviceInfoMap.putAll(feedbackExtras!!)
            }
        }
        // Returns null if serialization fails; every caller falls back to an empty string.
        return try {
            JSONObject(deviceInfoMap as Map<*, *>).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun realFeedback() {
        val appendId = feedbackExtras?.get("append_id")
        // Example: ",a,b" becomes "a,b". With no attachments there is no comma, and the value is
        // left as it is.
        if (requestDataList.attachment.contains(",")) {
            requestDataList.attachment = requestDataList.attachment.substring(1)
        }
        // Without append_id a new ticket is created; otherwise the message is appended to the
        // ticket with that id.
        if(appendId.isNullOrBlank()){
            createTicket()
        }else{
            appendTicket(appendId.toIntSafely())
        }
    }

    private fun createTicket(){
        // Whatever is in the song fields now, edited or not, replaces the name and artist before
        // serializing.
        ticketSongInfo?.let { tickedSong ->
            tickedSong.songName = mViewBinding.etxtSong.text.toString()
            tickedSong.artist = mViewBinding.etxtSinger.text.toString()
            val songInfoStr = GsonManager.gson().toJson(tickedSong)
            requestDataList.songInfo = songInfoStr
        }

        disposables.add(
            HttpManager.api.createTicket(requestDataList)
                .unwrapOnMainThread()
                .subscribe({ feedbackResult ->
                    logEvent("upload_video_or_image_success")
                    logEvent2("info_send_success")
                    AnalyticsTracker.logEventValue("feedback", "feedback_multi_success", "${feedbackResult.errMsg}")
                    feedbackStart = false
                    hasFeedback = true
                    dialog?.dismiss()
                    // A non-blank server message is shown instead of the success text and skips
                    // the jump, but the screen still finishes.
                    if (!feedbackResult.errMsg.isNullOrBlank()) {
                        toastMessage(feedbackResult.errMsg, Toast.LENGTH_LONG)
                    } else {
                        toastMessage(App.getContext2().getString(R.string.common_ticket_created), Toast.LENGTH_LONG)
                        handleJump()
                    }
                    finish()
                }, { throwable ->
                    feedbackStart = false
                    AnalyticsTracker.logEventValue("feedback", "feedback_multi_fail", "${throwable.message}")
                    toastError(throwable)
                    dialog?.dismiss()
                })
        )
    }

    private fun appendTicket(ticketId: Int) {
        // An appended message carries the ticket id with no category and parent 0, so options and
        // parent_id are not sent with it.
        requestDataList.tid = ticketId
        requestDataList.extra = ""
        requestDataList.category = ""
        requestDataList.parent = 0
        // extra is rebuilt here, after the reset above, so the device info is still sent.
        requestDataList.extra = getDeviceInfo() ?: ""
        disposables.add(
            HttpManager.api.appendTicket(requestDataList)
                .unwrapOnMainThread()
                .subscribe({ feedbackResult ->
                    logEvent("upload_video_or_image_success")
                    logEvent2("info_send_success")
                    AnalyticsTracker.logEventValue("feedback", "feedback_multi_success", "${feedbackResult.errMsg}")
                    feedbackStart = false
                    hasFeedback = true
                    dialog?.dismiss()
                    if (!feedbackResult.errMsg.isNullOrBlank()) {
                        toastMessage(feedbackResult.errMsg, Toast.LENGTH_LONG)
                    } else {
                        toastMessage(App.getContext2().getString(R.string.common_feedback_success), Toast.LENGTH_LONG)
                        handleJump()
                    }
                    finish()
                }, { throwable ->
                    feedbackStart = false
                    AnalyticsTracker.logEventValue("feedback", "feedback_multi_fail", "${throwable.message}")
                    toastError(throwable)
                    dialog?.dismiss()
                })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Limits are five images and three videos. Example: picking six images shows the limit
        // toast and leaves the grid unchanged. An accepted pick replaces the whole list, because
        // the picker opened preselected with the earlier media.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val imageCount = selectList.count { PictureMimeType.isPictureType(it.pictureType) == 1 }
            val videoCount = selectList.count { PictureMimeType.isPictureType(it.pictureType) == 2 }
            tempSelectFeedbackMediaList = selectList
            if (imageCount > MAX_FEEDBACK_IMAGE_COUNT) {
                if (selectFeedbackMediaList.isNotEmpty()) {
                    tempSelectFeedbackMediaList = selectFeedbackMediaList
                }
                toastMessage(getString(R.string.feedback_image_select_limit))
                return
            }
            if (videoCount > MAX_FEEDBACK_VIDEO_COUNT) {
                if (selectFeedbackMediaList.isNotEmpty()) {
                    tempSelectFeedbackMediaList = selectFeedbackMediaList
                }
                toastMessage(getString(R.string.feedback_video_select_limit))
                return
            }
            selectFeedbackMediaList = selectList
            selectImageCount = imageCount
            selectVideoCount = videoCount
            viewAdapter.notifyDataSetChanged()
        }
    }

    override fun finish() {
        // After a successful send, every list entry after the first has its content blanked, the
        // list is stored in AppStateStore, and RESULT_OK is set. The slide animation runs on every
        // finish.
        if (hasFeedback) {
            val outIntent = Intent()
            val store = AppStateStore.getInstance()
            sendFeedBackList?.let { list ->
                val removeList = mutableListOf<Feedback>()
                for (feedback in list) {
                    val index = list.indexOf(feedback)
                    if (index > 0) {
                        removeList.add(feedback)
                    }
                }
                for (feedback in removeList) {
                    feedback.content = ""
                }
            }
            store.feedbackList = sendFeedBackList
            setResult(Activity.RESULT_OK, outIntent)
        }
        super.finish()
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeIfActive(disposables)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen, then falls through to the default handling.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows one cell per media and a trailing "add" cell while there are fewer than eight.
     * Example: 3 media give 4 cells, the last one "add"; 8 media give 8 cells and no "add".
     */
    inner class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            if (selectFeedbackMediaList.size >= MAX_FEEDBACK_COUNT) {
                return MAX_FEEDBACK_COUNT
            }
            return selectFeedbackMediaList.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            // Only the last position is the "add" cell, and only while there is room for more;
            // other positions map the media kind to a view type.
            return if (position == itemCount - 1 && selectFeedbackMediaList.size < MAX_FEEDBACK_COUNT) {
                TYPE_ADD
            } else {
                when (PictureMimeType.isPictureType(selectFeedbackMediaList[position].pictureType)) {
                    PictureConfig.TYPE_IMAGE -> TYPE_IMAGE
                    PictureConfig.TYPE_VIDEO -> TYPE_VIDEO
                    else -> TYPE_IMAGE
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_IMAGE, TYPE_VIDEO -> {
                    val view =
                        LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_media, parent, false)
                    FeedbackItemHolder(ItemFeedbackMediaBinding.bind(view))
                }
                TYPE_ADD -> {
                    val view =
                        LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_add, parent, false)
                    FeedbackAddHolder(ItemFeedbackAddBinding.bind(view))
                }
                else -> {
                    // Only the three companion view types exist, so any other value is rejected.
                    throw IllegalArgumentException("$viewType type is not support")
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The "add" cell needs no binding; its click is set when the holder is created.
            when (holder.itemViewType) {
                TYPE_IMAGE, TYPE_VIDEO -> {
                    val media = selectFeedbackMediaList[position]
                    (holder as FeedbackItemHolder).update(media, position)
                }
            }
        }

        inner class FeedbackItemHolder(val root: ItemFeedbackMediaBinding) :
            KaraViewHolder<ItemFeedbackMediaBinding>(root) {
            /**
             * The cover loads from the media uri, and the play icon shows only for videos.
             */
            fun update(media: LocalMedia, position: Int) {
                root.cover.loadStaticImageWithDefaults(media.uri, 5)
                root.ivCenterImage.setVisibleOrGone(media.isVideo())
                root.ivDelete.setOnClickListener {
                    // Removes by the bound position, then refreshes everything so later cells are
                    // rebound with new positions. After an accepted pick the picker preselection
                    // is the same list, so the item leaves it too.
                    selectFeedbackMediaList.removeAt(position)
                    if (media.isVideo()) {
                        selectVideoCount--
                    } else {
                        selectImageCount--
                    }
                    notifyDataSetChanged()
                }
            }
        }

        inner class FeedbackAddHolder(val root: ItemFeedbackAddBinding) :
            KaraViewHolder<ItemFeedbackAddBinding>(root) {
            init {
                // Every tap reopens the picker with the current preselection.
                root.root.setOnClickListener {
                    selectImage()
                }
            }
        }

    }

    companion object {

        const val TYPE_ADD = 0
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2

        const val MAX_FEEDBACK_COUNT = 8
        const val MAX_FEEDBACK_IMAGE_COUNT = 5
        const val MAX_FEEDBACK_VIDEO_COUNT = 3
        const val MAX_FEEDBACK_VIDEO_DURATION = 300

        /**
         * Shared by every instance of this screen: onCreate clears it, and getDeviceInfo fills it
         * and serializes it into extra.
         */
        val deviceInfoMap = ConcurrentHashMap<String, String>()

        fun start(
            context: Context,
            defaultItem: FeedbackActivity.Companion.FeedbackType =
                FeedbackActivity.Companion.FeedbackType.NONE,
            extra: HashMap<String, String>? = null
        ) {
            // EXTRA is added only when given, but defaultType is always put, because onCreate
            // requires it.
            val intent = Intent(context, RealFeedbackActivity::class.java)
            val bundle = Bundle()
            extra?.let {
                bundle.putSerializable("EXTRA", it)
            }
            bundle.putSerializable("defaultType", defaultItem)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun newIntent(context: Context, bundle: Bundle?): Intent {
            // The bundle is used as given, so it must carry "defaultType" for onCreate.
            val intent = Intent(context, RealFeedbackActivity::class.java)
            bundle?.let {
                intent.putExtras(bundle)
            }
            return intent
        }

    }
}
