/*
 * Lets the user pick one photo from their own album and hands it back to the launching screen as
 * an activity result. onCreate reads the visit source, builds the toolbar, save button and
 * four-column grid, observes the view model's selection, then requests page 0. Later pages load
 * only through load-more, since pull-to-refresh is turned off. The adapter and the save button
 * share one view model, so the save button acts on whatever selectData currently holds.
 */
package com.telmezo.android.renvolix.section.me.edit.cover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ActivitySimpleUserAlbumSelectBinding
import com.telmezo.android.renvolix.section.album.AlbumMvInset
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

import io.reactivex.disposables.CompositeDisposable

class SimpleUserAlbumSelectActivity : KaraActivity<ActivitySimpleUserAlbumSelectBinding>() {

    companion object {

        /**
         * Starts the screen for a result under REQUEST_CODE, so the caller must check that code
         * when the result comes back.
         */
        fun start(context: Context, visitSource: Int = VISIT_SOURCE_EDIT_USER_COVER) {
            val intent = Intent(context, SimpleUserAlbumSelectActivity::class.java).apply {
                putExtra("visit_source", visitSource)
            }
            // If the context does not resolve to an Activity, it returns without starting
            // anything.
            val activity = context.findActivity() as? Activity ?: return
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        const val REQUEST_CODE = 1010
        const val VISIT_SOURCE_EDIT_USER_COVER = 0
        const val VISIT_SOURCE_SELECT_VIDEO_COVER = 1
    }

    private val viewModel by viewModels<SimpleUserAlbumSelectViewModel>()
    private var mAdapter: SimpleUserAlbumSelectAdapter? = null
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Next page to request: reset to 0 on a refresh and advanced only after a successful response.
     */
    private var pageIndex = 0
    private var visitSource = 0

    /**
     * A null list leaves the adapter untouched, even on a refresh; otherwise a refresh clears old
     * items first and new ones are appended.
     */
    private fun coverData(photos: List<ImageInfo>?, isRefresh: Boolean) {
        if (photos != null) {
            if (isRefresh) mAdapter?.clearData()
            photos.forEach {
                mAdapter?.addElement(it, SimpleUserAlbumSelectAdapter.getUserPhotoItemType())
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun getUserAlbum(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 0
        }
        // Kept in disposables so onDestroy can cancel a request that is still in flight.
        disposables.add(HttpManager.api.getUserAllPhotos(pageIndex, "preview").unwrapOnMainThread().subscribe({
            // After page 0 loads, pageIndex becomes 1, so the next load-more asks for page 1.
            pageIndex += 1
            coverData(it.photos, isRefresh)
            // A hasMore of 0 stops further loading; any other value keeps load-more available.
            if (it.hasMore == 0) {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
        }, {
            // pageIndex is left unchanged on failure, so the next load-more retries the same page.
            mViewBinding.refreshLayout.finishLoadMore()
            toastErrorDefault(it)
        }))
    }

    private fun initData() {
        // A missing extra falls back to the edit-cover source.
        visitSource = intent?.getIntExtra("visit_source", VISIT_SOURCE_EDIT_USER_COVER) ?: VISIT_SOURCE_EDIT_USER_COVER
    }

    private fun initObserver() {
        viewModel.selectData.observe(this) {
            if (it == null) {
                // The save button is dimmed to half opacity while no photo is selected.
                mViewBinding.saveCover.alpha = 0.5f
            } else {
                mViewBinding.saveCover.alpha = 1f
            }
        }
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener { this@SimpleUserAlbumSelectActivity.finish() }
        // Any other source value leaves the title as set by the layout.
        when (visitSource) {
            VISIT_SOURCE_EDIT_USER_COVER -> {
                mViewBinding.toolbarTitle.text = resources.getString(R.string.text_edit_avatar)
            }
            VISIT_SOURCE_SELECT_VIDEO_COVER -> {
                mViewBinding.toolbarTitle.text = resources.getString(R.string.text_upload_video_cover)
            }
        }
        mViewBinding.saveCover.setOnClickListener {
            // A tap does nothing until something is selected; the selection goes back on this
            // activity's own intent under "user_cover_info".
            if (viewModel.selectData.value != null) {
                intent.putExtra("user_cover_info", viewModel.selectData.value)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            getUserAlbum(false)
        }
        // The adapter gets the same view model instance that the save button and the observer
        // read.
        mAdapter = SimpleUserAlbumSelectAdapter(this, viewModel)
        mViewBinding.recyclerview.apply {
            // A span count of 4 matches the column count given to AlbumMvInset.
            layoutManager = GridLayoutManager(this@SimpleUserAlbumSelectActivity, 4, RecyclerView.VERTICAL, false)
            addItemDecoration(AlbumMvInset(4, resources.getDimensionPixelSize(R.dimen.dp_6), false))
            adapter = mAdapter
        }
    }

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initObserver()
        // The first load runs as a refresh, so it starts at page 0 with an empty list.
        getUserAlbum(true)
    }

    override fun onDestroy() {
        // Clearing disposes pending requests, so their callbacks cannot touch views after
        // destruction.
        disposables.clear()
        super.onDestroy()
    }

    override fun bindingView(): ActivitySimpleUserAlbumSelectBinding = ActivitySimpleUserAlbumSelectBinding.inflate(layoutInflater)

}
