/*
 * Shows a user's avatar or history pictures full screen in a pager and lets the viewer download,
 * delete or pick a cover picture. Callers start it with start(), which uses
 * startActivityForResult. The picture list lives in the ViewModel, so it survives a configuration
 * change. The other launch options are copied into fields and written back to the saved-state
 * bundle. If no list arrives, it is fetched by uid, and every page change or server reply runs
 * modifyButtonStatus() to match the buttons to the current picture and viewer. Deletes and cover
 * changes report back through the result intent.
 */
package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import schedulers.IoScheduler
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.AvatarAlbumData
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ActivityAvatarBigBrowseBinding
import com.telmezo.android.renvolix.section.album.viewmodel.AvatarBigBrowseViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.BannerAdapter
import com.telmezo.android.renvolix.utils.SaveLocalUtil
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.hilt.android.AndroidEntryPoint
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.GlideImageOptions
import image.loadStaticImage
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import mainthread.MainScheduler

@AndroidEntryPoint
class AvatarBigBrowseActivity : Hilt_AvatarBigBrowseActivity<ActivityAvatarBigBrowseBinding>() {
    /**
     * Owner of the album; AccountManager.isDifferentUid compares it with the logged-in account to
     * decide which controls appear, and it keys the server fetch and ProfileUpdateEvent.
     */
    private var uid: String? = null
    /**
     * Current cover picture; isAvatarPic compares pages against it, and setAvatarPic replaces it
     * after the server accepts a new cover.
     */
    private var coverImage: ImageInfo? = null
    /**
     * Page to open first; it is not updated on swipes, so a restored activity reopens at the
     * launch position.
     */
    private var startPos = 0
    /**
     * True for the avatar album, where deleting rewrites the whole album; false for history
     * pictures, deleted one by one.
     */
    private var isAvatar = false
    private var isFamily = false
    private var isProfileAvatar = false
    private val viewModel: AvatarBigBrowseViewModel by viewModels()
    /**
     * One image view per picture, rebuilt on every initViewPager call and handed to BannerAdapter.
     */
    private var viewList: MutableList<ImageView>? = null
    /**
     * Holds every network and save subscription so onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Permission request from the latest savePic call; each call replaces it.
     */
    private var disposable: Disposable? = null
    private var screenName: String? = ""


    /**
     * Deletes the picture on the current page, reports it through the result intent and closes the
     * screen; errors only show a toast and leave the screen open.
     */
    private fun deleteAvatarPic() {
        if (isAvatar) {
            // The avatar path runs only when a cover with a uri is known, since the server call
            // resends the cover.
            coverImage?.uri?.let { coverUri ->
                val postion = mViewBinding.avatarViewpager.currentItem
                val uriSb = StringBuilder()
                // Rebuilds the album from every uri except the current page: for a, b, c with page
                // 1 shown this yields "a,c,", trimmed below to "a,c".
                for (i in viewModel.list.indices) {
                    if (postion != i) {
                        uriSb.append(viewModel.list[i].uri).append(",")
                    }
                }
                val uris = uriSb
                if (uris.endsWith(",")) {
                    uris.deleteCharAt(uris.length - 1)
                }

                disposables.add(HttpManager.api.setAvatarAlbum(
                        coverUri,
                        uris.toString(),
                        2).unwrapOnMainThread()
                        .subscribe({
                            uid?.let { uid ->
                                EventBusHelper.post(ProfileUpdateEvent(uid, 3))
                            }
                            toastResourceDefault(R.string.avatar_big_delete_success)
                            // The launching intent is reused as result data, so the caller gets
                            // back its own extras plus the deleted item.
                            intent.apply {
                                putExtra("DELETE_IMAGE_INFO", viewModel.list[postion])
                                setResult(RESULT_OK, this)
                                finish()
                            }
                        },
                                {
                                    toastErrorDefault(it)
                                }
                        ))
            }
        } else {
            // History pictures are deleted by their own uri, with no album rebuild and no
            // ProfileUpdateEvent.
            val postion = mViewBinding.avatarViewpager.currentItem
            disposables.add(HttpManager.api.setUserHistoryAlbum("${viewModel.list[postion].uri}", 2)
                    .unwrapOnMainThread()
                    .subscribe({
                        toastResourceDefault(R.string.avatar_big_delete_success)
                        intent.apply {
                            putExtra("DELETE_IMAGE_INFO", viewModel.list[postion])
                            setResult(RESULT_OK, this)
                            finish()
                        }
                    }, {
                        toastErrorDefault(it)
                    }))
        }
    }



    /**
     * A list from the intent or a surviving ViewModel is shown at once; an empty one is fetched by
     * uid.
     */
    private fun initData() {
        if (viewModel.list.size > 0) {
            initViewPager(startPos)
            modifyButtonStatus()
        } else {
            loadData()
        }

    }

    private fun initView() {

        mViewBinding.apply {
            btnBack.setOnClickListener {
                finish()
            }
            btnDownload.setOnClickListener {
                savePic()
                UmengLogger.logUmengLabel("profile",
                        if (isAvatar) "picture_portrait_download" else "picture_history_download")

            }
            btnDelete.setOnClickListener {
                // Deleting needs an account, so guests go to login with the trigger extras and
                // nothing is deleted.
                if (!AccountManager.isLoggedIn()) {
                    val extras: MutableMap<String, String> = hashMapOf()
                    extras["trigger"] = "my_pictures"
                    LoginActivity.start(this@AvatarBigBrowseActivity, trigger = "album", extras = HashMap(extras), showClose = false)
                    return@setOnClickListener
                }
                deleteAvatarPic()
                UmengLogger.logUmengLabel("profile",
                        if (isAvatar) "picture_portrait_delete" else "picture_history_delete")


            }
            avatarViewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Keeps the "current/total" counter and the button states in step with the page
                // being shown.
                override fun onPageSelected(position: Int) {
                    tvTitleNumber.text = "${position + 1}/${avatarViewpager.adapter?.count}"
                    modifyButtonStatus()
                }

            })
            btnSet.setOnClickListener {
                setAvatarPic()
                UmengLogger.logUmengLabel("profile", "picture_portrait_cover")
            }
            // Closes this viewer first, then opens the full album for the same user and screen
            // name.
            turnToAlbumTv.setOnClickListener {
                finish()
                AvatarAlbumActivity.startForUser(this@AvatarBigBrowseActivity, uid
                ?: "", screenName ?: "")
            }
        }
    }

    /**
     * Builds the pager from viewModel.list, then selects a page and sets the counter.
     */
    private fun initViewPager(pos: Int) {
        viewList = mutableListOf()
        viewModel.list.forEach {
            val view = RoundCornerImageView(this)
            // Each picture is fitted inside its view, and icon_default_pic is shown if loading
            // fails.
            view.loadStaticImage(it,
                    errorResId = com.telmezo.android.renvolix.R.drawable.icon_default_pic,
                    options = GlideImageOptions.Builder()
                            .scaleType(GlideImageOptions.ScaleMode.FIT_CENTER))
                    .apply {
                        viewList?.add(view)
                    }
        }
        viewList?.let {
            mViewBinding.apply {
                avatarViewpager.adapter = BannerAdapter(it)
                // BannerAdapter is used here as a plain, finite, manually scrolled pager with no
                // indicator.
                avatarViewpager.setInfiniteLoop(false)
                avatarViewpager.disableAutoScroll()
                avatarViewpager.disableIndicator()
                // Clamps the requested page into the adapter range: with three pictures, 5 becomes
                // 2 and -1 becomes 0.
                val currentPos = if (pos >= avatarViewpager.adapter?.count ?: 0) {
                    (avatarViewpager.adapter?.count ?: 0) - 1
                } else if (pos < 0) {
                    0
                } else {
                    pos
                }
                avatarViewpager.currentItem = currentPos
                tvTitleNumber.text = "${currentPos + 1}/${avatarViewpager.adapter?.count}"
            }
        }

        modifyButtonStatus()

    }

    /**
     * Uses the equality of ImageInfo, so the result depends on how that type defines equals.
     */
    private fun isAvatarPic(imageInfo: ImageInfo?): Boolean {
        return imageInfo == coverImage
    }

    /**
     * Without a uid nothing is fetched and the pager stays empty.
     */
    private fun loadData() {
        uid?.apply {
            disposables.add(HttpManager.api.getAvatarAlbum(this).unwrapOnMainThread()
                    .subscribe({ data: AvatarAlbumData ->
                        data.avatarAlbumUrls?.apply {
                            viewModel.list.addAll(this)
                            initViewPager(startPos)
                        }
                        // The cover is set after initViewPager has already refreshed the buttons,
                        // so modifyButtonStatus runs again to mark the new cover.
                        coverImage = data.avatarCoverUrl
                        modifyButtonStatus()

                    }, {
                        toastErrorDefault(it)
                    }))
        }
    }

    /**
     * Sets button visibility for the current page; INVISIBLE keeps a button's space in the layout
     * while GONE removes it.
     */
    private fun modifyButtonStatus() {
        // Nothing to judge without pictures, so the buttons keep their layout defaults.
        if(mViewBinding.avatarViewpager.adapter==null||mViewBinding.avatarViewpager.adapter?.count == 0){
            return
        }
        // Checks run in a fixed order. Another user's album hides all editing, whatever the mode.
        if (AccountManager.isDifferentUid(uid)) {
            mViewBinding.btnSet.visibility = View.INVISIBLE
            mViewBinding.btnDelete.visibility = View.GONE
        } else if (isFamily) {
            mViewBinding.btnSet.visibility = View.VISIBLE
            mViewBinding.btnDelete.visibility = View.INVISIBLE
        } else if (isAvatar) {
            // Guards the list index, since the pager position can run ahead of a list still
            // loading.
            if (viewModel.list.size > mViewBinding.avatarViewpager.currentItem ?: 0) {
                mViewBinding.btnSet.visibility = View.VISIBLE
                // A non-cover page shows the plain set button styled by custom_shape_set_default
                // and allows delete. The cover page shows the avatar_big_set text on a clear
                // background and hides delete, so the cover itself cannot be deleted here.
                if (!isAvatarPic(viewModel.list[mViewBinding.avatarViewpager.currentItem ?: 0])) {
                    mViewBinding.btnSet.text = ""
                    mViewBinding.btnSet.setBackgroundResource(R.drawable.custom_shape_set_default)
                    mViewBinding.btnDelete.visibility = View.VISIBLE
                } else {
                    mViewBinding.btnSet.text = getString(R.string.avatar_big_set)
                    mViewBinding.btnSet.setBackgroundColor(0)
                    mViewBinding.btnDelete.visibility = View.INVISIBLE
                }
            }

        } else {
            mViewBinding.btnSet.visibility = View.INVISIBLE
            mViewBinding.btnDelete.visibility = View.VISIBLE
        }

        // Profile-avatar mode overrides the branches above: delete is removed and a link showing
        // the picture count leads to the full album.
        if(isProfileAvatar && !uid.isNullOrEmpty()){
            mViewBinding.btnDelete.setGone()
            mViewBinding.turnToAlbumTv.visibility=View.VISIBLE
            mViewBinding.turnToAlbumTv.text=getString(R.string.look_avatar_album,viewModel.list.size.toString())

        }else{
            mViewBinding.turnToAlbumTv.visibility=View.GONE

        }
    }

    /**
     * Downloads on the IO scheduler and saves into the gallery, flagging a ".gif" path so the file
     * is stored as an animation. Success and failure toasts then run on the main thread.
     */
    private fun saveLocal(originPath: String, context: Context) {
        disposables.add(Observable.create<Any> { emission: ObservableEmitter<Any> ->
            val path = SaveLocalUtil.downloadImageFile(context, originPath)
            // An empty download path is treated as failure, so the user gets the error toast and
            // nothing goes to the gallery.
            if (path.isNullOrEmpty()) {
                emission.onError(Throwable())
                return@create
            }
            SaveLocalUtil.saveMediaToGallery(path, context, originPath.endsWith(".gif"))
            emission.onNext(Any())
        }.subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe({
            toastResourceDefault(R.string.bullet_download)

        }, {
            // Every failure, including a failed download, shows the storage-permission message.
            toastResourceDefault(R.string.storage_permission_denied)

        }))
    }

    /**
     * Asks for image write permission, then saves the first url of the current picture. A missing
     * or empty url silently saves nothing.
     */
    private fun savePic() {
        disposable =
                RxPermissions(this).request(PermissionUtil.imagesWritePermission).subscribe {
                    if (it) {
                        if (viewModel.list.size > mViewBinding.avatarViewpager.currentItem ?: 0) {
                            viewModel.list[mViewBinding.avatarViewpager.currentItem
                                    ?: 0].urls?.get(0)?.takeIf {
                                it.isNotEmpty()
                            }?.let {
                                saveLocal(it, this)
                            }
                        }

                    } else {
                        toastResourceDefault(R.string.storage_permission_denied)
                    }

                }
    }

    /**
     * Makes the current page the cover; GIF covers are refused for non-members before any request
     * is made.
     */
    private fun setAvatarPic() {
        val postion = mViewBinding.avatarViewpager.currentItem
        val imageInfo = viewModel.list.getOrNull(postion)
        if (imageInfo?.isGif() == true && !AccountManager.isMember()) {
            toastMessageDefault(getString(R.string.gif_forbidden_tips))
            return
        }
        imageInfo?.uri?.let {
            // A normal album asks the server to set the cover (type 1, with no uri list) and stays
            // open with the buttons refreshed. A family album skips the server and only puts the
            // choice in the result.
            if (!isFamily) {
                disposables.add(HttpManager.api.setAvatarAlbum(it, null, 1)
                        .unwrapOnMainThread()
                        .subscribe({
                            uid?.let { uid ->
                                EventBusHelper.post(ProfileUpdateEvent(uid, 3))
                            }
                            coverImage = imageInfo
                            intent.apply {
                                putExtra("COVER_IMAGE_INFO", coverImage)
                                setResult(RESULT_OK, this)
                            }
                            toastResourceDefault(R.string.avatar_big_default_set_success)
                            modifyButtonStatus()
                        }, {
                            toastErrorDefault(it)
                        }
                        ))
            } else {
                intent.apply {
                    putExtra("COVER_IMAGE_INFO", imageInfo)
                    setResult(RESULT_OK, this)
                }
            }

        }
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView

    }

    /**
     * A fresh start reads the launch extras; a recreated activity reads its saved bundle instead.
     * The list itself is never bundled, so after process death the ViewModel is empty and initData
     * fetches it again by uid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            uid = intent.getStringExtra("UID")
            startPos = intent.getIntExtra("POSITION", 0)
            intent.getParcelableArrayListExtra<ImageInfo>("IMAGE_LIST")?.apply {
                viewModel.list.addAll(this)
            }
            coverImage = intent.getParcelableExtra<Parcelable>("COVER_IMAGE") as? ImageInfo
            isAvatar = intent.getBooleanExtra("AVATAR", false)
            isFamily = intent.getBooleanExtra("is_family", false)
            isProfileAvatar = intent.getBooleanExtra("is_profile_avatar", false)
            screenName = intent.getStringExtra("screen_name")
        } else {
            uid = savedInstanceState.getString("UID")
            startPos = savedInstanceState.getInt("POSITION", 0)
            coverImage = savedInstanceState.getParcelable<Parcelable>("COVER_IMAGE") as? ImageInfo
            isAvatar = savedInstanceState.getBoolean("AVATAR", false)
            isFamily = savedInstanceState.getBoolean("is_family", false)
            isProfileAvatar = savedInstanceState.getBoolean("is_profile_avatar", false)
            screenName = savedInstanceState.getString("screen_name")
        }

        // Listeners are attached before initData so the page listener exists when the pager is
        // filled.
        initView()
        initData()
    }

    /**
     * Cancels the permission request and all pending requests so no callback touches views after
     * destruction.
     */
    override fun onDestroy() {
        disposable?.disposeSubscriptionIfActive()
        disposables.disposeIfActive()
        super.onDestroy()
    }


    /**
     * Saves the same keys onCreate restores, except the picture list, which stays in the
     * ViewModel.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("UID", uid)
        outState.putInt("POSITION", startPos)
        outState.putParcelable("COVER_IMAGE", coverImage)
        outState.putBoolean("AVATAR", isAvatar)
        outState.putBoolean("is_family", isFamily)
        outState.putBoolean("is_profile_avatar", isProfileAvatar)
        outState.putString("screen_name", screenName)
        super.onSaveInstanceState(outState)
    }

    override fun bindingView(): ActivityAvatarBigBrowseBinding = ActivityAvatarBigBrowseBinding.inflate(layoutInflater)

    override fun getPathId(): String {
        return "avatar_album"
    }

    companion object {
        /**
         * Request code for startActivityForResult; the result carries DELETE_IMAGE_INFO or
         * COVER_IMAGE_INFO.
         */
        const val REQUEST_CODE = 0x1

        fun start(ac: Activity, uid: String, cover: ImageInfo?, list: List<ImageInfo>?, isAvatar: Boolean, startPos: Int = 0, isFamily: Boolean? = false, screenName: String? = null, isProfileAvatar: Boolean = false) {
            with(Intent(ac, AvatarBigBrowseActivity::class.java)) {
                putExtra("UID", uid)
                putExtra("COVER_IMAGE", cover)
                // Only an ArrayList can be passed; any other List type sends null, and the
                // activity then fetches the album by uid.
                putExtra("IMAGE_LIST", list as? ArrayList<ImageInfo>)
                putExtra("POSITION", startPos)
                putExtra("AVATAR", isAvatar)
                putExtra("is_family", isFamily)
                putExtra("screen_name", screenName)
                putExtra("is_profile_avatar", isProfileAvatar)
                ac.startActivityForResult(this, REQUEST_CODE)
            }
        }
    }
}
