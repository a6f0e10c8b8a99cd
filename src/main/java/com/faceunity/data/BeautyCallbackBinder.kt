/*
 * Connects BeautyManager's update callbacks to the beauty, filter, music, prop and controller
 * objects of a FaceunityDataManager, so that each setting change reaches the module that applies
 * it. Items backed by a bundle are turned into a file path under filePath, built from the module
 * directory and the bundle name. A file-level flag means binding happens only once per process,
 * and later calls are ignored even when they pass another manager or path.
 */
package com.faceunity.data

import com.telmezo.android.renvolix.video.beauty.BeautyManager
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import bundle.MusicFilterData
import bundle.PropData
import bundle.SegmentData

/**
 * Set by the first bindCallbacks call and never reset, so the first manager and filePath passed in
 * stay bound for the life of the process.
 */
private var initialized = false

/**
 * Pushes each initial key/value pair through setBeautyItemValue, in the map's iteration order.
 */
fun applyInitBeautyParams() {
    BeautyManager.getInitBeautyParams().forEach { (key, value) ->
        BeautyManager.setBeautyItemValue(key, value)
    }
}

fun bindCallbacks(faceUnityDataFactory: FaceunityDataManager, filePath: String) {
    // The callbacks are bound only once
    if (initialized) return
    initialized = true

    BeautyManager.setFaceBeautyUpdateCallback { key, value ->
        // Some keys are scaled before being applied
        val adjustedValue = when (key) {
            "blur_level" -> value * 6
            "red_level",
            "color_level" -> value * 2
            else -> value
        }
        // For example, blur_level 0.5 becomes 3.0, color_level 0.5 becomes 1.0, and any other key
        // passes through unchanged.
        faceUnityDataFactory.beauty?.setBeautyParam(key, adjustedValue)
    }
    BeautyManager.setPropUpdateCallback { faceUnityAttr ->
        if (faceUnityAttr == null) {
            // A null attribute clears the current item instead of loading a bundle.
            faceUnityDataFactory.filter?.setFilterItem(null)
        } else {
            val moduleName = BeautyResourceManager.getModuleDirectory(faceUnityAttr.moduleType)
            // The module directory is appended straight after "fu_beauty" with no separator added,
            // so the value from getModuleDirectory decides the final path shape.
            val bundlePath = "$filePath/fu_beauty$moduleName/${faceUnityAttr.bundleName}.bundle"
            faceUnityDataFactory.filter?.setFilterItem(PropData(-1, bundlePath))
        }
    }
    BeautyManager.setFilterCallback { faceUnityAttr ->
        if (faceUnityAttr == null) {
            // A null attribute resets the filter to "origin" at intensity 0.0.
            faceUnityDataFactory.beauty?.setIntensity("origin", 0.0, -1)
        } else {
            faceUnityDataFactory.beauty?.setIntensity(faceUnityAttr.key,faceUnityAttr.defaultValue, -1)
        }
    }
    BeautyManager.setMusicFilterCallback { faceUnityAttr ->
        if (faceUnityAttr == null) {
            faceUnityDataFactory.music?.applyMusic(MusicFilterData(-1))
        } else {
            val moduleName = BeautyResourceManager.getModuleDirectory(faceUnityAttr.moduleType)
            val bundlePath = "$filePath/fu_beauty$moduleName/${faceUnityAttr.bundleName}.bundle"
            faceUnityDataFactory.music?.applyMusic(MusicFilterData(-1, bundlePath, null))
        }
    }
    BeautyManager.setMusicFilterTimeCallback { time->
        val musicFilterModel = faceUnityDataFactory.controller?.j()
        if(musicFilterModel!=null&&time!=null){
            musicFilterModel.p(time.toLong())
        }
    }
    BeautyManager.setSegmentCallback { faceUnityAttr ->
        if (faceUnityAttr == null || faceUnityAttr.moduleType == -1) {
            faceUnityDataFactory.prop?.switchProp(SegmentData(-1, null, -1))
        } else {
            val moduleName = BeautyResourceManager.getModuleDirectory(faceUnityAttr.moduleType)
            val bundlePath = "$filePath/fu_beauty$moduleName/${faceUnityAttr.bundleName}.bundle"
            faceUnityDataFactory.prop?.switchProp(SegmentData(-1, bundlePath, 16))
        }
    }
    BeautyManager.setDisableBeautyCallback { disable ->
        faceUnityDataFactory.beauty?.setBeautyEnabled(disable)
    }
}
