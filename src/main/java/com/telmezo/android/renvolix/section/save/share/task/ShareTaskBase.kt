package com.telmezo.android.renvolix.section.save.share.task

import android.app.Activity
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.save.share.ShareCallback
import java.io.File

abstract class ShareTaskBase(@get:JvmName("activityValue") val activity:Activity, @get:JvmName("songValue") val song:Song?, val listener: ShareCallback, @get:JvmName("shareChannelValue") val shareChannel:Int, val hideId:Boolean) {

    fun getSong(): Song? = song

    fun getShareChannel(): Int = shareChannel

    fun getActivity(): Activity = activity

    /** hideId, under the name the tasks read. */
    val isHideId: Boolean
        get() = hideId


    /**
     * Every task builds the same fixed file name under the record temp directory, so all tasks
     * read and write one file.
     */
    val recordPath:String = "${StoragePaths.getRecordTmpPath()}${File.separator}share_record.mp4"

    @JvmName("recordPathFn")
    fun getRecordPath(): String = recordPath

    abstract val taskName:String

    /** taskName, for the callers that ask for it as a function. */
    @JvmName("taskNameOf")
    fun getTaskName(): String = taskName

    abstract fun start()

    abstract fun onDestroy()

    // A task's progress, failure and completion, reported to the chain's listener.
    open fun updateProgress(progress: Int) = listener.onTaskProgress(taskName, progress)

    open fun updateErrorMessage(message: String) = listener.onTaskCancelled(taskName, message)

    open fun advance() = listener.next()

    companion object
}
