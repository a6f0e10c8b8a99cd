/*
 * Holds the app-wide beauty catalogue. setData, or setDefaultConfig which parses a bundled JSON
 * asset into it, clears the catalogue. It then sorts each config module's attributes into per-type
 * lists and maps, and registers its downloadable bundles by name. Face and skin attributes are
 * reconciled with two value maps: beautyDefaultParams keeps the config default and
 * beautyLastParams the value in use, which reloadLastBeautyParam fills from SharedPreferences and
 * resetBeautyParam writes back. Call reloadLastBeautyParam before setData so saved values override
 * defaults; clearData never empties the value maps, so they survive reloads.
 */
package com.telmezo.android.renvolix.video.beauty

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import app.executor.FileUtils2

object BeautyResourceManager {

    //默认配置
    const val BeautyConfigSp = "beauty_config_default_2"

    /**
     * Module type codes matched against FaceUnity.moduleType in setData and getModuleDirectory;
     * setData only collects attrs for 0, 1, 3, 4, 6, 9, 15 and 16, and 17 has no directory.
     */
    const val BeautyModuleTypeFace = 0 //脸型
    const val BeautyModuleTypeSkin = 1 //美肤
    const val BeautyModuleTypeBody = 2 //美体
    const val BeautyModuleTypeFilter = 3 //滤镜
    const val BeautyModuleTypeSticker = 4 //装饰道具 贴纸
    const val BeautyModuleTypeMakeup = 5 //美妆
    const val BeautyModuleTypeAnimoji = 6 //哈哈镜

    const val BeautyModuleTypeComic = 7  //漫画

    const val BeautyModuleTypeHair = 8 //美发 发色
    const val BeautyModuleTypeARMask = 9 //AR面具
    const val BeautyModuleTypeLightMakeup = 10 //轻美妆
    const val BeautyModuleTypeActionRecognition = 11 // 动作识别
    const val BeautyModuleTypeExpressionRecognition = 12 // 表情识别
    const val BeautyModuleTypeLvMu = 13  // 绿幕抠图
    const val BeautyModuleTypeWholeAvatar = 14  // 全身3d动画绑定
    const val BeautyModuleTypeBgSegmentation = 15  // 背景分割
    const val BeautyModuleTypeMusicFilter = 16

    const val BeautyModuleTypeGestureRecognition = 17 //手勢

    //所有美颜参数值
    val beautyLastParams = mutableMapOf<String, Float>()
    /**
     * Config defaults per attribute key for face and skin, taken after the two-sided remap in
     * setData; beautyLastParams above holds the values in use and is what gets persisted.
     */
    val beautyDefaultParams = mutableMapOf<String, Float>()

    /**
     * Keyed by attribute key in config order; a repeated key replaces the earlier attr but keeps
     * its first position.
     */
    val allFaceBeauty = linkedMapOf<String, FaceUnityAttr>()
    val allSkinBeauty = linkedMapOf<String, FaceUnityAttr>()
    /**
     * After a setData with at least one module, index 0 is the origin entry from addOriginFilter
     * and config filters follow.
     */
    val allFilter = arrayListOf<FaceUnityAttr>()
    /**
     * Each sticker module contributes a placeholder entry carrying only its moduleType, followed
     * by its real sticker attrs.
     */
    val allStickers = arrayListOf<FaceUnityAttr>()
    val allAnimojiEffects = arrayListOf<FaceUnityAttr>()
    /**
     * Starts with a placeholder whose moduleType is -1, followed by the segmentation attrs minus
     * the excluded bundle name.
     */
    val allPortraitSegment = arrayListOf<FaceUnityAttr>()

    val arMaskEffects = arrayListOf<FaceUnityAttr>()
    val allMusicFilter = arrayListOf<FaceUnityAttr>()

    // The lists above in the call form of BeautyManager.
    @JvmName("allStickersOf") fun getAllStickers(): ArrayList<FaceUnityAttr> = allStickers
    @JvmName("allPortraitSegmentOf") fun getAllPortraitSegment(): ArrayList<FaceUnityAttr> = allPortraitSegment
    @JvmName("arMaskEffectsOf") fun getArMaskEffects(): ArrayList<FaceUnityAttr> = arMaskEffects
    @JvmName("allMusicFilterOf") fun getAllMusicFilter(): ArrayList<FaceUnityAttr> = allMusicFilter

    /**
     * Downloadable resources keyed by bundle_name across every module, including module types
     * whose attrs setData ignores; a name repeated later replaces the earlier resource but keeps
     * its first position.
     */
    val downloadResourceMap = linkedMapOf<String, FaceUnityResource>()

    /**
     * Empties the catalogues and the download map but not beautyLastParams or beautyDefaultParams,
     * so saved and default values carry over into the next setData.
     */
    private fun clearData() {
        downloadResourceMap.clear()

        allFaceBeauty.clear()
        allSkinBeauty.clear()
        allFilter.clear()
        allStickers.clear()
        allAnimojiEffects.clear()
        arMaskEffects.clear()
        allPortraitSegment.clear()
        allMusicFilter.clear()
    }

    //保存上次使用的美颜参数并清除所有选中状态
    @JvmStatic
    fun resetBeautyParam(context: Context) {
        //保存美颜参数
        val sp = context.getSharedPreferences(BeautyConfigSp, Context.MODE_PRIVATE)
        // Writes each in-memory last value as a float under its attribute key; keys absent from
        // the map keep whatever the file already had.
        val editor = sp.edit()
        for (mutableEntry in beautyLastParams.entries) {
            editor.putFloat(
                mutableEntry.key,
                mutableEntry.value
            )
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following reloadLastBeautyParam already sees these values.
        editor.apply()
        // Only selection flags of the list-based effects are cleared; face and skin attrs are left
        // untouched.
        for (attr in allFilter) {
            attr.isSelected = false
        }
        for (attr in allStickers) {
            attr.isSelected = false
        }
        for (attr in allAnimojiEffects) {
            attr.isSelected = false
        }
        for (attr in arMaskEffects) {
            attr.isSelected = false
        }
        for (attr in allPortraitSegment) {
            attr.isSelected = false
        }
        for (attr in allMusicFilter) {
            attr.isSelected = false
        }
    }

    //恢复最近的美颜参数
    fun reloadLastBeautyParam(context: Context) {
        //读取美颜参数
        val sp = context.getSharedPreferences(BeautyConfigSp, Context.MODE_PRIVATE)
        // getAll returns every stored entry; the elvis return only guards a null map.
        val map = sp.all ?: return
        for (mutableEntry in map.entries) {
            val value = mutableEntry.value
            if (value != null) {
                // Only Float entries are taken and values of other types are skipped; matching
                // keys already in beautyLastParams are overwritten.
                if (value is Float) {
                    beautyLastParams[mutableEntry.key] = value
                }
            }
        }

    }

    //顶层设置美颜数据
    fun setData(beautySdkConfig: BeautySdkConfig, isLocal: Boolean = false) {
        // Clearing first makes a second call replace rather than append; a missing or empty module
        // list then returns with everything empty, without even the origin filter.
        clearData()
        // editConfig must be non-null here; the !! throws otherwise.
        val faceUnityList = beautySdkConfig.editConfig!!.faceUnityList
        if (faceUnityList.isNullOrEmpty()) {
            return
        }

        // Added before the loop so the origin entry precedes every config filter in allFilter.
        addOriginFilter()

        for (faceUnity in faceUnityList) {

            val moduleType = faceUnity.moduleType
            val attrList = faceUnity.attrList


            val downloadList = faceUnity.downloadList
            for (faceDownload in downloadList) {
                val bundleName = faceDownload.bundle_name
                // Blank or null bundle names are skipped; downloads are registered even for module
                // types that fall to the else branch.
                if (!bundleName.isNullOrBlank())
                    downloadResourceMap[faceDownload.bundle_name] = faceDownload
            }

            when (moduleType) {
                BeautyModuleTypeFace -> {
                    for (attr in attrList) {
                        //双向参数的默认值映射到0..1
                        if (attr.maxValue > 0 && attr.minValue < 0) {
                            // Maps a two-sided default from -1..1 onto 0..1, for example -0.4
                            // becomes 0.3 and 0 becomes 0.5; the attr itself is mutated.
                            attr.defaultValue = (attr.defaultValue + 1) / 2
                        }

                        // Recorded before any saved value replaces attr.defaultValue, so
                        // beautyDefaultParams holds the config-derived value.
                        beautyDefaultParams[attr.key] = attr.defaultValue.toFloat()

                        val lastValue = beautyLastParams[attr.key]
                        // The first sight of a key seeds beautyLastParams with the default;
                        // otherwise the saved value wins and is written into the attr, so saved
                        // 0.7 over default 0.5 leaves attr.defaultValue at 0.7.
                        if (lastValue == null) {
                            beautyLastParams[attr.key] = attr.defaultValue.toFloat()
                        } else {
                            attr.defaultValue = lastValue
                        }

                        allFaceBeauty[attr.key] = attr
                    }
                }
                // Same reconciliation as the face branch, collected into allSkinBeauty; a key
                // present in both modules shares one saved and one default value.
                BeautyModuleTypeSkin -> {
                    for (attr in attrList) {
                        //双向参数的默认值映射到0..1
                        if (attr.maxValue > 0 && attr.minValue < 0) {
                            attr.defaultValue = (attr.defaultValue + 1) / 2
                        }

                        beautyDefaultParams[attr.key] = attr.defaultValue.toFloat()

                        val lastValue = beautyLastParams[attr.key]
                        if (lastValue == null) {
                            beautyLastParams[attr.key] = attr.defaultValue.toFloat()
                        } else {
                            attr.defaultValue = lastValue
                        }
                        allSkinBeauty[attr.key] = attr
                    }
                }
                BeautyModuleTypeFilter -> {
                    allFilter.addAll(attrList)
                }
                BeautyModuleTypeSticker -> {
                    // A bare attr with only moduleType set is placed ahead of the module's
                    // stickers, so each sticker module adds its own leading entry.
                    val stickerTab = FaceUnityAttr().also {
                        it.moduleType = faceUnity.moduleType
                    }
                    allStickers.add(stickerTab)
                    allStickers.addAll(attrList)
                }
                BeautyModuleTypeAnimoji -> {
                    allAnimojiEffects.addAll(attrList)
                }
                BeautyModuleTypeARMask -> {
                    arMaskEffects.addAll(attrList)
                }
                BeautyModuleTypeBgSegmentation -> {
                    val newTab = FaceUnityAttr().also {
                        // This tab entry uses moduleType -1 rather than the module's own type,
                        // unlike the sticker tab.
                        it.moduleType = -1
                    }
                    allPortraitSegment.add(newTab)

                    // Attrs whose bundleName equals this literal are left out of the list, though
                    // a matching entry in downloadList is still registered above.
                    val nList = attrList.filter {
                        it.bundleName != "men_ztt_fu"
                    }

                    allPortraitSegment.addAll(nList)
                }
                BeautyModuleTypeMusicFilter -> {
                    allMusicFilter.addAll(attrList)
                }
                else -> {
                }
            }
        }
    }

    const val BASE_BUNDLE = "baseBundle"
    const val AI_FACE_PROCESSOR_BUNDLE = "ai_face_processor.bundle"
    const val AI_HUMAN_PROCESSOR_BUNDLE = "ai_human_processor.bundle"
    const val FACE_BEAUTIFICATION_BUNDLE = "face_beautification.bundle"

    /**
     * ORIGIN doubles as the key of the synthetic filter built in addOriginFilter.
     */
    const val ORIGIN = "origin"
    const val FXAA_BUNDLE = "fxaa.bundle" //抗锯齿
    const val BEAUTY_MODEL_ZIP = "beauty_model.zip"//美颜资源

    @JvmStatic
    fun getModuleDirectory(moduleType: Int): String {
        // Returns a directory suffix with a leading slash for types 0 through 16, so 7 gives
        // "/carton"; gesture recognition (17) and any other code give an empty string.
        return when (moduleType) {
            BeautyModuleTypeFace -> "/face"
            BeautyModuleTypeSkin -> "/skin"
            BeautyModuleTypeBody -> "/body"
            BeautyModuleTypeFilter -> "/filter"
            BeautyModuleTypeSticker -> "/sticker"
            BeautyModuleTypeMakeup -> "/makeup"
            BeautyModuleTypeAnimoji -> "/animoji"
            BeautyModuleTypeComic -> "/carton"
            BeautyModuleTypeHair -> "/hair"
            BeautyModuleTypeARMask -> "/ar_mask"
            BeautyModuleTypeLightMakeup -> "/light_make_up"
            BeautyModuleTypeActionRecognition -> "/action_recognition"
            BeautyModuleTypeExpressionRecognition -> "/expression_recognition"
            BeautyModuleTypeLvMu -> "/lv_mu"
            BeautyModuleTypeWholeAvatar -> "/whole_avatar"
            BeautyModuleTypeBgSegmentation -> "/bg_segmentation"
            BeautyModuleTypeMusicFilter -> "/music_filter"
            else -> ""
        }

    }

    /**
     * Builds a filter entry from code rather than from the config, with key ORIGIN and a fixed
     * title.
     */
    private fun addOriginFilter() {
        val filter = FaceUnityAttr().apply {
            moduleType = BeautyModuleTypeFilter
            key = ORIGIN
            title = "なし"
        }
        allFilter.add(filter)
    }


    /**
     * Reads the asset fu_beauty/beauty_default.json, parses it with Gson and passes it to setData;
     * malformed JSON throws from fromJson and a null result leaves the current data untouched.
     */
    fun setDefaultConfig(context: Context) {
        val json = FileUtils2.readAssetAsString(context,"fu_beauty/beauty_default.json")

        val gson = Gson()
        val data = gson.fromJson(json, BeautySdkConfig::class.java)
        if (data != null) {
            setData(data, true)
        }

    }

}
