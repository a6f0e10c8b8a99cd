package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ActivityAvatarAlbumBinding
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.toastErrorDefault
import dragdrop.DragCapability
import io.reactivex.disposables.CompositeDisposable

/**
 * A user's avatar album: the cover first, then the other album pictures, in a 4-column grid.
 * Tapping a picture opens [AvatarBigBrowseActivity] at that picture.
 *
 * Rebuilt from its callers (the original page is not in the sources): the own album's add tile,
 * drag reordering and deleting are not wired yet; the page only shows and browses the album.
 */
class AvatarAlbumActivity : KaraActivity<ActivityAvatarAlbumBinding>(), AlbumActionListener,
    DragCapability {

    private val disposables = CompositeDisposable()
    private val list = arrayListOf<ImageInfo>()
    private var cover: ImageInfo? = null
    private var uid: String = ""
    private var screenName: String? = null
    private lateinit var adapter: AvatarAlbumAdapter

    /** True when the album belongs to someone other than the logged-in user. */
    private val isOther: Boolean
        get() = uid.isNotEmpty() && uid != AccountManager.currentUser?.uid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = intent.getStringExtra(EXTRA_UID) ?: AccountManager.currentUser?.uid ?: ""
        screenName = intent.getStringExtra(EXTRA_SCREEN_NAME)
        initView()
        initData()
    }

    override fun bindingView(): ActivityAvatarAlbumBinding =
        ActivityAvatarAlbumBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener { finish() }
        // Editing is not wired (see the class note), so its buttons stay hidden.
        mViewBinding.btnDelete.visibility = View.GONE
        mViewBinding.btnSet.visibility = View.GONE
        if (!screenName.isNullOrEmpty()) mViewBinding.tvTitle.text = screenName
        adapter = AvatarAlbumAdapter(arrayListOf(), this, isOther, this, this)
        mViewBinding.rvAvatar.layoutManager =
            GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        mViewBinding.rvAvatar.addItemDecoration(
            AlbumMvInset(4, resources.getDimensionPixelSize(R.dimen.clip_size_y), false)
        )
        mViewBinding.rvAvatar.initRecyclerView()
        mViewBinding.rvAvatar.adapter = adapter
    }

    /** Without a uid (logged out and none passed) nothing is requested and the grid stays empty. */
    private fun initData() {
        if (uid.isEmpty()) return
        LoadingDialog.showSafely(this)
        disposables.add(RxUtils.applySchedulers(HttpManager.api.getAvatarAlbum(uid))
            .subscribe({
                LoadingDialog.dismissDialog()
                cover = it.avatarCoverUrl
                list.clear()
                it.avatarAlbumUrls?.let { album -> list.addAll(album) }
                // The cover leads the grid and is not listed twice.
                cover?.let { c ->
                    list.remove(c)
                    list.add(0, c)
                }
                adapter.refreshData(list)
            }, {
                LoadingDialog.dismissDialog()
                toastErrorDefault(it)
            })
        )
    }

    override fun onSelect(item: ImageInfo): Boolean = false

    override fun canEdit(): Boolean = false

    override fun canSelect(): Boolean = false

    override fun startAlbum() {
        // Adding pictures from here is not wired yet (see the class note).
    }

    override fun startBigBrowse(position: Int) {
        AvatarBigBrowseActivity.start(
            this, uid, cover, ArrayList(list), isAvatar = true,
            startPos = position, screenName = screenName
        )
    }

    override fun isSelect(item: ImageInfo): Boolean = false

    override fun onDelete(item: ImageInfo) {
    }

    override fun hasDrag() {
    }

    override fun onDestroy() {
        RxUtils.disposeIfActive(disposables)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_UID = "UID"
        private const val EXTRA_SCREEN_NAME = "SCREEN_NAME"

        /** The logged-in user's own album. */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AvatarAlbumActivity::class.java))
        }

        /** The album of [uid]; [screenName] titles the page. */
        fun startForUser(activity: Activity, uid: String, screenName: String?) {
            activity.startActivity(Intent(activity, AvatarAlbumActivity::class.java).apply {
                putExtra(EXTRA_UID, uid)
                putExtra(EXTRA_SCREEN_NAME, screenName)
            })
        }
    }
}
