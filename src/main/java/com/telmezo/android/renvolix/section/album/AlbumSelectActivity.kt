/*
 * Lets a signed-in user pick up to 20 photos from their server-side album for a template, and
 * hands the chosen list back to the caller as an activity result. Pages of photos fill a
 * four-column grid (AlbumAdapter), and the chosen ones are mirrored in a horizontal strip
 * (AlbumSelectAdapter). Both adapters call back through the AlbumActionListener methods, which
 * keep selectList as the record of what is chosen. New pictures come from PictureSelector: each
 * file is resized or converted off the main thread, uploaded, and prepended to the selection and
 * grid; once every upload has reported back, the uploaded paths are posted to the user's history
 * album. initView must run before initData, because initData feeds the adapters that initView
 * creates.
 */
package com.telmezo.android.renvolix.section.album

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ActivityAlbumSelectBinding
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.LoadingDialogManager
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.basic.image.BitmapUtils
import com.telmezo.basic.image.picturelib.selector.PictureSelector
import com.telmezo.basic.image.picturelib.selector.config.PictureMimeType
import com.telmezo.basic.utils.UIUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import logging.Logger2
import schedulers.IoScheduler
import mainthread.MainScheduler

/**
 * The limit of 20 is written as a literal in checkItemDisplayStatus, modifyDisplay, onDelete,
 * onSelect, canSelect and startAlbum, so changing it means changing each of those places.
 */
class AlbumSelectActivity : KaraActivity<ActivityAlbumSelectBinding>(), AlbumActionListener {
    /**
     * Current selection, matched by ImageInfo equality through indexOf and contains. Its size,
     * read through selectCount(), drives every limit check, and items uploaded in this screen are
     * inserted at the front.
     */
    private val selectList = ArrayList<ImageInfo>()
    private val disposables = CompositeDisposable()

    private var mAlbumAdapter: AlbumAdapter? = null
    private var mAlbumSelectAdapter: AlbumSelectAdapter? = null

    /**
     * Blocks a second page request while one is in flight; both the success and the error callback
     * reset it.
     */
    private var isLoading: Boolean = false
    /**
     * Next page to request. It is set to zero on refresh and incremented after each successful
     * response, even when that response carries no photos.
     */
    private var pageIndex: Int = 0
    /**
     * Stays true until the first refresh response that has photos. While it is true, a refresh
     * keeps the caller's preselection, and the first response may select photos automatically.
     */
    private var firstEnter: Boolean = true

    private var templateName: String? = null

    /**
     * Local file paths from the latest picker result; its size is how many upload outcomes
     * countUploadResult waits for.
     */
    private var resultList: MutableList<String> = ArrayList()
    /**
     * Server paths of the uploads that succeeded in the current batch; postAlbumSelect joins them.
     */
    private var uploadUrlList: MutableList<String> = ArrayList()
    /**
     * Counts every finished item, success or failure, while uploadFailedCount counts only
     * failures; onActivityResult resets both when a batch starts.
     */
    private var uploadCount: Int = 0
    private var uploadFailedCount: Int = 0

    companion object {
        /**
         * Request code the caller should match when reading the list that this screen returns.
         */
        const val REQUEST_CODE = 0x1001
        /**
         * Passes the caller's current selection under "ALBUM_SELECT"; the result comes back under
         * that same key.
         */
        fun start(ac: Activity, imageList: ArrayList<ImageInfo>, template: String) {
            ac.startActivityForResult(Intent(ac, AlbumSelectActivity::class.java).apply {
                putExtra("ALBUM_SELECT", imageList)
                putExtra("template_name", template) // 使用模板的名字
            }, REQUEST_CODE)
        }
    }

    /**
     * The flag is saved as soon as the guide is shown, so it will not appear again even if the
     * user never dismisses it.
     */
    private fun checkAndShowGuide() {
        val sharedPreferences = StoragePrefs.defaultPrefs
        val isShowGuide = sharedPreferences.getBoolean("sing_add_photo_tip", false)
        if (!isShowGuide) {
            mViewBinding.rlGuideContainer.visibility = View.VISIBLE
            mViewBinding.viewBlackCover.visibility = View.VISIBLE
            val rlGuideContainerLayoutParams = mViewBinding.rlGuideContainer.layoutParams as RelativeLayout.LayoutParams
            // Screen width divided by 4 is about one cell of the four-column grid, so the guide
            // sits just below the first row. On a 1080 px wide screen that gives 270 px, plus 12
            // dp converted to pixels.
            rlGuideContainerLayoutParams.topMargin = UIUtils.getScreenWidth(this) / 4 + DensityUtils2.dpToPx(this, 12).toInt()
            // Tapping either the dismiss button or the dark cover hides both views.
            mViewBinding.guideDismiss.setOnClickListener {
                mViewBinding.rlGuideContainer.visibility = View.GONE
                mViewBinding.viewBlackCover.visibility = View.GONE
            }
            mViewBinding.viewBlackCover.setOnClickListener {
                mViewBinding.rlGuideContainer.visibility = View.GONE
                mViewBinding.viewBlackCover.visibility = View.GONE
            }
            val editor = sharedPreferences.edit()
            editor.putBoolean("sing_add_photo_tip", true)
            editor.apply()
        }
    }

    /**
     * Once the selection reaches 20, every unselected grid cell is redrawn so that it can show as
     * unavailable; below 20 this does nothing. It runs after uploads, which can fill the selection
     * without going through onSelect.
     */
    private fun checkItemDisplayStatus() {
        val selectCount = selectCount()
        if (selectCount >= 20) {
            mAlbumAdapter?.let {
                for (index in 0 until it.list.size) {
                    if (selectList.indexOf(it.list[index]) < 0) {
                        it.updateItemStatus(index)
                    }
                }
            }
        }
    }

    /**
     * Receives the outcome of each finished item, and a missing path or url counts as a failure.
     * When uploadCount reaches resultList.size, the batch is complete and postAlbumSelect runs.
     */
    private fun countUploadResult(path: String?, tempUrl: String?) {
        if (TextUtils.isEmpty(tempUrl) || TextUtils.isEmpty(path)) {
            // 记录失败的个数
            uploadFailedCount++
        } else {
            // Fresh uploads have no known size, so zeros are passed. The server path becomes uri,
            // and the returned url becomes the only entry in urls.
            val imageInfo = generateImageInfo(0, 0, path!!, tempUrl!!)
            // Inserting at index 0 puts new uploads first in the selection, matching addTopData in
            // the grid.
            selectList.add(0, imageInfo)
            mAlbumAdapter?.addTopData(imageInfo)
            mAlbumSelectAdapter?.addData(imageInfo)
            // Only the server path is kept here for the history-album request, not the url.
            uploadUrlList.add(path)
        }
        uploadCount++
        LoadingDialogManager.updateMessage(getUploadProgressStr())
        // With 3 files, the third outcome, whether success or failure, triggers postAlbumSelect.
        if (uploadCount == resultList.size) {
            postAlbumSelect()
            Logger2.tag("ALBUM_SELECT").d("countUploadResult: $uploadUrlList")
        }
    }

    /**
     * Builds a new list holding the same ImageInfo objects, so later changes to selectList do not
     * alter the returned result.
     */
    private fun generateActivityResult(): ArrayList<ImageInfo> {
        return ArrayList<ImageInfo>().apply {
            addAll(selectList)
        }
    }

    /**
     * ImageInfo takes width before height, which is the reverse of this method's parameter order.
     */
    private fun generateImageInfo(height: Int, width: Int, path: String, url: String): ImageInfo {
        val imageInfo = ImageInfo(width, height, 0, null, null)
        val urls = ArrayList<String>()
        urls.add(url)
        imageInfo.urls = urls
        imageInfo.uri = path
        return imageInfo
    }

    /**
     * Integer percent of finished items. With 7 files and 3 done, 3*100/7 gives "42%". Zero done
     * gives "0%", and all done gives "100%".
     */
    private fun getUploadProgressStr(): String {
        val progressNum = when {
            uploadCount == 0 -> {
                "0%"
            }

            resultList.size == 0 || resultList.size == uploadCount -> {
                "100%"
            }

            else -> {
                "${uploadCount * 100 / resultList.size}%"
            }
        }
        return String.format(getString(tech.renlefen.mgp.config.R.string.Common_Upload), progressNum)
    }

    private fun initData() {
        templateName = intent?.getStringExtra("template_name")

        val mvAlbumSelect = intent?.getParcelableArrayListExtra<ImageInfo>("ALBUM_SELECT") ?: arrayListOf()
        // A non-empty preselection stops the first response from selecting photos automatically.
        selectList.addAll(mvAlbumSelect)
        if (selectList.isNotEmpty()) {
            mAlbumSelectAdapter?.addData(selectList)
        }
        // Because firstEnter is still true, this refresh keeps the preselection just added.
        loadData(true)

        val sharedPreferences = StoragePrefs.defaultPrefs
        val isShowTip = sharedPreferences.getBoolean("sing_copyright_tip", false)
        if (!isShowTip) {
            // The tip appears only once, because the flag is saved right after the dialog is
            // shown.
            KaraTipDialog(this, tech.renlefen.mgp.config.R.string.Sing_NotifyCopyright_Title, tech.renlefen.mgp.config.R.string.Sing_NotifyCopyright_Content).show()
            val editor = sharedPreferences.edit()
            editor.putBoolean("sing_copyright_tip", true)
            editor.apply()
        }
    }

    private fun initView() {

        mAlbumAdapter = AlbumAdapter(arrayListOf(), this, this)
        mViewBinding.rvAlbum.let {
            // The four columns here match the span count given to AlbumMvInset and the
            // quarter-width offset in checkAndShowGuide.
            val manager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
            it.layoutManager = manager
            it.addItemDecoration(
                AlbumMvInset(
                    4,
                    resources.getDimensionPixelSize(tech.renlefen.mgp.wrapper.R.dimen.dimen_9),
                    false
                )
            )
            initRecyclerView(mViewBinding.rvAlbum)
            it.adapter = mAlbumAdapter
        }

        mAlbumSelectAdapter = AlbumSelectAdapter(arrayListOf(), this)
        mViewBinding.rvSelected.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(SpaceItemDecoration(0, 0, DensityUtils2.dpToPx(this, 3).toInt(), 0))
            initRecyclerView(mViewBinding.rvSelected)
            it.adapter = mAlbumSelectAdapter
        }

        // Done saves the selection as JSON in albumTempPrefs, puts it back under "ALBUM_SELECT",
        // and returns RESULT_OK. modifyDisplay enables this button only when something is
        // selected.
        mViewBinding.toolbarRightBtn.setOnClickListener {
            val result = generateActivityResult()
            StoragePrefs.albumTempPrefs.edit().putString("last_album_selected", ImageInfo.listToJson(result)).apply()
            // Reusing the incoming intent means the template_name extra travels back alongside the
            // list.
            intent.putParcelableArrayListExtra("ALBUM_SELECT", result)
            setResult(Activity.RESULT_OK, intent)
            val params = HashMap<String, String>()
            // toString() turns a missing template name into the text "null".
            params["template_name"] = templateName.toString()
            AppLog.logEvent("sing", "preview_edit_complete", params)
            finish()
        }
        // Finishing without setResult leaves the caller with the default cancelled result.
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        // Each load-more gesture fetches the page at the current pageIndex.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        // Pull-to-refresh is off, so the only refresh is the call to loadData(true) from initData.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        // This tip is visible only to non-members, as decided in onResume.
        mViewBinding.llGifVipTip.setOnClickListener {
            AccountManager.openVipPage(this, "mv_gif", null, "album_select_activity")
        }
    }

    /**
     * Fetches one page of the user's photos, and returns early when signed out or when a request
     * is already running. A refresh clears the grid and resets paging; after the first entry it
     * also clears the selection.
     */
    private fun loadData(isRefresh: Boolean) {
        if (!AccountManager.isLoggedIn()) return
        if (isLoading) return
        if (isRefresh) {
            if (!firstEnter) {
                selectList.clear()
                mAlbumSelectAdapter?.refreshData(ArrayList())
            }
            mAlbumAdapter?.refreshData(ArrayList())
            pageIndex = 0
            // Load-more is re-enabled because an earlier finishLoadMoreWithNoMoreData may have
            // turned it off.
            mViewBinding.refreshLayout.setEnableLoadMore(true)
        }

        isLoading = true
        disposables.add(
            HttpManager.api.getUserAllPhotos(pageIndex, "preview")
                .unwrapOnMainThread()
                .subscribe({ data ->
                    var photos = data.photos
                    if (photos != null) {
                        if (isRefresh) {
                            if (firstEnter) {
                                // 第一次进来， 默认选择前20 条
                                if (selectList.size == 0) {
                                    // With no preselection, the first min(20, size) photos are
                                    // selected. For example, 35 photos select indices 0 to 19, and
                                    // 12 photos select all 12. The strip receives the same range.
                                    selectList.addAll(photos.subList(0, if (photos.size >= 20) 20 else photos.size))
                                    mAlbumSelectAdapter?.addData(photos.subList(0, if (photos.size < 20) photos.size else 20))
                                }
                                // Cleared only inside the non-null branch, so a first response
                                // without photos leaves auto-selection pending.
                                firstEnter = false
                            }
                            mAlbumAdapter?.refreshData(photos)
                        } else {
                            mAlbumAdapter?.addData(photos)
                        }

                        // Runs after every page, but the saved flag limits the guide to a single
                        // showing.
                        checkAndShowGuide()
                        modifyDisplay()
                        if (photos.isNotEmpty()) {
                            Logger2.tag(TAG).d("loadData " + photos[0].toString())
                        }
                    }

                    // Advanced even when photos is null, so the next load-more asks for the
                    // following page.
                    pageIndex++
                    isLoading = false
                    // A hasMore of 0 ends paging and stops further load-more requests.
                    if (data.hasMore == 0) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore();
                    }

                }, {
                    // pageIndex is left unchanged on error, so the next load-more retries the same
                    // page.
                    isLoading = false
                    mViewBinding.refreshLayout.finishLoadMore()
                    toastErrorDefault(this, it)
                })
        )
    }

    /**
     * Dims and disables Done when nothing is selected. The title shows the count out of 20, for
     * example "5" and "20" passed to the string format.
     */
    private fun modifyDisplay() {
        if (selectCount() > 0) {
            mViewBinding.toolbarRightBtn.alpha = 1.0f
            mViewBinding.toolbarRightBtn.isEnabled = true
        } else {
            mViewBinding.toolbarRightBtn.alpha = 0.4f
            mViewBinding.toolbarRightBtn.isEnabled = false
        }

        mViewBinding.toolbarTitle.text =
            String.format(getString(tech.renlefen.mgp.config.R.string.Profile_PicEditCountLimitTitle), "${selectCount()}", "20")
    }

    /**
     * Joins the paths of the successful uploads with commas, so ["a","b"] becomes "a,b", and sends
     * them with setUserHistoryAlbum. When nothing succeeded or the user is signed out, no request
     * is made, but the loading dialog is still dismissed and any failure count is still shown.
     */
    private fun postAlbumSelect() {
        if (uploadUrlList.isNotEmpty() && AccountManager.isLoggedIn()) {
            val sb = StringBuilder()
            for (url in uploadUrlList) {
                if (!TextUtils.isEmpty(url)) {
                    sb.append(url)
                    sb.append(",")
                }
            }
            // Removes the trailing comma left by the loop.
            if (sb.endsWith(",")) {
                sb.deleteCharAt(sb.length - 1)
            }
            AppLog.logValueEvent("mv", "album_select_upload_result", uploadUrlList.toString())
            disposables.add(
                HttpManager.api.setUserHistoryAlbum(sb.toString(), 1)
                    .unwrapOnMainThread()
                    .subscribe({
                        // The title count and the Done button catch up here, after the whole
                        // batch, even though countUploadResult already added each item to the
                        // adapters.
                        modifyDisplay()
                        checkItemDisplayStatus()
                        LoadingDialog.dismissDialog()
                        Logger2.tag("ALBUM_SELECT").i("postAlbumSelect success uploadFailedCount=$uploadFailedCount")
                        if (uploadFailedCount > 0) {
                            toastMessageDefault(
                                this,
                                String.format(getString(tech.renlefen.mgp.config.R.string.Sing_UploadFailToast), "$uploadFailedCount")
                            )
                        }
                    }, {
                        // If the history request fails, the uploaded items stay selected in this
                        // screen.
                        modifyDisplay()
                        checkItemDisplayStatus()
                        toastErrorDefault(this, it)
                        LoadingDialog.dismissDialog()
                        Logger2.tag("ALBUM_SELECT").i("postAlbumSelect fail " + it.message)
                    })
            )
            return
        }
        Logger2.tag("ALBUM_SELECT").i("postAlbumSelect return")
        LoadingDialog.dismissDialog()
        if (uploadFailedCount > 0) {
            toastMessageDefault(
                this,
                String.format(getString(tech.renlefen.mgp.config.R.string.Sing_UploadFailToast), "$uploadFailedCount")
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // The code 188 matches forResult(188) in startAlbum.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            // Fresh lists are created for each batch, so getUploadProgressStr and
            // countUploadResult read this batch's size.
            resultList = ArrayList()
            uploadUrlList = ArrayList()
            // Inside this block, this local list of picker media hides the selectList field; the
            // field changes only later, through countUploadResult.
            val selectList = PictureSelector.obtainMultipleResult(result)
            if (!selectList.isNullOrEmpty()) {
                for (media in selectList) {
                    // Path preference order is compressed, then cropped, then original. An item
                    // with none of these paths is skipped and does not count toward the batch.
                    if (media.isCompressed && !TextUtils.isEmpty(media.compressPath)) {
                        resultList.add(media.compressPath!!)
                    } else if (media.isCut && !TextUtils.isEmpty(media.cutPath)) {
                        resultList.add(media.cutPath!!)
                    } else if (!TextUtils.isEmpty(media.path)) {
                        // Android 10 上上报选择结果的各个路径
                        if (Build.VERSION.SDK_INT == 29) {
                            val param = mapOf(
                                "path" to "${media.path}",
                                "cut_path" to "${media.cutPath}",
                                "compressed_path" to "${media.compressPath}"
                            )
                            AppLog.recordEvent(
                                "app_buginfo",
                                "picture_selector_android_q",
                                "album",
                                param
                            )
                        }
                        resultList.add(media.path!!)
                    }

                }
            }

            // An empty result shows no dialog and starts no work.
            if (resultList.isNotEmpty()) {
                uploadCount = 0
                uploadFailedCount = 0
                // The dialog stays up until postAlbumSelect dismisses it.
                LoadingDialog.showSafely(this)

                AppLog.logValueEvent("mv", "album_select_upload_start", resultList.toString())
                // GIFs pass through unchanged so their animation is kept; other images are
                // resized. If resizing throws, the original path is used.
                disposables.add(Observable.fromIterable(resultList).map {
                    try {
                        if (it.endsWith(".gif")) it else BitmapUtils.resizePicture(it)
                    } catch (e: Exception) {
                        it
                    }
                }.subscribeOn(IoScheduler.computation()).map {
                    try {
                    // A .webp file is re-saved as JPEG under its base name, so "/a/b/pic.webp"
                    // becomes "pic". If decoding fails, or the save returns an empty path, the
                    // original path is kept.
                    if (it.endsWith(".webp")) {
                        val splitList = it.split(File.separator)
                        return@map if (splitList.isEmpty()) it
                        else {
                            val fileName = splitList.last().replace(".webp", "")
                            val bitmap = StorageUtils.readBitmap(it) ?: return@map it
                            val webpPath = StorageUtils.saveBitmapAsJpeg(App.getAppContext(), fileName, bitmap)
                            return@map if (!TextUtils.isEmpty(webpPath)) webpPath else it
                        }
                    }
                    it
                    } catch (e: Exception) {
                        it
                    }
                }.subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(
                        { path: String? ->
                            if (path != null && path.isNotEmpty()) {
                                // Each file is uploaded on its own. GIFs are sent with the "gif"
                                // file type and everything else with "jpg", and adding the
                                // subscription to disposables cancels it if the screen is
                                // destroyed.
                                disposables.add(
                                    HttpManager.uploadApi.uploadFileWithDefaults(
                                        params = StorageUtils.createFileTypeParams(if (path.endsWith(".gif")) "gif" else "jpg"),
                                        dir = "ablum",
                                        part = arrayOf(
                                            StorageUtils.createImagePart(
                                                "file",
                                                path
                                            )
                                        ),
                                        type = if (path.endsWith(".gif")) 5 else 3,
                                    )
                                        .unwrapOnMainThread()
                                        .subscribe({
                                            // The server's uri and url go to countUploadResult; if
                                            // either is missing, the item is counted as a failure.
                                            countUploadResult(it.uri, it.url)
                                            uploadPictureEvent(path, true)
                                        }, {
                                            countUploadResult(null, null)
                                            uploadPictureEvent(path, false)
                                        })
                                )
                            } else {
                                // An empty path still counts as a finished item, so the total can
                                // still reach resultList.size.
                                countUploadResult(null, null)
                            }
                        },
                        {
                            // An error from the conversion stream is recorded as a single failure.
                            countUploadResult(null, null)
                        }))
            }
        }
    }

    /**
     * Records one analytics event per upload attempt, flagging whether the file is a GIF and
     * whether the upload succeeded.
     */
    private fun uploadPictureEvent(path: String, success: Boolean) {
        val params = HashMap<String, String>()
        params["gif"] = if (path.endsWith(".gif")) "1" else "0"
        params["site"] = "mv"
        params["success"] = if (success) "1" else "0"
        AppLog.logEvent("user", "upload_picture", params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initData()
    }

    /**
     * Handles removal from the strip: the item leaves the selection and the strip, and its grid
     * cell is redrawn. If the selection stood at exactly 20, all unselected cells are redrawn too,
     * so they become selectable again.
     */
    override fun onDelete(imageInfo: ImageInfo) {
        var shouldRefresh = false
        val deleteIdx = selectList.indexOf(imageInfo)
        if (deleteIdx >= 0) {
            shouldRefresh = selectCount() == 20
            selectList.remove(imageInfo)
        }
        mAlbumSelectAdapter?.let {
            val idx = it.list?.indexOf(imageInfo)
            if (idx != null) it.deleteData(idx)
        }

        mAlbumAdapter?.let {
            val idx = it.list?.indexOf(imageInfo)
            if (idx != null) it.updateItemStatus(idx)
        }

        if (shouldRefresh) {
            mAlbumAdapter?.let {
                for (index in 0 until it.list.size) {
                    if (selectList.indexOf(it.list[index]) < 0) {
                        it.updateItemStatus(index)
                    }
                }
            }
        }
        modifyDisplay()
    }

    /**
     * Lets the grid know whether another item may be added, which is true only below 20.
     */
    override fun canSelect(): Boolean {
        return selectCount() < 20
    }

    /**
     * Toggles an item. A refresh of the other cells is needed only when the count crosses the
     * limit, from 20 down to 19 or from 19 up to 20. Returns true whenever the item was not
     * already selected, even if the limit stopped it from being added.
     */
    override fun onSelect(imageInfo: ImageInfo): Boolean {
        val idx = selectList.indexOf(imageInfo)
        // This snapshot of the selection before the toggle decides which cells count as unselected
        // in the refresh loop.
        val backupList = ArrayList<ImageInfo>().apply { addAll(selectList) }
        var shouldRefresh = false
        if (idx >= 0) {
            shouldRefresh = selectCount() >= 20
            selectList.removeAt(idx)
            mAlbumSelectAdapter?.let {
                val imgIdx = it.list?.indexOf(imageInfo)
                if (imgIdx != null) it.deleteData(imgIdx)
            }
        } else {
            // For example, with 19 selected, this add makes 20, so every other unselected cell
            // must redraw as unavailable.
            shouldRefresh = selectCount() == 19
            if (selectCount() < 20) {
                selectList.add(imageInfo)
                mAlbumSelectAdapter?.addData(imageInfo)
            }
        }
        if (shouldRefresh) {
            mAlbumAdapter?.let {
                for (index in 0 until it.list.size) {
                    if (backupList.indexOf(it.list[index]) < 0) {
                        // 选择数跨过上限时, 刷新未选中条目的可选状态
                        it.updateItemStatus(index)
                    }
                }
            }
        }
        modifyDisplay()
        return idx < 0
    }

    override fun isSelect(imageInfo: ImageInfo): Boolean {
        // Membership is decided by ImageInfo equality, just as in onSelect and onDelete.
        val isSelected = selectList.contains(imageInfo)
        if (isSelected) {
            mAlbumSelectAdapter?.addData(imageInfo)
        }
        return isSelected
    }

    override fun canEdit(): Boolean {
        return true
    }

    fun selectCount(): Int {
        return selectList.size
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }


    /**
     * Checked on every resume, so returning from the VIP page hides the GIF tip once the account
     * is a member.
     */
    override fun onResume() {
        super.onResume()
        if (AccountManager.isMember()) {
            mViewBinding.llGifVipTip.gone()
        } else {
            mViewBinding.llGifVipTip.visible()
        }
    }

    /**
     * Disposing cancels pending page loads, uploads and posts, so their callbacks cannot reach the
     * views after destroy.
     */
    override fun onDestroy() {
        disposeIfActive(disposables)
        super.onDestroy()
    }

    /**
     * Opens the picker only when slots remain. maxSelectNum caps it at the remaining count, so 14
     * already selected allows up to 6 more. GIFs can be picked only by members, and the result
     * arrives in onActivityResult under 188.
     */
    override fun startAlbum() {
        if (selectCount() >= 20) {
            toastResourceDefault(this, tech.renlefen.mgp.wrapper.R.string.Sing_PicFullToast)
            return
        }
        UmengLogger.logEvent("sing", "preview_edit_upload")

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(tech.renlefen.mgp.wrapper.R.style.picture_default_style)
                .maxSelectNum(20 - selectCount())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".JPEG")
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .isGif(AccountManager.isMember())
                .compressSavePath(ImagePicker.getSaveDirectoryPath())
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(false)
                .cropCompressQuality(80)
                .minimumCompressSize(1024)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .setBusinessType(2)
                .forResult(188)
    }

    override fun startBigBrowse(index: Int) {

    }

    /**
     * Supplies the view binding through which every view access in this class goes.
     */
    protected override fun bindingView(): ActivityAlbumSelectBinding = ActivityAlbumSelectBinding.inflate(layoutInflater)

}
