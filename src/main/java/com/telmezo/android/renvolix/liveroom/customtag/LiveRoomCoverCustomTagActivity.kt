/*
 * Lets the user place, style and stack text stickers over a cover image, or pick an earlier cover
 * from a history list, and then confirm the result. Each sticker is a BubbleTextView in
 * customTagContainer whose tag is its creation time in milliseconds as a Long. That id is what
 * every recordOperation call hands to the view model, which keeps the undo/redo stack and sends
 * results back through the collectors started in initObserver. currentEditView is the selected
 * sticker, shared by the sticker touch callbacks, the bottom panel buttons and the text/font
 * editor panel, and selectBubbleView is where it changes. On confirm, either the selected history
 * cover is saved or the sticker area is drawn into a bitmap and saved off the main thread.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ActivityLiveRoomCoverCustomTagBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.invisible
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchWithDefaultScope
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.android.renvolix.widget.sticker.view.BubbleTextView
import com.safedk.android.utils.Logger
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.collectLatest
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class LiveRoomCoverCustomTagActivity :
    Hilt_LiveRoomCoverCustomTagActivity<ActivityLiveRoomCoverCustomTagBinding>() {

    companion object Launcher {

        /**
         * Used only when start is called with an Activity, as the request code of
         * startActivityForResult.
         */
        const val REQUEST_CODE = 57228

        /**
         * The cover URL travels in the "COVER_IMAGE" extra, which initView loads as the
         * background; a null URL means no background is loaded. Started from an Activity it runs
         * for a result, while any other Context needs FLAG_ACTIVITY_NEW_TASK and gets no result
         * back.
         */
        fun start(ctx: Context, coverUrl: String?) {
            val intent = Intent(ctx, LiveRoomCoverCustomTagActivity::class.java).apply {
                putExtra("COVER_IMAGE", coverUrl)
            }
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ctx.startActivityWithLog(intent)
            } else {
                ctx.startActivityForResultWithLog(intent, REQUEST_CODE)
            }
        }

        // Logs the call before starting the activity for a result
        fun Activity.startActivityForResultWithLog(intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            // With a null intent only the log line is written and nothing is started.
            if (intent == null) return
            startActivityForResult(intent, requestCode)
        }

        // Logs the call before starting the activity
        fun Context.startActivityWithLog(intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            startActivity(intent)
        }

    }

    val viewModel: LiveRoomCoverCustomTagViewModel by viewModels()
    /**
     * Built on first use, when initView attaches it to historyRecycler; item clicks go to a
     * HistorySelectionListener bound to this activity.
     */
    val historyAdapter: LiveRoomCoverHistoryTagAdapter by lazy {
        LiveRoomCoverHistoryTagAdapter(clickAction = HistorySelectionListener(this)::invoke)
    }
    /**
     * Built on first use; a tap on a font cell goes to a FontSelectionListener bound to this
     * activity.
     */
    val templateAdapter: LiveRoomCoverCustomTemplateAdapter by lazy {
        LiveRoomCoverCustomTemplateAdapter(clickAction = FontSelectionListener(this)::invoke)
    }

    /**
     * The selected sticker, or null when none is selected; the text watcher, the panel buttons and
     * templateConfirm all act on it.
     */
    var currentEditView: BubbleTextView? = null
    /**
     * lastStr and lastFontId hold the selected sticker's text and font id as they were when the
     * editor opened or the selection changed while it was open; with currentStr and currentFontId
     * they form the before/after pair given to recordOperationTagChange.
     */
    var lastStr: String? = null
    var lastFontId: String? = null
    /**
     * Refreshed by textWatcher on every text change in templateEdit.
     */
    var currentStr: String? = null
    var currentFontId: String? = null
    /**
     * Time in milliseconds of the latest copyView call, 0 before any copy. A touch that finishes
     * within 1000 ms of it does not change the selection, so the new copy stays selected: a copy
     * at t=5000 and a touch ending at t=5600 gives 600, which is not above 1000, so the touch is
     * ignored.
     */
    private var isFromCopy = 0L

    /**
     * Attached only while the editor panel is shown (added when showTemplateDialog(true) opens it,
     * removed on close), so typing rewrites the selected sticker live.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            currentEditView?.setText(s.toString())
            currentStr = s.toString()
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    override fun bindingView(): ActivityLiveRoomCoverCustomTagBinding =
        ActivityLiveRoomCoverCustomTagBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    /**
     * Order here: views and click listeners, then the collectors, then the start state, which is
     * history index 0 without an undo record and no selected sticker (panel buttons greyed out).
     * The font request goes last; its answer arrives through customTagFontUIState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initObserver()
        selectHistory(0, false)
        selectBubbleView(null)
        viewModel.requestCustomTagFontInfo()
    }

    /**
     * Logs one "cover_page_btn_click" event with the given button name.
     */
    private fun btnClickEvent(who: String) {
        AppLog.logEvent(
            "ktv_room", "cover_page_btn_click", mapOf(
                "btn_name" to who
            )
        )
    }

    /**
     * Clones the selected sticker's text, font config, font and background files and its matrix
     * into a new sticker added on top, selects it and records it as a copy. The copy timestamp is
     * set before the null check, so a call with nothing selected adds no sticker but still blocks
     * selection changes from touches for the next second.
     */
    private fun copyView() {
        isFromCopy = System.currentTimeMillis()
        val currentMatrix = currentEditView?.currentMatrix ?: return
        // getValues fills the 3x3 matrix row by row, so index 2 is the x translation and index 5
        // the y translation.
        val value = FloatArray(9)
        currentMatrix.getValues(value)
        val viewW = ((currentEditView?.measuredWidth) ?: 0)
        val viewH = ((currentEditView?.measuredHeight) ?: 0)
        // Move the copy back to its origin when it would sit too close to the edge
        if (viewW - value[2] < 100 || viewH - value[5] < 100) {
            // Example: a measured width of 300 and an x translation of 250 leave 50, below 100, so
            // the translation is reset. setTranslate replaces the whole matrix, so any scale or
            // rotation is dropped as well.
            currentMatrix.setTranslate(
                currentEditView?.matrixOriginTransX?.toFloat() ?: 0f,
                currentEditView?.matrixOriginTransY?.toFloat() ?: 0f
            )
        }
        val currentConfig = currentEditView?.currentFontConfig
        val currentBgFile = currentEditView?.currentBgFile
        val currentFontFile = currentEditView?.currentFontFile
        val str = currentEditView?.getmStr()
        val bubbleTextView = BubbleTextView(this, -1, 0)
        // The same callbacks as in newText; each one reads the sticker id from the view's Long tag
        // and does nothing when the tag is missing.
        bubbleTextView.setOperationListener(object : BubbleTextView.OperationListener {
            override fun onTouchFinished(bubbleTextView: BubbleTextView?) {
                if (System.currentTimeMillis() - isFromCopy > 1000)
                    selectBubbleView(bubbleTextView)
            }

            override fun onCopyClick(bubbleTextView: BubbleTextView?) {
                copyView()
                btnClickEvent("select_box_copy")
            }

            override fun onDeleteClick(bubbleTextView: BubbleTextView?) {
                val currentId = (bubbleTextView?.tag as? Long) ?: return
                currentEditView?.gone()
                selectBubbleView(null)
                viewModel.recordOperationDelete(currentId)
                btnClickEvent("select_box_delete")
            }

            override fun onMatrixChanged(
                bubbleTextView: BubbleTextView?,
                oldMatrix: Matrix?,
                newMatrix: Matrix?
            ) {
                if (oldMatrix == null || newMatrix == null) return
                val currentId = (bubbleTextView?.tag as? Long) ?: return
                viewModel.recordOperationResize(currentId, oldMatrix, newMatrix)
                btnClickEvent("select_box_rotate")
            }

            override fun onEditClick(bubbleTextView: BubbleTextView?) {
                showTemplateDialog(true)
                btnClickEvent("select_box_edit")
            }

            override fun onDoubleClick(bubbleTextView: BubbleTextView?) {
                showTemplateDialog(true)
            }

        })

        // The id is set before the view is added and selected, and recordOperationCopy uses it at
        // the end.
        bubbleTextView.tag = System.currentTimeMillis()
        bubbleTextView.setText(str)
        mViewBinding.customTagContainer.addView(bubbleTextView)
        selectBubbleView(bubbleTextView)

        // The font is applied after the view is in the container and selected, then the kept or
        // reset matrix is applied.
        bubbleTextView.setFontTypeface(currentConfig, currentFontFile, currentBgFile, false)

        bubbleTextView.applyMatrix(currentMatrix, true)
        val currentId = (bubbleTextView.tag as? Long) ?: return
        viewModel.recordOperationCopy(currentId)
    }

    /**
     * Linear scan of the sticker container that returns the first child whose Long tag equals id,
     * hidden (deleted) stickers included, or null when none matches.
     */
    fun findViewByCustomId(id: Long): View? {
        val allChild = mViewBinding.customTagContainer

        allChild.forEachIndexed { index, view ->
            val currentId = (view.tag as? Long)
            if (currentId != null && currentId == id) {
                return view
            }
        }
        return null
    }

    /**
     * Gives one entry per sticker that is a BubbleTextView, visible and has non-blank text, in
     * child order, using "system" when the font id is null or blank. Example: a hidden sticker,
     * one with font "12" and one with no font id give ["12", "system"].
     */
    fun getVisibleTagIdList(): List<String> {
        val list = mutableListOf<String>()

        val allChild = mViewBinding.customTagContainer
        allChild.forEachIndexed { index, view ->
            val newView = (view as? BubbleTextView) ?: return@forEachIndexed
            if (!newView.isVisible()) return@forEachIndexed
            if (newView.getmStr().isBlank()) return@forEachIndexed
            val id = newView.currentFontConfig?.id
            if (id.isNullOrBlank()) {
                list.add("system")
            } else {
                newView.currentFontConfig?.id?.let { list.add(it) }
            }
        }
        return list
    }

    /**
     * Same filters as getVisibleTagIdList, but gives the texts; the close button checks it and
     * confirm passes it to saveHistory.
     */
    fun getVisibleTagStringList(): List<String> {
        val list = mutableListOf<String>()

        val allChild = mViewBinding.customTagContainer
        allChild.forEachIndexed { index, view ->
            val newView = (view as? BubbleTextView) ?: return@forEachIndexed
            if (!newView.isVisible()) return@forEachIndexed
            if (newView.getmStr().isBlank()) return@forEachIndexed
            list.add(newView.getmStr())
        }
        return list
    }

    /**
     * Tab 0 is history and tab 1 is text, the same indexes that selectPanel uses.
     */
    private fun initIndicator() {
        val indicatorView = CommonNavigator(this)
        val data = arrayOf(getString(R.string.txt_history), getString(R.string.text_text))
        indicatorView.adapter = PanelIndicatorAdapter(data, this)
        mViewBinding.bottomIndicator.navigator = indicatorView
    }

    private fun initObserver() {
        // Each stream goes to its collector (the view model's names for the flows): the history
        // list, the fonts, the selected history's cover, the applied font, the undo/redo state,
        // the undo/redo operations and the font downloads. The save result comes back through
        // ConfirmResultHandler, the callback saveHistory is given.
        this.launchWithScope(lifecycleScope, Lifecycle.State.STARTED) {
            viewModel.customHistory.collect {
                // The list goes to the adapter first; a null or empty history then switches to the
                // text tab and any other list to the history tab.
                HistoryListCollector(this@LiveRoomCoverCustomTagActivity).emit(it)
                if (it.isNullOrEmpty()) {
                    selectPanel(1)
                } else {
                    selectPanel(0)
                }
            }
        }
        this.launchWithScope(lifecycleScope, Lifecycle.State.STARTED) {
            viewModel.customTagFontUIState.collect {
                // Null or empty font lists are ignored; once fonts arrive, the selected sticker's
                // font is highlighted again in the grid.
                if (!it.isNullOrEmpty()) {
                    CustomTagFontConsumer(this@LiveRoomCoverCustomTagActivity).emit(it)
                    selectFont(currentEditView?.currentConfig?.id)
                }
            }
        }
        this.launchWithScope(lifecycleScope, Lifecycle.State.STARTED) {
            viewModel.currentHistoryInfo.collect(HistoryCoverCollector(this@LiveRoomCoverCustomTagActivity))
        }
        this.launchWithScope(lifecycleScope, Lifecycle.State.STARTED) {
            viewModel.applyFontFlow.collect(FontTypefaceCollector(this@LiveRoomCoverCustomTagActivity))
        }
        // The undo/redo streams are collected from CREATED, unlike the other streams, so
        // collection also continues while the screen is stopped.
        this.launchWithScope(
            lifecycleScope, Lifecycle.State.CREATED
        ) {
            viewModel.limitOperationStackUIFlow.collect(NavButtonStateCollector(this@LiveRoomCoverCustomTagActivity))
        }
        this.launchWithScope(
            lifecycleScope, Lifecycle.State.CREATED
        ) {
            viewModel.backOperationStackActionFlow.collect(CustomTagOperationCollector(this@LiveRoomCoverCustomTagActivity))
        }

        this.launchWithScope(lifecycleScope, Lifecycle.State.STARTED) {
            viewModel.downloadProgressUIStateFlow.collect(DownloadProgressCollector(this@LiveRoomCoverCustomTagActivity))
        }
        // The preview cover state (CustomPreviewCollector), restarted at each STARTED.
        lifecycleScope.launch {
            InitialObserverLauncher(this@LiveRoomCoverCustomTagActivity, Lifecycle.State.STARTED, this@LiveRoomCoverCustomTagActivity).run()
        }
    }

    /**
     * Wires every control of the screen; nothing here starts data loading.
     */
    private fun initView() {
        intent?.getStringExtra("COVER_IMAGE")?.let {
            mViewBinding.ivBackground.loadStaticImageWithDefaults(it)
        }
        // A tap on the main area outside any sticker clears the selection.
        mViewBinding.mainContainer.setOnClickListener {
            selectBubbleView(null)
        }

        // The empty listener makes the bottom panel consume its own taps.
        mViewBinding.bottomContainer.setOnClickListener {
        }

        mViewBinding.btnClose.setOnClickListener {
            // Asks for confirmation only when a history item is selected or a visible sticker with
            // non-blank text exists; otherwise the screen closes at once. The event is logged in
            // both cases.
            if (viewModel.hasHistorySelect() || getVisibleTagStringList().isNotEmpty()) {
                KaraConfirmDialog(
                    this,
                    getString(R.string.DiyCover_Leave_Title),
                    getString(R.string.DiyCover_Leave_Tips),
                    getString(R.string.DiyCover_Confirm_No),
                    getString(R.string.DiyCover_Confirm_Yes),
                    cancelAction = LeaveCancelHandler(),
                    confirmAction = LeaveConfirmHandler(this)
                ).show()
            } else {
                finish()
            }
            btnClickEvent("close")
        }

        mViewBinding.btnConfirm.setOnClickListener {
            // The loading dialog cannot be cancelled by the user; in this listener it is dismissed
            // only when the history cover has no valid URL and when there is nothing to save.
            LoadingDialog.showSafely(this, cancelable = false)
            btnClickEvent("confirm")
            // Clears the selection first, so no sticker is in edit state when the container is
            // drawn below.
            selectBubbleView(null)
            val allChild = mViewBinding.customTagContainer
            // childCount counts every child, stickers hidden by delete included, so once any
            // sticker has been added the bitmap path runs even if all were deleted.
            if (allChild.childCount == 0) {
                if (viewModel.hasHistorySelect()) {
                    // With no valid URL for the selected history, the dialog closes and the screen
                    // stays open.
                    if (viewModel.currentHistoryInfo.value?.recordUrl?.firstValidUrl == null) LoadingDialog.dismissDialog()
                    viewModel.currentHistoryInfo.value?.recordUrl?.firstValidUrl?.let { url ->
                        val sticker = ArrayList(getVisibleTagStringList())
                        viewModel.saveHistory(
                            url,
                            sticker,
                            ConfirmResultHandler(this)
                        )
                    }
                } else {
                    LoadingDialog.dismissDialog()
                    // No history and no stickers: the launch intent itself comes back as the OK
                    // result, with an empty "URL" extra.
                    val intent = intent.apply {
                        this.putExtra("URL", "")
                    }
                    setResult(Activity.RESULT_OK, intent)
                    AppLog.logLabelEvent(
                        "ktv_room",
                        "cover_page_confirm"
                    )
                    finish()
                }
            } else {
                // The bitmap has the container's current size in ARGB_8888; drawing happens on the
                // main thread and saveCoverBitmap runs on the default dispatcher.
                val bitmap = Bitmap.createBitmap(
                    mViewBinding.customTagMainContainer.width,
                    mViewBinding.customTagMainContainer.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                mViewBinding.customTagMainContainer.draw(canvas)
                launchWithDefaultScope { saveCoverBitmap(bitmap, this@LiveRoomCoverCustomTagActivity) }
            }
        }
        mViewBinding.customPreview.setOnClickListener {
            viewModel.changePreviewCover()
            btnClickEvent("preview")
        }
        // Undo and redo go through the view model, and the resulting operations come back through
        // backOperationStackActionFlow.
        mViewBinding.customBack.setOnClickListener {
            viewModel.backStack()
            btnClickEvent("back")
        }
        mViewBinding.customForward.setOnClickListener {
            viewModel.forwardStack()
            btnClickEvent("forward")
        }

        mViewBinding.btnPanelAddText.setOnClickListener {
            newText(false)
        }

        mViewBinding.btnPanelEdit.setOnClickListener {
            showTemplateDialog(true)
            btnClickEvent("edit")
        }
        mViewBinding.btnPanelCopy.setOnClickListener {
            copyView()
            btnClickEvent("copy")
        }

        // The sticker is hidden, not removed, so it keeps its place and stays findable by
        // findViewByCustomId for later operations.
        mViewBinding.btnPanelDelete.setOnClickListener {
            val currentId = (currentEditView?.tag as? Long) ?: return@setOnClickListener
            currentEditView?.gone()
            selectBubbleView(null)
            viewModel.recordOperationDelete(currentId)
            btnClickEvent("delete")
        }

        // Removing and adding back makes the sticker the last child, which is drawn on top; the
        // old index is recorded. Example: the first of three stickers moves from index 0 to index
        // 2 and 0 is recorded. With nothing selected nothing moves, but the event is still logged.
        mViewBinding.btnPanelTop.setOnClickListener {
            currentEditView?.let {
                val index = mViewBinding.customTagContainer.indexOfChild(currentEditView)
                it.removeFromParent()
                mViewBinding.customTagContainer.addView(it)
                val currentId = (it.tag as? Long) ?: return@setOnClickListener
                viewModel.recordOperationTop(currentId, index)
            }
            btnClickEvent("top")
        }

        mViewBinding.historyRecycler.adapter = historyAdapter
        mViewBinding.historyRecycler.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )

        // A grid of four font cells per row, with 5 dp on each side of every cell.
        mViewBinding.templateRecycler.apply {
            adapter = templateAdapter
            layoutManager = GridLayoutManager(
                this@LiveRoomCoverCustomTagActivity, 4, GridLayoutManager.VERTICAL, false
            )
            addItemDecoration(
                SpaceItemDecoration(
                    left = DisplayUtils.dpIntToPxInt(5),
                    right = DisplayUtils.dpIntToPxInt(5),
                )
            )
        }
        // Closes the editor first, then returns without recording when nothing is selected. A
        // blank text hides the sticker and clears the selection, but the change is still recorded
        // from the before/after text and font pair.
        mViewBinding.templateConfirm.setOnClickListener {
            showTemplateDialog(false)
            val currentId = (currentEditView?.tag as? Long) ?: return@setOnClickListener
            if (currentEditView?.getmStr().isNullOrBlank()) {
                currentEditView?.gone()
                selectBubbleView(null)
            }
            viewModel.recordOperationTagChange(
                currentId,
                lastStr,
                lastFontId,
                currentStr,
                currentFontId
            )
        }

        // templateEdit accepts at most 50 characters, and that text is what the watcher copies
        // into the sticker.
        mViewBinding.templateEdit.filters = arrayOf(InputFilter.LengthFilter(50))

        initIndicator()
    }

    /**
     * Adds an empty sticker, selects it, opens the editor and records it as new. With
     * isFromWaitFont true the sticker starts hidden, but it is still selected and recorded.
     */
    fun newText(isFromWaitFont: Boolean) {
        val bubbleTextView = BubbleTextView(this, -1, 0)
        bubbleTextView.setOperationListener(object : BubbleTextView.OperationListener {
            override fun onTouchFinished(bubbleTextView: BubbleTextView?) {
                if (System.currentTimeMillis() - isFromCopy > 1000)
                    selectBubbleView(bubbleTextView)
            }

            override fun onCopyClick(bubbleTextView: BubbleTextView?) {
                copyView()
                btnClickEvent("select_box_copy")
            }

            override fun onDeleteClick(bubbleTextView: BubbleTextView?) {
                val currentId = (bubbleTextView?.tag as? Long) ?: return
                currentEditView?.gone()
                selectBubbleView(null)
                viewModel.recordOperationDelete(currentId)
                btnClickEvent("select_box_delete")
            }

            override fun onMatrixChanged(
                bubbleTextView: BubbleTextView?,
                oldMatrix: Matrix?,
                newMatrix: Matrix?
            ) {
                if (oldMatrix == null || newMatrix == null) return
                val currentId = (bubbleTextView?.tag as? Long) ?: return
                viewModel.recordOperationResize(currentId, oldMatrix, newMatrix)
                btnClickEvent("select_box_rotate")
            }

            override fun onEditClick(bubbleTextView: BubbleTextView?) {
                showTemplateDialog(true)
                btnClickEvent("select_box_edit")
            }

            override fun onDoubleClick(bubbleTextView: BubbleTextView?) {
                showTemplateDialog(true)
            }

        })
        // The creation time in milliseconds becomes the sticker id; findViewByCustomId and every
        // recordOperation call match on it.
        bubbleTextView.tag = System.currentTimeMillis()
        mViewBinding.customTagContainer.addView(bubbleTextView)
        if (isFromWaitFont) {
            bubbleTextView.gone()
        }
        selectBubbleView(bubbleTextView)
        showTemplateDialog(true)
        btnClickEvent("new_text")
        val currentId = (bubbleTextView.tag as? Long) ?: return
        viewModel.recordOperationNew(currentId)
    }

    /**
     * The parameter shadows the field, so the field is reached as this@... or this. With null, the
     * old sticker leaves edit state and the field is cleared before templateEdit.setText(null);
     * the watcher then fires with no selected sticker, so the deselected sticker keeps its text
     * and only currentStr becomes empty.
     */
    private fun selectBubbleView(currentEditView: BubbleTextView?) {
        if (currentEditView == null) {
            this@LiveRoomCoverCustomTagActivity.currentEditView?.showEditButton(true)
            this@LiveRoomCoverCustomTagActivity.currentEditView?.setInEdit(false)
            this@LiveRoomCoverCustomTagActivity.currentEditView = null
            if (mViewBinding.customTemplateContainer.isVisible()) {
                templateAdapter.modifySelect(-1)
                mViewBinding.templateEdit.setText(null)
            }
            // With no selection, the four panel actions are greyed out and made unclickable.
            mViewBinding.btnPanelTop.apply {
                imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_C7C7C7))
                isClickable = false
            }
            mViewBinding.btnPanelDelete.apply {
                imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_C7C7C7))
                isClickable = false
            }
            mViewBinding.btnPanelEdit.apply {
                imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_C7C7C7))
                isClickable = false
            }
            mViewBinding.btnPanelCopy.apply {
                imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_C7C7C7))
                isClickable = false
            }
            mViewBinding.txtPanelCopy.apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_C7C7C7))
            }
            mViewBinding.txtPanelDelete.apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_C7C7C7))
            }
            mViewBinding.txtPanelTop.apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_C7C7C7))
            }
            mViewBinding.txtPanelEdit.apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_C7C7C7))
            }
        } else {
            // The old sticker leaves edit state before the new one enters it; the new one hides
            // its edit button while the editor is open.
            this.currentEditView?.setInEdit(false)
            this.currentEditView?.showEditButton(true)
            this.currentEditView = currentEditView
            currentEditView.setInEdit(true)
            this.currentEditView?.showEditButton(!mViewBinding.customTemplateContainer.isVisible())
            if (mViewBinding.customTemplateContainer.isVisible()) {
                // With the editor open, the new sticker's state is saved as the "before" pair; the
                // setText that follows fires the watcher, which writes the same text back into
                // that sticker and into currentStr.
                lastStr = this.currentEditView?.getmStr()
                lastFontId = this.currentEditView?.currentConfig?.id
                mViewBinding.templateEdit.setText(this.currentEditView?.getmStr())
                selectFont(this.currentEditView?.currentConfig?.id)
            }
            // A null tint restores each icon's own colour, and the actions become clickable again.
            mViewBinding.btnPanelTop.apply {
                imageTintList = null
                isClickable = true
            }
            mViewBinding.btnPanelDelete.apply {
                imageTintList = null
                isClickable = true
            }
            mViewBinding.btnPanelEdit.apply {
                imageTintList = null
                isClickable = true
            }
            mViewBinding.btnPanelCopy.apply {
                imageTintList = null
                isClickable = true
            }
            mViewBinding.txtPanelCopy.setTextColor(Color.WHITE)
            mViewBinding.txtPanelDelete.setTextColor(Color.WHITE)
            mViewBinding.txtPanelTop.setTextColor(Color.WHITE)
            mViewBinding.txtPanelEdit.setTextColor(Color.WHITE)
        }
        // Hides the keyboard only when the editor is open and the call cleared the selection.
        if (mViewBinding.customTemplateContainer.isVisible() && currentEditView == null) {
            mViewBinding.templateEdit.hideKeyboard()
            mViewBinding.templateEdit.clearFocus()
        }
    }

    /**
     * Calls modifySelect for every matching font; when none matches, the grid selection stays as
     * it was. A null targetId matches fonts with a null id.
     */
    fun selectFont(targetId: String?) {
        templateAdapter.datas.forEachIndexed { index, info ->
            if (info.id == targetId)
                templateAdapter.modifySelect(index)
        }
    }

    /**
     * Picking the already selected index does nothing. Only user picks are recorded, with the old
     * and new index, before the adapter and the view model are updated.
     */
    fun selectHistory(index: Int, isFromUser: Boolean) {
        if (index == historyAdapter.currentSelect) return
        if (isFromUser) {
            viewModel.recordOperationTagHistoryChange(
                historyAdapter.currentSelect,
                index
            )
        }
        historyAdapter.selectHistory(index)
        viewModel.selectHistory(index)
    }

    /**
     * 0 shows the history panel and 1 the text panel, each with its tab-enter event; any other
     * index does nothing.
     */
    fun selectPanel(index: Int) {
        when (index) {
            0 -> {
                mViewBinding.historyContainer.visible()
                mViewBinding.textEditContainer.gone()
                mViewBinding.bottomIndicator.onPageSelected(0)
                AppLog.logEvent(
                    "ktv_room", "cover_page_tab_enter", mapOf(
                        "tab_name" to "history",
                        "has_historical_content" to (historyAdapter.datas.size > 0).toString()
                    )
                )
            }
            1 -> {
                mViewBinding.historyContainer.gone()
                mViewBinding.textEditContainer.visible()
                mViewBinding.bottomIndicator.onPageSelected(1)
                AppLog.logEvent(
                    "ktv_room", "cover_page_tab_enter", mapOf(
                        "tab_name" to "text"
                    )
                )
            }
        }
    }

    /**
     * When the panel is already in the requested state, it is synced to the selected sticker with
     * no animation: font highlight, saved "before" pair and text reset. Otherwise it slides in or
     * out and the text watcher is attached or removed.
     */
    private fun showTemplateDialog(isShow: Boolean) {
        if (mViewBinding.customTemplateContainer.isVisible() == isShow) {
            selectFont(currentEditView?.currentConfig?.id)
            currentEditView?.showEditButton(false)
            lastStr = currentEditView?.getmStr()
            lastFontId = currentEditView?.currentConfig?.id
            mViewBinding.templateEdit.setText(lastStr)
            // Posting to the main looper defers caret placement and the keyboard until the
            // messages already queued, such as the update from setText, have run.
            Handler(Looper.getMainLooper()).post {
                mViewBinding.templateEdit.setSelection(mViewBinding.templateEdit.length())
                mViewBinding.templateEdit.showKeyboard()
            }
        } else {
            if (isShow) {
                mViewBinding.customTemplateContainer.visible()
                // Slides the panel up from 100 dp below to its place over 300 ms, slowing at the
                // end.
                val y = ObjectAnimator.ofFloat(
                    mViewBinding.customTemplateContainer,
                    "translationY",
                    DisplayUtils.dpIntToPxFloat(100),
                    0f
                )
                y.duration = 300
                y.interpolator = DecelerateInterpolator()
                y.start()
                selectFont(currentEditView?.currentConfig?.id)
                currentEditView?.showEditButton(false)
                lastStr = currentEditView?.getmStr()
                lastFontId = currentEditView?.currentConfig?.id
                mViewBinding.templateEdit.setText(lastStr)
                // The watcher is attached after the panel text is filled, so that first fill is
                // not copied back into the sticker.
                mViewBinding.templateEdit.addTextChangedListener(textWatcher)
                mViewBinding.templateEdit.setSelection(lastStr?.length ?: 1)
                mViewBinding.templateEdit.showKeyboard()
            } else {
                // Slides the panel 100 dp down over 300 ms; it stays visible during the slide and
                // becomes invisible only at the end, while the watcher is removed at once so later
                // text changes no longer reach the sticker.
                val y = ObjectAnimator.ofFloat(
                    mViewBinding.customTemplateContainer,
                    "translationY",
                    0f,
                    DisplayUtils.dpIntToPxFloat(100)
                )
                y.duration = 300
                y.interpolator = AccelerateInterpolator()
                y.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        mViewBinding.customTemplateContainer.invisible()
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationStart(animation: Animator) = Unit
                })
                y.start()
                currentEditView?.showEditButton(true)
                mViewBinding.templateEdit.removeTextChangedListener(textWatcher)
                mViewBinding.templateEdit.hideKeyboard()
            }
        }
    }
}
