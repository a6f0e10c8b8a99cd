package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import banner.OnBannerPageChangeListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.telmezo.karabanner.Banner

private class InitialProgressCompositionListener(
    private val view: LottieAnimationView
) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition) {
        view.progress = 0.08f
        // Only needed for the first load, so detach once the frame is set
        view.post { view.removeLottieOnCompositionLoadedListener(this) }
    }
}

private class BannerPageSelectedListener(
    private val banner: Banner,
    private val dialog: TruthOrDareSetDialogFragment
) : OnBannerPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Runs on the next frame so the pager has laid out the selected page. The item view can
        // still be null, and null is passed on as is.
        banner.post {
            val layoutManager = banner.recyclerView.layoutManager
            dialog.startLottieAnimation(position, layoutManager?.findViewByPosition(position))
        }
    }
}

private class QuestionListCollectorCoroutine(
    private val dialog: TruthOrDareSetDialogFragment
) {

    /**
     * Collects without a lifecycle wrapper, so it runs until the calling coroutine is cancelled.
     */
    suspend fun execute() {
        dialog.viewModel.questionList.collect(SelectedQuestionsCollector(dialog))
    }
}

private class QuestionSelectedCountCollectorCoroutine(
    private val dialog: TruthOrDareSetDialogFragment
) {

    suspend fun execute() {
        dialog.viewModel.questionSelectedCount.collect(StepQuestionCountCollector(dialog))
    }
}

private class QuestionSelectedCountRepeatCoroutine(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val dialog: TruthOrDareSetDialogFragment
) {

    /**
     * Suspends until the view lifecycle is destroyed. Collection is cancelled whenever the view
     * drops below minActiveState and restarts with a fresh collector when it returns. Call only
     * after the view exists, because viewLifecycleOwner throws before then.
     */
    suspend fun execute() {
        fragment.viewLifecycleOwner.lifecycle
            .repeatOnLifecycle(minActiveState) { QuestionSelectedCountCollectorCoroutine(dialog).execute() }
    }
}

private class PunishCountCollectorCoroutine(
    private val dialog: TruthOrDareSetDialogFragment
) {

    suspend fun execute() {
        dialog.viewModel.punishCount.collect(PunishCountCollector(dialog))
    }
}

private class PunishCountRepeatCoroutine(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val dialog: TruthOrDareSetDialogFragment
) {

    /**
     * Same lifecycle-bound restart as the question count, applied to punishCount.
     */
    suspend fun execute() {
        fragment.viewLifecycleOwner.lifecycle
            .repeatOnLifecycle(minActiveState) { PunishCountCollectorCoroutine(dialog).execute() }
    }
}

private class CardCountCollectorCoroutine(
    private val dialog: TruthOrDareSetDialogFragment
) {

    suspend fun execute() {
        dialog.viewModel.cardCount.collect(CardCountCollector(dialog))
    }
}

private class CardCountRepeatCoroutine(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val dialog: TruthOrDareSetDialogFragment
) {

    /**
     * Same lifecycle-bound restart as the question count, applied to cardCount.
     */
    suspend fun execute() {
        fragment.viewLifecycleOwner.lifecycle
            .repeatOnLifecycle(minActiveState) { CardCountCollectorCoroutine(dialog).execute() }
    }
}
