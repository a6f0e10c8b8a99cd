/*
 * Holds the sing screen's shared state as LiveData and plain fields: the flow status, the record
 * mode and page type, the sing and video-record states, the clip bounds and several flags. Screens
 * observe the LiveData. The companion's int constants give the codes that recordMode,
 * recordPageType and singFlowStatus hold.
 */
package com.telmezo.android.renvolix.section.singnew

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.section.experiment.ExperimentQuotaManager

class SingViewModel : ViewModel() {

    val singFlowStatus = MutableLiveData<Int>()//录制流程状态，等待加载完成状态or录唱
    var finished = false
    var isSelectLastLyric = false
    fun hasEarlyExperience():Boolean{
        return ExperimentQuotaManager.getTimesByKey("early_song_times")?:0 >0
    }

    var recordRefer = HashMap<String,String>()//延续上一次录歌页面in参数
    /**
     * recordMode has no value until it is set, so this returns false while it is unset.
     */
    fun isVideoRecord() = recordMode.value == RECORD_MODE_VIDEO
    val recordMode = MutableLiveData<Int>() //录曲模式
    val recordPageType = MutableLiveData<Int>() //录曲页面类型，拍照，有录唱，无未唱
    /**
     * True for both video page types, including the no-song one, and false while recordPageType is
     * unset.
     */
    fun isVideoRecordPage() = (recordPageType.value == RECORD_PAGE_TYPE_VIDEO || recordPageType.value == RECORD_PAGE_TYPE_VIDEO_NO_SONG)

    var isPriorReward = false
    val pauseVideoFrame = MutableLiveData<Bitmap>() //暂停时，显示当前视频帧图片
    val state = MutableLiveData<SingState>()
    var videoInscriptionId: String? = ""
    var isFromLoading = false //歌词界面是否是从后台恢复的状态
    /**
     * Starts at IDLE, unlike state, which has no value until it is set.
     */
    val videoRecordState =  MutableLiveData<VideoRecordState>(VideoRecordState.IDLE) //视频录制状态

    var singMode = MutableLiveData<SingMode>(SingMode.NORMAL)
    val onWindowFirstFocus = MutableLiveData(false)
    //演唱切歌使用
    var resourceClipStartPosition: Int = 0
    var resourceClipEndPosition: Int = 0
    var resourceClipStartTime: Long = 0
    var resourceClipEndTime: Long = 0
    /**
     * The JvmName pair keeps this property's accessors from clashing with isTakeVideo() and
     * setTakeVideo() below, which have the same JVM signatures.
     */
    @get:JvmName("takeVideoValue") @set:JvmName("setTakeVideoValue")
    var isTakeVideo = false

    fun isTakeVideo(): Boolean = isTakeVideo

    fun setTakeVideo(takeVideo: Boolean) {
        isTakeVideo = takeVideo
    }

    companion object {
        const val RECORD_MODE_AUDIO = 0
        const val RECORD_MODE_VIDEO = 1
        const val RECORD_PAGE_TYPE_AUDIO = 0
        const val RECORD_PAGE_TYPE_VIDEO = 1
        const val RECORD_PAGE_TYPE_VIDEO_NO_SONG = 2
        const val SING_FLOW_STATUS_LOADING = 0
        const val SING_FLOW_STATUS_SINGING = 1
    }
}
