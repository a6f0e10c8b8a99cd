/*
 * Lets a user choose a profile cover from a paged grid of recommended covers, from an album
 * picker, or from the device gallery, and applies it through the profile update API. onCreate
 * builds the three-column grid, adds header and footer rows, subscribes to the view-model click
 * LiveData, and loads cursor 0; load-more then fetches later cursors. Picker choices return
 * through onActivityResult: gallery files are uploaded first and the returned uri is applied,
 * while picked covers are applied by uri directly. Every update sets viewModel.edited, which makes
 * the toolbar back button post a ProfileUpdateEvent. All requests share one CompositeDisposable
 * that is disposed in onDestroy.
 */
package com.telmezo.android.renvolix.section.me.edit.cover

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.UserCover
import com.telmezo.android.renvolix.data.bean.UserCovers
import com.telmezo.android.renvolix.databinding.ActivityEditUserCoverBinding
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.PictureSelector
import com.telmezo.basic.image.picturelib.selector.config.PictureMimeType
import com.telmezo.basic.utils.UIUtils
import schedulers.IoScheduler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import logging.logD
import org.json.JSONObject
import retrofit2.Response
import observer.ApiObserver

class EditUserCoverActivity: KaraActivity<ActivityEditUserCoverBinding>() {

    /**
     * Holds every network subscription so that onDestroy can dispose them all and stop late
     * callbacks from touching this activity's views.
     */
    private var disposable = CompositeDisposable()
    private val viewModel by viewModels<EditUserCoverViewModel>()
    private var coverAdapter: EditUserCoverAdapter ? = null

    /**
     * Page cursor sent to getUserCovers. It is reset to 0 on refresh and only incremented after a
     * page arrives, so a failed load-more asks for the same cursor again.
     */
    private var currentCursor = 0
    companion object {
        /**
         * Source types passed to uploadCoverSuccess. Only UPLOAD_RECOMMEND_COVER skips resetting
         * the selected recommended item.
         */
        const val UPLOAD_RECOMMEND_COVER = 0
        const val UPLOAD_POKE_COVER = 1
        const val UPLOAD_SYSTEM_COVER = 2

        fun start(context: Context) {
            val intent = Intent(context, EditUserCoverActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    private fun addEmptyView() {
        // The containType check keeps the empty row single, even when the empty-result path and
        // the error path both run.
        if (coverAdapter?.containType(EditUserCoverAdapter.emptyType()) != true) {
            coverAdapter?.addElement(
                Any(),
                EditUserCoverAdapter.emptyType()
            )
        }
    }

    /**
     * Members get true. Everyone else sees the purchase dialog and gets false, so callers open a
     * picker only for members.
     */
    private fun checkUserMemberStatus() : Boolean {
        val accountManager = AccountManager.instance
        if (accountManager.isMember()) {
            return true
        }
        showPurchaseDialog()
        return false
    }

    /**
     * On refresh, clears all rows and rebuilds header and footer before adding covers, giving the
     * order header, footer, covers. A refresh with a null or empty list ends with just the empty
     * row. On load-more a null result changes nothing and skips the notify.
     */
    private fun coverData(result: UserCovers?, refresh: Boolean) {
        if (refresh) {
            coverAdapter?.clearData()
            initHeader()
        }

        if (refresh) {
            if (result?.covers?.isNotEmpty() != true) {
                addEmptyView()
                coverAdapter?.notifyDataSetChanged()
                return
            }
        }

        if (result != null) {
            val covers = result.covers
            if (covers?.isNotEmpty() == true) {
                for (cover in covers) {
                    coverAdapter?.addElement(
                        cover,
                        EditUserCoverAdapter.coverType()
                    )
                }
            }
            coverAdapter?.notifyDataSetChanged()
        }
    }

    private fun getRecommendCover(isRefresh: Boolean) {
        if (isRefresh) {
            currentCursor = 0
        }
        disposable.add(
            HttpManager.instance.getApi().getUserCovers(currentCursor)
                .unwrapOnMainThread()
                .subscribe({
                    // Incremented before rendering. Example: the refresh requests 0 and moves the
                    // cursor to 1, and the next load-more requests 1 and moves it to 2.
                    ++currentCursor
                    coverData(it, isRefresh)
                    // hasMore decides whether the layout keeps offering load-more or shows its
                    // no-more-data state.
                    if (it.hasMore) {
                        mViewBinding.refreshLayout.finishLoadMore()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }, {
                    //报错显示
                    mViewBinding.refreshLayout.finishLoadMore()
                    toastErrorDefault(it)
                    it.logD()
                    // The empty row is shown on error only when realEmpty reports true, so covers
                    // already loaded stay visible.
                    if (coverAdapter?.realEmpty() == true) {
                        addEmptyView()
                        coverAdapter?.notifyDataSetChanged()
                    }
                })
        )
    }

    /**
     * The JSON gets cover_uri and is_avatar_cover only for a non-null uri; a null uri sends an
     * empty object. The edited flag is set when the request is built, not when it completes.
     */
    private fun getUpdateCoverObservable(uri : String?, isAvatarCover: Int): Observable<Response<HttpResponse<Any>>> {
        val json = JSONObject()
        if (uri != null) {
            json.put("cover_uri", uri)
            json.put("is_avatar_cover", isAvatarCover)
        }
        viewModel.edited = true
        return HttpManager
            .instance
            .getApi()
            .updateUserProfile(
                ProfileUpdate(json.toString())
            )
    }

    /**
     * Called from onCreate and after each clearData, each time adding one header row and one
     * footer row, each followed by addHeader.
     */
    private fun initHeader() {

        coverAdapter?.addElement(
            Any(),
            EditUserCoverAdapter.headerType()
        )
        coverAdapter?.addHeader()


        coverAdapter?.addElement(
            Any(),
            EditUserCoverAdapter.footerType()
        )
        coverAdapter?.addHeader()
    }

    private fun initObserver() {
        // False values are ignored, so only true clicks open the album screen, and only for
        // members.
        viewModel.clickPokeAlbum.observe(this) {isClick ->
            if (!isClick) {
                return@observe
            }
            UmengLogger.instance.logEvent("profile_info", "cover_renvolix_choose")
            if (checkUserMemberStatus()) {
                SimpleUserAlbumSelectActivity.start(this)
            }
        }

        viewModel.clickSystemAlbum.observe(this) {isClick ->
            if (!isClick) {
                return@observe
            }
            UmengLogger.instance.logEvent("profile_info", "cover_system_choose")
            if (checkUserMemberStatus()) {
                selectImage()
            }
        }

        // A recommended cover is applied by its uri with no file upload, and its coverType is sent
        // as is_avatar_cover.
        viewModel.clickRecomCover.observe(this) {cover ->
            if (cover != null) {
                UmengLogger.instance.logEvent("profile_info", "cover_recommend_click")
                val imageInfo = cover.coverInfo
                uploadCover(imageInfo?.uri, UPLOAD_RECOMMEND_COVER, cover.coverType)
            }
        }
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // The update event is posted before finish so listeners learn of the change as the screen
        // closes.
        mViewBinding.toolbarBack.setOnClickListener {
            sendProfileUpdateEvent()
            finish()
        }

        // Pull-to-refresh is off. Paging runs through load-more, and a full reload happens only
        // through onRetryListener.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            getRecommendCover(false)
        }
        val gridLayoutManager =
            GridLayoutManager(this, 3)

        // The adapter receives the screen width and the retry listener, and it sets the span sizes
        // on the 3-column manager.
        coverAdapter = EditUserCoverAdapter(viewModel, UIUtils.getScreenWidth(this), onRetryListener)
        coverAdapter?.fixGridLayoutManagerSpanSize(gridLayoutManager)
        mViewBinding.recyclerview.adapter = coverAdapter
        mViewBinding.recyclerview.layoutManager = gridLayoutManager

        mViewBinding.recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                parent.adapter?.apply {
                    // Only cover rows get spacing, 6dp on top and 3dp at each side. Header, footer
                    // and empty rows get no offset.
                    if (getItemViewType(itemPosition) == EditUserCoverAdapter.coverType()) {
                        outRect.top= mViewBinding.recyclerview.context.dpToPx(6)
                        outRect.left= mViewBinding.recyclerview.context.dpToPx(3)
                        outRect.right= mViewBinding.recyclerview.context.dpToPx(3)
                    }
                }
            }
        })
    }

    /**
     * Opens the gallery for exactly one image with crop and compression into the ImagePicker save
     * directory. The result comes back under request code 188, where compressPath is read.
     */
    private fun selectImage() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(tech.renlefen.mgp.wrapper.R.style.picture_default_style)
            .maxSelectNum(1)
            .minSelectNum(1)
            .imageSpanCount(4)
            .selectionMode(1)
            .previewImage(true)
            .isCamera(true)
            .imageFormat(".png")
            .isZoomAnim(true)
            .sizeMultiplier(0.5f) // 加载缩略图大小
            .enableCrop(true)// 是否裁剪
            .compress(true)
            .isGif(false)
            .compressSavePath(ImagePicker.getSaveDirectoryPath())
            .freeStyleCropEnabled(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .scaleEnabled(true)
            .isDragFrame(true)
            .forResult(188)
    }

    /**
     * Property initializers run while the activity is constructed, before onCreate, so this
     * listener is set when initView passes it to the adapter.
     */
    private val onRetryListener = View.OnClickListener {
        getRecommendCover(true)
    }

    private fun sendProfileUpdateEvent() {
        if (viewModel.edited) {
            // Posted only once something was edited, using the current uid or its fallback.
            val userId = AccountManager.instance.currentUidOrFallback
            EventBusHelper.instance.post(
                ProfileUpdateEvent(userId, 1)
            )
        }
    }

    private fun showPurchaseDialog() {
        AccountManager.instance.showMemberDialog(this,
            "profile_cover",
            source = "profile_cover"
        )
    }

    /**
     * When a recommended position is selected (not -1), sets that item's status to 0 and redraws
     * only that row. A row that is not a UserCover is just redrawn.
     */
    private fun updateRecomCoverUse() {
        val adapter = coverAdapter ?: return
        val position = viewModel.selectRecomPosition
        if (position != -1) {
            val userCover = adapter.itemList?.get(position) as? UserCover
            userCover?.let {
                it.status = 0
            }
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Applies an existing uri directly, with no upload and no loading dialog.
     */
    private fun uploadCover(uri: String?, type: Int, isAvatarCover: Int) {
        disposable.add(
            getUpdateCoverObservable(uri, isAvatarCover)
                .unwrapOnMainThread()
                .subscribe({
                    uploadCoverSuccess(type)
                }, {
                    toastErrorDefault(it)
                })
        )
    }

    private fun uploadCoverSuccess(type: Int) {
        sendProfileUpdateEvent()
        if (type == UPLOAD_RECOMMEND_COVER) {
            //已设置封面
        } else {
            // Runs for gallery and album covers only, so a recommended pick keeps its item state.
            updateRecomCoverUse()
        }
        toastResourceDefault(R.string.has_set_cover)
    }

    /**
     * The gif flag comes from the path suffix, so "x.gif" logs "1" and "x.jpg" logs "0".
     */
    private fun uploadPictureEvent(path: String, success: Boolean) {
        AnalyticsTracker.logUserAction(
            "user", "profile_background",
            hashMapOf(
                "gif" to (if (path.endsWith(".gif")) "1" else "0"),
                "site" to "avatar",
                "success" to (if (success) "1" else "0")
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed pickers are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return
        }

        when(requestCode) {
            188 -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // The elvis binds tighter than the comparison, so a null list counts as size 0 and
                // is skipped.
                if (selectList?.size ?: 0 > 0) {
                    // Any failure here, such as reading the first item, is logged instead of
                    // crashing. An empty compressPath stops without a message.
                    kotlin.runCatching {
                        val media = selectList[0]
                        val path = media.compressPath
                        if (path.isNullOrEmpty()) {
                            return@runCatching
                        }
                        val uri = Uri.fromFile(File(path))
                        // Passing a Uri selects the overload below, which uploads the file before
                        // applying it.
                        uploadCover(uri, UPLOAD_POKE_COVER, 0)
                    }.onFailure {
                        it.logD()
                    }
                }
            }
            1010 -> {
                // Request 1010 carries an ImageInfo under "user_cover_info", whose uri is applied
                // directly.
                val imageInfo = data?.getParcelableExtra<ImageInfo>("user_cover_info")
                if (imageInfo != null) {
                    uploadCover(imageInfo.uri, UPLOAD_SYSTEM_COVER, 0)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first. initHeader adds rows through coverAdapter, and its null-safe
        // calls would do nothing before the adapter exists.
        initView()
        initHeader()
        initObserver()
        getRecommendCover(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun bindingView() = ActivityEditUserCoverBinding.inflate(layoutInflater)

    /**
     * Uploads a local file and then applies the returned uri. The loading dialog stays up until
     * onNext or onError dismisses it.
     */
    private fun uploadCover(d: Uri?, c: Int, isAvatarCover: Int) {
        d ?: return
        LoadingDialog.showSafely(this)
        disposable.add(
            Observable.just(d.path)
                .map {
                    // Paths that do not end in ".webp" go straight to upload unchanged.
                    if (it !is String || !it.endsWith(".webp")) {
                        return@map it
                    }
                    // Example: "/a/b/pic.webp" gives "pic", which is passed to saveBitmapAsJpeg.
                    // The original path is kept if the split is empty, the bitmap cannot be read,
                    // or the save returns an empty path.
                    val path = it
                        .split(File.separator)
                        .run {
                            if (isEmpty()) {
                                return@map it
                            }
                            this[size - 1].replace(".webp", "")
                        }
                    // Because of the following subscribeOn, this decode and save run on the IO
                    // scheduler, not the main thread.
                    val bitmap = FileUtils2.readBitmap(it)
                        ?: return@map it
                    FileUtils2.saveBitmapAsJpeg(App.appContext(), path, bitmap).run {
                        if (isNullOrEmpty()) {
                            return@map it
                        }
                        this
                    }
                }
                .subscribeOn(IoScheduler.io())
                .flatMap {
                    // The upload always declares type "jpg", with upload type 3 and category
                    // "edit_cover".
                    HttpManager.instance.getUploadApi().uploadFileWithDefaults(
                            FileUtils2.createFileTypeParams("jpg"),
                            FileUtils2.createImagePart("file", it),
                            uploadType = 3,
                            category = "edit_cover"
                        )
                }
                .map {
                    // The body's data, the uploaded image info, feeds the profile update with its
                    // uri.
                    it.body()?.data
                }
                .flatMap {imageInfo ->
                    getUpdateCoverObservable(imageInfo?.uri, isAvatarCover)
                }
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<Any>() {
                    // Completion does nothing here; the dialog is closed in onNext or onError.
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismissDialog()
                        this@EditUserCoverActivity.toastErrorDefault(e)
                        // Failures are logged for analytics with the source path and success "0",
                        // after the dialog closes and the error toast shows.
                        uploadPictureEvent(d.path ?: "", false)
                    }

                    override fun onNext(t: Any) {
                        LoadingDialog.dismissDialog()
                        // Success runs the same handling as a direct update, then logs analytics
                        // with success "1".
                        uploadCoverSuccess(c)
                        uploadPictureEvent(d.path ?: "", true)
                    }
                })
        )
    }
}
