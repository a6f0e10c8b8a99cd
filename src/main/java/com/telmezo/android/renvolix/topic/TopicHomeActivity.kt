/*
 * Shows a topic (hashtag) home screen with a blurred header and tabbed video lists. The companion
 * entry points either open a web page for a running activity topic or start this screen, passing
 * the topic id, refer and extra map as intent extras. onCreate reads those extras, wires the click
 * handlers and requests the topic. The success callback fills the title and description, picks the
 * tabs by whether the activity topic has ended, builds the indicator and pager, sizes and loads
 * the header, and attaches the scroll fade. topicStatus is set before initIndicator and
 * addScrollStateListener read it, and navigatorTitleTabList feeds both the indicator tabs and
 * PagerAdapter.
 */
package com.telmezo.android.renvolix.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.load.DecodeFormat
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.HashtagSongActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.fragment.ShareTopicFragment
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.databinding.ActivityTopicHomeLayoutBinding
import com.telmezo.android.renvolix.section.webview.openWebPage
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Hosts the topic header and its list tabs; the topic request's subscription lives in disposable,
 * which onDestroy disposes.
 */
class TopicHomeActivity : KaraActivity<ActivityTopicHomeLayoutBinding>() {
    private var refer: String? = null
    /**
     * Null until a successful response arrives; the share, sing and logging paths each check it
     * before use.
     */
    private var topicInfo: MvHashTag? = null
    /**
     * Stays TOPIC_STATUS_NORMAL unless getTopicInfo finds an ended activity topic, where it is set
     * to the literal 1, the value of TOPIC_STATUS_ENDING.
     */
    private var topicStatus: Int = 0
    private val extraHashMap = HashMap<String, String>()

    private val disposable = CompositeDisposable()
    /**
     * Stays -1 when no topic_id extra arrives; it is passed unchanged to the request, the list
     * fragments and the song list screen.
     */
    private var topicId: Long = -1

    companion object {
        const val TOPIC_STATUS_NORMAL = 0
        const val TOPIC_STATUS_ENDING = 1
        /**
         * An activity topic (tagType 1) whose end time is still after the server clock opens its
         * activityOpenUrl; anything else starts this screen. For example, end 5000 against server
         * time 4000 opens the web page, while a null end time counts as 0 and never does.
         */
        fun open(
            context: Context,
            data: MvHashTag?,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ) {
            // Returning here keeps one topic home from being stacked directly on another.
            if (context is TopicHomeActivity) return
            if (data?.tagType == 1 && (data?.activityEndTs ?: 0L) > ServerConfig.currentServerTime()) {
                openWebPage(context, data?.activityOpenUrl)
            } else {
                launch(context, data?.tagId, refer, extra)
            }
        }

        fun launch(
            context: Context,
            topicId: Long? = null,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ) {
            // The extra keys used here must match the ones initIntent reads back.
            val intent = Intent(context, TopicHomeActivity::class.java)
            // A non-Activity context has no task to launch into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            // A null topicId is stored as a null extra, so getLongExtra later falls back to its -1
            // default.
            intent.putExtra("topic_id", topicId)
            context.startActivity(intent)
        }
    }

    /**
     * Retrying repeats the whole topic request.
     */
    private val onRetryListener = View.OnClickListener {
        getTopicInfo()
    }

    override fun bindingView(): ActivityTopicHomeLayoutBinding {
        return ActivityTopicHomeLayoutBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initIntent must run first so that topicId is set before initData sends the request.
        initIntent()
        initView()
        initData()
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Disposing cancels a pending topic request so its callbacks cannot reach views after
        // destruction.
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Pulls the content below the header up by 36dp through a negative bottom margin. It is only
     * called for ended topics, whose sing buttons are hidden. The cast holds only while the header
     * row sits in a LinearLayout.
     */
    private fun adjustTopMargin(activity: TopicHomeActivity) {
        val lp = activity.mViewBinding.topicHomeAppbarRlTop
            .layoutParams as LinearLayout.LayoutParams
        lp.bottomMargin = -ScreenUtils.dip2px(this, 36f)
        activity.mViewBinding.topicHomeAppbarRlTop.layoutParams = lp
    }

    private fun addScrollStateListener() {
        mViewBinding.topicHomeAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val absV = abs(i)
            // The fade threshold is the description's bottom plus 54dp for normal topics or 44dp
            // for ended ones. Alpha is the scrolled distance divided by that threshold, capped at
            // 1. For example, a bottom of 300px plus 162px gives 462, so a 231px offset gives
            // alpha 0.5.
            val maxAlphaOffset =
                mViewBinding.topicHomeTvDesc.bottom + ScreenUtils.dip2px(
                    this,
                    if (topicStatus == TOPIC_STATUS_NORMAL) 54f else 44f
                )
            // Skips the work until layout has given the description a real bottom, which also
            // keeps the division away from zero.
            if (maxAlphaOffset > 1) {
                val alpha = if (absV == maxAlphaOffset) {
                    1f
                } else {
                    //计算属性变化
                    absV.toFloat() / maxAlphaOffset.toFloat()
                }

                // Once both views are opaque and the scroll stays past the threshold, the alpha is
                // left alone instead of being rewritten every frame.
                if (mViewBinding.topicHomeTitleBarBg1.alpha != 1f || absV < maxAlphaOffset) {
                    mViewBinding.topicHomeTitleBarBg1.alpha = if (alpha > 1) 1f else alpha
                    mViewBinding.topicHomeTopBackgroundBlur1.alpha = if (alpha > 1) 1f else alpha
                }

                if (topicStatus == TOPIC_STATUS_NORMAL) {
                    // The floating sing button appears only from alpha 0.8 upward; for ended
                    // topics getTopicInfo has already hidden it.
                    mViewBinding.topicHomeBottomSing.setVisibleOrGone(alpha >= 0.8)
                }
            }
        })

    }

    /**
     * Sizes both header background views to the description's bottom plus 68.5dp, loads the cover
     * at screen width by that height, then starts the palette pass that tints the blur. It needs
     * the description laid out, which is why getTopicInfo posts the call.
     */
    private fun loadTopBackground(activity: TopicHomeActivity, topicInfo: MvHashTag) {
        val screenTop = activity.mViewBinding.topicHomeTvDesc.bottom
        val h = screenTop + ScreenUtils.dip2px(activity, 68.5f)
        activity.mViewBinding.topicHomeTopBackgroundBlur.layoutParams.height = h
        val op = GlideImageOptions.Builder()
        op.override(UIUtils.getScreenWidth(activity), h)
        activity.mViewBinding.topicHomeTopBackground.loadStaticImageWithDefaults(
            topicInfo.imageUrl,
            placeHolder = R.drawable.shape_hash_tag_default_cover,
            options = op
        )
    
        activity.mViewBinding.topicHomeTopBackground.layoutParams.height = h
        activity.setKaraBlurColor(topicInfo.imageUrl)
    }


    /**
     * Requests the topic for topicId; the subscription is added to disposable so that onDestroy
     * can cancel it.
     */
    private fun getTopicInfo() {
        val p = HttpManager.api.getTopicInfo(topicId).unwrapOnMainThread()
        disposable.add(p.subscribe({ result ->
            topicInfo = result.topicInfo
            // Logged before the null check, since logShowEvent returns on its own when the topic
            // is null.
            logShowEvent()
            result.topicInfo?.let { hashTagInfo ->
                mViewBinding.topicHomeTitle.setText(hashTagInfo.tag ?: "")
                mViewBinding.topicHomeTvDesc.setText(hashTagInfo.tagDesc ?: "")

                // An activity topic whose end time has passed gets only the rank tab and no sing
                // buttons. Any other topic gets the hot and new tabs with the indicator centered.
                // A null end time counts as 0, so an activity topic without one is treated as
                // ended.
                if (hashTagInfo.tagType == 1 && (hashTagInfo.activityEndTs ?: 0L) < ServerConfig.currentServerTime()) {
                    topicStatus = 1
                    navigatorTitleTabList.add(App.context.getString(R.string.Sing_RankMV))
                    mViewBinding.topicHomeTvSing.setGone()
                    mViewBinding.topicHomeBottomSing.setGone()
                    // Posted so that the margin change runs after the pending layout pass.
                    mViewBinding.topicHomeRlIndicator.post(Runnable {
                        adjustTopMargin(this)
                    })
                } else {
                    navigatorTitleTabList.add(App.context.getString(R.string.Sing_HotMV))
                    navigatorTitleTabList.add(App.context.getString(R.string.Sing_NewMV))
                    mViewBinding.topicHomeTvSing.setVisible()
                    mViewBinding.topicHomeBottomSing.setVisible()
                    val lp1 = mViewBinding.topicHomeMagicIndicator.layoutParams
                    (lp1 as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL)
                }

                // The tab titles must be in place first, because the pager's item count and
                // fragment choice read the same list.
                initIndicator(navigatorTitleTabList)

                mViewBinding.topicHomeTitleBarBg1.loadStaticImageWithDefaults(
                    hashTagInfo.imageUrl
                )

                // Posted because loadTopBackground reads topicHomeTvDesc.bottom, which is known
                // only after the new text is laid out.
                mViewBinding.topicHomeTvDesc.post(Runnable {
                    loadTopBackground(this, hashTagInfo)
                })
                addScrollStateListener()
                mViewBinding.topicHomeEmptyView.loadComplete()
            }
            // A response without a topic shows the failure state with the retry listener, the same
            // as a request error.
            if (result.topicInfo == null) {
                mViewBinding.topicHomeEmptyView.loadFail(onRetryListener)
            }
        }, { e ->
            App.context.toastErrorDefault(e)
            mViewBinding.topicHomeEmptyView.loadFail(onRetryListener)
        }))
    }

    private fun logShowEvent() {
        topicInfo ?: return
        val map = HashMap<String, String>()
        map["topic_name"] = topicInfo?.tag ?: ""
        map["topic_id"] = topicInfo?.tagId.toString()
        map["active_type"] = if (topicInfo?.tagType == 1) "active" else "normal"
        AppLog.logEvent("topic_page", "show", map)
    }

    private fun initData() {
        getTopicInfo()
    }

    /**
     * Holds the tab titles in display order. PagerAdapter.createFragment matches these same
     * strings, so the titles also serve as tab keys.
     */
    private val navigatorTitleTabList = mutableListOf<String>()
    private fun initIndicator(
        tabArray: MutableList<String>
    ) {
        // A new pager adapter is attached each time the tabs are built.
        mViewBinding.topicHomeBottomViewpager.adapter = PagerAdapter(this)
        val commonNavigator = CommonNavigator(this)

        commonNavigator.adapter = TipTabAdapter(this,
            TipTabStyle(
                tabs = tabArray.toTypedArray(),
                tabSize = 17f,
                lineHeight = if (topicStatus == TOPIC_STATUS_ENDING) 0f else AppResourceCache.dimenTop,
                roundRadius = AppResourceCache.dimenRound,
                showCallback = { tabCount, colorTransitionPagerTitleView ->
                    colorTransitionPagerTitleView.setPadding(
                        AppResourceCache.dimenBottom.toInt(),
                        0,
                        AppResourceCache.dimenBottom.toInt(),
                        0
                    )
                    if (topicStatus == TOPIC_STATUS_ENDING) {
                        colorTransitionPagerTitleView.setTypeface(
                            null,
                            Typeface.NORMAL
                        )
                    } else {
                        colorTransitionPagerTitleView.normalColor = getColor(com.telmezo.basic.R.color.color_3)
                        colorTransitionPagerTitleView.setTypeface(
                            null,
                            Typeface.BOLD
                        )
                    }
                }
            ),
            clickListener = {
                mViewBinding.topicHomeBottomViewpager.currentItem = it
            })
        mViewBinding.topicHomeMagicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(
            mViewBinding.topicHomeMagicIndicator,
            mViewBinding.topicHomeBottomViewpager
        )
    }

    /**
     * 初始化传递过来的参数
     */
    private fun initIntent() {
        // The as? cast only checks for HashMap; a missing or different extra gives null and leaves
        // extraHashMap empty.
        val map = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        map?.let {
            extraHashMap.putAll(it)
        }
        intent?.getStringExtra("REFER")?.let {
            refer = it
        }
        // Gets -1 when the extra is absent or null.
        intent?.let { topicId = it.getLongExtra("topic_id", -1) }
    }

    private fun initView() {
        // The empty view starts in its loading state; getTopicInfo later switches it to complete
        // or fail.
        mViewBinding.topicHomeEmptyView.loading()
        mViewBinding.topicHomeBtnBack.setOnClickListener {
            finish()
        }
        // Both the header sing button and the floating one go through toSing.
        mViewBinding.topicHomeTvSing.setOnClickListener {
            toSing()
        }

        mViewBinding.topicHomeBottomSing.setOnClickListener {
            toSing()
        }

        mViewBinding.topicHomeTopBackgroundBlur1.setViewType(2)
        mViewBinding.topicHomeTopBackgroundBlur.setViewType(2)
        // The blur radius is 20dp converted to pixels for the current display density.
        mViewBinding.topicHomeTopBackgroundBlur.setBlurRadius(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20.0F, resources.displayMetrics
            )
        )
        // The share event is logged even before the topic loads, using empty values; the share
        // dialog opens only once topicInfo is set.
        mViewBinding.topicHomeShare.setOnClickListener {
            val map = HashMap<String, String>()

            map["topic_name"] = topicInfo?.tag ?: ""
            map["source_id"] = topicInfo?.tagId?.toString() ?: ""
            map["active_type"] = if (topicInfo?.tagType == 1) "active" else "normal"
            AppLog.logEvent("topic_page", "share", map)
    
            topicInfo?.let {  hashTag ->
                ShareTopicFragment.newInstance(
                    hashTag
                ).show(supportFragmentManager, "ShareTopicFragment")
            }
        }
    }

    /**
     * Loads the first cover URL as an RGB_565 bitmap and builds a palette from it on
     * Dispatchers.Default. The result goes to pickBackgroundColor. A failed load leaves the blur
     * color as it was.
     */
    private fun setKaraBlurColor(imageUrl: ImageInfo?) {
        val cusTarget = object : ResourceListener<Bitmap> {
            override fun onResourceReady(resource: Bitmap) {
               // pickBackgroundColor moves to the main thread itself before touching any views.
               lifecycleScope.launch(Dispatchers.Default) {
                    val swatch = Palette.from(resource)
                    swatch.generate(object : Palette.PaletteAsyncListener {
                        override fun onGenerated(palette: Palette?) {
                            pickBackgroundColor(palette)
                        }
                    })
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
            }
        }
        val draw = ListenerTarget.create(cusTarget, 10, 10)

        ImageManager.loadImageWithTarget(
            activity = this,
            url = imageUrl?.urls?.get(0),
            op = GlideImageOptions.Builder().decodePreference(DecodeFormat.PREFER_RGB_565),
            target = draw,
        )
    }

    /**
     * Chooses one of the preset tints from the HSV of the light vibrant color. Saturation under
     * 0.2 takes the low-saturation case. Otherwise a hue at or above 270, 180 or 90 picks its
     * branch, and anything under 90 keeps the first value. For example, hue 200 with saturation
     * 0.6 takes the 180 branch.
     */
    private fun pickBackgroundColor(palette: Palette?) {
        if (palette == null) {
            return
        }
        var defColor = "#cc2a0006"
        // With no light vibrant swatch the fallback 0 has saturation 0, so it always takes the
        // low-saturation branch.
        val swatch = palette.getLightVibrantColor(0)
        val hsl = FloatArray(3)
        Color.colorToHSV(swatch, hsl)
        if (hsl[1] < 0.2) {//饱和度小，灰
            defColor = "#cc0d0426"
        } else if (hsl[0] >= 270) {
            defColor = "#cc19002e"
        } else if (hsl[0] >= 180) {
            defColor = "#cc0d0426"
        } else if (hsl[0] >= 90) {
            defColor = "#cc071809"
        } else {
            defColor = "#cc2a0006"
        }
        // Switches to the main dispatcher because this runs from the palette callback.
        this@TopicHomeActivity.lifecycleScope.launch(Dispatchers.Main) {
            mViewBinding.topicHomeTopBackgroundBlur.setBlurColor(
                Color.parseColor(
                    defColor
                )
            )
            mViewBinding.topicHomeTopBackgroundBlur1.setBlurColor(
                Color.parseColor(
                    defColor
                )
            )
        }
    }


    /**
     * A topic carrying sing_open_url in eventExtra opens that page; every other case, including a
     * topic that has not loaded, opens the song list for topicId.
     */
    private fun toSing() {
        val map = HashMap<String, String>()
        map["topic_id"] = topicId.toString()

        UmengLogger.logEventWithParams("topic_page", "click_sing", map)
        //活动话题的活动地址
        if (topicInfo?.eventExtra?.containsKey("sing_open_url") == true) {
            val url = topicInfo?.eventExtra?.get("sing_open_url")
            openWebPage(this, url)
        } else {
            HashtagSongActivity.start(this, topicId)
        }
    }

    /**
     * Creates one list fragment per tab title, and its item count follows navigatorTitleTabList.
     */
    inner class PagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {

            // Titles are compared with the localized strings, so any title that matches none of
            // them falls back to the hot list.
            return when (navigatorTitleTabList[position]) {
                App.context.getString(R.string.Sing_HotMV) -> {
                    TopicListFragment.newInstance(
                        topicId = topicId,
                        topicType = "hot"
                    )
                }
                App.context.getString(R.string.Sing_RankMV) -> {
                    TopicListFragment.newInstance(
                        topicId = topicId,
                        topicType = "rank"
                    )
                }
                App.context.getString(R.string.Sing_NewMV) -> {//最新
                    TopicListFragment.newInstance(
                        topicId = topicId,
                        topicType = "time"
                    )

                }
                else -> {
                    TopicListFragment.newInstance(
                        topicId = topicId,
                        topicType = "hot"
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            return navigatorTitleTabList.size
        }
    }
}
