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
import com.telmezo.android.renvolix.databinding.ActivityAlbumHistoryBinding
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.toastErrorDefault
import io.reactivex.disposables.CompositeDisposable

/**
 * The logged-in user's history album (/x/user/historyAlbum), paged, in a 4-column grid whose first
 * tile is the adapter's screenshot entry. Tapping a picture opens [AvatarBigBrowseActivity].
 *
 * Rebuilt from its caller (AlbumSettingActivity; the original page is not in the sources): adding,
 * selecting and deleting pictures are not wired yet, so the page only shows and browses.
 */
class HistoryAlbumActivity : KaraActivity<ActivityAlbumHistoryBinding>(), AlbumActionListener {

    private val disposables = CompositeDisposable()
    private val list = arrayListOf<ImageInfo>()
    private var pageIndex = 0
    private lateinit var adapter: HistoryAlbumAdapter

    override fun bindingView(): ActivityAlbumHistoryBinding =
        ActivityAlbumHistoryBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadData(true)
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener { finish() }
        // Editing is not wired (see the class note), so its buttons stay hidden.
        mViewBinding.btnDelete.visibility = View.GONE
        mViewBinding.btnSet.visibility = View.GONE
        adapter = HistoryAlbumAdapter(arrayListOf(), this, this)
        mViewBinding.rvHistory.layoutManager =
            GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        mViewBinding.rvHistory.addItemDecoration(
            AlbumMvInset(4, resources.getDimensionPixelSize(R.dimen.clip_size_y), false)
        )
        mViewBinding.rvHistory.initRecyclerView()
        mViewBinding.rvHistory.adapter = adapter
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
    }

    /** A refresh starts again at page 0; a failed page keeps what is shown. */
    private fun loadData(refresh: Boolean) {
        if (refresh) pageIndex = 0
        disposables.add(RxUtils.applySchedulers(HttpManager.api.getHistoryAlbum(pageIndex))
            .subscribe({
                mViewBinding.refreshLayout.finishLoadMore()
                if (refresh) list.clear()
                it.photos?.let { photos -> list.addAll(photos) }
                adapter.refreshData(ArrayList(list))
                pageIndex++
                // has_more 1 means another page follows.
                mViewBinding.refreshLayout.setEnableLoadMore(it.hasMore == 1)
            }, {
                mViewBinding.refreshLayout.finishLoadMore()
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
        val uid = AccountManager.currentUser?.uid ?: return
        AvatarBigBrowseActivity.start(
            this, uid, null, ArrayList(list), isAvatar = false, startPos = position
        )
    }

    override fun isSelect(item: ImageInfo): Boolean = false

    override fun onDelete(item: ImageInfo) {
    }

    override fun onDestroy() {
        RxUtils.disposeIfActive(disposables)
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, HistoryAlbumActivity::class.java))
        }
    }
}
