/*
 * Shows a full-screen, undimmed dialog with a hamburger result: a title, a description and a level
 * image chosen from hamData.smell, over two GL texture video players that stream through an
 * optional disk cache. initView fills in the views, builds both players and prepares only the
 * first clip. When the first clip reaches READY, a 4.8 s delay prepares the second clip if that
 * player is still idle. The second clip's READY state reveals the result panel and starts a chain
 * of animations: a scale pop, a looping frame animation, a rotation after 0.5 s and, 2 s later, a
 * fade whose end dismisses the dialog. onDestroyView releases both players and cancels the
 * animators.
 */
package com.telmezo.android.renvolix.liveroom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.FragmentResultHamburgerBinding
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.media.player.exo.VideoCache
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.gift.video.exo.EPlayerTextureView
import com.telmezo.android.renvolix.widget.gift.video.exo.PlayerScaleType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import filter.GlFilter

class HamburgerResultFragment : KaraDialogFragment<FragmentResultHamburgerBinding>() {

    /**
     * Set by newInstance before the fragment is shown and read only in initView, where null gives
     * empty texts and the first level image.
     */
    var hamData: HamburgerInfo? = null

    var videoGiftPlayer: SimpleExoPlayer? = null
    var videoGiftPlayer2: SimpleExoPlayer? = null


    var videoGiftView: EPlayerTextureView? = null
    var videoGiftView2: EPlayerTextureView? = null

    private val firstPath = "https://cdn.media-host.example/int/video/1719999066_ea59f49a70c08bdb8e5eeea545f47b99.mp4"
    private val secondPath = "https://cdn.media-host.example/int/video/1719999562_b5018f39858498255108d8e66ca1d40f.mp4"




    /**
     * Built on first use because it calls requireContext(), so it must not be read before the
     * fragment is attached. When VideoCache supplies a cache, reads go through CacheDataSource
     * with the default factory as upstream; otherwise the default factory alone is returned. Both
     * players share this one instance.
     */
    val dataSourceFactory: DataSource.Factory by lazy {
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
            requireContext(), Util.getUserAgent(requireContext(), "com.telmezo.android.renvolix")
        )
        val cache = VideoCache.getVideoSimpleCache(requireContext())
        cache?.let { simpleCache ->
            return@lazy CacheDataSource.Factory()
                .setCache(simpleCache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
        }
        dataSourceFactory
    }


    /**
     * Guarded by videoGiftView, so repeat calls do nothing until releasePlayer sets it back to
     * null.
     */
    private fun createPlayer() {

        if(videoGiftView != null){
            return
        }

        videoGiftView?.let {
            mViewBinding.hamburgerGiftContainer1.removeView(it)
        }
        videoGiftView = EPlayerTextureView(activity)
        // -1 for width and height is MATCH_PARENT, so the video fills container 1.
        mViewBinding.hamburgerGiftContainer1.addView(videoGiftView, -1, -1)
        videoGiftPlayer = SimpleExoPlayer.Builder(App.appContext()).build()
        videoGiftPlayer?.playWhenReady = true
        videoGiftPlayer?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        videoGiftView?.setGone()
                    }

                    Player.STATE_READY -> {
                        videoGiftView?.setVisible()



                        // Each READY transition launches one check. Calling prepare moves player 2
                        // out of IDLE, so later READY events, or an earlier prepare on the error
                        // path, keep the second clip from being prepared again.
                        lifecycleScope.launch {

                            delay(4800)

                            if (videoGiftPlayer2?.playbackState == Player.STATE_IDLE) showVideoGift2(secondPath)


                        }


                    }

                    else ->{

                    }
                }
            }

            // If the first clip fails, both players are torn down and rebuilt, and the second clip
            // is prepared at once instead of after the 4.8 s delay, so the result panel still
            // appears.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                videoGiftView?.setGone()
                releasePlayer()
                createPlayer()
                createPlayer2()
                showVideoGift2(secondPath)
            }

        })

        videoGiftView?.setSimpleExoPlayer(videoGiftPlayer)
        videoGiftView?.setGlFilter(GlFilter())
        videoGiftView?.playerScaleType = PlayerScaleType.RESIZE_FIT_WIDTH
        // Hidden until READY, so no empty surface shows while the clip buffers.
        videoGiftView?.setGone()
    }


    /**
     * Values run 0 → 1.3 → 0.85 → 1.0 over 500 ms, so the panel overshoots, dips and settles at
     * normal size. The same value is written to X and Y, which keeps the aspect ratio.
     */
    private val scaleAnim by lazy {

        val scaleAnim = ValueAnimator.ofFloat(0f, 1.3f, 0.85f, 1.0f).apply {
            duration = 500
            addUpdateListener {
                mViewBinding.hamResultRoot.scaleX = it.animatedValue as Float
                mViewBinding.hamResultRoot.scaleY = it.animatedValue as Float
            }
        }


        scaleAnim



    }

    /**
     * Loaded at construction with the app context. initView puts it into the star view and
     * animates it only if it is an AnimationDrawable.
     */
    val refreshListDrawable: Drawable? = App.appContext().getDrawable(R.drawable.ham_anim)

    /**
     * Mirrors createPlayer for the second container, but here the READY state drives the result
     * reveal instead of preparing another clip.
     */
    private fun createPlayer2() {

        if(videoGiftView2 != null){
            return
        }

        videoGiftView2?.let {
            mViewBinding.hamburgerGiftContainer.removeView(it)
        }
        videoGiftView2 = EPlayerTextureView(activity)
        mViewBinding.hamburgerGiftContainer.addView(videoGiftView2, -1, -1)
        videoGiftPlayer2 = SimpleExoPlayer.Builder(App.appContext()).build()
        videoGiftPlayer2?.playWhenReady = true
        videoGiftPlayer2?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        videoGiftView2?.setGone()
                    }

                    Player.STATE_READY -> {
                        videoGiftView2?.setVisible()

                        // The result panel becomes visible only at this point, so the text and
                        // image appear together with the second clip.
                        mViewBinding.hamResultRoot.setVisible()


                        scaleAnim.start()
                        animationDrawable?.start()

                        // Timeline from READY: scale pop at 0 ms, rotation at 500 ms, fade at 2500
                        // ms, and dismissal when the 500 ms fade ends, about 3 s after READY.
                        lifecycleScope.launch {
                            delay(500)
                            mRotateAnimator.start()

                            delay(2000)

                            mAlphaAnimator.start()
                        }





                    }

                    else ->{

                    }


                }
            }

            // If the second clip fails, both players are released, only player 2 is rebuilt, and
            // the fade starts directly, so the dialog still dismisses after 500 ms.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                videoGiftView2?.setGone()
                releasePlayer()
                createPlayer2()
                mAlphaAnimator.start()
            }

        })

        val gl = GlFilter()

        videoGiftView2?.setSimpleExoPlayer(videoGiftPlayer2)
        videoGiftView2?.setGlFilter(gl)
        videoGiftView2?.playerScaleType = PlayerScaleType.RESIZE_FIT_WIDTH
        videoGiftView2?.setGone()
    }

    /**
     * Null when the star drawable is not an AnimationDrawable; every use is null-safe.
     */
    private var animationDrawable: AnimationDrawable? = null

    private fun initView(){
        mViewBinding.hamResultStar.setImageDrawable(refreshListDrawable)
        animationDrawable = mViewBinding.hamResultStar.drawable as? AnimationDrawable
        // Setting isOneShot to false makes the frames loop until onDestroyView stops them.
        animationDrawable?.isOneShot = false



        mViewBinding.hamResultTitle.text = this.hamData?.title ?: ""
        mViewBinding.hamResultDesc.text = this.hamData?.desc ?: ""
        val smellCode = this.hamData?.smell ?: 0
        // Takes bits 2–4 of the code, giving a value from 0 to 7. Example: smell 13 (binary 1101)
        // shifts to 3 and the mask keeps 3, so level_4 is shown; 5, 6 and 7 all fall through to
        // level_6.
        val smell = (smellCode shr 2) and 7
        when (smell) {
            0 ->{
                mViewBinding.hamResultIv.setImageResource(R.drawable.hambuger_level_1)
            }

            1 ->{
                mViewBinding.hamResultIv.setImageResource(R.drawable.hambuger_level_2)
            }

            2 ->{
                mViewBinding.hamResultIv.setImageResource(R.drawable.hambuger_level_3)
            }

            3 ->{
                mViewBinding.hamResultIv.setImageResource(R.drawable.hambuger_level_4)
            }

            4 ->{
                mViewBinding.hamResultIv.setImageResource(R.drawable.hambuger_level_5)
            }

            else ->{
                mViewBinding.hamResultIv.setImageResource(R.drawable.hambuger_level_6)
            }
        }




        // Both players must exist before showVideoGift, because preparing uses videoGiftPlayer and
        // player 1's READY handler later prepares player 2.
        createPlayer()
        createPlayer2()



        showVideoGift(firstPath)






    }

    /**
     * Releases both players whichever one failed, and sets the views to null so the createPlayer
     * guards allow a rebuild.
     */
    private fun releasePlayer() {
        if (videoGiftPlayer?.isPlaying == true) {
            videoGiftPlayer?.stop()
        }
        videoGiftPlayer?.release()
        videoGiftPlayer = null
        videoGiftView?.let {
            mViewBinding.hamburgerGiftContainer1.removeView(it)
        }
        videoGiftView = null

        if (videoGiftPlayer2?.isPlaying == true) {
            videoGiftPlayer2?.stop()
        }
        videoGiftPlayer2?.release()
        videoGiftPlayer2 = null
        videoGiftView2?.let {
            mViewBinding.hamburgerGiftContainer.removeView(it)
        }
        videoGiftView2 = null

    }

    /**
     * Called from onStart, when the dialog window exists. It stretches the window to the screen,
     * removes the decor padding and turns off dimming.
     */
    private fun setLayoutParams() {


        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }?.also { attr ->
            dialog?.window?.attributes = attr
        }

        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        dialog?.window?.setDimAmount(0.0f)

    }

    /**
     * Does nothing while the fragment has no activity. prepare starts loading, and playWhenReady
     * makes playback begin once the player is READY.
     */
    private fun showVideoGift(url: String) {

        activity?.let {
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(url))
            videoGiftPlayer?.prepare(mediaSource)
        }
    }

    private fun showVideoGift2(url: String) {
        activity?.let {
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(url))
            videoGiftPlayer2?.prepare(mediaSource)
        }
    }

    override fun bindingView(): FragmentResultHamburgerBinding {
        return FragmentResultHamburgerBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initView()


    }

    override fun onStart() {
        super.onStart()
        setLayoutParams()
    }

    /**
     * Players are released and running animators cancelled before super.onDestroyView; the
     * rotation repeats forever and never ends on its own.
     */
    override fun onDestroyView() {
        releasePlayer()
        if(scaleAnim.isRunning){
            scaleAnim.cancel()
        }

        if(mRotateAnimator.isRunning){
            mRotateAnimator.cancel()
        }

        if(mAlphaAnimator.isRunning){
            mAlphaAnimator.cancel()
        }
        animationDrawable?.stop()
        super.onDestroyView()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.normal_dialog_style)
    }

    /**
     * One full turn every 4000 ms, restarting from 0° each time; only cancel stops it.
     */
    private val mRotateAnimator: ObjectAnimator by lazy {
        val alphaAnim = ObjectAnimator.ofFloat(mViewBinding.hamResultIvRotate, "rotation", 0.0f, 360f)
        alphaAnim.apply {
            duration = 4000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
        alphaAnim
    }

    /**
     * Fades the panel out over 500 ms, then dismisses while allowing state loss, so dismissal does
     * not fail after state is saved. Cancelling an animator also calls onAnimationEnd, so
     * cancelling this one dismisses the dialog as well.
     */
    private val mAlphaAnimator: ObjectAnimator by lazy {
        val alphaAnim = ObjectAnimator.ofFloat(mViewBinding.hamResultRoot, "alpha", 1.0f, 0f)
        alphaAnim.apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dismissAllowingStateLoss()
                }
            })
        }
        alphaAnim
    }

    companion object {
        /**
         * Stores the data on the instance; initView reads it once the view is created.
         */
        fun newInstance(hamData: HamburgerInfo?): HamburgerResultFragment {
            return HamburgerResultFragment().apply {
                this.hamData = hamData
            }
        }
    }

}
