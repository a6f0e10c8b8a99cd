/*
 * Lets a logged-in user pick one of their MVs, write a reason and submit it as a poke or bell
 * recommendation, depending on the "TYPE" extra. The selected MV, the reason text, the page type
 * and the submit result all live in SelectMVRecommendViewModel, and LiveData observers push their
 * changes back into the views. Both the reason field's watcher and the selection observer call
 * checkApplyBtnEnable, and the apply button follows the resulting state. Submitting shows a
 * loading dialog that the applyRecResult observer dismisses, then either opens the recommendation
 * list and finishes, or toasts the error and stays.
 */
package com.telmezo.android.renvolix.section.recommend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ActivitySelectMvRecommendPokeBinding
import com.telmezo.android.renvolix.section.ktv.create.ExcludedCharFilter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.basic.utils.KeyboardUtils
import com.telmezo.comfortwidget.widget.CftTextButton
import com.safedk.android.utils.Logger
import image.loadStaticImageWithDefaults

/**
 * Views are looked up by id in initCommonView after onCreate chooses a layout, so every view field
 * is null until then and is only touched through safe calls.
 */
class SelectMVRecommendActivity : KaraActivity<ActivitySelectMvRecommendPokeBinding>() {

    private val viewModel: SelectMVRecommendViewModel by viewModels()

    // views
    private var toolbarBackIV: View? = null
    private var toolbarTitleTv: TextView? = null

    private var selectMvBtn: View? = null
    private var selectMvBtnTv: TextView? = null

    private var recReasonEdit: EditText? = null
    private var recReasonCountTv: TextView? = null
    private var applyBtn: CftTextButton? = null

    /**
     * Kept so that onDestroy can unregister the same listener that initKeyboardListener
     * registered.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        /**
         * A logged-out caller is sent to the login screen and this activity is not opened;
         * otherwise the type travels as the "TYPE" extra, which onCreate reads back.
         */
        fun start(context: Context, type: String) {
            if (!AccountManager.instance.isLoggedIn()) {
                LoginActivity.start(context, null, null, null, null, false)
                return
            }
            val intent = Intent(context, SelectMVRecommendActivity::class.java)
            intent.putExtra("TYPE", type)
            safedkStartActivity(context, intent)
        }

        /**
         * Logs a fixed message, then starts the activity; a null intent is dropped silently.
         */
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 1001 that carries an MV under "MV" replaces
        // the selection; any other result leaves the current selection as it was.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val mv = data?.getParcelableExtra<MV>("MV")
            if (mv != null) {
                viewModel.setSelectedMv(mv)
            }
        }
    }

    override fun bindingView(): ActivitySelectMvRecommendPokeBinding {
        return ActivitySelectMvRecommendPokeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to "poke". The type must be set here, before isPoke is read
        // just below and before any click or observer reads pageType.
        viewModel.pageType = intent?.getStringExtra("TYPE") ?: "poke"
        if (viewModel.isPoke) {
            updatePath("singer_poke_apply")
            initPokeView()
            AnalyticsTracker.logLabelEvent("recommend_mv", "poke_show")
        } else {
            updatePath("singer_bell_apply")
            // The bell page replaces the content view with its own layout. This is why views are
            // then found by id instead of being taken from the binding.
            setContentView(R.layout.activity_select_mv_recommend_bell)
            initBellView()
            AnalyticsTracker.logLabelEvent("recommend_mv", "bell_show")
        }

        // Observers and the keyboard listener are attached only after the views are found, so
        // their callbacks can reach the view fields.
        initObserver()
        initKeyboardListener()
    }

    private fun initPokeView() {
        initCommonView()
        toolbarTitleTv?.setTextRes(R.string.poke)
    }

    private fun initBellView() {
        initCommonView()
        toolbarTitleTv?.setTextRes(R.string.bell_set)
    }

    /**
     * Both page types run this same lookup, so each id resolves against whichever layout is
     * current. An id missing from that layout leaves its field null and its listener unset.
     */
    private fun initCommonView() {
        toolbarBackIV = findViewById(R.id.toolbar_back_image)
        toolbarTitleTv = findViewById(R.id.toolbar_title)
        selectMvBtn = findViewById(R.id.select_mv_btn)
        selectMvBtnTv = findViewById(R.id.select_mv_btn_tv)
        recReasonEdit = findViewById(R.id.recommend_reason_editText)
        recReasonCountTv = findViewById(R.id.recommend_reason_count_tv)
        applyBtn = findViewById(R.id.recommend_apply_btn)

        toolbarBackIV?.setOnClickListener {
            finish()
        }
        // Hands the picker the current uid, the current selection and the page type.
        selectMvBtn?.setOnClickListener {
            MineMvRecommendSelectActivity.startForResult(this, AccountManager.instance.getCurrentUidOrFallback(), viewModel.selectedMv.value, viewModel.pageType)
        }
        recReasonEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Shows the typed length against 400. For example, 12 characters reads
                    // "12/400".
                    recReasonCountTv?.text = "${s.toString().length}/400"
                }
                // A null Editable is stored as an empty string, which the apply click treats as no
                // reason.
                viewModel.reason = s?.toString() ?: ""
                viewModel.checkApplyBtnEnable()
            }
        })
        // Returning true consumes every IME action, so the keyboard's action key never gets its
        // default handling.
        recReasonEdit?.setOnEditorActionListener { v, actionId, event ->
            true // consume every editor action
        }
        // While the text can scroll vertically, the parent is told not to intercept, so a drag
        // scrolls the field instead of the page. The block is lifted on ACTION_UP. Returning false
        // lets the EditText still handle the touch itself.
        recReasonEdit?.setOnTouchListener { v, event ->
            val editText = v as EditText
            if (KeyboardUtils.canVerticalScroll(editText)) {
                editText.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    editText.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        // Keeps the first filter already on the field and adds the excluded-character filter after
        // it.
        recReasonEdit?.filters = arrayOf(recReasonEdit?.filters?.get(0), ExcludedCharFilter.create())
        applyBtn?.setOnClickListener {
            val mv = viewModel.selectedMv.value
            val mvId = mv?.mvId
            val reason = viewModel.reason
            // Submits only with both a selected MV id and a non-empty reason. The loading dialog
            // shown here is dismissed by the applyRecResult observer.
            if (mvId != null && !reason.isNullOrEmpty()) {
                LoadingDialog.showSafely(this)
                viewModel.applyRecMV(mvId, reason)
            }
        }
    }

    private fun initKeyboardListener() {
        // Hides the apply button while the soft keyboard is shown and restores it when the
        // keyboard closes. Returning false reports the event as not consumed.
        keyboardLayoutListener = KeyboardUtils.setVisibilityEventListener(this,
                object : KeyboardUtils.KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(visible: Boolean, realNum: Int): Boolean {
                        applyBtn?.let {
                            it.visibility = if (visible) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        }
                        return false
                    }
                })
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so the layout listener does not outlive the activity
        // and later reach applyBtn.
        KeyboardUtils.removeOnGlobalLayoutListener(this, keyboardLayoutListener)
        keyboardLayoutListener = null
        super.onDestroy()
    }

    /**
     * Looks a binding view up again by its id in the current content view. After the bell layout
     * replaces the content, this finds that layout's view with the same id, or null if it has
     * none.
     */
    private fun <T : View> currentView(view: T?): T? = view?.let { findViewById<T>(it.id) }

    private fun initObserver() {
        viewModel.applyBtnEnable.observe(this) { enable ->
            applyBtn?.isEnabled = enable
        }

        viewModel.selectBtnTextStatus.observe(this) { status ->
            if (status == 0) {
                selectMvBtnTv?.setTextRes(R.string.select_one_mv)
            } else {
                selectMvBtnTv?.setTextRes(R.string.reselect)
            }
        }

        // A null selection hides all three preview styles.
        viewModel.selectedMv.observe(this) { mv ->
            if (mv == null) {
                currentView(mViewBinding.selectMvStyle0)?.setGone()
                currentView(mViewBinding.selectMvStyle1)?.setGone()
                currentView(mViewBinding.selectMvStyle2)?.setGone()
            } else {
                // playType 1 shows style 1 filled from the dynamic0 views, and playType 3 shows
                // style 2 from the dynamic1 views. Any other value, such as 2, uses style 0.
                // Exactly one style stays visible.
                when {
                    mv.playType == 1 -> {
                        currentView(mViewBinding.selectMvStyle0)?.setGone()
                        currentView(mViewBinding.selectMvStyle1)?.setVisible()
                        currentView(mViewBinding.selectMvStyle2)?.setGone()
                        currentView(mViewBinding.selectMvDynamic0Cover)?.loadStaticImageWithDefaults(mv.coverUrl, 2)
                        currentView(mViewBinding.selectMvDynamic0MvTitle)?.text = mv.title.orEmpty()
                        currentView(mViewBinding.selectMvDynamic0Count)?.text = mv.viewCount.toString()
                    }
                    mv.playType == 3 -> {
                        currentView(mViewBinding.selectMvStyle0)?.setGone()
                        currentView(mViewBinding.selectMvStyle1)?.setGone()
                        currentView(mViewBinding.selectMvStyle2)?.setVisible()
                        currentView(mViewBinding.selectMvDynamic1Cover)?.loadStaticImageWithDefaults(mv.coverUrl, 2)
                        currentView(mViewBinding.selectMvDynamic1MvTitle)?.text = mv.title.orEmpty()
                        currentView(mViewBinding.selectMvDynamic1ViewCount)?.text = mv.viewCount.toString()
                    }
                    else -> {
                        currentView(mViewBinding.selectMvStyle0)?.setVisible()
                        currentView(mViewBinding.selectMvStyle1)?.setGone()
                        currentView(mViewBinding.selectMvStyle2)?.setGone()
                        currentView(mViewBinding.selectMvStyle0Cover)?.loadStaticImageWithDefaults(mv.coverUrl, 2)
                        currentView(mViewBinding.selectMvStyle0MvTitle)?.text = mv.title.orEmpty()
                        currentView(mViewBinding.selectMvStyle0ViewCount)?.text = mv.viewCount.toString()
                    }
                }
            }
            // Re-evaluated on every selection change, including a cleared one, so the apply button
            // and the select text follow the current MV.
            viewModel.checkApplyBtnEnable()
            viewModel.checkSelectedBtnTextStatus()
        }

        viewModel.applyRecResult.observe(this) {
            when (it) {
                is RecMvListResult.Success -> {
                    LoadingDialog.dismissDialog()
                    // Opens the list for the current user and page type, then closes this page.
                    SelectedMvRecommendListActivity.start(this, AccountManager.instance.getCurrentUidOrFallback(), viewModel.pageType)
                    finish()
                    val hashMap: HashMap<String, String> = hashMapOf()
                    // With no selection, "mv_id" is logged as "0".
                    hashMap["mv_id"] = (viewModel.selectedMv.value?.mvId ?: 0L).toString()
                    if (viewModel.isPoke) {
                        AnalyticsTracker.logEvent("recommend_mv", "poke_apply_success", hashMap)
                    } else {
                        AnalyticsTracker.logEvent("recommend_mv", "bell_apply_success", hashMap)
                    }
                }
                is RecMvListResult.Failure -> {
                    LoadingDialog.dismissDialog()
                    // Stays on this page after a failure, so the user can retry with the same MV
                    // and reason.
                    applicationContext.toastError(it.error)
                    val hashMap: HashMap<String, String> = hashMapOf()
                    hashMap["mv_id"] = (viewModel.selectedMv.value?.mvId ?: 0L).toString()
                    hashMap["err_msg"] = it.error.toString()
                    if (viewModel.isPoke) {
                        AnalyticsTracker.logEvent("recommend_mv", "poke_apply_fail", hashMap)
                    } else {
                        AnalyticsTracker.logEvent("recommend_mv", "bell_apply_fail", hashMap)
                    }
                }
            }
        }
    }
}
