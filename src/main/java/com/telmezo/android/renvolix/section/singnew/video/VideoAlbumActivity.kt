/*
 * Lists the device's local videos from MediaStore once permission is granted, and opens an editor
 * for a video the user taps. onCreate calls initView to set up the list and empty view, then
 * initData to request permission. When permission is granted, requestData loads the videos in a
 * lifecycle-bound coroutine and switches to Main to show either the empty state or the filled
 * Adapter. The empty view's retry listener calls requestData again. The Adapter shades clips
 * shorter than a configured limit and blocks taps on them with a toast.
 */
package com.telmezo.android.renvolix.section.singnew.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.VideoAlbum
import com.telmezo.android.renvolix.databinding.ActivityVideoAlbumBinding
import com.telmezo.android.renvolix.databinding.ItemVideoAlbumBinding
import com.telmezo.android.renvolix.section.album.AlbumMvInset
import com.telmezo.android.renvolix.utils.launchWithLifecycle
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastString
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.telmezo.basic.image.picturelib.selector.permissions.RxPermissions
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoAlbumActivity : KaraActivity<ActivityVideoAlbumBinding>() {

    /**
     * A single adapter instance lives as long as the activity; each successful load replaces its
     * contents through refreshData.
     */
    private var mAdapter = Adapter()

    /**
     * Queries the external video collection newest first. It skips rows with an unsupported MIME
     * type or an unreadable duration. Any other exception ends the scan and returns only the
     * videos collected so far.
     */
    private fun getAllLocalVideos(): MutableList<VideoAlbum> {
        val projection = arrayOf(
            MediaStore.Video.Media._ID,//    视频id
            MediaStore.Video.Media.DATA,//    视频路径
            MediaStore.Video.Media.DISPLAY_NAME,//    视频名称
            MediaStore.Video.Media.DURATION,//    视频时长
            MediaStore.Video.Media.WIDTH,//    视频宽度
            MediaStore.Video.Media.HEIGHT,//    视频高度
            MediaStore.Video.Media.SIZE,//    视频大小
            MediaStore.Video.Media.MIME_TYPE
        )
        //查询视频文件
        var cursor: Cursor? = null
        val list = mutableListOf<VideoAlbum>()
        try {
            cursor = App.instance().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " desc", null
            )
            // A null cursor makes the condition false, so a failed query yields an empty list
            // instead of a crash.
            while (cursor?.moveToNext() == true) {
                val mime = cursor.getString((cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)))
                // The MIME filter runs before any other column is read, so rejected rows cost only
                // one lookup.
                if (!isSupport(mime)) continue
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                // This content Uri is used both to read metadata here and later to load the
                // thumbnail.
                val uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id.toString())
                // The duration comes from the file itself, not from the DURATION column in the
                // projection. A failure here drops only this video, via continue.
                val duration = try {
                    getDuration(uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continue
                }
                //视频路径
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                //视频名称
                val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                //视频宽度
                val width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH))
                //视频高度
                val height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT))
                //视频大小
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                list.add(VideoAlbum(uri, path, name, duration, width, height, size))
            }
        } catch (e: Exception) {
            // Stops the scan but keeps the partial list, which requestData then shows.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Returns the duration in milliseconds. A missing key gives 0L, while a non-numeric string
     * throws, and getAllLocalVideos catches that. The retriever is released in finally whether or
     * not reading succeeds.
     */
    private fun getDuration(uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(this, uri)
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } finally {
            retriever.release()
        }
    }

    @SuppressLint("CheckResult")
    private fun initData() {
        // On a grant the code shows loading and then loads. A denial or an Rx error both lead to
        // the empty state with retry, and a retry reloads without asking for permission again.
        RxPermissions(this)
            .request(PermissionUtil.videoWritePermission)
            .subscribe({ granted ->
                if (granted) {
                    mViewBinding.emptyView.loading()
                    requestData()
                } else {
                    AppLog.w("video-album", "no")
                    mViewBinding.emptyView.loadEmpty(mOnRetryListener)
                }
            }, { AppLog.w("video-album", "error-$it"); mViewBinding.emptyView.loadEmpty(mOnRetryListener) })
    }

    private fun initView() {
        // Adds the shared inset decoration, with 3 and a 1.5dp gap converted to pixels.
        mViewBinding.videoRv.addItemDecoration(
            AlbumMvInset(
                3,
                UIUtils.dp2px(1.5f, App.instance()).toInt(),
                false
            )
        )
        mViewBinding.videoRv.adapter = mAdapter
        mViewBinding.emptyView.setEmptyText(resources.getString(R.string.Sing_VideoEmpty))
        mViewBinding.toolbarBack.setOnClickListener { finish() }
    }

    /**
     * Matches by case-insensitive substring, so "video/3gpp" passes through "3gp" and "video/mp4"
     * passes through "mp4", while "video/quicktime" is rejected. A null or empty MIME is also
     * rejected.
     */
    private fun isSupport(mime: String): Boolean {
        if (TextUtils.isEmpty(mime)) {
            return false
        }
        val endWithGp = mime.lowercase().contains("3gp")
        val endWithMp4 = mime.lowercase().contains("mp4")
        val endWithWebm = mime.lowercase().contains("webm")
        val endWithMkv = mime.lowercase().contains("mkv")

        if (endWithGp || endWithMp4 || endWithWebm || endWithMkv) {
            return true
        }
        return false
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    @SuppressLint("NotifyDataSetChanged")
    private fun requestData(): kotlinx.coroutines.Job = launchWithLifecycle(lifecycleScope, errorHandler = { AppLog.w("video-album", "req-$it") }) {
        val albumList = getAllLocalVideos()
        // View and adapter updates must happen on the main thread, whatever dispatcher ran the
        // query.
        withContext(Dispatchers.Main) {
            if (albumList.isEmpty()) {
                mViewBinding.emptyView.loadEmpty(mOnRetryListener)
            } else {
                mViewBinding.emptyView.loadComplete()
                mAdapter.refreshData(albumList)
            }
        }
    }
    /**
     * This is used both after a denied permission and after an empty result, and each time it only
     * reruns the query.
     */
    private val mOnRetryListener = View.OnClickListener {
        requestData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request code 1 also closes this picker.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.w("mv_video_picker", "show")
        initView()
        initData()
    }

    override fun bindingView(): ActivityVideoAlbumBinding {
        return ActivityVideoAlbumBinding.inflate(this.layoutInflater)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, VideoAlbumActivity::class.java)
            context.startActivity(intent)
        }
    }

    class Adapter : RecyclerView.Adapter<ViewHolder>() {
        private val mVideoList = arrayListOf<VideoAlbum>()
        /**
         * The minimum length, in seconds, is read once when the adapter is created. It falls back
         * to 30 when any part of the config chain is null.
         */
        private val limitDuration = ClientConfigManager.xConfig?.singFuncConfig?.mvDurationLimit?:30
        override fun getItemCount(): Int {
            return mVideoList.size
        }

        /**
         * Clears first, so an empty input leaves an empty list. It then redraws every row.
         */
        fun refreshData(videoList: List<VideoAlbum>) {
            mVideoList.clear()
            if (videoList.isNotEmpty()) {
                mVideoList.addAll(videoList)
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.root
            val data = mVideoList[position]
            binding.videoAlbumIv.loadStaticImageWithDefaults(data.path)
            // The Uri-based Glide load targets the same ImageView as the path-based load above it.
            Glide.with(binding.root.context).load(data.uri).into(binding.videoAlbumIv)
            // Milliseconds are converted to whole seconds by integer division. For example, 29999
            // ms becomes 29, which is below a limit of 30, so that clip is marked too short.
            binding.videoDurationTv.text = TimeUtils.formatTime(data.duration / 1000)
            if (data.duration / 1000 < limitDuration) {
                binding.invalidSizeBg.setVisible()
            } else {
                binding.invalidSizeBg.setGone()
            }
            binding.root.setOnClickListener {
                // Repeats the bind-time check so that tapping a shaded clip shows a toast with the
                // limit filled into the resource string, and does not open the editor.
                if (data.duration / 1000 < limitDuration) {
                    App.instance()
                        .toastString(String.format(binding.root.resources.getString(2131896217), limitDuration))
                    return@setOnClickListener
                }
                // Only clips at or above the limit reach the editor, passing the selected
                // VideoAlbum and 0.
                VideoEditActivity.start(binding.root.context, data, 0)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemVideoAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Exposes the item binding as root, so onBindViewHolder can reach the views directly.
     */
    class ViewHolder(val root: ItemVideoAlbumBinding) : KaraViewHolder<ItemVideoAlbumBinding>(root)
}
