/*
 * Hosts the feedback screen. launch packs a feedback type and an optional room id, song and extra
 * map into the intent, and onCreate reads the type back. The whole intent is then handed to a
 * feedback fragment placed in the container. showScaleImage stacks an image preview fragment on
 * top, and the back key pops it. The activity also holds an integer LiveData, exposed through
 * childChangeLiveData.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityFeedbackBinding

class FeedbackActivity : KaraActivity<ActivityFeedbackBinding>() {

    private val childChangeData = MutableLiveData<Int>()

    var defaultType: FeedbackType = FeedbackType.NONE

    companion object {

        const val DEFAULT_FEEDBACK_TYPE = "defaultType"

        /**
         * The room id is stored only when non-empty, and extra and song only when non-null, so the
         * receiving side sees missing keys instead of blank values.
         */
        fun launch(
                context: Context,
                feedbackType: FeedbackType = FeedbackType.NONE,
                roomId: String = "",
                song: Song? = null,
                extra: HashMap<String, String>? = null) {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtras(Bundle().apply {
                putSerializable(DEFAULT_FEEDBACK_TYPE, feedbackType)
                if (roomId.isNotEmpty()) {
                    putString("room_id", roomId)
                }
                if (extra != null) {
                    putSerializable("feedback_extra", extra)
                }
                if (song != null) {
                    putParcelable("SONG", song)
                }
            })
            context.startActivity(intent)
        }

        /**
         * value holds the string form of each type, and NONE's value is empty.
         */
        enum class FeedbackType(var value: String) {
            NONE(""),
            GOLD("gold"), //卡币相关
            LOUNGE("lounge"), //房间列表相关
            GAME("game"), //游戏相关
            LOUNGE_DETAIL("lg_info"), //房间信息
            SONG("song"), //歌曲
            MV("mv"), //MV
            LIVE("live"), //直播
            SING("sing"), //唱歌
            DOWNLOAD("download"), //下载
            MIX("mix"), //伴奏混音
            SEARCH("search"), //搜索
            ACCOMPANY("accompany"), //伴奏
            OTHER("other"), //其他
        }
    }

    val childChangeLiveData: MutableLiveData<Int>
        get() = childChangeData

    override fun bindingView(): ActivityFeedbackBinding = ActivityFeedbackBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? {
        return null
    }

    override fun getPathId(): String {
        return "feedback"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast falls back to NONE when the extra is absent or of another type, for
        // example when the activity is started without launch.
        defaultType = intent?.extras?.getSerializable(DEFAULT_FEEDBACK_TYPE) as? FeedbackType ?: FeedbackType.NONE
        AnalyticsTracker.logEvent("page", "page_show", mapOf("screen_id" to "feedback"))
        // On recreation, the fragment manager restores the fragments it already held, so adding
        // the feedback fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            initView()
        }
    }

    override fun finish() {
        // The transition is set right after super.finish so that it applies to this close.
        super.finish()
        overridePendingTransition(
            R.anim.slide_out_left,
            R.anim.slide_out_right
        )
    }

    private fun initView() {
        supportFragmentManager
                .beginTransaction()
                .add(R.id.container, FeedbackFragment.create(intent))
                .commit()
    }

    fun showScaleImage(imageInfo: ImageInfo) {
        // Adding to the back stack lets back remove the preview and reveal the feedback fragment
        // beneath it.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.container, ScaleImageFragment.create(imageInfo))
                .addToBackStack("feedback")
                .commit()
    }
}
