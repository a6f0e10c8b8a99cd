/*
 * Holds the currently chosen filter, music filter, sticker, AR mask and background segment, plus
 * four disable switches, and forwards each change to a single registered callback per kind. Each
 * effect setter stores its value and invokes its callback. While the matching switch is on, it
 * stores null and pushes null instead. The plain filter and the music filter exclude each other,
 * so setting a non-null one clears the other. Beauty slider values are written to the face and
 * skin maps in BeautyResourceManager, and reads fall back to a default map filled in init.
 */
package com.telmezo.android.renvolix.video.beauty

object BeautyManager {
    /**
     * Kept when disableFilter is switched on, so switching it back off can re-apply this stored
     * filter.
     */
    var mCurrentFilter: FaceUnityAttr? = null

    private var currentSticker: FaceUnityAttr? = null

    private var currentARMask: FaceUnityAttr? = null

    private var currentSegment: FaceUnityAttr? = null

    private var musicFilter: FaceUnityAttr? = null

    // The switches below in the call form of the record features widget.
    @JvmName("disableBeautyOf") fun getDisableBeauty(): Boolean = disableBeauty
    @JvmName("disableFilterOf") fun getDisableFilter(): Boolean = disableFilter
    @JvmName("disableEffectOf") fun getDisableEffect(): Boolean = disableEffect
    @JvmName("disableBackgroundOf") fun getDisableBackground(): Boolean = disableBackground

    // The getters below in the property form the sticker and filter dialogs read.
    val curSticker: FaceUnityAttr?
        @JvmName("curStickerValue") get() = getCurSticker()

    val curARMaskEffect: FaceUnityAttr?
        @JvmName("curARMaskEffectValue") get() = getCurARMaskEffect()

    val musicFilterEffect: FaceUnityAttr?
        @JvmName("musicFilterEffectValue") get() = getMusicFilterEffect()

    /**
     * Lazily creates an "origin" filter with value 0 whenever the field is null, so after
     * setCurrentFilter(null) or clearCurrentBeauty the next call returns a fresh origin object
     * rather than null.
     */
    @JvmStatic
    fun getCurrentFilter(): FaceUnityAttr? {
        if (mCurrentFilter == null) {
            mCurrentFilter = FaceUnityAttr()
            mCurrentFilter?.key = "origin"
            mCurrentFilter?.defaultValue = 0f
        }
        return mCurrentFilter
    }

    @JvmStatic
    var disableBeauty = false
        set(value) {
            // The early return keeps repeated assignments from notifying twice. The callback
            // receives the enabled state (the inverse of value) and runs before field changes, so
            // a callback reading disableBeauty still sees the old value.
            if (field == value) return
            mDisableCallback?.invoke(!value)
            field = value
        }

    @JvmStatic
    var disableFilter = false
        set(value) {
            if (field == value) return
            // The field is updated before the re-apply calls below, so setCurrentFilter and
            // setMusicFilterEffect see the new state and take their enabled branch. If both
            // filters are stored, the first call clears musicFilter, so only the plain filter
            // survives re-enabling.
            field = value
            if (value) {
                mFilterCallback?.invoke(null)
                mMusicFilterCallback?.invoke(null)
            } else {
                setCurrentFilter(mCurrentFilter)
                setMusicFilterEffect(musicFilter)
            }
        }

    @JvmStatic
    var disableEffect = false
        set(value) {
            if (field == value) return
            // Set before clearing, so the two setters take their disabled branch and push null.
            // Switching back off restores nothing, because the disabled branch has already nulled
            // currentSticker and currentARMask.
            field = value
            if (value) {
                setStickerEffect(null)
                setARMaskEffect(null)
            }
        }

    @JvmStatic
    var disableBackground = false
        set(value) {
            if (field == value) return
            // Same pattern as disableEffect: the segment is nulled and pushed as null, and
            // switching back off does not restore it.
            field = value
            if (value) {
                setBgSegmentEffect(null)
            }
        }

    /**
     * Each callback slot holds only the most recent registration. A new set call replaces the
     * previous listener.
     */
    private var mFaceBeautyUpdateCallback: ((key: String, value: Float) -> Unit)? = null

    private var mFilterCallback: ((filter: FaceUnityAttr?) -> Unit)? = null

    private var mMusicFilterCallback: ((filter: FaceUnityAttr?) -> Unit)? = null

    private var mMusicFilterTimeCallback: ((time: Long) -> Unit)? = null

    private var mPropUpdateCallback: ((filter: FaceUnityAttr?) -> Unit)? = null

    private var mSegmentCallback: ((filter: FaceUnityAttr?) -> Unit)? = null

    private var mDisableCallback: ((isEnable: Boolean) -> Unit)? = null

    fun setFaceBeautyUpdateCallback(callback: (key: String, value: Float) -> Unit) {
        mFaceBeautyUpdateCallback = callback
    }

    fun setFilterCallback(callback: (filter: FaceUnityAttr?) -> Unit) {
        mFilterCallback = callback
    }

    fun setMusicFilterCallback(callback: (filter: FaceUnityAttr?) -> Unit) {
        mMusicFilterCallback = callback
    }

    fun setMusicFilterTimeCallback(callback: (time: Long) -> Unit) {
        mMusicFilterTimeCallback = callback
    }

    fun setPropUpdateCallback(callback: (filter: FaceUnityAttr?) -> Unit) {
        mPropUpdateCallback = callback
    }

    fun setSegmentCallback(callback: (filter: FaceUnityAttr?) -> Unit) {
        mSegmentCallback = callback
    }

    fun setDisableBeautyCallback(callback: (isEnable: Boolean) -> Unit) {
        mDisableCallback = callback
    }

    /**
     * Goes through each property setter in turn, so any flag equal to its current value triggers
     * no callback or clearing.
     */
    fun setEnableParam(disableBeauty: Boolean, disableFilter: Boolean, disableProps: Boolean, disableBackgroud: Boolean) {
        this.disableBeauty = disableBeauty
        this.disableFilter = disableFilter
        this.disableEffect = disableProps
        this.disableBackground = disableBackgroud
    }

    fun removeFUControlListener() {
    }

    @JvmStatic
    fun setStickerEffect(sticker: FaceUnityAttr?) {
        // Stickers and AR masks share mPropUpdateCallback, so the listener receives only the
        // chosen FaceUnityAttr and the last call of either setter wins.
        if (disableEffect) {
            currentSticker = null
            mPropUpdateCallback?.invoke(null)
        } else {
            currentSticker = sticker
            mPropUpdateCallback?.invoke(sticker)
        }
    }

    fun setARMaskEffect(armaskEffect: FaceUnityAttr?) {
        if (disableEffect) {
            currentARMask = null
            mPropUpdateCallback?.invoke(null)
        } else {
            currentARMask = armaskEffect
            mPropUpdateCallback?.invoke(armaskEffect)
        }
    }

    fun setBgSegmentEffect(segmentEffect: FaceUnityAttr?) {
        if (disableBackground) {
            currentSegment = null
            mSegmentCallback?.invoke(null)
        } else {
            currentSegment = segmentEffect
            mSegmentCallback?.invoke(segmentEffect)
        }
    }

    @JvmStatic
    fun getStickerEffect(): FaceUnityAttr? {
        // Scans the resource list for the first item flagged isSelected, independent of
        // currentSticker. It returns null when the list is empty or nothing is selected.
        BeautyResourceManager.getAllStickers().forEach {
            if (it.isSelected) return it
        }
        return null
    }

    @JvmStatic
    fun getARMaskEffect(): FaceUnityAttr? {
        BeautyResourceManager.getArMaskEffects().forEach {
            if (it.isSelected) return it
        }
        return null
    }

    @JvmStatic
    fun getBgSegmentEffect(): FaceUnityAttr? {
        BeautyResourceManager.getAllPortraitSegment().forEach {
            if (it.isSelected) return it
        }
        return null
    }

    fun getCurSticker(): FaceUnityAttr? {
        return currentSticker
    }

    fun getCurARMaskEffect(): FaceUnityAttr? {
        return currentARMask
    }

    fun getCurrentSegment(): FaceUnityAttr? {
        return currentSegment
    }

    @JvmStatic
    fun getMusicFilter(): FaceUnityAttr? {
        BeautyResourceManager.getAllMusicFilter().forEach {
            if (it.isSelected) return it
        }
        return null
    }

    fun getMusicFilterEffect(): FaceUnityAttr? {
        return musicFilter
    }

    /**
     * The plain filter is cleared before the music filter. With disableFilter off, both end up
     * null, and getCurrentFilter will then recreate the origin filter.
     */
    fun clearCurrentBeauty() {
        setBgSegmentEffect(null)
        setStickerEffect(null)
        setARMaskEffect(null)
        setCurrentFilter(null)
        setMusicFilterEffect(null)
    }

    // 设置特效滤镜
    @JvmStatic
    fun setCurrentFilter(filter: FaceUnityAttr?) {
        if (disableFilter) {
            mCurrentFilter = null
            mFilterCallback?.invoke(null)
        } else {
            // A filter with a blank key, e.g. key "", is rewritten in place to key "origin" with
            // value 0. The safe calls leave a null filter null, so null is stored and pushed as
            // is.
            if (filter == null || filter.key.isNullOrBlank()) {
                filter?.key = "origin"
                filter?.defaultValue = 0f
            }
            mCurrentFilter = filter
            mFilterCallback?.invoke(mCurrentFilter)
            // Calling setMusicFilterEffect(null) cannot call back into this method, because that
            // method only clears the plain filter for a non-null argument, so the mutual clearing
            // stops after one step.
            if (mCurrentFilter != null) {
                if (musicFilter != null) {
                    //设置道具滤镜，移除音乐滤镜
                    setMusicFilterEffect(null)
                }
            }
        }
    }

    // 设置音乐滤镜
    fun setMusicFilterEffect(filter: FaceUnityAttr?) {
        if (disableFilter) {
            musicFilter = null
            mMusicFilterCallback?.invoke(null)
        } else {
            musicFilter = filter
            mMusicFilterCallback?.invoke(musicFilter)
            // Passing null to setCurrentFilter takes no music-filter branch there, so this
            // recursion also ends after one call.
            if (musicFilter != null) {
                //设置音乐滤镜，移除道具滤镜
                setCurrentFilter(null)
            }
        }
    }

    /**
     * Only forwards the time to the registered listener and stores nothing.
     */
    fun setMusicFilterTime(time: Long) {
        mMusicFilterTimeCallback?.invoke(time)
    }

    /**
     * Returns the same localParam map typed as read-only, not a copy.
     */
    val initBeautyParams: Map<String, Float>
        get() = localParam

    private val localParam: MutableMap<String, Float> = HashMap()

    @JvmStatic
    fun getBeautyItem(key: String): FaceUnityAttr {
        // The face map is checked before the skin map, so a key present in both resolves to the
        // face entry. For an unknown key, the method returns a new empty FaceUnityAttr that is
        // stored nowhere, so edits to it are lost.
        if (BeautyResourceManager.allFaceBeauty[key] != null) {
            return BeautyResourceManager.allFaceBeauty[key]!!
        } else if (BeautyResourceManager.allSkinBeauty[key] != null) {
            return BeautyResourceManager.allSkinBeauty[key]!!
        }
        return FaceUnityAttr()
    }

    @JvmStatic
    fun setBeautyItemValue(key: String, value: Float) {
        // The value is recorded in beautyLastParams and sent to the listener even when neither map
        // has the key. localParam is never updated, so for such a key, e.g.
        // setBeautyItemValue("cheek_v", 0.8f), getBeautyItemValue("cheek_v") still returns the
        // init default 0.5.
        if (BeautyResourceManager.allFaceBeauty[key] != null) {
            BeautyResourceManager.allFaceBeauty[key]?.defaultValue = value
        } else if (BeautyResourceManager.allSkinBeauty[key] != null) {
            BeautyResourceManager.allSkinBeauty[key]?.defaultValue = value
        }
        BeautyResourceManager.beautyLastParams[key] = value
        mFaceBeautyUpdateCallback?.invoke(key, value)
    }

    @JvmStatic
    fun getBeautyItemValue(key: String): Float {
        // Lookup order is face map, then skin map, then the init defaults, and 0 for a key found
        // in none of them.
        return if (BeautyResourceManager.allFaceBeauty[key] != null) {
            BeautyResourceManager.allFaceBeauty[key]?.defaultValue ?: 0f
        } else if (BeautyResourceManager.allSkinBeauty[key] != null) {
            BeautyResourceManager.allSkinBeauty[key]?.defaultValue ?: 0f
        } else {
            localParam[key] ?: 0f
        }
    }

    //******************************美肤**************************************************************
    // 美肤
    private var mBlurLevel = 0.7f

    private var mColorLevel = 0.3f

    private var mBlurType = 2.0f

    private var mSharpen = 0.2f

    private var mRedLevel = 0.25f

    private var mEyeBright = 0f

    private var mToothWhiten = 0.1f

    private const val sMicroPouch = 0.0f

    private const val sMicroNasolabialFolds = 0.0f

    // 脸型
    /**
     * 瘦脸类型
     */
    private var mFaceShape = 4.0f

    /**
     * 瘦脸强度
     */
    private var mFaceShapeLevel = 1.0f

    //******************************瘦脸**************************************************************
    // 瘦脸
    private var mCheekThinning = 0f

    private var mCheekV = 0.5f

    private var mCheekNarrow = 0f

    private var mCheekSmall = 0f

    private var mEyeCircle = 0f

    private var mIntensityChin = 0.3f

    private var mIntensityForehead = 0.3f

    private var mIntensityNose = 0.5f

    private var mIntensityMouth = 0.4f

    //******************************大眼**************************************************************
    // 大眼
    private var mEyeEnlarging = 0.4f

    private const val mIntensityLowerJaw = 0.0f

    /** 脸颊 */
    private const val mIntensityCheekbones = 0.0f

    /** 微调参数 */
    private const val sMicroCanthus = 0.0f

    /** 眼间距 */
    private const val sMicroEyeSpace = 0.5f

    /** 眼睛角度 */
    private const val sMicroEyeRotate = 0.5f

    /** 长鼻 */
    private const val sMicroLongNose = 0.5f

    /** 人中 */
    private const val sMicroPhiltrum = 0.5f

    /** 嘴笑 */
    private const val sMicroSmile = 0.0f

    // 初始化默认美颜参数
    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this block
        // must stay after localParam and the default fields. Placed earlier, it would run before
        // they are initialized.
        localParam.put("blur_type", mBlurType)
        localParam["blur_level"] = mBlurLevel
        localParam["color_level"] = mColorLevel
        localParam["red_level"] = mRedLevel
        localParam["sharpen"] = mSharpen
        localParam["eye_bright"] = mEyeBright
        localParam["tooth_whiten"] = mToothWhiten
        localParam["remove_pouch_strength"] = sMicroPouch
        localParam["remove_nasolabial_folds_strength"] = sMicroNasolabialFolds
        localParam["cheek_thinning"] = mCheekThinning
        localParam["cheek_v"] = mCheekV
        localParam["cheek_narrow"] = mCheekNarrow
        localParam["cheek_small"] = mCheekSmall
        localParam["intensity_cheekbones"] = mIntensityCheekbones
        localParam["intensity_lower_jaw"] = mIntensityLowerJaw
        localParam["eye_enlarging"] = mEyeEnlarging
        localParam["intensity_eye_circle"] = mEyeCircle
        localParam["intensity_chin"] = mIntensityChin
        localParam["intensity_forehead"] = mIntensityForehead
        localParam["intensity_nose"] = mIntensityNose
        localParam["intensity_mouth"] = mIntensityMouth
        localParam["intensity_canthus"] = sMicroCanthus
        localParam["intensity_eye_space"] = sMicroEyeSpace
        localParam["intensity_eye_rotate"] = sMicroEyeRotate
        localParam["intensity_long_nose"] = sMicroLongNose
        localParam["intensity_philtrum"] = sMicroPhiltrum
        localParam["intensity_smile"] = sMicroSmile
        localParam["face_shape"] = mFaceShape
        localParam["face_shape_level"] = mFaceShapeLevel
    }
}
