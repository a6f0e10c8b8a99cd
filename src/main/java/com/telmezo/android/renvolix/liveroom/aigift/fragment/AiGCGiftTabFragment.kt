/*
 * Hosts one tab of the AI gift creator, where the user types or picks keywords, chooses a style
 * and asks for a gift of the type held in curType. The tab shares an activity-scoped
 * AiGiftViewModel with its sibling tabs, so each collector compares the emitted type with curType
 * before touching the UI. onViewCreated wires the click and text handlers in initViews, then
 * starts the flow collectors in initObserver. The text watcher and refreshInputUi keep inputText,
 * the field and the counter in step. Pressing create fetches the user profile, checks the balance
 * in judgmentCoinCount, then either opens the coin purchase screen or asks the view model to
 * generate.
 */
package com.telmezo.android.renvolix.liveroom.aigift.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.util.KeyboardUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.SheetsAiGiftCreateTabBinding
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftKeywordHolder
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftManager
import com.telmezo.android.renvolix.liveroom.aigift.viewmodel.AiGiftViewModel
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.basic.utils.PackageUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AiGCGiftTabFragment : KaraFragment<SheetsAiGiftCreateTabBinding>() {
    companion object {
        /**
         * The type is assigned straight to the field of the new instance rather than passed
         * through an arguments Bundle.
         */
        fun newInstance(type: Int): Fragment {
            val fragment = AiGCGiftTabFragment()
            fragment.curType = type
            return fragment
        }
    }

    /**
     * Selects which gift type this tab serves; every view-model call is keyed by it, and type 1
     * also adds the model id to the create report.
     */
    var curType = 0
    private val maxInputLength = 30
    lateinit var mAdapter: AIGCModelAdapter
    /**
     * Holds the trimmed text from the watcher or the keywords pushed in by a collector; the create
     * path checks and sends this value, not the field text.
     */
    var inputText = ""
    val mViewModel: AiGiftViewModel by activityViewModels()
    val mAiGiftManager by lazy {
        AiGiftManager.getInstance()
    }

    /**
     * Splits the screen width, minus 61 dp, into four item widths; on a 1080 px screen at density
     * 3, 61 dp is 183 px, and (1080 − 183) / 4 gives 224.
     */
    val itemWidth by lazy {
        val screenWidth = PackageUtils.getScreenWidth(context)
        ((screenWidth - DisplayUtils.dpIntToPxWithContext(requireContext(), 61)) / 4).toInt()
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        // Collection is tied to the view lifecycle and restarts each time the view reaches
        // STARTED, so the collectors stop while the tab is hidden. Each flow is collected in its
        // own block.
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchCoroutine {
                    // The flow is nullable; when it is null the safe call skips the collect and
                    // nothing is observed.
                    mViewModel.aiGiftInspirationsRandomFlow?.collect {
                        if (it.type == curType) {
                            inputText = it.keywords ?: ""
                            refreshInputUi()
                        }
                    }
                }
                launchCoroutine {
                    // A generate result for this tab clears the input; setText("") also makes the
                    // watcher reset the counter and icons.
                    mViewModel.aiGiftGenerateFlow?.collect {
                        if (it != null) {
                            if (it.type == curType) {
                                inputText = ""
                                mViewBinding.etInput.setText("")
                            }
                        }
                    }
                }
                launchCoroutine {
                    mViewModel.curSelectAiInspirationFlow?.collect {
                        if (it != null && it.type == curType) {
                            inputText = it.keywords ?: ""
                            refreshInputUi()
                        }
                    }
                }
                launchCoroutine {
                    // Null states are skipped, so the labels keep their last values until a real
                    // state arrives.
                    mViewModel.getDescUiState(curType).collect {
                        if (it == null) {
                            return@collect
                        }
                        mViewBinding.style.text = it.styleName
                        // With a costText of "20", the button reads "20" followed by the string
                        // resource R.string.coin.
                        mViewBinding.tvCreate.text = "${it.costText} ${getString(R.string.coin)}"
                        if (it.preShowBackground != null) {
                            mViewBinding.preShowIv.setBackgroundResource(it.preShowBackground)
                        }
                        mViewBinding.bgCreate.setBackgroundResource(it.createBackground)

                        // The preview is requested as a FrameSequenceDrawable so that its loop
                        // settings can be changed once it is decoded.
                        GlideRequestsProvider.with(requireContext())
                            .`as`(FrameSequenceDrawable::class.java).load(it.imageUrl)
                            .listener(object : RequestListener<FrameSequenceDrawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<FrameSequenceDrawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide go on with its usual failure
                                    // handling for the target.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: FrameSequenceDrawable,
                                    model: Any,
                                    target: Target<FrameSequenceDrawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // The loop settings are applied to each decoded resource;
                                    // returning false afterwards still lets Glide set the drawable
                                    // on preShowIvv.
                                    resource.setLoopCount(-1)
                                    resource.setLoopBehavior(1)
                                    return false
                                }
                            }).into(mViewBinding.preShowIvv)
                    }
                }
                launchCoroutine {
                    mViewModel.getListUiState(curType).collect {
                        val styleRv = mViewBinding.styleRv
                        if (it == null) {
                            return@collect
                        }
                        // Only the first non-null state builds the adapter and sets the item
                        // widths. Later states notify just the old and new selected rows, so
                        // moving the selection from row 0 to row 2 redraws rows 0 and 2, and any
                        // new list contents are not applied.
                        if (styleRv.adapter == null) {
                            it.list?.forEach {
                                // Reading itemWidth here evaluates the lazy value for the first
                                // time, which needs an attached context.
                                it.itemWidth = itemWidth
                            }
                            mAdapter = AIGCModelAdapter()
                            styleRv.layoutManager =
                                LinearLayoutManager(styleRv.context, LinearLayoutManager.HORIZONTAL, false)
                            styleRv.adapter = mAdapter
                            mAdapter.refreshData(it.list)
                        } else {
                            mAdapter.notifyItemChanged(it.prevIndex)
                            mAdapter.notifyItemChanged(it.curIndex)
                        }
                    }
                }
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {

        val etInput = mViewBinding.etInput
        // Keep the parent from intercepting touches while the input is being dragged
        etInput.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the touch to the EditText itself, so focus and cursor
            // handling still work.
            false
        }

        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter uses the untrimmed length while inputText is trimmed, so "ab " shows
                // "3/30" while inputText holds "ab".
                inputText = etInput.text.toString().trim()
                if (etInput.text.toString().length >= maxInputLength) {
                    mViewBinding.tvInputNum.setText("$maxInputLength/$maxInputLength")
                } else {
                    mViewBinding.tvInputNum.setText("${etInput.text.toString().length}/$maxInputLength")
                }
                val ivDelete = mViewBinding.ivDelete
                // The delete icon shows only while there is text, and the hint shows only while
                // the field is empty.
                setVisibleOrGone(ivDelete, etInput.text.toString().isNotEmpty())
                setVisibleOrGone(mViewBinding.tvHint, etInput.text.toString().isEmpty())
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // Logs the tap and calls KeyboardUtils.c on the input. It then waits 200 ms on the
        // fragment's lifecycleScope before showing the manager for this type.
        mViewBinding.tvAiFactory.setOnClickListener {
            AiGiftKeywordHolder.logger.reportAiFactory(mViewModel.getLoggerName(curType))
            KeyboardUtils.c(mViewBinding.etInput)
            lifecycleScope.launch {
                delay(200L)
                mAiGiftManager.show(requireContext(), curType)
            }
        }

        // Empty input stops here with a toast, before the profile is fetched.
        mViewBinding.bgCreate.setOnClickListener {
            val preUiState = mViewModel.getPreUiState(curType)
            AiGiftKeywordHolder.logger.reportCreate(
                inputText, mViewModel.getLoggerName(curType),
                if (curType == 1) {
                    preUiState?.modelId
                } else null)
            if (TextUtils.isEmpty(inputText)) {
                ActivityUtils.scanForActivity(context)?.toastMessageDefault(getString(R.string.tips_input_ai_gift))
                return@setOnClickListener
            }

            // With no wallet in the profile, the purchase screen opens with a balance of 0. With a
            // wallet but a null coinAmount, nothing happens.
            AccountManager.instance.fetchUserProfile {
                val wallet = it?.wallet
                if (wallet == null) {
                    GoldenCoinActivity.Companion.start(requireActivity(), 0)
                } else {
                    wallet.coinAmount?.let { it1 ->
                        judgmentCoinCount(it1)
                    }
                }
            }
        }
        // Both random controls log the tap and request new keywords; the result comes back through
        // aiGiftInspirationsRandomFlow.
        mViewBinding.ivRandom.setOnClickListener {
            AiGiftKeywordHolder.logger.reportRandom(mViewModel.getLoggerName(curType))
            mViewModel.getRandomAiGiftTipWords(curType)
        }
        mViewBinding.tvRandom.setOnClickListener {
            AiGiftKeywordHolder.logger.reportRandom(mViewModel.getLoggerName(curType))
            mViewModel.getRandomAiGiftTipWords(curType)
        }

        mViewBinding.etInput.setOnClickListener {
            mViewBinding.etInput.requestFocus()
            // KeyboardUtils.g is called on the input after it takes focus.
            KeyboardUtils.g(mViewBinding.etInput)
        }

        mViewBinding.ivDelete.setOnClickListener {
            inputText = ""
            // refreshInputUi then sets the empty text, which the watcher also sees.
            refreshInputUi()
        }
    }

    /**
     * The comparison is strict, so with a cost of 50 a balance of 49 opens the purchase screen
     * with "aigc_produce" as the source, while a balance of 50 goes on to generate.
     */
    fun judgmentCoinCount(coinCount: Long) {
        if (coinCount < mViewModel.getCostCoinByType(curType)) {
            //金币不够，跳转购买
            GoldenCoinActivity.Companion.start(requireContext(), coinCount, "aigc_produce")
        } else {
            // The loading dialog cannot be cancelled. The input is checked again after it is
            // shown, and the dialog is dismissed on that empty branch before the toast.
            LoadingDialog.showSafely(ActivityUtils.scanForActivity(context), cancelable = false)
            if (TextUtils.isEmpty(inputText)) {
                LoadingDialog.dismissDialog()
                ActivityUtils.scanForActivity(context)?.toastMessageDefault(context?.getString(R.string.tips_input_ai_gift))
                return
            }
            mViewModel.generateAiGift(inputText, curType)
        }
    }

    override fun bindingView(): SheetsAiGiftCreateTabBinding {
        return SheetsAiGiftCreateTabBinding.inflate(layoutInflater)
    }

    /**
     * initViews runs first, so the text watcher is attached before any collector calls setText.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    /**
     * setText fires the watcher, which trims inputText again. The cursor then moves to the end, so
     * keywords "pink cat" give a cursor at 8 and a counter of "8/30".
     */
    fun refreshInputUi() {
        mViewBinding.etInput.setText(inputText)
        mViewBinding.etInput.setSelection(inputText.length)
        mViewBinding.tvInputNum.text = "${inputText.length}/$maxInputLength"
    }
}
