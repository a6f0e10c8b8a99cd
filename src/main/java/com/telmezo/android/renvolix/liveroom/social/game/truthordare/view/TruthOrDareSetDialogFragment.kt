/*
 * A two-step setup dialog for a truth-or-dare game. The first step picks card and punish counts
 * and one of three banner pages, the second lists questions to tick, and confirming hands
 * viewModel.createBody to the onClickConfirm callback. Counts, the selected-question count, saved
 * custom ids and createBody live in an activity-scoped TruthOrDareSetViewModel; the fragment
 * collects its flows while its view is STARTED. curStep decides which view group shows and what
 * the back and confirm buttons do. onConfirmStepCard must fill createBody's counts before the
 * question step, since that step and the final confirm read them from there.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import banner.OnBannerPageChangeListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.telmezo.karabanner.Banner
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setHtmlText
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleAnimated
import kotlinx.coroutines.flow.FlowCollector
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareTracker
import com.telmezo.android.renvolix.databinding.TruthOrDareSetDialogFragmentBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isThrottled
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setFadeVisible
import com.telmezo.android.renvolix.utils.showLongToast
import com.telmezo.android.renvolix.utils.toSafeInt
import dagger.hilt.android.AndroidEntryPoint
import gamedata.TruthOrDareGameData
import gamedata.TruthOrDareSetBanner

/**
 * One-shot Lottie listener: when a composition finishes loading it moves the animation to progress
 * 0.08, then unregisters itself. The removal is posted to the view's queue so it runs after
 * onCompositionLoaded returns rather than during it.
 */
private class InitialProgressCompositionListener(
    private val view: LottieAnimationView
) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition) {
        view.progress = 0.08f
        // Only needed for the first load, so detach once the frame is set
        view.post { view.removeLottieOnCompositionLoadedListener(this) }
    }
}

/**
 * Banner page listener that reacts only to page selection and hands the selected page index and
 * its item view to dialog.startLottieAnimation; the scroll callbacks are intentionally empty.
 */
private class BannerPageSelectedListener(
    private val banner: Banner<*, *>,
    private val dialog: TruthOrDareSetDialogFragment
) : OnBannerPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Posting lets the pager lay out the new page first; findViewByPosition gives null for a
        // position with no attached view, and startLottieAnimation accepts that null and still
        // plays the animation.
        banner.post {
            // ViewPager2 keeps its pages in the RecyclerView that is its only child.
            val layoutManager = (banner.viewPager2.getChildAt(0) as? androidx.recyclerview.widget.RecyclerView)?.layoutManager
            dialog.startLottieAnimation(position, layoutManager?.findViewByPosition(position))
        }
    }
}

/**
 * Suspends while collecting viewModel.questionList into a SelectedQuestionsCollector; execute
 * returns only when that flow completes or the calling coroutine is cancelled.
 */
private class QuestionListCollectorCoroutine(
    private val dialog: TruthOrDareSetDialogFragment
) {

    suspend fun execute() {
        dialog.viewModel.questionList.collect(TruthOrDareSetDialogFragment.SelectedQuestionsCollector(dialog))
    }
}

private class QuestionSelectedCountCollectorCoroutine(
    private val dialog: TruthOrDareSetDialogFragment
) {

    suspend fun execute() {
        dialog.viewModel.questionSelectedCount.collect(dialog.StepQuestionCountCollector(dialog))
    }
}

/**
 * Calls repeatOnLifecycle on the fragment's view lifecycle, so a fresh count collector starts each
 * time that lifecycle reaches minActiveState and is cancelled when it drops below it. execute
 * stays suspended until the lifecycle is destroyed, and reading viewLifecycleOwner throws if the
 * fragment has no view at call time.
 */
private class QuestionSelectedCountRepeatCoroutine(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val dialog: TruthOrDareSetDialogFragment
) {

    suspend fun execute() {
        fragment.viewLifecycleOwner.lifecycle
            .repeatOnLifecycle(minActiveState) { QuestionSelectedCountCollectorCoroutine(dialog).execute() }
    }
}

private class PunishCountCollectorCoroutine(
    private val dialog: TruthOrDareSetDialogFragment
) {

    suspend fun execute() {
        dialog.viewModel.punishCount.collect(TruthOrDareSetDialogFragment.PunishCountCollector(dialog))
    }
}

/**
 * Same lifecycle-bounded pattern as the question-count wrapper, restarting a punish-count
 * collector on each entry into minActiveState.
 */
private class PunishCountRepeatCoroutine(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val dialog: TruthOrDareSetDialogFragment
) {

    suspend fun execute() {
        fragment.viewLifecycleOwner.lifecycle
            .repeatOnLifecycle(minActiveState) { PunishCountCollectorCoroutine(dialog).execute() }
    }
}

private class CardCountCollectorCoroutine(
    private val dialog: TruthOrDareSetDialogFragment
) {

    suspend fun execute() {
        dialog.viewModel.cardCount.collect(TruthOrDareSetDialogFragment.CardCountCollector(dialog))
    }
}

/**
 * Same lifecycle-bounded pattern, here for the card-count collector.
 */
private class CardCountRepeatCoroutine(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val dialog: TruthOrDareSetDialogFragment
) {

    suspend fun execute() {
        fragment.viewLifecycleOwner.lifecycle
            .repeatOnLifecycle(minActiveState) { CardCountCollectorCoroutine(dialog).execute() }
    }
}

@AndroidEntryPoint
class TruthOrDareSetDialogFragment :
    KaraDialogFragment<TruthOrDareSetDialogFragmentBinding>() {
    /**
     * Collection follows the view lifecycle of parentFragment, not this dialog's own view, so
     * parentFragment must already have a view when this is called.
     */
    private suspend fun observeQuestionList(parentFragment: Fragment, state: Lifecycle.State) {
        parentFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            viewModel.questionList
                .collect(SelectedQuestionsCollector(this@TruthOrDareSetDialogFragment))
        }
    }

    /**
     * Feeds viewModel.saveQuestion into SavedQuestionCollector, bounded by parentFragment's view
     * lifecycle in the same way as observeQuestionList.
     */
    private suspend fun observeSavedQuestion(parentFragment: Fragment, state: Lifecycle.State) {
        parentFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            viewModel.saveQuestion.collect(SavedQuestionCollector(this@TruthOrDareSetDialogFragment))
        }
    }

    /**
     * Puts a newly saved question at the top of the list, already ticked. A null emission changes
     * nothing. notifyDataSetChanged is used because inserting at index 0 shifts every existing
     * row. The recount then includes the new item: three rows with one ticked plus the saved one
     * gives a count of 2.
     */
    private class SavedQuestionCollector(private val fragment: TruthOrDareSetDialogFragment) : FlowCollector<TruthOrDareQuestion?> {
        override suspend fun emit(value: TruthOrDareQuestion?) {
            if (value != null) {
                value.isSelected = true
                fragment.mQuestionAdapter.apply {
                    datas.add(0, value)
                    notifyDataSetChanged()
                }
                fragment.emitSelectedCount(fragment.mQuestionAdapter.getDatas())
                fragment.mViewBinding.truthOrDareSetStepQuestionRv.scrollToPosition(0)
            }
        }
    }

    /**
     * Shows the card count as a number drawable and toggles the arrows. The up arrow hides only
     * when the value is exactly 6 and the down arrow only at exactly 2; any other value, including
     * one outside 2..6, shows both.
     */
    internal class CardCountCollector(private val fragment: TruthOrDareSetDialogFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            updateCardCountViews(value)
        }

        private fun updateCardCountViews(cardCount: Int) {
            fragment.mViewBinding.truthOrDareSetCardCount.setImageResource(TruthOrDareUtil.getNumberDrawableRes(cardCount))
            fragment.mViewBinding.truthOrDareSetCardCountUp.setVisibleAnimated(cardCount != 6)
            fragment.mViewBinding.truthOrDareSetCardCountDown.setVisibleAnimated(cardCount != 2)
        }
    }

    /**
     * Same display logic as the card count, but the lower edge is 1, so punishCount 1 hides only
     * the down arrow and 6 hides only the up arrow.
     */
    internal class PunishCountCollector(private val fragment: TruthOrDareSetDialogFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            updatePunishCountViews(value)
        }

        private fun updatePunishCountViews(punishCount: Int) {
            fragment.mViewBinding.truthOrDareSetPunishCount.setImageResource(TruthOrDareUtil.getNumberDrawableRes(punishCount))
            fragment.mViewBinding.truthOrDareSetPunishCountUp.setVisibleAnimated(punishCount != 6)
            fragment.mViewBinding.truthOrDareSetPunishCountDown.setVisibleAnimated(punishCount != 1)
        }
    }

    /**
     * Updates the question-step tip, the selected-count label and the confirm buttons from the
     * selected count. It does nothing while curStep is the card step.
     */
    internal inner class StepQuestionCountCollector(private val fragment: TruthOrDareSetDialogFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            updateStepQuestionState(value)
        }

        private fun updateStepQuestionState(selectedCount: Int) {
            // Returning here also keeps the card step from reaching punishCnt!!, which only
            // onConfirmStepCard fills in; on a null punishCnt the !! below throws.
            if (fragment.curStep == 0) return
            fragment.mViewBinding.truthOrDareSetStepQuestionSelectTip.setHtmlText(
                String.format(
                    fragment.mViewBinding.truthOrDareSetStepQuestionSelectTip.context.resources.getString(2131894151),
                    (fragment.viewModel.createBody.punishCnt!! * 2).toString()
                )
            )
            fragment.mViewBinding.truthOrDareSetStepQuestionSelectCount.text =
                fragment.getString(2131894149, selectedCount.toString())
            fragment.mViewBinding.apply {
                // Confirming is only possible once twice the question count has been selected
                when {
                    // Example: punishCnt 3 needs 6 ticks, so 5 shows the tip and hides both
                    // confirm views, while 6 or more hides the tip and shows them.
                    selectedCount < fragment.viewModel.createBody.punishCnt!! * 2 -> {
                        truthOrDareSetStepQuestionSelectTip.setVisible()
                        truthOrDareSetStepQuestionConfirm.setVisibleAnimated(false)
                        truthOrDareSetStepQuestionConfirmIv.setVisibleAnimated(false)
                    }

                    else -> {
                        truthOrDareSetStepQuestionSelectTip.setGone()
                        truthOrDareSetStepQuestionConfirm.setVisibleAnimated(true)
                        truthOrDareSetStepQuestionConfirmIv.setVisibleAnimated(true)
                    }
                }
            }
        }
    }

    /**
     * Sets the selection flags on a freshly delivered question list in place, mutating the passed
     * objects, before pushing the count and handing the list to the adapter. A null list is
     * ignored.
     */
    internal class SelectedQuestionsCollector(private val fragment: TruthOrDareSetDialogFragment) : FlowCollector<List<TruthOrDareQuestion>?> {
        override suspend fun emit(value: List<TruthOrDareQuestion>?) {
            applySelectedQuestions(value)
        }

        private fun applySelectedQuestions(questions: List<TruthOrDareQuestion>?) {
            if (questions != null) {
                // Re-ticks custom questions saved by saveCustomIds. An id with no match in the new
                // list is skipped here, yet it still counts in the starting selectedCount below.
                for (id in fragment.viewModel.selectedCustomQuestionIds) {
                    questions.firstOrNull { it.id == id }?.isSelected = true
                }
                var selectedCount = fragment.viewModel.selectedCustomQuestionIds.size
                // Only on the first batch after onConfirmStepCard, every question with hasUid is
                // ticked too, and the flag is cleared so later batches skip this pass.
                if (fragment.isFirstGetQuestion) {
                    fragment.isFirstGetQuestion = false
                    for (question in questions) {
                        if (question.hasUid) {
                            question.isSelected = true
                            selectedCount++
                        }
                    }
                }
                // Fill up the selection until twice the punish count is reached
                var remaining = fragment.viewModel.punishCount.value * 2 - selectedCount
                // Fills in list order, taking only non-custom questions that are still unticked.
                // Example: punishCount 3, no saved ids and a first batch holding two hasUid
                // questions gives selectedCount 2, so the first 4 other unticked questions get
                // ticked. If remaining starts at zero or below, nothing is added.
                for (question in questions) {
                    if (remaining > 0 && !question.hasUid && !question.isSelected) {
                        question.isSelected = true
                        remaining--
                    }
                }
                fragment.emitSelectedCount(questions)
                fragment.mQuestionAdapter.refreshData(questions)
            }
        }
    }

    /**
     * Step constants and argument keys for the dialog; the SET_DEFAULT values replace null counts
     * or type in newInstance.
     */
    companion object {
        private const val STEP_CARD = 0
        private const val STEP_QUESTION = 1
        private const val BUNDLE_KEY_CARD_COUNT = "bundle_key_card_count"
        private const val BUNDLE_KEY_PUNISH_COUNT = "bundle_key_punish_count"
        private const val BUNDLE_KEY_QUESTION_TYPE = "bundle_key_question_type"
        private const val BUNDLE_KEY_RESTART = "bundle_key_restart"

        /**
         * Builds the dialog with its arguments. Null counts or type fall back to the SET_DEFAULT
         * constants, so onViewCreated always finds an int under each key. The confirm callback is
         * kept only in the onClickConfirm field and is not put in the bundle. The two room keys
         * here are the ones onViewCreated reads back.
         */
        fun newInstance(
            ownerId: String,
            roomId: String,
            isRestart: Boolean,
            cardCount: Int?,
            punishCount: Int?,
            questionType: Int?,
            onClickConfirm: (data: TruthOrDareGameData) -> Unit
        ) = TruthOrDareSetDialogFragment().apply {
            this.onClickConfirm = onClickConfirm
            val bundle = Bundle()
            bundle.putString("room_owner_uid", ownerId)
            bundle.putString("room_id", roomId)
            bundle.putBoolean(BUNDLE_KEY_RESTART, isRestart)
            bundle.putInt(BUNDLE_KEY_CARD_COUNT, cardCount ?: SET_DEFAULT_CARD_COUNT)
            bundle.putInt(BUNDLE_KEY_PUNISH_COUNT, punishCount ?: SET_DEFAULT_PUNISH_COUNT)
            bundle.putInt(BUNDLE_KEY_QUESTION_TYPE, questionType ?: SET_DEFAULT_QUESTION_TYPE)
            arguments = bundle
        }

        const val SET_DEFAULT_CARD_COUNT = 6
        const val SET_DEFAULT_PUNISH_COUNT = 3
        const val SET_DEFAULT_QUESTION_TYPE = 1
    }

    /**
     * Read from BUNDLE_KEY_RESTART in onViewCreated and copied into createBody when the question
     * step is confirmed.
     */
    private var isFromRestart = false

    /**
     * Scoped to the host activity, so counts, createBody, currentIndex and the saved custom ids
     * are shared with other fragments of that activity and outlive this dialog until the activity
     * goes.
     */
    val viewModel by activityViewModels<TruthOrDareSetViewModel>()

    /**
     * Receives viewModel.createBody once the question step is confirmed; invoked with ?., so a
     * null field skips the call.
     */
    private var onClickConfirm: ((TruthOrDareGameData) -> Unit)? = null

    private var bannerAdapter: TruthOrDareBannerAdapter? = null

    /**
     * One entry per banner page, indexed like the pager's positions. Its isSelected flag marks
     * which page shows its selected state.
     */
    private val bannerData = mutableListOf<TruthOrDareSetBanner>()

    //下一步，不生成，等待用户选定
    private var isFirstGetQuestion = true

    //当前所处的step
    private var curStep = STEP_CARD

    /**
     * The adapter reports row clicks and delete clicks by adapter position to setItemClickListener
     * and setDelClickListener.
     */
    private val mQuestionAdapter =
        TruthOrDareQuestionAdapter(::setItemClickListener, ::setDelClickListener)

    /** The fetch's loading state as the shared loading dialog (questionListFlow's ShowLoading/HideLoading). */
    private fun showLoadingDialog() = LoadingDialog.showSafely(context)

    private fun hideLoadingDialog() = LoadingDialog.dismissDialog()

    /**
     * Counts the ticked items synchronously, then emits the number from a main-thread coroutine,
     * so collectors see it only after the caller has returned.
     */
    private fun emitSelectedCount(list: List<TruthOrDareQuestion>) {
        var count = 0
        list.forEach { if (it.isSelected) count++ }
        launchCorByMain {
            viewModel.questionSelectedCount.emit(count)
        }
    }

    /**
     * The result does not come back here; it arrives as events on viewModel.questionListFlow,
     * which initObserver handles.
     */
    private fun getQuestionList() {
        viewModel.fetchQuestionList()
    }

    /**
     * Builds the three fixed banner pages and marks viewModel.currentIndex as selected; getOrNull
     * leaves every page unmarked if that index is outside 0..2.
     */
    private fun initBanner() {
        bannerData.add(TruthOrDareSetBanner(R.mipmap.icon_truth_or_dare_set_banner1))
        bannerData.add(TruthOrDareSetBanner(R.mipmap.icon_truth_or_dare_set_banner2))
        bannerData.add(TruthOrDareSetBanner(R.mipmap.icon_truth_or_dare_set_banner3))
        bannerData.getOrNull(viewModel.currentIndex)?.isSelected = true
        bannerAdapter = TruthOrDareBannerAdapter(bannerData)
        mViewBinding.truthOrDareSetBannerLottieView.setOnClickListener {

        }
        with(mViewBinding.truthOrDareSetBannerPager) {
            // The pager is tied to the view lifecycle and opened at currentIndex, which
            // onViewCreated derived from the question-type argument.
            setAdapter(bannerAdapter, false)
            setBannerGalleryEffect(55, 55, 10, 1f)
            addBannerLifecycleObserver(viewLifecycleOwner)
            setCurrentItem(viewModel.currentIndex)
            val pager = this
            setOnPageChangeListener(object : OnBannerPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Only the page's select_tag_group child is handed over, so just that badge hides
                // while the animation runs; if the page view or the child is missing, the
                // animation still plays with null.
                override fun onPageSelected(position: Int) {
                    val itemView = (pager.viewPager2.getChildAt(0) as? androidx.recyclerview.widget.RecyclerView)
                        ?.layoutManager?.findViewByPosition(position)
                    itemView?.findViewById<View>(R.id.select_tag_group)?.let {
                        startLottieAnimation(position, it)
                    } ?: startLottieAnimation(position, null)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    /**
     * Each flow runs in its own coroutine on the view lifecycle scope. repeatOnLifecycle cancels
     * it below STARTED and starts a fresh collect when the view is started again.
     */
    private fun initObserver() {

        viewLifecycleOwner.lifecycleScope.launchInScope {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cardCount.collect {
                    mViewBinding.truthOrDareSetCardCountNumber.text =
                        getString(R.string.card_number, it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchInScope {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.punishCount.collect {
                    mViewBinding.truthOrDareSetPunishCountNumber.text =
                        getString(R.string.punish_number, it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchInScope {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.questionSelectedCount.collect {
                    // Here any selection of one or more enables confirm, and zero clears the tip
                    // text rather than showing "0 selected".
                    mViewBinding.truthOrDareSetStepQuestionConfirm.isEnabled = it > 0
                    mViewBinding.truthOrDareSetStepQuestionSelectTip.text =
                        if (it == 0) "" else getString(R.string.truth_or_dare_question_selected_tip_t1, it.toString())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchInScope {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Drives the loading dialog and the switch to the question step from the fetch's
                // events.
                viewModel.questionListFlow.collect { event ->
                    when (event) {
                        is TruthOrDareGetQuestionListEvent.ShowLoading -> showLoadingDialog()
                        is TruthOrDareGetQuestionListEvent.HideLoading -> hideLoadingDialog()
                        is TruthOrDareGetQuestionListEvent.GetQuestionListSuccess -> {
                            isFirstGetQuestion = false
                            val datas = mQuestionAdapter.datas
                            // Appends only questions whose id is not in the adapter yet, so
                            // existing rows keep their position and flags. Example: rows with ids
                            // 1 and 2 plus a result of 2 and 3 adds only 3.
                            datas.addAll(event.data.filter { item -> datas.find { it.id == item.id } == null })
                            mQuestionAdapter.notifyDataSetChanged()
                            // Restores ticks on the custom questions that the "next" button stored
                            // through saveCustomIds just before fetching.
                            viewModel.selectedCustomQuestionIds.forEach { id ->
                                datas.find { it.id == id }?.let { it.isSelected = true }
                            }
                            curStep = STEP_QUESTION
                            with(mViewBinding.truthOrDareSetStepQuestionConfirm) {
                                // Confirm is enabled when at least one row is ticked. The icon
                                // copies that state, and both fade in or out to match.
                                isEnabled = mQuestionAdapter.datas.find { it.isSelected } != null
                                setFadeVisible(isEnabled)
                            }
                            mViewBinding.truthOrDareSetStepQuestionConfirmIv.isEnabled = mViewBinding.truthOrDareSetStepQuestionConfirm.isEnabled
                            emitSelectedCount(mQuestionAdapter.datas)
                            mViewBinding.truthOrDareSetStepQuestionConfirmIv.setFadeVisible(mViewBinding.truthOrDareSetStepQuestionConfirmIv.isEnabled)
                            mViewBinding.truthOrDareSetStepQuestionSelectTip.setVisible()
                            mViewBinding.truthOrDareSetStepQuestionGroup.setVisible()
                            mViewBinding.truthOrDareSetStepSetGroup.setGone()
                        }

                        is TruthOrDareGetQuestionListEvent.GetQuestionListFailure -> {
                            // Shows the server's message, or a generic failure text when that
                            // message is empty; nothing is shown once the fragment is detached
                            // from its context.
                            context?.let { it ->
                                val tipStr =
                                    if (event.data.isNotEmpty()) event.data else getString(R.string.operation_failed_tip)
                                tipStr.showLongToast()
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchInScope {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveQuestionEventFlow.collect { event ->
                    when (event) {
                        is SaveQuestionEvent.SaveQuestionFailure -> {
                            context?.let { it ->
                                val tipStr =
                                    if (event.data.isNotEmpty()) event.data else getString(R.string.operation_failed_tip)
                                tipStr.showLongToast()
                            }
                        }

                        is SaveQuestionEvent.SaveQuestionSuccess -> {
                            val id = event.data.id
                            context?.getString(R.string.added_successfully)?.showLongToast()
                            // hasUid marks the item as custom, so saveCustomIds keeps its id
                            // across a "next" fetch. It enters the list already ticked.
                            val item = TruthOrDareQuestion(id, event.data.content, isSelected = true, questionType = event.data.questionType).apply {
                                this.hasUid = true
                            }
                            mQuestionAdapter.datas.add(0, item)
                            emitSelectedCount(mQuestionAdapter.datas)
                            mQuestionAdapter.notifyDataSetChanged()
                            // Scrolls to the top so the inserted first row is in view.
                            mViewBinding.truthOrDareSetStepQuestionRv.scrollToPosition(0)
                        }
                    }
                }
            }
        }

    }

    private fun initQuestionRecycler() {
        with(mViewBinding.truthOrDareSetStepQuestionRv) {
            adapter = mQuestionAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Wires every button and then builds the banner and the list. The count arrows call suspend
     * functions, so each tap starts its own main-thread coroutine.
     */
    private fun initView() {
        with(mViewBinding) {
            truthOrDareSetBackBtn.setOnClickListener {
                onClickBackBtn()
            }
            truthOrDareSetStepQuestionConfirm.setOnClickListener {
                onClickConfirmBtn()
            }
            truthOrDareSetCardCountUp.setOnClickListener {
                launchCorByMain {
                    incrementCardCount()
                }
            }
            truthOrDareSetCardCountDown.setOnClickListener {
                launchCorByMain {
                    decrementCardCount()
                }
            }
            truthOrDareSetPunishCountUp.setOnClickListener {
                launchCorByMain {
                    incrementPunishCount()
                }
            }
            truthOrDareSetPunishCountDown.setOnClickListener {
                launchCorByMain {
                    decrementPunishCount()
                }
            }
            truthOrDareSetStepQuestionNext.setOnClickListener {
                TruthOrDareTracker.logButtonClick(
                    viewModel.ownerId,
                    viewModel.roomId,
                    "change_content"
                )
                // Custom ticks must be stored before the fetch, since the success handler
                // re-applies them from viewModel.selectedCustomQuestionIds.
                saveCustomIds()
                getQuestionList()
            }
            truthOrDareSetStepQuestionAddBtn.setOnClickListener {
                // The entered question goes to viewModel.saveQuestion, and the outcome comes back
                // on saveQuestionEventFlow in initObserver.
                AddQuestionDialogFragment.newInstance { viewModel.saveQuestion(it) }
                    .showDialog(activity, "AddQuestionDialogFragment")
            }
        }
        initBanner()
        initQuestionRecycler()
    }

    /**
     * isThrottled drops rapid repeat taps. On the question step, back returns to the card step
     * without clearing the list, so ticks survive a return trip.
     */
    private fun onClickBackBtn() {
        if (isThrottled()) return
        when (curStep) {
            STEP_CARD -> dismissDialog()
            else -> {
                curStep = STEP_CARD
                // The same confirm button and icon serve the card step, so they are re-enabled and
                // shown even if no question was ticked.
                mViewBinding.truthOrDareSetStepQuestionConfirm.isEnabled = true
                mViewBinding.truthOrDareSetStepQuestionConfirm.setFadeVisible(true)
                mViewBinding.truthOrDareSetStepQuestionConfirmIv.setFadeVisible(true)
                mViewBinding.truthOrDareSetStepQuestionSelectTip.setGone()
                mViewBinding.truthOrDareSetStepQuestionGroup.setGone()
                mViewBinding.truthOrDareSetStepSetGroup.setVisible()

            }
        }
    }

    /**
     * Kept so that dismissDialog can also close the warning sheet.
     */
    private var hardTipDialogFragment: TruthOrDareHardTipDialogFragment? = null

    /**
     * On the card step, pager index 2 first opens the warning sheet, whose callback runs
     * onConfirmStepCard; other pages move on at once. On the question step, the ticked ids are
     * gathered in list order into createBody before the callback runs.
     */
    private fun onClickConfirmBtn() {
        if (isThrottled()) return
        when (curStep) {
            STEP_CARD -> {
                if (mViewBinding.truthOrDareSetBannerPager.currentItem == 2) {
                    showTruthOrDareHardTipDialogFragment()
                } else {
                    onConfirmStepCard()
                }
            }
            else -> {
                dismissDialog()
                val questionIds = ArrayList<Int>()
                mQuestionAdapter.datas.forEach { it ->
                    if (it.isSelected) {
                        questionIds.add(it.id.toSafeInt())
                    }
                }
                viewModel.createBody.questionIds = questionIds
                viewModel.createBody.isFromRestart = isFromRestart
                onClickConfirm?.invoke(viewModel.createBody)
            }
        }
    }

    /**
     * Copies the current count values and the mapped question type into createBody. It then resets
     * isFirstGetQuestion and the saved custom ids, so the coming fetch is handled as a first batch
     * with no carried-over custom ticks.
     */
    private fun onConfirmStepCard() {
        viewModel.createBody.cardCnt = viewModel.cardCount.value
        viewModel.createBody.punishCnt = viewModel.punishCount.value
        viewModel.createBody.questionType =
            TruthOrDareUtil.mapIndexToOrder(mViewBinding.truthOrDareSetBannerPager.currentItem)
        mViewBinding.truthOrDareSetStepQuestionGroup.setVisible()
        mViewBinding.truthOrDareSetStepSetGroup.setGone()
        mViewBinding.truthOrDareSetBannerLottieView.setGone()
        curStep = STEP_QUESTION
        isFirstGetQuestion = true
        viewModel.selectedCustomQuestionIds.clear()
        getQuestionList()
    }

    /**
     * Rebuilds the saved id list from scratch with only ticked custom rows; ticked non-custom rows
     * are not kept.
     */
    private fun saveCustomIds() {
        viewModel.selectedCustomQuestionIds.clear()
        mQuestionAdapter.datas.forEach { it ->
            if (it.isSelected && it.hasUid) viewModel.selectedCustomQuestionIds.add(it.id)
        }
    }

    /**
     * The id is read before removeAt, since after removal pos would point at the next row. pos
     * must be a valid index, or both list calls throw.
     */
    fun setDelClickListener(pos: Int) {
        viewModel.delQuestion(mQuestionAdapter.datas[pos].id)
        mQuestionAdapter.datas.removeAt(pos)
        mQuestionAdapter.notifyDataSetChanged()
        emitSelectedCount(mQuestionAdapter.datas)

    }

    /**
     * Toggles a single row and redraws only that row, then recounts the whole list.
     */
    fun setItemClickListener(pos: Int) {
        mQuestionAdapter.datas[pos].let {
            it.isSelected = !it.isSelected
            mQuestionAdapter.notifyItemChanged(pos)
        }
        emitSelectedCount(mQuestionAdapter.datas)
    }

    private fun showTruthOrDareHardTipDialogFragment() {
        // 难度选择-噩梦, 信息弹窗提示
        val ctx = context ?: return
        // Returns without showing anything if the fragment has no context or its context does not
        // resolve to a FragmentActivity.
        val activity = ctx.findActivity() as? FragmentActivity ?: return
        hardTipDialogFragment = TruthOrDareHardTipDialogFragment.newInstance(onClickCancelListener = { // the hard-tip sheet runs it on its confirm button
            onConfirmStepCard()
        })
        hardTipDialogFragment?.showDialog(activity, "TruthOrDareHardTipDialogFragment")
    }

    /**
     * Closes the warning sheet before this dialog, so it is not left open on its own.
     */
    override fun dismissDialog() {
        hardTipDialogFragment?.dismissDialog()
        super.dismissDialog()
    }

    /**
     * Loads the Lottie asset set picked by TruthOrDareUtil.selectModeKey(index) and plays it once
     * over the banner, hiding selectedBannerGroup until the animation ends or is cancelled. It
     * also moves the isSelected flag to the page at index.
     */
    fun startLottieAnimation(index: Int, selectedBannerGroup: View?) {

        mViewBinding.truthOrDareSetBannerLottieView.let { lottieView ->
            val imagePath =
                "game_truth_or_dare/" + TruthOrDareUtil.selectModeKey(index) + "/images"
            val jsonPath =
                "game_truth_or_dare/" + TruthOrDareUtil.selectModeKey(index) + "/data.json"
            lottieView.setImageAssetsFolder(imagePath)
            lottieView.setAnimation(jsonPath)
            lottieView.repeatCount = 0

            // One-shot: rewinds to frame 0 when the new composition loads and then removes itself
            // after the callback, so listeners do not pile up across page changes.
            lottieView.addLottieOnCompositionLoadedListener(object : LottieOnCompositionLoadedListener {
                override fun onCompositionLoaded(composition: LottieComposition) {
                    lottieView.progress = 0f
                    lottieView.post { lottieView.removeLottieOnCompositionLoadedListener(this) }
                }
            })
            lottieView.playAnimation()
            mViewBinding.truthOrDareSetBannerLottieView.setVisible()
            selectedBannerGroup?.setGone()
            // Clears every flagged page, notifying each cleared row, then flags index. getOrNull
            // skips the flag for an index outside bannerData, yet notifyItemChanged is still sent.
            bannerData.forEachIndexed { _index, it ->
                if (it.isSelected) {
                    it.isSelected = false
                    bannerAdapter?.notifyItemChanged(_index)
                }
            }
            bannerData.getOrNull(index)?.isSelected = true
            bannerAdapter?.notifyItemChanged(index)

            // Cancel and end behave the same: the Lottie view hides, the badge comes back and the
            // listener removes itself, so only one is attached per run.
            lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    mViewBinding.truthOrDareSetBannerLottieView.setGone()
                    selectedBannerGroup?.setVisible()
                    lottieView.removeAnimatorListener(this)
                }

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.truthOrDareSetBannerLottieView.setGone()
                    selectedBannerGroup?.setVisible()
                    lottieView.removeAnimatorListener(this)
                }

            })
        }
    }

    /**
     * Window sizing is done here because DialogFragment has created its dialog and window by
     * onStart. The sizes are dp converted to pixels, and a dim amount of 0 leaves the screen
     * behind undarkened.
     */
    override fun onStart() {
        super.onStart()
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = 287.dpIntToPxInt()
        params?.height = 444.dpIntToPxInt()
        dialog?.window?.attributes = params
        dialog?.window?.setDimAmount(0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give empty strings rather than null.
        viewModel.ownerId = arguments?.getString("room_owner_uid").orEmpty()
        viewModel.roomId = arguments?.getString("room_id").orEmpty()
        viewModel.createBody.roomId = viewModel.roomId

        // Bundle.getInt returns 0 for a missing key, so the default applies only when arguments is
        // null. This must run before initView, because initBanner reads currentIndex.
        viewModel.currentIndex =
            TruthOrDareUtil.questionTypeIndex(
                arguments?.getInt(BUNDLE_KEY_QUESTION_TYPE) ?: SET_DEFAULT_QUESTION_TYPE
            )
        // The counts are emitted from coroutines launched here, so the flows may still hold older
        // values at the moment initView and initObserver run.
        arguments?.let { bundle ->
            launchCorByMain {
                viewModel.cardCount.emit(bundle.getInt(BUNDLE_KEY_CARD_COUNT))
            }
            launchCorByMain {
                viewModel.punishCount.emit(bundle.getInt(BUNDLE_KEY_PUNISH_COUNT))
            }
            isFromRestart = bundle.getBoolean(BUNDLE_KEY_RESTART)
        }

        // initView comes before initObserver, so the adapter and banner exist before any collector
        // touches them.
        initView()
        initObserver()
    }

    /**
     * Inflates the view binding that the base class exposes as mViewBinding.
     */
    override fun bindingView() = TruthOrDareSetDialogFragmentBinding.inflate(layoutInflater)
}
