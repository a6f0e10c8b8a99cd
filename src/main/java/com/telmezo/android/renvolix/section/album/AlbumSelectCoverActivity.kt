/*
 * Lets the user pick one cover from a list of images and sends it back to the caller's
 * onActivityResult under request code SELECTED_COVER. start puts the images into the intent.
 * onCreate restores any earlier choice, builds a 4-column grid and then gives the images to
 * AlbumCoverAdapter. Tapping an item stores it in selectCover and enables the confirm button only
 * for a non-null item. Confirm returns the choice with RESULT_OK, while the toolbar back button
 * and the system back key return RESULT_CANCELED.
 */
package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ActivityAlbumSelectcoverBinding
import com.telmezo.android.renvolix.utils.initRecyclerView

class AlbumSelectCoverActivity : KaraActivity<ActivityAlbumSelectcoverBinding>() {
    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    private var selectCover: ImageInfo? = null //选中的电子封面url
    private var urlsList: MutableList<ImageInfo>? = null  // 所有的电子封面url
    private var mAlbumAdapter: AlbumCoverAdapter? = null

    private fun initData() {
        urlsList = intent.getParcelableArrayListExtra<ImageInfo>(MV_URLS)
        // Depends on initView having created the adapter first; with no MV_URLS extra, the grid
        // stays empty.
        urlsList?.let { mAlbumAdapter?.addData(it) }
    }

    private fun initView() {
        mAlbumAdapter = AlbumCoverAdapter(mutableListOf(), this, mViewBinding.rvAlbum)
        mViewBinding.rvAlbum.setHasFixedSize(true)
        mViewBinding.rvAlbum.layoutManager = GridLayoutManager(this, 4)
        mViewBinding.rvAlbum.initRecyclerView()
        mViewBinding.rvAlbum.addItemDecoration(
            AlbumMvInset(
                4,
                this.resources.getDimensionPixelSize(R.dimen.twdp),
                false
            )
        )

        mAlbumAdapter?.setOnItemClickListener(object : AlbumCoverAdapter.OnItemClickListener {
            override fun onItemClick(view: View, info: ImageInfo?) {
                selectCover = info
                mViewBinding.toolbarRightBtn.isEnabled = info != null
            }
        })

        mViewBinding.rvAlbum.adapter = mAlbumAdapter

        // Uses a choice restored from saved state, so the confirm button stays enabled after the
        // activity is recreated.
        mViewBinding.toolbarRightBtn.isEnabled = selectCover != null
        mViewBinding.toolbarRightBtn.setOnClickListener {
            // The result travels in the intent that started this activity, so it also still
            // carries the MV_URLS list.
            selectCover?.also {
                intent.putExtra(MVCOVER_URL, it)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
        mViewBinding.toolbarBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before initView runs, so the restored cover sets the confirm button's state.
        savedInstanceState?.also {
            (it.getParcelable<Parcelable?>(MVCOVER_URL) as? ImageInfo)?.also {
                selectCover = it
            }
        }
        // Order matters: initData reaches mAlbumAdapter through a safe call, so running it first
        // would silently drop the images.
        initView()
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null is saved when nothing has been picked, and on restore selectCover then stays null.
        outState.putParcelable(MVCOVER_URL, selectCover)
        super.onSaveInstanceState(outState)
    }

    override fun bindingView(): ActivityAlbumSelectcoverBinding {
        return ActivityAlbumSelectcoverBinding.inflate(layoutInflater)
    }

    // 选择封面的activity
    companion object {
        private const val MV_URLS = "MV_URLS"
        private const val MVCOVER_URL = "MVCOVER_URL"
        const val SELECTED_COVER = 10010

        /**
         *  从mv选择电子封面
         */
        fun start(ac: Activity, urls: List<ImageInfo>?) {
            val intent = Intent(ac, AlbumSelectCoverActivity::class.java)
            urls?.also {
                intent.putParcelableArrayListExtra(MV_URLS, ArrayList(it))
            }
            ac.startActivityForResult(intent, SELECTED_COVER)
        }

    }
}
