/*
 * A view over the avatar engine's view that keeps its own record of the characters it shows (keyed
 * by role ID), the last camera setting and the motion now playing, and acts as its own
 * LifecycleOwner. Window attach, visibility changes and detach drive that lifecycle.
 * preloadMotions reads camera-motion JSON files named in the client config into a concurrent cache
 * on a background coroutine. playMotion plays only keys already found in that cache, so it reports
 * -1 for a motion until its file has been read. stopMotion and recordFramePackByAnimations wrap
 * the engine's stop and frame-pack recording calls.
 */
package com.telmezo.android.renvolix.avatar.widget

import android.graphics.Bitmap
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarPaths
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.zego.avatar.IZegoAvatarCharacterCallback
import com.zego.avatar.IZegoAvatarMultiCharacterAnimationListener
import com.zego.avatar.IZegoRecordFramePackByAnimationsCallback
import com.zego.avatar.IZegoRecordListFramePackCallback
import com.zego.avatar.ZegoAvatarView
import com.zego.avatar.ZegoCharacter
import com.zego.avatar.bean.ZegoAvatarPart
import com.zego.avatar.components.IZegoAvatarCameraMotionListener
import logging.Logger2
import java.util.concurrent.ConcurrentHashMap

class ZegoAvatarViewer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZegoAvatarView(context, attrs, defStyleAttr), LifecycleOwner  {

    /**
     * Holds the last non-null value passed through setCamera or setCameraByConfig; it stays null
     * until one is set.
     */
    val camera: String? get() = curCamera
    private var curCamera:  String? = null
    val characters : Collection<ZegoCharacter>
        get() = mZegoCharacterMap.values

    /**
     * Set when playMotion finds its key, cleared to null when the engine reports the motion
     * finished, and set to STOP_MOTION by stopMotion.
     */
    private var curMotion: String? = null
    val motion: String? get() = curMotion

    var mRegistry = LifecycleRegistry(this)

    /**
     * The first character set for each role ID; removeCharacter and removeAllCharacter keep it
     * matched to the engine.
     */
    private val mZegoCharacterMap = HashMap<String, ZegoCharacter>()

    /**
     * Motion key to JSON text. It is concurrent because preloadMotions writes it from a background
     * coroutine while playMotion reads it.
     */
    private var mMotionCache = ConcurrentHashMap<String, String>()

    /**
     * Enables `roleId in viewer`, which only checks this view's map and not the engine.
     */
    operator fun contains(roleId: String) : Boolean {
        return mZegoCharacterMap.contains(roleId)
    }

    /**
     * These flags mirror the last value passed to the overrides below, since the engine exposes no
     * getters here.
     */
    private var isEnableCameraRotate = true
    val isCameraRotateEnable
        get() = isEnableCameraRotate

    private var isEnableCameraScale = true
    val isCameraRotateScale
        get() = isEnableCameraScale

    override fun enableCameraRotate(enable: Boolean) {
        isEnableCameraRotate = enable
        super.enableCameraRotate(enable)
    }

    override fun enableCameraScale(enable: Boolean) {
        isEnableCameraScale = enable
        super.enableCameraScale(enable)
    }

    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching moves the lifecycle only to CREATED; STARTED and RESUMED come from the
        // visibility callback.
        mRegistry.currentState = Lifecycle.State.CREATED
        DebugLog.log(Logger2.tag("LifeConstraintLayout"), "创建-------")
    }

    override fun onDetachedFromWindow() {
        // The cache is cleared before the engine's detach, and both sit in the try. Even if either
        // throws, the registry still reaches DESTROYED, and observers are always torn down.
        try {
            mMotionCache.clear()
            super.onDetachedFromWindow()
        }catch (e : Exception){
            e.printStackTrace()
        }
        mRegistry.currentState = Lifecycle.State.DESTROYED
        DebugLog.log(Logger2.tag("LifeConstraintLayout"), "销毁-------")
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Every non-VISIBLE value (INVISIBLE or GONE) pauses and stops. Events are sent in
        // Activity order: START before RESUME, PAUSE before STOP.
        if (visibility == VISIBLE) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            DebugLog.log(Logger2.tag("LifeConstraintLayout"), "显示-------")
        } else {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            DebugLog.log(Logger2.tag("LifeConstraintLayout"), "隐藏-------")
        }
    }

    init {
        // Lets child views draw outside this view's bounds.
        setClipChildren(false)
    }
    companion object{
        /**
         * 暂停播放
         */
        const val STOP_MOTION = "stop_motion"
    }

    /**
     * 设置人物资源
     * @param characterHelper CharacterHelper 实例
     * @param listener 回调监听事件
     */
    fun setCharacter(characterHelper: CharacterHelper?, listener: IZegoAvatarCharacterCallback? = null){
        characterHelper?.setAvatarView(this, listener)
    }

    /**
     * 删除人物
     * @param characterHelper CharacterHelper 实例
     */
    fun removeCharacter(characterHelper: CharacterHelper?) {
        characterHelper?.removeCharacterFromView(this)
    }

    override fun removeCharacter(character: ZegoCharacter?) {
        if (character != null) {
            super.removeCharacter(character)
            mZegoCharacterMap.remove(character.roleID)
        }
    }

    /**
     * 设置人物资源
     * @param character
     * @param listener 回调监听事件
     */
    override fun setCharacter(character: ZegoCharacter?, listener: IZegoAvatarCharacterCallback?) {
        // A second character with a role ID that is already present does not replace the stored
        // entry, but it is still handed to the engine below.
        if (character != null && !mZegoCharacterMap.containsKey(character.roleID)) {
            mZegoCharacterMap[character.roleID] = character
        }
        // Only the listener's onShow is forwarded, from the engine's completion callback; a null
        // listener is allowed.
        super.setCharacter(character) {
            listener?.onShow()
        }
    }

    /**
     * 设置人物资源
     * @param zegoCharacter ZegoCharacter 实例
     */
    override fun setCharacter(zegoCharacter: ZegoCharacter?) {
        setCharacter(zegoCharacter, null)
    }

    override fun setCamera(camera: String?) {
        // Sends every camera call through setCameraByConfig so that curCamera stays current.
        setCameraByConfig(camera)
    }

    ///remove all character avatar
    override fun removeAllCharacter() {
        mZegoCharacterMap.clear()
        super.removeAllCharacter()
    }

    /**
     * 释放资源
     */
    /** The view's current frame as a bitmap (the engine's capture), or null when it gives none. */
    fun captureScreenshot(): Bitmap? = capture()

    /** The model url of the avatar the view shows (kept for the page that set it). */
    private var avatarModelUrl: String? = null

    fun setAvatarUrl(url: String?) {
        avatarModelUrl = url
    }

    /**
     * Whether the bone node is in view: a character is shown (the engine tells no bone
     * positions here; a blank node asks only for that).
     */
    fun containsPoint(boneNode: String): Boolean = mZegoCharacterMap.isNotEmpty()

    fun release() {
        // Characters are removed, which also empties the map, before the engine's resources are
        // released.
        removeAllCharacter()
        releaseResources()
    }

    /**
     * 在后台读取所有动作配置并放入缓存
     */
    fun preloadMotions() {
        launchCoroutineDefault {
            // Each config entry may hold several comma-separated keys. For example, "a,b" loads
            // files for "a" and "b".
            ClientConfigManager.xConfig.avatarMotion?.avatarCamera?.getAllMotions()?.forEach { key ->
                key.split(",").forEach {
                    // Keys already cached are skipped, so calling this again only reads the
                    // missing files. A file that reads as null leaves its key absent.
                    if (!mMotionCache.containsKey(it)) {
                        FileUtils2.readTextFile(AvatarPaths.getMotionPackageJson(it))?.let{ text ->
                            DebugLog.log(Logger2.tag("AutoAnimationHelper"), "mMontionCache $it added ...")
                            mMotionCache[it] = text
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置镜头：预设名称（whole, head, waist, half）走 setCamera，其余按配置设置
     * @param value 摄像机参数
     */
    override fun setCameraByConfig(value: String?) {
        DebugLog.log(Logger2.tag("avatar_tag"), "setCameraByConfig:${value}")
        if (null == value) return

        // Stored before dispatch, so camera reports the value even if the engine rejects it.
        curCamera = value
        when (value) {
            "whole", "head", "waist", "half" -> super.setCamera(value)
            else -> super.setCameraByConfig(value)
        }
    }


    /**
     * @param key Animations key， 为了定位动画的名字使用。
     * @param listener 动画回调
     */
    fun playMotion(key: String?, listener: IZegoAvatarCameraMotionListener?) {
        DebugLog.log(Logger2.tag("avatar_tag"), "playMotion start key $key ,${Thread.currentThread().name}")
        
        key?.let {
            curMotion = key
            // A key like "wave#2" splits into ["wave","2"], and direction becomes the
            // ZegoAvatarPart whose value is 2. A non-numeric suffix leaves v at -1.
            val k = key.split("#")
            var direction: ZegoAvatarPart? = null
            if (k.size > 1) {
                var v = -1
                try {
                    v = k[1].toInt()
                } catch (e: Exception) {
                }
                direction = ZegoAvatarPart.values().firstOrNull { it.value == v }
            }

            // The lookup uses the whole key, suffix included, so the cache must hold an entry
            // under that exact string, such as "wave#2".
            mMotionCache[key]?.let { motion ->
                direction?.let {
                    // Both branches clear curMotion when the engine calls back, then pass the
                    // engine's result code to the listener.
                    playCameraMotion(motion, direction, true) {
                        curMotion = null
                        listener?.callback(it)
                    }
                }?: run{
                    playCameraMotion(motion) {
                        curMotion = null
                        listener?.callback(it)
                    }
                }
                return
            } ?: run {
                // -1 tells the listener that the key was not cached, so nothing plays.
                listener?.callback(-1)
            }
        } ?: run {
            // A null key also yields -1, and curMotion is left unchanged.
            listener?.callback(-1)
            return
        }
    }


    /**
     * @param animations String : CharacterRoleID, Animation
     * @param listener 回调
     */
    override fun playMultiCharacterAnimation(animations: HashMap<String, String>, listener: IZegoAvatarMultiCharacterAnimationListener?) {
        super.playMultiCharacterAnimation(animations, listener)
    }

    /**
     * @param animations
     * @param repeat 持续播放
     * @param speed 速率
     * @param copyParamValue 将口型和前一动画同步
     * @param listener 回调
     */
    override fun playMultiCharacterAnimation(animations: HashMap<String, String>?, repeat: Boolean, speed: Float, copyParamValue: Boolean, listener: IZegoAvatarMultiCharacterAnimationListener?) {
        super.playMultiCharacterAnimation(animations, repeat, speed, copyParamValue, listener)
    }

    /**
     * 停止动作
     * @param source 调用来源，用于日志
     * @param delay 延迟停止的毫秒数，默认值为0
     */
    fun stopMotion(source: String? = null, delay: Long = 0L) {
        DebugLog.log(Logger2.tag("AutoAnimationHelper"), "stopMotion view," + source + " " + curMotion)
        // curMotion changes immediately, but the engine stops only when the posted task runs. Even
        // with a delay of 0, that happens on a later turn of the main looper.
        curMotion = STOP_MOTION
        ServiceExecutors.mainHandler.postDelayed(
            {
                // Calls the engine's stopCameraMotion and does not clear curMotion; it stays
                // STOP_MOTION.
                super.stopCameraMotion()
            },
            delay
        )
    }


    fun recordFramePackByAnimations(animations: List<String>, level: Int, packCallback: IZegoRecordFramePackByAnimationsCallback?, listPackCallback: IZegoRecordListFramePackCallback?) {
        val builder = StringBuilder()
        // Builds the JSON request by hand. For level 3 and ["a","b"], it produces {"Level":3,
        // "Animations": ["a","b"]}; an empty list gives "Animations": [].
        builder.append("{\"Level\":$level, \"Animations\": [")
        if (animations.isNotEmpty()) {
            val len = animations.size
            for (i in 0 until len) {
                builder.append("\"")
                builder.append(animations[i])
                builder.append("\"")
                // A comma is added after every name except the last.
                if (i != animations.size - 1) {
                    builder.append(",")
                }
            }
        }
        builder.append("]}")
        super.recordFramePackByAnimations(builder.toString(), packCallback, listPackCallback)
    }
}
