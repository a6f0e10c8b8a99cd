/*
 * Collects a family's name, badge, description and cover image, then either creates a new family
 * or saves edits to an existing one through FamilyCreateViewModel. The launch extras pick the mode
 * once in onCreate, and most handlers branch on it: create mode needs a badge and opens the family
 * home on success, while edit mode hides badge input and loads current data into the form. Cover
 * images come from a selection dialog and either load directly or go through an optional WebP
 * conversion and an upload on an IO scheduler, and the resulting URL is kept in the view model's
 * avatar LiveData. The save, create and back handlers read that LiveData when they act.
 */
package com.telmezo.android.renvolix.family.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.databinding.FamilyActivityCreateBinding
import com.telmezo.android.renvolix.databinding.FamilyActivityEditBadgeLayoutBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.dialog.FamilyCreateTipDialog
import com.telmezo.android.renvolix.section.album.AvatarSelectActivity
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvCoverDialog
import com.telmezo.android.renvolix.section.ktv.create.ExcludedCharFilter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.EmojiInputFilter
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.SoftKeyBoardWatcher
import com.telmezo.android.renvolix.utils.SoftKeyBoardWatcher.SoftKeyBoardChangeListener
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setTitleAndSubtitle
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceDuration
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import schedulers.IoScheduler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import retrofit2.Response
import java.io.File
import image.loadImage

/**
 * Receives the cover dialog's choice through onSelected. All state lives in the mode fields below
 * and the activity-scoped view model.
 */
class FamilyCreateActivity : KaraActivity<FamilyActivityCreateBinding>(), CreateKtvCoverDialog.SelectionListener {
    companion object {
        const val FAMILY_NAME_MAX_COUNT = 8
        const val FAMILY_BADGE_MAX_COUNT = 4
        const val FAMILY_DESC_MAX_COUNT = 200

        const val TYPE_CREATE = 0
        const val TYPE_EDIT = 1

        const val ENTER_REFER_PLAZA = "family_plaza"
        const val ENTER_REFER_MINE = "mine"

        const val FAMILY_CREATE = "family_create"
        const val FAMILY_PROFILE = "family_profile"

        /** Creating a family from the page named by from (the refer), as the mine page calls it. */
        fun start(context: Context, from: String) = start(context, refer = from)

        /**
         * Users who are not logged in get the login screen instead, and nothing is passed on to
         * it. The family_create_type, family_id and REFER extras set here are read back in
         * onCreate.
         */
        fun start(context: Context, type: Int? = TYPE_CREATE, familyId: Long? = null, refer: String? = null) {
            if (!AccountManager.isLoggedIn()) {
                LoginActivity.start(context, "", HashMap(), null, null, false)
                return
            }
            val intent = Intent(context, FamilyCreateActivity::class.java)
            intent.putExtra("family_create_type", type)
            refer?.let { intent.putExtra("REFER", it) }
            intent.putExtra("family_id", familyId)
            context.startActivity(intent)
        }
    }

    /**
     * Scoped to this activity, so the form's pending avatar URL and the request results survive as
     * long as the activity's ViewModel store does.
     */
    val viewModel: FamilyCreateViewModel by viewModels()
    /**
     * Created lazily on the first cover tap and then reused, so its title reflects createType at
     * that moment.
     */
    private var coverSelectDialog: CreateKtvCoverDialog? = null

    /**
     * Read by almost every handler. It is set only in onCreate from the launch extra and defaults
     * to TYPE_CREATE.
     */
    private var createType = TYPE_CREATE // 创建家族, 编辑家族
    var familyId: Long? = null
    /**
     * Binding for the badge stub. It is only non-null after initEditView inflates the stub, so in
     * create mode it stays null and initContent's badge write does nothing.
     */
    private var mViewStubViewBinding: FamilyActivityEditBadgeLayoutBinding? = null
    /**
     * Analytics key that the click handlers read when they fire. Handlers built in initView
     * therefore see the "family_edit" value assigned later in onCreate.
     */
    private var eventKey = FAMILY_CREATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLongExtra falls back to 0 when the extra is absent, so familyId is non-null after
        // this line and the later familyId?.let always runs.
        familyId = intent.getLongExtra("family_id", 0)
        createType = intent.getIntExtra("family_create_type", TYPE_CREATE)
        val refer = intent.getStringExtra("REFER")
        if (createType == TYPE_CREATE) {
            UmengLogger.logEvent(FAMILY_CREATE, "${refer}_enter")
        } else {
            UmengLogger.logEvent(FAMILY_PROFILE, "creator_archive_enter")
        }
        // initView runs before the observers are attached. In edit mode it inflates the badge
        // stub, so mViewStubViewBinding is ready before any family data arrives.
        initView()
        // A non-null Family here means different things per mode. In create mode it is the newly
        // created family, so the activity logs the event, opens its home page if it has an id, and
        // finishes. In edit mode it fills the form instead.
        viewModel.createdFamilyLiveData.observe(this) {
            if (it != null) {
                if (createType == TYPE_CREATE) {
                    val params = HashMap<String, String>()
                    refer?.let { params.put("refer", it) }
                    params.put("family_id", it.familyId.toString())
                    AppLog.logEvent("family", "create", params)
                    it.familyId?.let {
                        // Passes FAMILY_CREATE as the source so the home page is opened with the
                        // create refer. The activity finishes next whether or not familyId was
                        // present.
                        FamilyHomeActivity.launch(this, it.toLong(), FAMILY_CREATE)
                    }
                    finish()
                } else {
                    initContent(it)
                }
            }
        }
        viewModel.apiExceptionLiveData.observe(this) {
            toastMessageDefault(it.message)
        }
        viewModel.exceptionLiveData.observe(this) {
            toastResourceDefault(R.string.network_error)
        }
        // Every URL posted to this LiveData reloads the cover with the same corner value (5) that
        // loadCoverImage uses.
        viewModel.avatarUrlLiveData.observe(this) {
            mViewBinding.ivCover.loadImage(it, 5)
        }
        if (createType == TYPE_EDIT) {
            eventKey = "family_edit"
            // Both outcomes close the screen. Only a true result logs the save and asks
            // FamilyHomeActivity to refresh.
            viewModel.editFamilyLiveData.observe(this) {
                if (it) {
                    val params = HashMap<String, String>()
                    params.put("family_id", familyId.toString())
                    UmengLogger.logEventWithParams(eventKey, "creator_archive_save", params)
                    FamilyHomeActivity.setNeedUpdate(true)
                    finish()
                } else {
                    finish()
                }
            }
            familyId?.let { viewModel.getFamilyInfo(it) }
        } else {
            eventKey = FAMILY_CREATE
            val user = AccountManager.currentUser
            // Create mode starts with the user's first avatar URL as the cover. Without one it
            // posts an empty string, so the save handlers read "" rather than null.
            val defaultUrl = user?.avatarUrl?.urls?.firstOrNull() ?: ""
            viewModel.avatarUrlLiveData.postValue(defaultUrl)
        }
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): FamilyActivityCreateBinding {
        return FamilyActivityCreateBinding.inflate(layoutInflater)
    }

    /**
     * Maps the cover dialog's action codes to pickers: 1 opens the camera, 2 opens the gallery and
     * 0 opens the avatar picker. Any other code is ignored.
     */
    override fun onSelected(action: Int) {
        when (action) {
            1 -> gotoCamera()
            2 -> gotoAlbum()
            0 -> gotoAvatarSelect()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded first so the camera and gallery callbacks below receive their results. Request
        // 10003 is handled separately as a finished avatar selection.
        ImagePicker.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            data?.let {
                // 拿到其他地方回传的值
                val path = it.getStringExtra("picture_path") ?: ""
                // A missing picture_path becomes "", and that empty string is still posted as the
                // avatar URL.
                loadCoverImage(path)
            }
        }
    }

    /**
     * Appends to the current text rather than replacing it, so the TextWatchers run and the
     * counters and button style update. A null description leaves the field untouched.
     */
    private fun initContent(info: Family) {
        mViewBinding.etFamilyTitle.text.append(info.name)
        val badgeText = info.badge?.labelInfo?.text
        mViewStubViewBinding?.tvFamilyStubMedalBadge?.text = badgeText
        info.description?.let {
            mViewBinding.etFamilyDesc.text.append(it)
        }
    }

    private fun initView() {
        if (createType == TYPE_EDIT) {
            // 初始化编辑状态
            initEditView()
        } else {
            // 初始化创建状态
            initCreateView()
        }
        mViewBinding.ivBack.setOnClickListener {
            // The empty-description hint substitution matches the create handler, so the change
            // check compares the same value that would be saved.
            val name = mViewBinding.etFamilyTitle.text.toString()
            var desc = mViewBinding.etFamilyDesc.text.toString()
            if (desc.isEmpty()) {
                desc = mViewBinding.etFamilyDesc.hint.toString()
            }
            // Uses the user's first avatar URL, or an empty string when there is none.
            // start() only opens this screen for logged-in users.
            val defaultUrl = AccountManager.currentUser?.avatarUrl?.urls?.firstOrNull() ?: ""
            // Prefers the URL held in the LiveData. This can be a freshly uploaded cover whose
            // postValue has already been delivered.
            val url = viewModel.avatarUrlLiveData.value ?: defaultUrl
            // Prompts only when the view model reports a change from the given values. Otherwise
            // the screen closes at once.
            if (viewModel.isModifyAvatar(name, desc, defaultUrl, familyId)) {
                AlertDialog.Builder(this)
                        .setMessage(getString(R.string.save_edit_family_info_tips))
                        .setPositiveButton(getString(R.string.save)) { btnDialog, _ ->
                            // 保存
                            editFamily(name, desc, url)
                            btnDialog.dismiss()
                        }
                        .setNegativeButton(getString(R.string.cancel)) { btnDialog, _ ->
                            btnDialog.dismiss()
                            finish()
                        }
                        .create()
                        .show()
            } else {
                finish()
            }
        }
        mViewBinding.ivRule.setOnClickListener {
            UmengLogger.logEvent(eventKey, "click_question_mark")
            FamilyCreateTipDialog(this).show()
        }
        // Sets the button's initial style before any text is entered. It is run again from the
        // name and medal watchers.
        validateCreateBtnEnable()
        // 创建家族
        mViewBinding.btnCreateFamily.setOnClickListener {
            // Validation is repeated here because validateCreateBtnEnable only restyles the button
            // and never disables it. Empty fields are therefore still caught with a toast.
            val name = mViewBinding.etFamilyTitle.text.toString()
            // Every space is removed from the badge, so a badge of spaces alone counts as empty.
            // For example, "a b" becomes "ab".
            val badgeText = mViewBinding.etFamilyMedal.text.toString().replace(" ", "")
            if (TextUtils.isEmpty(name)) {
                toastMessage(this, getString(R.string.create_family_name_tip), 0)
                return@setOnClickListener
            }
            // The badge is required only when creating. Edit mode hides the badge field and never
            // sends a badge.
            if (TextUtils.isEmpty(badgeText) && createType == TYPE_CREATE) {
                toastMessage(this, getString(R.string.create_family_medal_name_tip), 0)
                return@setOnClickListener
            }
            var desc = mViewBinding.etFamilyDesc.text.toString()
            if (desc.isEmpty()) {
                desc = mViewBinding.etFamilyDesc.hint.toString()
            }
            // Same avatar URL fallback as the back handler.
            val defaultUrl = AccountManager.currentUser?.avatarUrl?.urls?.firstOrNull() ?: ""
            val url = viewModel.avatarUrlLiveData.value ?: defaultUrl
            // Edit logs through AppLog and create through UmengLogger, both under the current
            // eventKey.
            if (createType == TYPE_EDIT) {
                editFamily(name, desc, url)
                AppLog.logLabelEvent(eventKey, "click_create")
            } else {
                createFamily(name, badgeText, desc, url)
                UmengLogger.logEvent(eventKey, "click_create")
            }
        }
        // 选择封面
        mViewBinding.ivCover.setOnClickListener {
            UmengLogger.logEvent(eventKey, "click_portrait_edit")
            if (coverSelectDialog == null) {
                // The title depends on the mode, but it is fixed when the dialog is first built,
                // since the dialog is then cached.
                val screenTitleId = if (createType == TYPE_EDIT) {
                    R.string.edit
                } else {
                    R.string.family_edit_cover_tip
                }
                coverSelectDialog = CreateKtvCoverDialog(this, this, false, screenTitleId, false)
            }
            coverSelectDialog?.show()
        }
        mViewBinding.etFamilyTitle.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && createType == TYPE_EDIT) {
                UmengLogger.logEvent(FAMILY_PROFILE, "creator_archive_name")
            }
        }
        // All three watchers share one scheme. onTextChanged records the length, and when the
        // length passes the limit it resets the text to its first lastValidLength characters. For
        // example, with a limit of 8 and 6 characters present, pasting 4 gives 10, so the text
        // becomes the first 6 characters and the paste is dropped. The nested setText call runs
        // the watcher again with the restored text, which leaves currentLength at 6, so the
        // counter reads 6/8.
        mViewBinding.etFamilyTitle.addTextChangedListener(object : TextWatcher {
            private var lastValidLength = 0
            private var currentLength = 0
            override fun afterTextChanged(s: Editable) {
                // currentLength was set by the latest onTextChanged. After a truncation that is
                // the restored length, not the rejected one.
                mViewBinding.tvNameCount.text = "$currentLength/$FAMILY_NAME_MAX_COUNT"
                validateCreateBtnEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val content = s.toString()
                currentLength = content.length
                if (currentLength > FAMILY_NAME_MAX_COUNT) {
                    // substring(0, lastValidLength) takes the start of the new content. When the
                    // insertion was in the middle, this can differ from the previous text.
                    mViewBinding.etFamilyTitle.setText(content.substring(0, lastValidLength))
                    mViewBinding.etFamilyTitle.setSelection(lastValidLength)
                    toastResourceDuration(this@FamilyCreateActivity, R.string.text_count_limit, 0)
                } else {
                    lastValidLength = content.length
                }
            }

        })
        // 屏蔽键盘动作键
        mViewBinding.etFamilyTitle.setOnEditorActionListener { v, actionId,
                                                               event ->
            return@setOnEditorActionListener true
        }
        var nameFilter = mViewBinding.etFamilyTitle.filters
        // Keeps only the first filter the view already had and adds the two excluded-character
        // filters, so any other existing filters are dropped. The view must already have at least
        // one filter, or indexing 0 throws.
        nameFilter = arrayOf(nameFilter[0], ExcludedCharFilter.create(), ExcludedCharFilter.createEmpty())
        mViewBinding.etFamilyTitle.filters = nameFilter

        // 家族勋章
        mViewBinding.etFamilyMedal.addTextChangedListener(object : TextWatcher {
            private var lastValidLength = 0
            private var currentLength = 0
            override fun afterTextChanged(s: Editable) {
                // The badge preview follows the text only while it fits the limit. An over-length
                // update leaves the previous preview until truncation brings the text back within
                // bounds, and empty text shows the "-- --" placeholder.
                val str = s.toString()
                mViewBinding.tvMedalCount.text = "$currentLength/$FAMILY_BADGE_MAX_COUNT"
                if (!TextUtils.isEmpty(str)) {
                    // Update medal badge text
                    if (str.length <= FAMILY_BADGE_MAX_COUNT) {
                        mViewBinding.tvFamilyMedalBadge.text = str
                    }
                } else {
                    mViewBinding.tvFamilyMedalBadge.text = "-- --"
                }
                validateCreateBtnEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val content = s.toString()
                currentLength = content.length
                if (currentLength > FAMILY_BADGE_MAX_COUNT) {
                    mViewBinding.etFamilyMedal.setText(content.substring(0, lastValidLength))
                    mViewBinding.etFamilyMedal.setSelection(lastValidLength)
                    toastResourceDuration(this@FamilyCreateActivity, R.string.text_count_limit, 0)
                } else {
                    lastValidLength = content.length
                }
            }

        })
        // 屏蔽键盘动作键
        mViewBinding.etFamilyMedal.setOnEditorActionListener { v, actionId,
                                                               event ->
            return@setOnEditorActionListener true
        }
        var badgeFilter = mViewBinding.etFamilyMedal.filters
        // Same filter replacement as the name field, plus an emoji filter that only the badge
        // uses.
        badgeFilter = arrayOf(badgeFilter[0], ExcludedCharFilter.create(), ExcludedCharFilter.createEmpty(), EmojiInputFilter())
        mViewBinding.etFamilyMedal.filters = badgeFilter

        mViewBinding.etFamilyDesc.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && createType == TYPE_EDIT) {
                UmengLogger.logEvent(FAMILY_PROFILE, "creator_archive_intro")
            }
        }

        // The description watcher never calls validateCreateBtnEnable, because the description is
        // optional and never affects the button.
        mViewBinding.etFamilyDesc.addTextChangedListener(object : TextWatcher {
            private var lastValidLength = 0
            private var currentLength = 0
            override fun afterTextChanged(s: Editable) {
                mViewBinding.tvDescCount.text = "$currentLength/$FAMILY_DESC_MAX_COUNT"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val content = s.toString()
                currentLength = content.length
                if (currentLength > FAMILY_DESC_MAX_COUNT) {
                    mViewBinding.etFamilyDesc.setText(content.substring(0, lastValidLength))
                    mViewBinding.etFamilyDesc.setSelection(lastValidLength)
                    toastResourceDuration(this@FamilyCreateActivity, R.string.text_count_limit, 0)
                } else {
                    lastValidLength = content.length
                }
            }

        })
        // Shows the create button while the keyboard is up and removes it from layout when the
        // keyboard closes.
        SoftKeyBoardWatcher.attach(this, object : SoftKeyBoardChangeListener {
            override fun onKeyboardShown(height: Int) {
                mViewBinding.btnCreateFamily.setVisible()
            }

            override fun onKeyboardHidden(height: Int) {
                if (mViewBinding.etFamilyMedal.isFocused) {
                    // On close, it scrolls so the focused field stays reachable: 100 dp down for
                    // the medal field, or to the bottom for the description. Other fields keep
                    // their scroll position.
                    mViewBinding.scrollContainer.smoothScrollTo(0, ScreenUtils.dip2px(App.getContext(), 100f))
                } else if (mViewBinding.etFamilyDesc.isFocused) {
                    mViewBinding.scrollContainer.fullScroll(View.FOCUS_DOWN)
                }
                mViewBinding.btnCreateFamily.setGone()
            }
        })
    }

    /**
     * Only sets the two section titles. Create mode keeps the default layout with the badge input
     * visible.
     */
    private fun initCreateView() {
        mViewBinding.tvFamilyTitle.setTitleAndSubtitle(
                getString(R.string.Family_CreateName),
                16f,
                getColor(com.telmezo.basic.R.color.color_1),
                12f,
                getColor(com.telmezo.basic.R.color.color_5))
        mViewBinding.tvFamilyMedal.setTitleAndSubtitle(
                getString(R.string.Family_CreateBadge),
                16f,
                getColor(com.telmezo.basic.R.color.color_1),
                12f,
                getColor(com.telmezo.basic.R.color.color_5))
    }

    private fun initEditView() {
        mViewBinding.tvTitle.text = getString(R.string.family_edit)
        mViewBinding.btnCreateFamily.text = getString(R.string.save)
        mViewBinding.tvFamilyTitle.setTitleAndSubtitle(
                getString(R.string.Family_EditName),
                16f,
                getColor(com.telmezo.basic.R.color.color_1),
                12f,
                getColor(com.telmezo.basic.R.color.color_5))
        mViewBinding.tvFamilyMedal.setTitleAndSubtitle(
                getString(R.string.Family_EditBadae),
                16f,
                getColor(com.telmezo.basic.R.color.color_1),
                12f,
                getColor(com.telmezo.basic.R.color.color_5))
        // Badge input, counter, tip and background are hidden because edit mode never sends a
        // badge. The badge is shown read-only in the stub instead.
        mViewBinding.etFamilyMedal.setGone()
        mViewBinding.tvMedalCount.setGone()
        mViewBinding.tvFamilyMedalTip.setInvisible()
        mViewBinding.tvFamilyMedalContainer.setGone()
        mViewBinding.viewFamilyMedalBg.setInvisible()
        // The listener is registered before inflate(), so mViewStubViewBinding is bound by the
        // time inflate() returns and the view is made visible.
        mViewBinding.vsMedalBadge.setOnInflateListener { _, inflated ->
            mViewStubViewBinding = FamilyActivityEditBadgeLayoutBinding.bind(inflated)
        }
        mViewBinding.vsMedalBadge.inflate().setVisible()
    }

    private fun gotoAvatarSelect() {
        AvatarSelectActivity.start(this, 1)
    }

    private fun gotoCamera() {
        // Opens the camera with a 1:1 crop, so the picked file may carry a cut path that
        // processSelectedPicture prefers.
        ImagePicker.openCameraForCrop(this, cameraSelectCallback, 1, 1, true)
    }

    private fun gotoAlbum() {
        ImagePicker.openGalleryNoGif(this, albumSelectCallback)
    }

    /**
     * Cancel and error do nothing, so the loading dialog is only shown after a successful pick.
     */
    private val cameraSelectCallback = object : ImagePicker.PickCallback {
        override fun onCancel() {
        }

        override fun onError(e: Exception?) {
        }

        override fun onPicked(result: List<LocalMedia>?) {
            processSelectedPicture(result)
        }

    }
    private val albumSelectCallback = object : ImagePicker.PickCallback {
        override fun onCancel() {
        }

        override fun onError(e: Exception?) {
        }

        override fun onPicked(result: List<LocalMedia>?) {
            processSelectedPicture(result)
        }

    }

    @SuppressLint("CheckResult")
    private fun processSelectedPicture(result: List<LocalMedia>?) {
        if (!result.isNullOrEmpty()) {
            val picPath = if (result[0].isCompressed && !TextUtils.isEmpty(result[0].compressPath)) {
                result[0].compressPath
            } else if (result[0].isCut && !TextUtils.isEmpty(result[0].cutPath)) {
                result[0].cutPath
            } else {
                result[0].path
            }

            // The loading dialog is dismissed in both the success and error handlers.
            LoadingDialog.showSafely(this)

            // subscribeOn makes the WebP conversion and the upload call run on the IO scheduler.
            // The result reaches the main thread through unwrapOnMainThread, and the returned
            // subscription is not kept.
            Observable.just(picPath)
                    .map(WebpToPngFunction)
                    .subscribeOn(IoScheduler.get())
                    .flatMap(UploadCoverFunction)
                    .unwrapOnMainThread()
                    .subscribe(onUploaded@{
                        // A response without a URL leaves the cover unchanged but still dismisses
                        // the loading dialog.
                        it.url?.let { loadCoverImage(it) }
                        LoadingDialog.dismissDialog()
                    }, HideLoadingOnErrorFunction)
        }
    }

    /**
     * Every upload is declared as a "jpg" file type under the create_family scene, even when the
     * original file was not converted.
     */
    private val UploadCoverFunction: (String) -> ObservableSource<out Response<HttpResponse<UploadFileResponse>>> = {
        HttpManager.getUploadApi().uploadFileWithDefaults(
                FileUtils2.createFileTypeParams("jpg"),
                arrayOf(FileUtils2.createImagePart("file", it)),
                type = 3,
                scene = "create_family"
        )
    }

    /**
     * Shared error handler for the upload chain. It only hides the loading dialog and shows no
     * message.
     */
    private val HideLoadingOnErrorFunction: (Throwable) -> Unit = {
        LoadingDialog.dismissDialog()
    }

    // webp 图片先转存为普通图片文件
    private val WebpToPngFunction: (String) -> String = {
        var path = it
        if (path.endsWith(".webp")) {
            // Takes the last path segment and removes ".webp" from it to name the converted file.
            // For example, "/a/b/pic.webp" becomes "pic".
            val pathParts = path.split(File.separator)
            if (pathParts.isNotEmpty()) {
                val name = pathParts[pathParts.size - 1].replace(".webp", "")
                // When the bitmap cannot be read or saving returns an empty path, the original
                // .webp path goes on to the upload.
                FileUtils2.readBitmap(path)?.let { bitmap ->
                    val result = FileUtils2.saveBitmapAsJpeg(App.getContext(), name, bitmap)
                    if (!result.isNullOrEmpty()) {
                        path = result
                    }
                }
            }
        }
        path
    }

    /**
     * Posts the URL so the save and back handlers read it later. It also loads the image right
     * away, without waiting for the observer.
     */
    private fun loadCoverImage(url: String) {
        viewModel.avatarUrlLiveData.postValue(url)
        mViewBinding.ivCover.loadImage(url, 5)
    }

    /**
     * Thin delegate. The view model owns the request and reports back through
     * createdFamilyLiveData or the exception LiveData.
     */
    private fun createFamily(familyName: String, badgeText: String, desc: String, avatarUri: String) {
        viewModel.createFamily(familyName, badgeText, desc, avatarUri)
    }

    /**
     * Adds the familyId read in onCreate. That id is 0 when the screen was launched without one.
     */
    private fun editFamily(familyName: String, desc: String, url: String) {
        viewModel.editFamily(familyName, desc, url, familyId)
    }

    /**
     * Only changes the button's look: create mode needs a name and a medal, and edit mode needs
     * only a name. The button stays clickable in both states, and its click handler checks the
     * fields again.
     */
    private fun validateCreateBtnEnable() {
        val enable = if (createType == TYPE_CREATE) {
            mViewBinding.etFamilyMedal.text.isNotEmpty()
                    && mViewBinding.etFamilyTitle.text.isNotEmpty()
        } else {
            mViewBinding.etFamilyTitle.text.isNotEmpty()
        }
        if (enable) {
            mViewBinding.btnCreateFamily.textColor = resources.getColor(com.telmezo.basic.R.color.color_7)
            mViewBinding.btnCreateFamily.typeface = Typeface.DEFAULT_BOLD
            mViewBinding.btnCreateFamily.background = resources.getDrawable(R.drawable.bg_gradient_20_button)
        } else {
            mViewBinding.btnCreateFamily.textColor = resources.getColor(com.telmezo.basic.R.color.color_4)
            mViewBinding.btnCreateFamily.typeface = Typeface.DEFAULT
            mViewBinding.btnCreateFamily.background = resources.getDrawable(R.drawable.bg_family_create_source_button)
        }
    }
}
