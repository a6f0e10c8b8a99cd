/*
 * Shows a full-screen popup at launch that promotes songs, in one of two layouts: a list of
 * early-access songs, or a single featured song with a cover and labels. The companion's show
 * builds the dialog, picks the layout from the popup id, and puts it in the arguments;
 * onCreateView reads that argument back to inflate the matching layout. onViewCreated moves the
 * popup data into the view model, then binds views and logs the show. Taps open a song page or
 * start singing; when login is needed, the action is saved and onResume runs it only if the user
 * is then logged in.
 */
package com.telmezo.android.renvolix.section.song.launchguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SinglePopupData
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import image.loadStaticImageWithDefaults

class LaunchSongGuideDialog : KaraBaseDialogFragment() {
    /**
     * Holds the popup type and data that initView and initData read; the fragment's data field is
     * copied into it only when non-null.
     */
    private val viewModel by viewModels<LaunchSongGuideViewModel>()

    /** Run once the dialog is dismissed (set by [Companion.show] for its callback). */
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    /**
     * Calls the listener after the base dismiss runs, so show's callback fires on every dismissal
     * path.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    /**
     * Set by createDialog before the dialog is shown; onViewCreated copies it to the view model.
     */
    var data: SinglePopupData? = null
    /**
     * Deferred action saved before opening login; onResume runs it at most once, then clears it.
     */
    private var afterLoginJob: (() -> Unit)? = null

    /**
     * Built lazily on first use, so initView and initData share one instance; the callback passes
     * an action code and the tapped item.
     */
    private val earlyAdapter: LaunchSongGuideEarlyAdapter by lazy {
        LaunchSongGuideEarlyAdapter {action, data->
            val ac = ActivityUtils.findActivity(context) ?: return@LaunchSongGuideEarlyAdapter
            // action 1 opens the song detail page, action 2 starts singing
            if (action == 1) {
                // Items that are not a Song are ignored silently.
                val song = data as? Song ?: return@LaunchSongGuideEarlyAdapter
                SongDetailActivity.start(ac, song, params = hashMapOf(
                    "vip_refer" to "early_song_popup",
                    "song_id" to song.id.toString(),
                    "popup_refer" to "early_song_popup"
                ))
                dismissDialog()
                AppLog.logEvent("popup", "click", hashMapOf("popup_name" to "early_song", "btn_name" to "song_btn", "song_id" to song.id.toString()))
            } else if (action == 2) {
                val song = data as? Song ?: return@LaunchSongGuideEarlyAdapter
                // A logged-out user goes to login first; the same start, dismiss and log steps run
                // later from onResume.
                if (!AccountManager.isLoggedIn()) {
                    afterLoginJob = {
                        SingActivity.start(ac, song, hashMapOf(
                            "vip_refer" to "early_song_popup",
                            "song_id" to song.id.toString(),
                            "popup_refer" to "early_song_popup"
                        ))
                        dismissDialog()
                        AppLog.logEvent("popup", "click", hashMapOf("popup_name" to "early_song", "btn_name" to "song_btn", "song_id" to song.id.toString()))
                    }
                    // The dialog stays open behind the login screen, so its onResume fires when
                    // login returns.
                    LoginActivity.start(ac)

                } else {
                    SingActivity.start(ac, song, hashMapOf(
                        "vip_refer" to "early_song_popup",
                        "song_id" to song.id.toString(),
                        "popup_refer" to "early_song_popup"
                    ))
                    dismissDialog()
                    AppLog.logEvent("popup", "click", hashMapOf("popup_name" to "early_song", "btn_name" to "song_btn", "song_id" to song.id.toString()))
                }
            }
        }
    }

    /**
     * Logs the popup show event for the current type, fills the early list, then reports the show
     * through the view model.
     */
    private fun initData() {
        when (viewModel.type) {
            TYPE_EARLY -> {
                // Song ids collected as strings for the log; with no songs the list stays empty
                // and logs as an empty JSON array.
                val list = ArrayList<String>()
                viewModel.data?.songs?.let {
                    it.forEach { song ->
                        list.add(song.id.toString())
                    }
                    earlyAdapter.refreshData(it)
                }
                // Any serialisation error falls back to the literal empty array, so the show event
                // is always logged.
                val str = try {
                    GsonUtils.instance.gson.toJson(list)
                } catch (e: Exception) {
                    "[]"
                }
                AppLog.logEvent("popup", "pop", hashMapOf("popup_name" to "early_song", "song_list" to str))
            }
            TYPE_OPT -> {
                // With no first song, the id expression becomes the string "null" rather than
                // skipping the event.
                AppLog.logEvent("popup", "pop", hashMapOf("popup_name" to "opt_song", "song_id" to viewModel.data?.songs?.getOrNull(0)?.id.toString()))
            }
        }
        // 上报对应弹窗弹出
        viewModel.reportShow()
    }

    /**
     * Binds views and click handlers for whichever layout onCreateView inflated; the view ids
     * differ per type, so the branch must match that choice.
     */
    private fun initView(view: View) {
        when (viewModel.type) {
            TYPE_EARLY -> {
                view.findViewById<TextView>(R.id.launch_song_guide_early_title).run {
                    text = viewModel.data?.title
                }
                view.findViewById<TextView>(R.id.launch_song_guide_early_content).run {
                    text = viewModel.data?.content
                }
                val recyclerView = view.findViewById<RecyclerView>(R.id.launch_song_guide_early_recycler)
                recyclerView.adapter = earlyAdapter
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
                val gotoMore = view.findViewById<TextView>(R.id.launch_song_guide_early_more)
                // Opens the popup's link and closes the dialog; a null link is passed through
                // unchanged.
                gotoMore.setOnClickListener {
                    WebViewLauncher.start(it.context, viewModel.data?.openUrl)
                    dismissDialog()
                }
                gotoMore.text = getString(R.string.see_more)

                val close = view.findViewById<ImageView>(R.id.launch_song_guide_early_close)
                close.setOnClickListener {
                    dismissDialog()
                }
            }
            TYPE_OPT -> {
                view.findViewById<TextView>(R.id.launch_song_guide_opt_title).run {
                    text = viewModel.data?.title
                }
                view.findViewById<TextView>(R.id.launch_song_guide_opt_content).run {
                    text = viewModel.data?.content
                }
                // Only the first song of the popup is used by the single-song layout.
                val sureBtn = view.findViewById<TextView>(R.id.launch_song_guide_opt_confirm)
                sureBtn.setOnClickListener { btn->
                    val ac = ActivityUtils.findActivity(btn.context) ?: return@setOnClickListener
                    val song = viewModel.data?.songs?.getOrNull(0) ?: return@setOnClickListener
                    // HQ songs start singing straight away without a login check; early songs need
                    // login; any other song gets no action here.
                    if (song.isHqSong) {
                        SingActivity.start(ac, song, hashMapOf("song_id" to song.id.toString(), "vip_refer" to "opt_song_popup", "popup_refer" to "opt_song_popup"))
                        dismissDialog()
                        AppLog.logEvent("popup", "click", hashMapOf("popup_name" to "opt_song", "btn_name" to "sing_now_btn", "song_id" to song.id.toString()))
                    } else if (song.isEarlySong) {
                        if (AccountManager.isLoggedIn()) {
                            SingActivity.start(ac, song, hashMapOf("song_id" to song.id.toString(), "vip_refer" to "opt_song_popup", "popup_refer" to "opt_song_popup"))
                            dismissDialog()
                            AppLog.logEvent("popup", "click", hashMapOf("popup_name" to "opt_song", "btn_name" to "sing_now_btn", "song_id" to song.id.toString()))
                        } else {
                            // Same deferred-login pattern as the early list: saved here and run by
                            // onResume after login.
                            afterLoginJob = {
                                SingActivity.start(ac, song, hashMapOf("song_id" to song.id.toString(), "vip_refer" to "opt_song_popup", "popup_refer" to "opt_song_popup"))
                                dismissDialog()
                                AppLog.logEvent("popup", "click", hashMapOf("popup_name" to "opt_song", "btn_name" to "sing_now_btn", "song_id" to song.id.toString()))
                            }
                            LoginActivity.start(ac)
                        }

                    }
                }
                val close = view.findViewById<ImageView>(R.id.launch_song_guide_opt_close)
                close.setOnClickListener {
                    dismissDialog()
                    // The close event is logged after dismissing, with the first song's id or
                    // "null".
                    AppLog.logEvent("popup", "click", hashMapOf("popup_name" to "opt_song", "btn_name" to "close_btn", "song_id" to viewModel.data?.songs?.getOrNull(0)?.id.toString()))
                }

                val imageView = view.findViewById<RoundCornerImageView>(R.id.launch_song_guide_opt_cover)
                val song = viewModel.data?.songs?.getOrNull(0)
                imageView.loadStaticImageWithDefaults(song?.cover, 3)
                // Tapping the cover opens the song detail page rather than starting to sing.
                imageView.setOnClickListener { btn->
                    val ac = ActivityUtils.findActivity(btn.context) ?: return@setOnClickListener
                    val song = viewModel.data?.songs?.getOrNull(0) ?: return@setOnClickListener
                    SongDetailActivity.start(ac, song, params = hashMapOf("song_id" to song.id.toString(), "vip_refer" to "opt_song_popup", "popup_refer" to "opt_song_popup"))
                    dismissDialog()
                    AppLog.logEvent("popup", "click", hashMapOf("popup_name" to "opt_song", "btn_name" to "song_btn", "song_id" to song.id.toString()))
                }

                view.findViewById<TextView>(R.id.launch_song_guide_opt_tag).run {
                    // The tag view is hidden when the tag is null, empty or only whitespace.
                    setVisibleOrGone(!viewModel.data?.tag.isNullOrBlank())
                    text = viewModel.data?.tag
                }
                view.findViewById<TextView>(R.id.launch_song_guide_opt_song_name).run {
                    text = song?.name
                }
                view.findViewById<TextView>(R.id.launch_song_guide_opt_label_2).run {
                    // Label visibility follows the song's flags: scoring when canScore is 1, early
                    // and HQ from their booleans.
                    setVisibleOrGone(song?.canScore == 1)
                }
                view.findViewById<TextView>(R.id.launch_song_guide_opt_label_1).run {
                    setVisibleOrGone(song?.isEarlySong == true)
                }
                view.findViewById<TextView>(R.id.launch_song_guide_opt_label_hq).run {
                    setVisibleOrGone(song?.isHqSong == true)
                }
            }
        }
    }

    /**
     * Empty hook called from onViewCreated between view setup and data logging.
     */
    private fun initObserver() {

    }

    /**
     * The layout depends on the TYPE argument; with no arguments it falls back to the single-song
     * layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel.type = arguments?.getInt("TYPE") ?: TYPE_OPT
        when (viewModel.type) {
            TYPE_EARLY -> {
                return inflater.inflate(R.layout.dialog_launch_song_guide_early, container ,false)
            }
            TYPE_OPT -> {
                return inflater.inflate(R.layout.dialog_launch_song_guide_opt, container ,false)
            }
        }
        // Reached only for a type other than the two constants.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Window setup runs on each resume, before the deferred login action is checked.
     */
    override fun onResume() {
        // -1 is MATCH_PARENT, so the dialog window fills the screen.
        dialog?.window?.attributes?.width = -1
        dialog?.window?.attributes?.height = -1
        // Assigning the attributes back is what applies the changed width and height to the
        // window.
        dialog?.window?.attributes = dialog?.window?.attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // No dimming behind the dialog; its own layout covers the screen.
        dialog?.window?.setDimAmount(0f)
        super.onResume()
        // After returning from login, the saved action runs only if login succeeded; either way it
        // is cleared so a later resume cannot repeat it.
        if (afterLoginJob != null) {
            if (AccountManager.isLoggedIn()) {
                afterLoginJob?.invoke()
            }
            afterLoginJob = null
        }
    }

    /**
     * Data must reach the view model before initView, because both initView and initData read it
     * from there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data?.let { viewModel.data = it }
        initView(view)
        initObserver()
        initData()
    }

    companion object {
        const val TAG = "launch_song_guide"
        const val TYPE_OPT = 1
        const val TYPE_EARLY = 0
        /**
         * Type goes into the arguments so onCreateView can read it; data is set straight on the
         * field.
         */
        private fun createDialog(data: SinglePopupData): LaunchSongGuideDialog {
            val dialog = LaunchSongGuideDialog()
            // A popId starting with "early_song" gives TYPE_EARLY (0); a null or any other popId
            // gives TYPE_OPT (1).
            val type = if (data.popId?.startsWith("early_song") == true) TYPE_EARLY else TYPE_OPT
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            dialog.arguments = bundle
            dialog.data = data
            return dialog
        }
        /**
         * Returns the shown dialog, or null when showing fails; the callback runs once in either
         * case.
         */
        fun show(ac: FragmentActivity, data: SinglePopupData, callback: (() -> Unit)?): KaraBaseDialogFragment? {
            val dialog = createDialog(data)
            if (callback != null) {
                // Wraps the callback so it runs when the dialog is dismissed.
                dialog.setOnDismissListener {
                    callback.invoke()
                }
            }
            val isShow = dialog.showDialog(ac, TAG)
            // When showDialog reports false, no dismiss will come, so the callback is run here
            // directly to let the caller continue.
            if (!isShow) {
                callback?.invoke()
                return null
            }
            return dialog
        }
    }
}
