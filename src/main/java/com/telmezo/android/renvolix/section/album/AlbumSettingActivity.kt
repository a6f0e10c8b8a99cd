/*
 * Album settings page that shows a preview image and a photo count for the avatar album and the
 * history album, with a button that opens each album's screen. onCreate wires the buttons, takes
 * the current user's uid, loads both albums through HttpManager and then registers for EventBus
 * events. The data reloads when a screen returns RESULT_OK for request code 2304. It also reloads
 * on resume after a ProfileUpdateEvent for the current user with update type 1 or 3. Network
 * subscriptions are kept in one CompositeDisposable, which is disposed in onDestroy together with
 * the EventBus unregistration.
 */
package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.ActivityAlbumSettingBinding
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.toUiObservable
import com.telmezo.android.renvolix.utils.toastError
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.GlideImageOptions
import image.load
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.renlefen.mgp.wrapper.R

/**
 * 图库setting
 */
class AlbumSettingActivity : KaraActivity<ActivityAlbumSettingBinding>() {

    private var uid: String = ""
    /**
     * Profile update type waiting from the event bus; 0 means no reload is pending.
     */
    private var updateType = 0
    private var disposables: CompositeDisposable = CompositeDisposable()

    private fun initView() {
        mViewBinding.btnPortrait.setOnClickListener {
            AvatarAlbumActivity.start(this)
            UmengLogger.logEvent("settings", "picture_portrait")
        }

        mViewBinding.btnPicture.setOnClickListener {
            HistoryAlbumActivity.start(this)
            UmengLogger.logEvent("settings", "picture_history")
        }

        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        // Keeps the empty string when no user is signed in, and that makes loadData do nothing.
        uid = AccountManager.currentUser?.uid ?: uid

        loadData()
    }

    private fun loadData() {
        // A request needs both a non-empty uid and a logged-in account; otherwise the previews
        // keep their layout defaults.
        if (uid.isEmpty().not() && AccountManager.isLoggedIn()) {
            disposables.add(
                HttpManager.api.getAlbums()
                    .toUiObservable()
                    .subscribe(
                        {
                            // If the history album is missing, its preview and count are left as
                            // they were.
                            it.historyAlbum?.let { historyAlbum ->
                                historyAlbum.photosSmall?.also { photos ->
                                    if (photos.isNotEmpty()) {
                                        // The first small photo becomes the preview; an empty list
                                        // shows the default drawable instead.
                                        mViewBinding.sdvPicture.load(
                                            data = photos[0],
                                            3,
                                            options = GlideImageOptions.Builder()
                                                .roundedCorners(radius = dip(8))
                                        )
                                    } else {
                                        mViewBinding.sdvPicture.load(
                                            data = R.drawable.message_notice_default,
                                            3,
                                            options = GlideImageOptions.Builder()
                                                .roundedCorners(radius = dip(8))
                                        )
                                    }
                                }
                                // A null photo list also falls back to the default drawable, so
                                // any response that includes the history album always sets its
                                // preview.
                                if (historyAlbum.photosSmall == null) {
                                    mViewBinding.sdvPicture.load(
                                        data = R.drawable.message_notice_default,
                                        3,
                                        options = GlideImageOptions.Builder()
                                            .roundedCorners(radius = dip(8))
                                    )
                                }
                                mViewBinding.tvPictureCount.text = historyAlbum.total.toString()
                            }
                            // Unlike the history album, an empty or null avatar photo list keeps
                            // the previous avatar preview, and only the count changes.
                            it.avatarAlbum?.let { avatarAlbum ->
                                avatarAlbum.photosSmall?.also { photos ->
                                    if (photos.isNotEmpty()) {
                                        mViewBinding.sdvPortrait.load(
                                            data = photos[0],
                                            3,
                                            options = GlideImageOptions.Builder()
                                                .roundedCorners(radius = dip(8))
                                        )
                                    }
                                }
                                mViewBinding.tvPortraitCount.text = avatarAlbum.total.toString()
                            }
                        },
                        {
                            // On error only a toast is shown, and the previews and counts keep
                            // their old values.
                            toastError(it)
                        }
                    )

            )
        }
    }

    /**
     * profile更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdateEvent(e: ProfileUpdateEvent) {
        // Delivered on the main thread, the same thread onResume reads it on. Events for other
        // users are ignored, and a later matching event overwrites any type still pending.
        if (AccountManager.isDifferentUid(e.uid).not()) {
            updateType = e.updateType
        }
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result that is not RESULT_OK, does not reload.
        if (requestCode == 2304 && resultCode == RESULT_OK) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initData()
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        // Disposing stops pending album requests, so their callbacks no longer update the views
        // after destruction.
        disposables.disposeIfActive()
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Any type other than 1 or 3 is only cleared below, with no reload.
        when (updateType) {
            1 -> {
                loadData()
            }
            3 -> {
                loadData()
            }
        }

        // Reset so one event causes at most one reload, even over several resumes.
        updateType = 0
    }

    override fun bindingView(): ActivityAlbumSettingBinding {
        return ActivityAlbumSettingBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(ac: Activity) {
            val intent = Intent(ac, AlbumSettingActivity::class.java)

            ac.startActivity(intent)
        }
    }

    override fun getPathId(): String {
        return "mine_picture"
    }
}
