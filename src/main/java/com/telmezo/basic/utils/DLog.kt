/*
 * Filters diagnostic events by module. A comma-separated module list from init or update decides
 * which module tags pass, and passing events go to BasicLibAppLog with their name prefixed by
 * "diagnotor_". Listing ALL lets every tag through. init and update behave the same, and a null
 * string leaves the current list and flag unchanged.
 */
package com.telmezo.basic.utils

import java.util.HashMap

/**
 * 用于诊断日志的log
 * 分模块打开关闭
 */
object DLog {
    /**
     * 输出所有的log
     */
    const val ALL: String = "all"
    const val BILLING: String = "billing"//付费相关
    const val UPLOAD: String = "upload"//上传
    const val AD: String = "ad"//所有广告相关
    const val PICTURE_SELECTOR: String = "picture_selector"//图片选择
    const val AUTO_TRACK: String = "auto_track"//是否开启所有auto_track
    private var needAll = false
    /**
     * Holds the split entries exactly as given, without trimming, so "billing, ad" stores " ad"
     * and the tag "ad" would not match.
     */
    private val currentModel: MutableList<String> = mutableListOf()
    fun init(diagnotorLogModelStr: String?) {
        diagnotorLogModelStr?.let {
            // An empty string yields a list holding one empty entry, so no real module tag passes.
            val diagnotorLogModelList = diagnotorLogModelStr.split(",")
            currentModel.clear()
            currentModel.addAll(diagnotorLogModelList)
            needAll = diagnotorLogModelList.contains(ALL)
        }
    }

    /**
     * 更新监控的模块
     */
    fun update(diagnotorLogModelStr: String?) {
        diagnotorLogModelStr?.let {
            val diagnotorLogModelList = diagnotorLogModelStr.split(",")
            currentModel.clear()
            currentModel.addAll(diagnotorLogModelList)
            needAll = diagnotorLogModelList.contains(ALL)
        }
    }

    fun onEvent(
        moduleTag: String,
        event: String
    ) {
        // For example, after init("upload,ad"), onEvent(UPLOAD, "start") sends "diagnotor_start",
        // while onEvent(BILLING, "start") sends nothing.
        if (needAll || currentModel.contains(moduleTag)) {
            BasicLibAppLog.onEvent("diagnotor_$event")
        }
    }

    fun onEvent(
        moduleTag: String,
        event: String,
        label: String
    ) {
        if (needAll || currentModel.contains(moduleTag)) {
            BasicLibAppLog.onEvent("diagnotor_$event", label)
        }
    }

    fun onEvent(
        moduleTag: String,
        event: String,
        label: String,
        value: String
    ) {
        if (needAll || currentModel.contains(moduleTag)) {
            BasicLibAppLog.onEvent("diagnotor_$event", label, value)
        }
    }

    fun onEvent(
        moduleTag: String,
        event: String,
        label: String,
        extra: HashMap<String, String>?
    ) {
        if (needAll || currentModel.contains(moduleTag)) {
            BasicLibAppLog.onEvent("diagnotor_$event", label, extra)
        }
    }

    fun onEvent(
        moduleTag: String,
        event: String,
        extra: HashMap<String, String>?
    ) {
        if (needAll || currentModel.contains(moduleTag)) {
            // Label and value go through as null to the four-argument BasicLibAppLog overload.
            BasicLibAppLog.onEvent("diagnotor_$event", null, null, extra)
        }
    }

    fun onEvent(
        moduleTag: String, event: String,
        label: String?, value: String?,
        extra: HashMap<String, String>?
    ) {
        if (needAll || currentModel.contains(moduleTag)) {
            BasicLibAppLog.onEvent("diagnotor_$event", label, value, extra)
        }
    }
}
