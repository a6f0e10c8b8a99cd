/*
 * Records animated avatar clips for a list of gif ids and reports progress through LiveData.
 * startWithActivity adds an invisible ZegoAvatarViewer to the activity's content view and loads
 * the avatar into a fresh CharacterHelper. Two seconds after the view is ready,
 * createAvatarEmotions groups the clip paths by package id, and executeRecordFramePack records one
 * group at a time, starting the next group from the previous group's completion callback. Once
 * every group is done, the map of id to renamed file is saved on an IO coroutine and a Completed
 * state is posted. stopAndClear, which also runs on the host's ON_DESTROY, releases the helper and
 * viewer and drops the weak references.
 */
package com.telmezo.android.renvolix.avatar.widget

import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AvatarProvider
import com.telmezo.android.renvolix.avatar.bean.AvatarCameraConfigData
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarPaths
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.zego.avatar.bean.ZegoGifAnimationBean
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import logging.Logger2
import org.json.JSONObject

/**
 * Registered as an observer of the host lifecycle in startWithRootView, so that ON_DESTROY tears
 * everything down.
 */
class AvatarGifCreator : LifecycleEventObserver {

    /**
     * Completed carries a map of stripped gif id to the renamed output file path.
     */
    sealed class GenerateState {
        object Idle : GenerateState()
        class Progress(val progress: Int) : GenerateState()
        class Completed(val gifMap: ArrayMap<String, String>) : GenerateState()
        object Failed : GenerateState()
    }

    companion object {
        private const val TAG = "avatar_gif"
    }


    /**
     * Held weakly, so the creator does not keep the lifecycle or root view reachable; both are
     * cleared in stopAndClear and destroyAvatarView.
     */
    private var lifeCycleRef: WeakReference<Lifecycle>? = null

    private var rootViewRef: WeakReference<View>? = null

    private var characterHelper: CharacterHelper? = null

    private var avatarViewer: ZegoAvatarViewer? = null

    /**
     * Set true in startWithRootView and cleared only by reset; reaching Completed does not clear
     * it.
     */
    private var _isGenerating = false

    private val _generateStateLiveData = MutableLiveData<GenerateState>(GenerateState.Idle)

    /**
     * The JvmName keeps this getter's JVM signature from clashing with the explicit
     * getGenerateStateLiveData() below; isGenerating uses the same device.
     */
    @get:JvmName("generateStateLiveDataValue")
    val generateStateLiveData: MutableLiveData<GenerateState> = _generateStateLiveData

    /**
     * Resolved through a Hilt entry point on the application instance when the creator is
     * constructed.
     */
    internal val avatarRepository = EntryPointAccessors.fromApplication(
        App.getInstance(),
        AvatarProvider::class.java).avatar

    /**
     * The root must be a ViewGroup. The viewer is added at a fixed 640x1440 pixels, and the root
     * is remembered so destroyAvatarView can remove the viewer again.
     */
    private fun createAvatarView(root: View): ZegoAvatarViewer {
        val avatarViewer = ZegoAvatarViewer(root.context)
        val parent = root as ViewGroup
        val layoutParams = ViewGroup.LayoutParams(/*width = */640, /*height = */1440)
        parent.addView(avatarViewer, layoutParams)
        rootViewRef = WeakReference(root)
        return avatarViewer
    }

    /**
     * Ids without a configured package share the "empty" key. For example, if ids a and b map to
     * package P and c has none, the result is {P: [pathA, pathB], empty: [pathC]}. Group order
     * follows HashMap iteration. An empty list posts no state at all.
     */
    private fun createAvatarEmotions(
        gifs: List<String>,
        characterHelper: CharacterHelper,
        zegoAvatarViewer: ZegoAvatarViewer
    ){
        val sizeGifs = gifs.size
        Logger2.tag(TAG).debug("avatarGifIds size: $sizeGifs")

        val animationMap: MutableMap<String, ZegoGifAnimationBean> = HashMap()
        val gifMap = ArrayMap<String, String>()
        if (gifs.isNotEmpty()) {
            for (gifId in gifs) {
                val componentConfig = ClientConfigManager.avatarMotion?.componentConfig

                val packageId = componentConfig?.getPackage(characterHelper.gender2, gifId) ?: "empty"
                val info = characterHelper.avatarDict

                val path = AvatarPaths.getPackagePath(gifId, info?.gender)
                if (animationMap.containsKey(packageId)) {
                    val animationList = animationMap[packageId]
                    animationList?.addPath(path)
                } else {
                    val recordAnimationBean = ZegoGifAnimationBean()
                    recordAnimationBean.addPath(path)
                    animationMap[packageId] = recordAnimationBean
                }
            }
            // cntTotal is the number of ids, not groups. gifMap starts empty and is filled by the
            // recording callbacks.
            executeRecordFramePack(characterHelper, zegoAvatarViewer, gifMap, animationMap, animationMap.iterator(), sizeGifs)
        }
    }

    /**
     * Releases the helper before the viewer and removes the viewer from the root saved by
     * createAvatarView.
     */
    private fun destroyAvatarView() {
        DebugLog.debug(Logger2.tag(TAG), "destroyAvatarView")
        characterHelper?.release()
        characterHelper = null
        avatarViewer?.run {
            release()
            setGone()
            (rootViewRef?.get() as ViewGroup).removeView(this)
        }
        avatarViewer = null
        rootViewRef?.clear()
        rootViewRef = null
    }

    /**
     * Each call takes the next group from the shared iterator. The next call is only scheduled
     * from the all-finish callback, so groups never overlap. cntPreRound carries the successes
     * from earlier groups into the progress calculation.
     */
    private fun executeRecordFramePack(
        characterHelper: CharacterHelper,
        zegoAvatarViewer: ZegoAvatarViewer,
        gifMap: ArrayMap<String, String>,
        animMaps: Map<String, ZegoGifAnimationBean>,
        iter: Iterator<MutableMap.MutableEntry<String, ZegoGifAnimationBean>>,
        cntTotal: Int,
        cntPreRound: Int = 0,
    ) {
        if (iter.hasNext()) {
            Logger2.tag(TAG).info("executeRecordFramePack!!!")
            val entry = iter.next()
            val key = entry.key
            val value = entry.value
            var propertyPackageId: String? = null
            // "empty" means the group needs no extra package loaded; such groups also skip the
            // unload step below.
            if (key != "empty") propertyPackageId = key
            propertyPackageId?.apply { characterHelper.loadPackage(propertyPackageId) }
            // The camera is reset from the helper's gender before every group.
            val configData = getDefaultConfig(characterHelper.gender2)
            val s: String = GsonHolder.instance.gson.toJson(configData)
            Logger2.tag(TAG).debug("executeRecordFramePack configJson=$s")
            zegoAvatarViewer.setCameraByConfig(s)

            var cntThisRound = 0

            zegoAvatarViewer.recordFramePackByAnimations(value.animations, 3,
                { code, packageId, path ->
                    val id = packageId.replace("_female", "").replace("_male", "")

                    if (code == 0) {
                        // A failed rename (IOException) and a missing parent directory both yield
                        // "", and either way Failed is posted.
                        val rename = try { renameFileInFileSystem(path, id) } catch (e: IOException) { "" }
                        DebugLog.debug(Logger2.tag(TAG), "recordSingleAnimation code=$code, id=$id, rename=$rename, path=$path")
                        if (rename.isNotEmpty()) {
                            gifMap[id] = rename

                            cntThisRound++
                            DebugLog.debug(Logger2.tag(TAG), "recordSingleAnimation cntPreRound=$cntPreRound, cntThisRound=$cntThisRound, cntTotal=$cntTotal")
                            // Example: cntTotal 4, cntPreRound 2, cntThisRound 1 gives 3 / 5 * 100
                            // = 60. Because of the +1, the last success reports 80, and Completed
                            // marks the end.
                            val progress = ((cntPreRound + cntThisRound).toFloat() / (cntTotal + 1) * 100).toInt()
                            sendState(GenerateState.Progress(progress))
                        } else {
                            sendState(GenerateState.Failed)
                            DebugLog.debug(Logger2.tag(TAG), "recordSingleAnimation renameFileInFileSystem failed $code, $id, $path")
                        }
                    } else {
                        sendState(GenerateState.Failed)
                        DebugLog.warn(Logger2.tag(TAG), "recordSingleAnimation code = $code,id = $id, path = $path")
                    }
                },
                { allFinishCode ->
                    DebugLog.debug(Logger2.tag(TAG), "recordAnimations allFinishCode = $allFinishCode")

                    if (allFinishCode == 0) {
                        // Unloads this group's package, then waits 500 ms on the view's handler
                        // before recording the next group.
                        propertyPackageId?.apply { characterHelper.unloadPackage(propertyPackageId) }
                        zegoAvatarViewer.postDelayed({
                            executeRecordFramePack(characterHelper, zegoAvatarViewer, gifMap, animMaps, iter, cntTotal, cntPreRound + cntThisRound)
                        }, 500)
                    } else {
                        sendState(GenerateState.Failed)
                    }
                })
        } else {
            // Runs when the iterator is exhausted. postValue inside sendState allows posting
            // Completed from the IO thread.
            launchCoroutineByIO {
                Logger2.tag(TAG).info("executeRecordFramePack saveAvatarEmotions size=${gifMap.size}")
                avatarRepository?.saveAvatarEmotions(gifMap)

                sendState(GenerateState.Completed(gifMap))
            }

        }
    }

    /**
     * Gender 1 gets distance 4.35 and vertical offset 1.0; every other value gets 4.05 and 0.85.
     * All other fields are identical.
     */
    private fun getDefaultConfig(gender: Int): AvatarCameraConfigData {
        val aw = AvatarCameraConfigData()
        if (gender == 1) {
            aw.config.distance = 4.35f
            aw.config.near = 0.01f
            aw.config.far = 300
            aw.config.horizontalOffset = 0f
            aw.config.verticalOffset = 1.0f
            aw.config.verticalAngle = 7f
            aw.config.viewDistance = 30
            aw.config.boneCamera = false
            aw.config.boneName = ""
            aw.config.followBone = false
        } else {
            aw.config.distance = 4.05f
            aw.config.near = 0.01f
            aw.config.far = 300
            aw.config.horizontalOffset = 0f
            aw.config.verticalOffset = 0.85f
            aw.config.verticalAngle = 7f
            aw.config.viewDistance = 30
            aw.config.boneCamera = false
            aw.config.boneName = ""
            aw.config.followBone = false
        }
        return aw
    }

    /**
     * Returns the new path, or "" when the file has no parent directory. Throws IOException when
     * File.renameTo reports false.
     */
    private fun renameFileInFileSystem(originalPath: String, packageId: String): String {
        val newPath = renameFilePath(originalPath, packageId)
        if (newPath.isEmpty()) {
            return ""
        }
        val oldFile = File(originalPath)
        val newFile = File(newPath)
        val success = oldFile.renameTo(newFile)
        if (success) {
            return newPath
        } else {
            throw IOException("Failed to rename $originalPath to $newPath")
        }
    }

    /**
     * Example: path "/d/tmp1.gif" with id "wave_01" gives "/d/wave.gif". An id without "_" is kept
     * whole, and a name without "." is reused whole as the extension.
     */
    private fun renameFilePath(path: String, packageId: String): String {
        val oldFile = File(path)
        val oldFileName = oldFile.name

        val modifiedPackageId = packageId.substringBeforeLast("_")

        // 确定新文件名的扩展名
        val newFileName = modifiedPackageId + "." + oldFileName.substringAfterLast(".")

        // 获取父目录路径
        val parentDir = oldFile.parentFile ?: return ""

        // 新文件路径
        return parentDir.resolve(newFileName).path
    }

    /**
     * Posts only while the lifecycle is at least STARTED; otherwise, or once lifeCycleRef is
     * cleared, the state is dropped. postValue makes it callable from any thread.
     */
    internal fun sendState(state: GenerateState) {
        val lifecycle = lifeCycleRef?.get()
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            _generateStateLiveData.postValue(state)
        }
    }

    /**
     * The new helper replaces any previous one. Its identity is captured in avatarHelper so that a
     * delayed callback from an earlier start, or one arriving after stop, records nothing.
     */
    private fun startWithRootView(root: View, lifeCycle: Lifecycle, avatarCfg: JSONObject, gifs: List<String>) {
        DebugLog.debug(Logger2.tag(TAG), "creator start avatarCfg=$avatarCfg, gifs=$gifs")
        _isGenerating = true
        lifeCycle.addObserver(this)
        lifeCycleRef = WeakReference(lifeCycle)

        val avatarHelper = CharacterHelper().apply {
            this@AvatarGifCreator.characterHelper = this
        }
        characterHelper!!.loadAvatar(avatarCfg, "gif_creator")

        // An existing viewer is reused rather than added again.
        if (avatarViewer == null) {
            avatarViewer = createAvatarView(root)
        }
        avatarViewer?.run {
            // Invisible rather than gone, so the viewer stays laid out while recording.
            setInvisible()
            characterHelper?.setAvatarView(this, callback = {
                if (gifs.isNotEmpty()) {
                    root.postDelayed({
                        // Records only if no newer start or stopAndClear has replaced the helper
                        // during the 2000 ms wait.
                        if (this@AvatarGifCreator.characterHelper === avatarHelper) createAvatarEmotions(gifs, avatarHelper, this)
                    }, 2000)
                }
            })
        }
        // view tag id under which this creator is attached to the root view
        root.setTag(2131362569, this)
    }

    /**
     * Only ON_DESTROY is acted on; other events are just logged.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        DebugLog.debug(Logger2.tag(TAG), "onStateChanged: $event")
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopAndClear()
        }
    }

//<editor-fold desc="public api">

    fun getGenerateStateLiveData() = generateStateLiveData

    /**
     * The Idle state reaches observers only while the lifecycle is still STARTED.
     */
    fun reset() {
        _isGenerating = false
        sendState(GenerateState.Idle)
    }

    fun isGenerating(): Boolean {
        return _isGenerating
    }

    val isGenerating: Boolean @JvmName("isGeneratingValue") get() = _isGenerating

    /**
     * Does nothing when the window has no android.R.id.content view.
     */
    fun startWithActivity(activity: FragmentActivity, avatarCfg: JSONObject, gifs: List<String>) {
        val contentView: View? =
            activity.window?.decorView?.findViewById(android.R.id.content)
        if (contentView != null) {
            val lifeCycle = activity.lifecycle
            startWithRootView(contentView, lifeCycle, avatarCfg, gifs)
        }
    }

    /**
     * reset runs first, while lifeCycleRef is still set, so Idle can still be posted. The tag is
     * cleared through rootViewRef before destroyAvatarView nulls it.
     */
    fun stopAndClear() {
        DebugLog.debug(Logger2.tag(TAG), "stop")
        reset()
        rootViewRef?.get()?.setTag(2131362569, null)
        destroyAvatarView()
        lifeCycleRef?.clear()
        lifeCycleRef = null
    }
//</editor-fold>
}
