/*
 * CharacterHelper wraps one ZegoCharacter and keeps an AvatarJSONObject (avatarDict) in step with
 * what the character wears, so that the config can be read back and emitted. setMakeupConfig
 * creates the character, or recreates it when the gender changes. It installs a makeup listener
 * and hands the config to avatarDict.applyConfig in a coroutine; a successful apply marks the
 * helper ready and runs the queued ready callbacks. Packages are worn through setPackage, which
 * resolves or downloads the resource, strips exclusive types, records the key in avatarDict and
 * then sets it on the character. Makeup changes reported by the SDK flow back into avatarDict and
 * trigger reprocessMakeup, which emits package triples on packageFlow. Animation, position,
 * expression and colour calls go to the character and are mirrored into helper fields or
 * avatarDict, and release cancels the jobs, clears this state and destroys the character.
 */
package com.telmezo.android.renvolix.avatar.control

import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.PackageResource
import com.telmezo.android.renvolix.avatar.manager.AvatarDownloadAdapter
import com.telmezo.android.renvolix.avatar.manager.AvatarDownloadListener
import com.telmezo.android.renvolix.avatar.manager.AvatarPaths
import com.telmezo.android.renvolix.avatar.manager.AvatarResourceManager
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import com.zego.avatar.IZegoAvatarCharacterCallback
import com.zego.avatar.IZegoInteractEngine
import com.zego.avatar.ZegoAvatarService
import com.zego.avatar.ZegoCharacter
import com.zego.avatar.bean.ZegoAvatarMakeupType
import com.zego.avatar.bean.ZegoExpression
import com.zego.avatar.bean.ZegoExpressionDetectMode
import com.zego.avatar.bean.ZegoVector3
import com.zego.avatar.components.IZegoAvatarMakeupUpdateListener
import com.zego.avatar.components.IZegoAvatarPlayAnimationCompletedListener
import com.zego.avatar.components.IZegoAvatarSetPackageCompletedListener
import logging.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CharacterHelper {

    @Volatile
    internal var character: ZegoCharacter? = null

    /**
     * Held weakly, so this helper does not keep the viewer alive. setAvatarView sets it;
     * removeCharacterFromView clears it when it is passed that same viewer, and release also
     * clears it.
     */
    private var viewerRef: WeakReference<ZegoAvatarViewer>? = null
    /**
     * Holds the id string last passed to playAnimation, which may be a comma-joined list. It is
     * cleared when the last entry finishes or fails, when animation is disabled, on a gender
     * change and in release. While it is set, playAnimation with blockSameAction ignores the same
     * id, and setExpression only reaches the character when it is blank or "28".
     */
    private var curAnimation: String? = null
    /**
     * Holds the last position as "x:y:z", written by setPosition. playAction and movement read it
     * back, and it is set to null on a gender change because the new character has not been
     * placed.
     */
    private var position: String? = null
    /**
     * The getter is renamed for the JVM because the default getter name getAvatarDict() would
     * clash with the explicit getAvatarDict() function below. It is null before setMakeupConfig
     * runs and after release, and gender2 reads -1 from it in that state.
     */
    @get:JvmName("avatarDict")
    var avatarDict: AvatarJSONObject? = null
        private set
    /**
     * Fetched lazily from ZegoAvatarService the first time expression detection is started or
     * stopped, and set back to null in release.
     */
    private var interactEngine: IZegoInteractEngine? = null;

    /**
     * Reset to null together with makeupCache and makeupListener when the gender changes.
     */
    internal var currentKey: String? = null
    /**
     * Installed on the character at most once by setMakeupConfig. It is set to null on a gender
     * change so that the next call installs it on the new character.
     */
    private var makeupListener: IZegoAvatarMakeupUpdateListener? = null
    /**
     * Holds the coroutine applying the latest config. Each setMakeupConfig cancels the previous
     * one before launching, so an older config that is still applying is stopped.
     */
    private var setupJob: Job? = null
    /**
     * reprocessMakeup cancels this job before relaunching, so an earlier emission run that is
     * still pending is dropped in favour of the newest.
     */
    private var processJob: Job? = null

    /**
     * Mirrors the last value passed to setAnimationEnabled. movement and playAnimation turn
     * animation back on when this is false.
     */
    private var animationEnabled: Boolean = true
    /**
     * Multiplier applied to expression coefficient 24 in audio detection mode; for example, 0.5
     * becomes 0.5 × 2.4 = 1.2.
     */
    private var expressionScale: Float = 2.4f

    /**
     * Cleared on a gender change and in release, so entries never outlive the character they were
     * built for.
     */
    internal var makeupCache = ConcurrentHashMap<String, String>()

    /**
     * A MutableSharedFlow with default settings (no replay, no extra buffer): emit suspends until
     * every current subscriber has taken the value, and collectors that subscribe later miss
     * earlier lists.
     */
    internal val packageFlow = MutableSharedFlow<List<Triple<String, String, String>>>()
    /**
     * A read-only view handed out by getPackageFlow, so outside code can collect but not emit.
     */
    private val packageFlowView = packageFlow.asSharedFlow()

    /**
     * Recomputes the package triples from avatarDict's full map and the current roleId, then emits
     * them on packageFlow inside launchCoroutine. source only names the caller in the log. When
     * avatarDict is null, nothing is emitted.
     */
    internal fun reprocessMakeup(source: String) {
        processJob?.cancel("cancel and re process")
        processJob = launchCoroutine {
            val configMap = avatarDict?.getAllMap()
            if (configMap == null) {
                DebugLog.log(
                    Logger2.tag("notifyMakeupChanged"), "$source not ready"
                )
                return@launchCoroutine
            }
            packageFlow.emit(AvatarMakeupUtil.createPrivKey(configMap, roleId))
        }
    }

    /**
     * This and the five functions below serve as completion callbacks for default clothing
     * packages; the result code is ignored.
     */
    private fun onShoeAttachedNoop(code: Int) {
        // Noop callback
    }

    private fun onPantsAttachedNoop(code: Int) {
        // Noop callback
    }

    private fun onCoatAttachedNoop(code: Int) {
        // Noop callback
    }

    private fun onShoeResetNoop(code: Int) {
        // Noop callback
    }

    private fun onCoatDefaultNoop(code: Int) {
        // Noop callback
    }

    private fun onPantsDefaultNoop(code: Int) {
        // Noop callback
    }

    /**
     * Looks up the resource for privId in AvatarResourceManager. A null result makes callers skip
     * the exclusivity and key handling.
     */
    internal fun getPackageResource(privId: String): PackageResource? {
        return AvatarResourceManager.get().findPackage(privId)
    }

    /**
     * Removes a makeup type from both the character and avatarDict. The type name is lowercased,
     * so the dict key matches the lowercase keys that setPackage and onMakeupChanged write.
     */
    private fun removeMakeupPackage(type: ZegoAvatarMakeupType, source: String) {
        DebugLog.log(
            Logger2.tag("CharacterHelper"),
            "roleid:$roleId, removePackage: $type $source"
        )
        character?.removePackage(type)
        avatarDict?.removePackage(type.name.lowercase())
    }

    /**
     * packages maps a key to (privId, isAdd). ids are extra private ids to wear, each of which
     * overrides the entry for its own key. The call suspends while every entry is applied one
     * after another, then reports through callback.
     */
    internal suspend fun setAllPackages(
        packages: HashMap<String, Pair<String, Boolean>>,
        ids: MutableList<String>? = null,
        refer: String? = null,
        callback: (Boolean) -> Unit
    ) {
        DebugLog.log(
            Logger2.tag("avatar_tag"),
            "setAllPackages," + roleId + ", " + packages + ",ids:" + ids
        )

        // Analytics events in this function fire only when the debug chatActivityFinishReport flag
        // is on.
        if (ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
            AnalyticsTracker.logEvent(
                "app_buginfo", "setAllPackages_start", hashMapOf(
                    "packages" to packages.size.toString(),
                    "ids" to ids.toString(), "refer" to refer.toString()
                )
            )
        }

        // With nothing to apply, the call reports success at once without touching the character.
        if (packages.size == 0 && ids.isNullOrEmpty()) {
            callback(true)
            return
        }
        val result = ConcurrentLinkedQueue<String>()
        // A LinkedHashMap keeps insertion order. The two passes below place every removal (second
        // == false) before every addition, so removals reach the character first. For example,
        // {coat:(a,true), shoes:(b,false)} yields shoes removed, then coat added. Within each
        // group the order is the HashMap's iteration order.
        val orderedPackages = linkedMapOf<String, Pair<String, Boolean>>()
        packages.onEach { if (it.value.second.not()) orderedPackages[it.key] = it.value }
        packages.onEach { if (it.value.second) orderedPackages[it.key] = it.value }
        // Only ids whose resource has a thirdKey take part. The keys listed in avatarExclusive for
        // the resource's privKey are dropped first, then the id is stored as an addition under
        // thirdKey. A key that is replaced without being dropped keeps its earlier place in the
        // order, while a new key goes last.
        ids?.forEach { prvId ->
            val packageResource = getPackageResource(prvId)

            packageResource?.res?.let {
                it.thirdKey?.let { key ->
                    ClientConfigManager.xConfig.avatarExclusive?.get(packageResource.privKey)
                        ?.let { listOfBlackList ->
                            listOfBlackList.forEach { blackKey ->
                                DebugLog.log(
                                    Logger2.tag("avatar_tag"),
                                    "package add $key , remove,$blackKey $refer"
                                )
                                orderedPackages.remove(blackKey)
                            }
                        }
                    val contains = orderedPackages.containsKey(key)
                    DebugLog.log(
                        Logger2.tag("avatar_tag"),
                        "package ${if (contains) "replace" else "add"},$key $prvId $refer"
                    )
                    orderedPackages[key] = Pair(prvId, true)
                }
            }
        }
        if (ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
            AnalyticsTracker.logEvent(
                "app_buginfo", "orderedPackages", hashMapOf(
                    "packages" to orderedPackages.size.toString()
                )
            )
        }
        // Each entry is awaited before the next starts, so the SDK applies packages strictly in
        // map order. The refer argument is passed as null here.
        orderedPackages.forEach { value ->
            val privId = setPackageAndAwait(
                value.value.first, value.value.second, value.key, null
            )
            result.add(privId)
            DebugLog.log(
                Logger2.tag("avatar_tag"),
                "package ==>${roleId}, ${(if (value.value.second) "add" else "remove")} privId:${value.value.first} "
            )
        }
        DebugLog.log(Logger2.tag("avatar_tag"), "setAllPackages all result $roleId, $result")
        if (ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
            AnalyticsTracker.logEvent(
                "app_buginfo", "setAllPackages", hashMapOf(
                    "size" to result.size.toString()
                )
            )
        }
        // result receives one privId per awaited entry, so the comparison holds once every entry
        // has reported back. An empty map, such as ids that matched no resource, gives 0 == 0 and
        // so true.
        callback(orderedPackages.size == result.size)
    }

    fun setMakeupConfig(
        avatarCfg: JSONObject? = null,
        refer: String? = null,
        ids: MutableList<String>? = null,
        onGenderChangedReAttached: (() -> Unit)? = null,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        // The gender comes from "gender_key" and falls back to 2 when the config is null or lacks
        // the key.
        val newGender = avatarCfg?.optInt("gender_key", 2) ?: 2
        // A change counts only when a gender was already known. For example, gender2 1 and new
        // gender 2 gives true, while gender2 -1 (no avatarDict yet) never does.
        val isChangeGender = gender2 != -1 && gender2 != newGender

        DebugLog.log(
            Logger2.tag("avatar_tag"),
            "setMakeupConfig:${roleId},refer=$refer,gender:$newGender,getGender() :${gender2}  before:$avatarDict \nafter:$avatarCfg ${Thread.currentThread().name}"
        )
        // On a gender change a new character is built from the other model, and the dict, keys,
        // cache and listener start empty. The old character is kept until it has been taken out of
        // the viewer.
        if (isChangeGender && character != null) {
            val oldCharacter = character
            // Checked before the replacement, because isCharacterInViewer looks up the current
            // character's roleID.
            val isInAvatar = isCharacterInViewer()
            character = ZegoAvatarService.createCharacter(AvatarPaths.getModelPath(newGender))
            avatarDict = AvatarJSONObject().apply { gender = newGender }
            currentKey = null
            makeupCache.clear()
            makeupListener = null

            // Runs only while the viewer is still alive. The new character is attached only if the
            // old one was shown, and onGenderViewAttached runs once setCharacter completes.
            viewerRef?.get()?.let { viewer ->
                viewer.removeCharacter(oldCharacter)
                position = null
                curAnimation = null
                DebugLog.log(
                    Logger2.tag("avatar_tag"),
                    "changeGender: isInAvatar $isInAvatar"
                )
                AnalyticsTracker.logEvent(
                    "ad", "changeGender", hashMapOf(
                        "role_id" to character?.roleID.toString(),
                        "isInAvatar" to isInAvatar.toString()
                    )
                )
                if (isInAvatar) {
                    viewer.setCharacter(character) {
                        onGenderViewAttached(viewer, isInAvatar, onGenderChangedReAttached)
                    }
                }
            }
            // The listener is detached before destroy, so the old character's makeup updates no
            // longer reach onMakeupChanged and the new avatarDict.
            oldCharacter?.setMakeupUpdateListener(null)
            oldCharacter?.destory()
        }
        // On the first call, or when no character exists, a character is created for the requested
        // gender.
        if (character == null) {
            character = ZegoAvatarService.createCharacter(AvatarPaths.getModelPath(newGender))
        }

        if (avatarDict == null) {
            avatarDict = AvatarJSONObject().apply { gender = newGender }
        }

        AnalyticsTracker.logEvent(
            "ad", "setMakeupConfig", hashMapOf(
                "role_id" to character?.roleID.toString(),
                "gender" to newGender.toString(),
                "isChangeGender" to isChangeGender.toString(),
                "refer" to refer.toString()
            )
        )

        // Installed once per character, because makeupListener is reset only on a gender change.
        if (makeupListener == null) {
            makeupListener =
                IZegoAvatarMakeupUpdateListener { makeupType: ZegoAvatarMakeupType,s->
                    onMakeupChanged(makeupType,s)
                }
            character?.setMakeupUpdateListener(makeupListener)
        }

        // The gender and change flag are passed in mutable Ref holders. The wrapped callback runs
        // onCharacterReady only when the config applied, before the caller's callback, and the
        // caller's callback runs for both outcomes.
        setupJob?.cancel()
        setupJob = launchCoroutineNew {
            avatarDict?.applyConfig(
                avatarCfg,
                ApplyConfigAction(
                    this@CharacterHelper,
                    this,
                    ids,
                    kotlin.jvm.internal.Ref.IntRef().also { it.element = newGender },
                    kotlin.jvm.internal.Ref.BooleanRef().also { it.element = isChangeGender },
                    refer,
                    { applied: Boolean ->
                        if (applied) onCharacterReady()
                        callback?.invoke(applied)
                    }
                )
            )
        }
    }

    // Whether a config was applied once (the character is ready), and who waits for it.
    private var isCharacterReady = false
    private val readyCallbacks = mutableListOf<() -> Unit>()

    /**
     * The waiting list is copied and cleared before the callbacks run. A callback that calls
     * addReadyCallback therefore runs at once, since the flag is already true, instead of changing
     * the list being iterated.
     */
    private fun onCharacterReady() {
        isCharacterReady = true
        val waiting = readyCallbacks.toList()
        readyCallbacks.clear()
        waiting.forEach { it() }
    }

    /** Runs callback once the character is ready (at once when it is already). */
    fun addReadyCallback(callback: () -> Unit) {
        if (isCharacterReady) callback() else readyCallbacks.add(callback)
    }

    // The position the character stood at before its first movement (x:y:z).
    private var referencePosition: String? = null

    /** Plays a photo movement (looped) by its action id; url names the action's resource. */
    fun movement(action: String?, url: String?) {
        if (action.isNullOrEmpty()) return
        // Only the first movement records the position, so resetReferenceValue returns to where
        // the character stood before any movement, however many followed.
        if (referencePosition == null) referencePosition = position
        if (!animationEnabled) setAnimationEnabled(true)
        DebugLog.log(Logger2.tag("CharacterHelper"), "movement $action $url")
        // blockSameAction is false so that the same action can be restarted while it is current.
        playAnimation(action, loop = true, blockSameAction = false)
    }

    /** Stops the movement being played (animation off; the current action is forgotten). */
    fun stopMovement() {
        setAnimationEnabled(false)
    }

    /** Puts the character back where it stood before its first movement. */
    fun resetReferenceValue() {
        // The "x:y:z" string is parsed, unparseable parts are dropped and exactly three numbers
        // are required. "1.0:0.0:-2.5" gives [1.0, 0.0, -2.5], while "1.0:abc:2" leaves two
        // numbers and so no move. The reference is forgotten either way.
        val before = referencePosition?.split(":")?.mapNotNull { it.toFloatOrNull() }?.takeIf { it.size == 3 }
        if (before != null) {
            setPosition(before[0], before[1], before[2], "resetReferenceValue")
        }
        referencePosition = null
    }

    /** Builds the character if needed and applies the config, as setMakeupConfig does. */
    fun loadAvatar(avatarCfg: JSONObject?, refer: String? = null, callback: ((Boolean) -> Unit)? = null) =
        setMakeupConfig(avatarCfg, refer, callback = callback)

    /**
     * The same as loadAvatar, but with no result callback.
     */
    fun initAvatar(avatarCfg: JSONObject?, refer: String?) = setMakeupConfig(avatarCfg, refer)

    /** setMakeupConfig with the result callback as its last argument. */
    fun setMakeupConfigWithCallback(avatarCfg: JSONObject?, refer: String?, callback: (Boolean) -> Unit) =
        setMakeupConfig(avatarCfg, refer, callback = callback)

    /** Applies an avatar config, tag naming the caller in the logs (setMakeupConfig's refer). */
    fun loadAvatarConfig(avatarConfig: JSONObject?, tag: String?) = setMakeupConfig(avatarConfig, tag)

    /** As loadAvatar; onReady is told once the config is applied. */
    fun loadCharacter(avatarCfg: JSONObject?, refer: String?, onReady: IZegoAvatarCharacterCallback?) =
        setMakeupConfig(avatarCfg, refer) { applied -> if (applied) onReady?.onReady() }

    /**
     * Keeps blockSameAction at true, so replaying the id that is already current is ignored. A
     * call without onEnd resolves to this overload, because the other one has no default for
     * onEnd.
     */
    fun playAction(actionId: String, loop: Boolean = false) = playAnimation(actionId, loop)

    /**
     * Plays actionId once; onEnd runs when it finishes. recoverPostion: the character is put back
     * where it stood before (the action may move it).
     */
    fun playAction(actionId: String, recoverPostion: Boolean = true, onEnd: (() -> Unit)?) {
        // The position is captured before the action plays. The listener also fires with -101 when
        // the action cannot be resolved, so the position is restored on failure as well.
        val before = position?.split(":")?.mapNotNull { it.toFloatOrNull() }?.takeIf { it.size == 3 }
        playAnimation(actionId, false, blockSameAction = false, listener = IZegoAvatarPlayAnimationCompletedListener {
            if (recoverPostion && before != null) {
                setPosition(before[0], before[1], before[2], "playAction")
            }
            onEnd?.invoke()
        })
    }

    /**
     * Suspends until the package listener fires and resumes with privId whatever code the SDK
     * reports. The removal path resumes straight away, because removePackageById calls the
     * listener with 0 before returning.
     */
    private suspend fun setPackageAndAwait(
        privId: String,
        isAdd: Boolean = true,
        key: String? = null,
        refer: String? = null
    ): String {
        return suspendCoroutine { continuation ->
            val listener = IZegoAvatarSetPackageCompletedListener {
                DebugLog.log(
                    Logger2.tag("CharacterHelper"),
                    "roleid:$roleId,isAdd:$isAdd, ready setPackage---callback-->continuation $privId"
                )
                if (ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
                    AnalyticsTracker.logEvent(
                        "app_buginfo", "setPackageAsync", hashMapOf(
                            "privId" to privId, "add" to isAdd.toString()
                        )
                    )
                }
                continuation.resume(privId)
            }
            if (isAdd) {
                setPackage(
                    privId = privId, checkConflict = false, remote = true, callback = listener, key = key, refer = refer
                )
            } else {
                removePackageById(privId = privId, callback = listener, refer = refer)
            }
        }
    }

    /**
     * 换装成功后立即同步镜头数据
     */
    private fun onGenderViewAttached(
        viewer: ZegoAvatarViewer,
        isInAvatar: Boolean,
        function: (() -> Unit)?
    ) {
        // 换装的时候，检查一下 mViewer 有没有对应的 camera
        viewer.camera?.let { viewer.setCameraByConfig(it) }
        DebugLog.log(
            Logger2.tag("avatar_tag"),
            "changeGender: attach End $isInAvatar"
        )
        // Reached only through the setCharacter completion in setMakeupConfig, so the caller's
        // re-attach hook runs only when the old character was in the viewer.
        function?.invoke()
    }

    /**
     * A blank s means the SDK cleared that type, so the lowercase type key is dropped from
     * avatarDict; otherwise the key is stored. When hair changes and a hair colour is saved, that
     * colour is set again as both root and end colour. Every change then schedules
     * reprocessMakeup.
     */
    private fun onMakeupChanged(type: ZegoAvatarMakeupType, s: String?) {
            val typeName = type.name.lowercase()
            Logger2.tag("CharacterHelper").d("setMakeupUpdateListener $roleId, $type,key:$s ")
            if (s.isNullOrBlank()){
                avatarDict?.removePackage(typeName)
            }else{
                avatarDict?.setPackage(typeName,s)
            }
            if (typeName == "hair" && avatarDict?.hairColor?.isNullOrBlank() == false) {
                setHairColor(avatarDict?.hairColor, avatarDict?.hairColor)
            }
            reprocessMakeup("setMakeupUpdateListener")

    }

    /** setPackage under the name the menus and the gif recorder use. */
    fun loadPackage(privId: String, checkConflict: Boolean = true) = setPackage(privId, checkConflict)

    /** setPackage under the name the suit pages use when an item on disk is chosen. */
    fun applyResource(privId: String) = setPackage(privId)

    /**
     * Wears privId and runs onDone once the character has taken it (whatever its code); after the
     * last package of a batch (isLast) the makeup is reprocessed once so the panels see the result.
     */
    fun updateResource(privId: String, isLast: Boolean, onDone: () -> Unit) =
        setPackage(privId, callback = IZegoAvatarSetPackageCompletedListener {
            // Reprocessing only on the last package of a batch gives one emission for the batch
            // instead of one per package.
            if (isLast) reprocessMakeup("updateResource")
            onDone()
        })

    /**
     * Fetches and wears prvId, then runs onDone (isReset: the makeup is reprocessed after it, as
     * the last package of a batch).
     */
    fun downloadPackage(prvId: String, isReset: Boolean = false, onDone: () -> Unit) =
        updateResource(prvId, isReset, onDone)

    /** loadAvatar under the name the live room's presenter uses. */
    fun createCharacter(config: JSONObject?, refer: String?, callback: ((Boolean) -> Unit)? = null) =
        loadAvatar(config, refer, callback)

    /** removePackageById under the name the gif recorder uses. */
    fun unloadPackage(privId: String) = removePackageById(privId)

    /**
     * Resolves privId through AvatarResourceManager, which may download it, then wears it.
     * callback receives -1 when the package is invalid or the download fails; otherwise it
     * receives the SDK's completion code.
     */
    fun setPackage(
        privId: String,
        checkConflict: Boolean = true,
        remote: Boolean = true,
        key: String? = null,
        refer: String? = null,
        callback: IZegoAvatarSetPackageCompletedListener? = null,
    ) {
        AvatarResourceManager.get().getPackageResouce(privId, object : AvatarDownloadListener {
            override fun onExists(
                packageId: String,
                alreadyExists: Boolean
            ) {
                // The path is chosen by gender2 at the time the resource is ready, not when
                // setPackage was called.
                val resourceId = AvatarPaths.getPackagePath(packageId, gender2)
                Logger2.tag("CharacterHelper").d(
                    "roleid:$roleId, alreadyExists:$alreadyExists , setPackage:$packageId, $resourceId ${Thread.currentThread().name}"
                )
                // 判断是否无效的资源
                val resource = AvatarResourceManager.get().modelConfig
                // Packages listed as invalid in the model config are rejected with -1 and are
                // never put on the character.
                if (resource != null) {
                    if (resource.invalidPackages?.contains(packageId) == true) {
                        callback?.callback(-1)
                        return
                    }
                }
                val packageResource = getPackageResource(packageId)
                // Each type listed in avatarExclusive for this privKey is mapped through getIdKey
                // and removed from the character and dict before the new package is set.
                packageResource?.privKey?.let { privKey ->
                    //掩码信息
                    ClientConfigManager.xConfig.avatarExclusive?.get(privKey)?.let {
                        for (i in 0 until it.size) {
                            val idKey = ZegoAvatarMakeupType.getIdKey(it[i])
                            removeMakeupPackage(idKey, "${packageId}-$refer")
                        }
                    }
                }
                // An explicit key takes precedence over the resource's thirdKey. The key is stored
                // lowercased in avatarDict before the SDK confirms the package.
                val thirdKey = key ?: packageResource?.res?.thirdKey
                if (!thirdKey.isNullOrBlank()) {
                    avatarDict?.setPackage(thirdKey.lowercase(), packageId)
                }

                character?.setPackage(resourceId, false, IZegoAvatarSetPackageCompletedListener {
                    DebugLog.log(
                        Logger2.tag("CharacterHelper"),
                        "roleid:$roleId, setPackage:callback $packageId,$it checkConflict:$checkConflict"
                    )
                    // When remote is true, a code in 81000..81009 leads to one more attempt with
                    // remote set to false, forwarding callback. A second code in that range is
                    // then passed on to callback as it is. Other codes go straight to callback.
                    if (remote && it in 81000..81009) {
                        launchCoroutine {
                            setPackage(packageId, checkConflict, false, key, refer, callback)
                        }
                    } else {
                        callback?.callback(it)
                    }
                    // With checkConflict on, default coat, pants or shoes are filled in after each
                    // completion, whatever the code.
                    if (checkConflict) {
                        checkAvoidEmptyMakeUp(packageResource?.privKey)
                    }
                })
            }

            // Download progress is ignored.
            override fun onProgress(prvId: String, progress: Int) {
            }

            override fun onFailure(
                prvId: String,
                e: Exception,
                task: DownloadTask?
            ) {
                callback?.callback(-1)
            }
        })

    }

    /** The last position set, as "x:y:z" (null before any). */
    val positionString: String?
        @JvmName("positionStringValue") get() = position

    /**
     * The string is recorded even when there is no character, so a later playAction or movement
     * can read it.
     */
    fun setPosition(x: Float, y: Float, z: Float,soruce: String?=null) {
        position = "$x:$y:$z"
        DebugLog.log(Logger2.tag("avatar_tag"), "setPostion:$position ${soruce} ${character?.roleID}")
        character?.setPosition(ZegoVector3(x, y, z))
    }

    fun setSkinColor(color: String?) {
        DebugLog.log(Logger2.tag("CharacterHelper"), "setSkinColor rootColor：$color")
        character?.setSkinColor(color)
        avatarDict?.setSkinColor(color)
    }

    fun startDetectExpression(
        caputreMode: ZegoExpressionDetectMode,
        callback: ((ZegoExpression?) -> Unit)?
    ) {
        // The engine is fetched on first use and reused afterwards.
        if (interactEngine == null) {
            interactEngine = ZegoAvatarService.getInteractEngine()
        }
        DebugLog.log(Logger2.tag("setExpression"), "startExpression real start")
        // Any detection already running is stopped before detection restarts with this callback.
        interactEngine?.stopDetectExpression()
        interactEngine?.startDetectExpression(caputreMode) {
            onExpressionDetected(
                caputreMode,
                callback,
                it
            )
        }
    }

    private fun onExpressionDetected(
        caputreMode: ZegoExpressionDetectMode,
        callback: ((ZegoExpression?) -> Unit)?,
        zegoExpression: ZegoExpression?
    ) {
        // 音频模式下放大第 24 项表情系数
        if (caputreMode == ZegoExpressionDetectMode.Audio) {
            // Only coefficient 24 is scaled, and only in audio mode; for example, 0.25 × 2.4 =
            // 0.6. The array must have at least 25 entries.
            zegoExpression?.expressions
                ?.set(24, zegoExpression.expressions[24] * expressionScale)
        }
        // setExpression only reaches the character when no animation is current or it is "28", but
        // the caller's callback always gets the expression, scaled where that applied.
        setExpression(
            zegoExpression,
            "startDetectExpression"
        )
        callback?.invoke(zegoExpression)
    }

    fun stopDetectExpression(){
        if (interactEngine == null) {
            interactEngine = ZegoAvatarService.getInteractEngine()
        }
        interactEngine?.stopDetectExpression()
    }

    /**
     * privKey is the item just worn. A jumpsuit, an overall or a suit counts as full-body. Without
     * one of these, a default coat is added when no coat is worn (unless the item was a jacket),
     * and default pants are added when neither pants nor a skirt is worn (unless the item was
     * pants). Separately, default shoes are added unless shoes are worn or the item was shoes. The
     * defaults use checkConflict false, so they do not trigger this check again.
     */
    private fun checkAvoidEmptyMakeUp(privKey: String?) {
        DebugLog.log(
            Logger2.tag("CharacterHelper"),
            "roleid:$roleId, checkAvoidEmptyMakeUp:callback $privKey, mAvatarDict:$avatarDict "
        )
        val avatarDefaultMakeUp = ClientConfigManager.xConfig.avatarDefaultMakeup
        if (privKey != "avatar_3d_jumpsuit") {
            if (avatarDict?.getPackage("overall").isNullOrBlank()) {
                if (avatarDict?.getPackage("suit").isNullOrBlank()) {
                    if (privKey != "avatar_3d_jacket") {
                        if (avatarDict?.getPackage("coat").isNullOrBlank()) {
                            setPackage(
                                avatarDefaultMakeUp.getCoat(gender2),
                                checkConflict = false,
                                callback = {
                                    onCoatDefaultNoop(it)
                                }
                            )
                        }

                    }
                    if (privKey != "avatar_3d_pants") {
                        if (avatarDict?.getPackage("pants").isNullOrBlank()) {
                            if (avatarDict?.getPackage("skirt").isNullOrBlank()) {
                                setPackage(
                                    avatarDefaultMakeUp.getPants(gender2),
                                    checkConflict = false,
                                    callback = {
                                        onPantsDefaultNoop(it)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        if (privKey != "avatar_3d_shoe") {
            if (avatarDict?.getPackage("shoes").isNullOrBlank()) {
                setPackage(avatarDefaultMakeUp.getShoes(gender2), checkConflict = false, callback = {
                    onShoeAttachedNoop(it)
                })
            }
        }
    }

    /**
     * The makeup listener is detached and expression detection stopped before the character is
     * destroyed, so no callback reaches the cleared state. The character field itself is not set
     * to null here.
     */
    fun release() {
        readyCallbacks.clear()
        isCharacterReady = false
        referencePosition = null
        makeupListener = null
        viewerRef = null
        avatarDict = null
        position = null
        curAnimation = null
        character?.setMakeupUpdateListener(null)
        interactEngine?.stopDetectExpression()
        interactEngine = null
        setupJob?.cancel()
        processJob?.cancel()
        makeupCache.clear()
        character?.destory()
    }

    fun clearCurAnimation() {
        curAnimation = null
    }

    /**
     * The end of a profile GIF recording (each step played one animation for the recorder): the
     * recorded animation is forgotten, so the next play of any id starts afresh.
     */
    fun finishGifRecord() = clearCurAnimation()

    /**
     * Disabling also forgets curAnimation, so the next playAnimation of the same id is not
     * blocked.
     */
    fun setAnimationEnabled(enableAnimation: Boolean) {
        character?.enableAnimation(enableAnimation)
        animationEnabled = enableAnimation
        if (!enableAnimation) clearCurAnimation()
    }

    fun getAvatarViewer() = viewerRef?.get()

    fun getPackageFlow(): SharedFlow<List<Triple<String, String, String>>> {
        return packageFlowView
    }

    /**
     * Reads -1 while there is no avatarDict, which setMakeupConfig treats as an unknown gender.
     */
    val gender2: Int
        get() = avatarDict?.gender ?: -1

    fun getPositionString() = position
    val roleId: String?
        get() = character?.roleID
    fun getAvatarDict() = avatarDict

    /**
     * True only when a character exists, the viewer is still alive and the viewer contains the
     * character's roleID.
     */
    fun isCharacterInViewer(): Boolean =
        character?.roleID?.let { roleId ->
            viewerRef?.get()?.contains(roleId)
        } == true

    /**
     * True only for gender value 1; false when avatarDict is null.
     */
    fun isMale(): Boolean = avatarDict?.gender == 1

    /**
     * actionId may be a comma-separated list whose entries are fetched and played independently.
     * Only the entry at the last index reports to listener and clears curAnimation. A prop package
     * configured for the whole actionId is worn first, and when none is configured any worn prop
     * is removed.
     */
    fun playAnimation(
        actionId: String,
        loop: Boolean = false,
        blockSameAction: Boolean = true,
        listener: IZegoAvatarPlayAnimationCompletedListener? = null
    ) {
        if (blockSameAction && curAnimation == actionId) {
            DebugLog.log(
                Logger2.tag("CharacterHelper"),
                "playAnimation: curAnimation:$curAnimation, same id $actionId loop:$loop , ${Thread.currentThread().name} return"
            )
            return
        }
        // Set before any resource loads, so a repeated identical call made while loading is
        // already blocked.
        curAnimation = actionId

        // 检查配置表，添加对应的道具的动画
        val configAdditionPackage =
            ClientConfigManager.xConfig.avatarMotion?.componentConfig?.getPackage(
                gender2, actionId
            )
        val hasProp = avatarDict?.getPackage("prop")
        if (!configAdditionPackage.isNullOrBlank()) {
            if (hasProp != configAdditionPackage) {
                DebugLog.log(
                    Logger2.tag("AutoAnimationHelper"),
                    "addtionPackage ," + configAdditionPackage + " curAnimation:$actionId" + " has:${avatarDict?.getPackage("prop")}"
                )
                setPackage(configAdditionPackage)
            }
        } else {
            if (!hasProp.isNullOrBlank()) {
                removePackageById(hasProp)
            }
        }
        // For example, "12,13" splits into two entries, and only the play of "13", or its failure,
        // reaches listener.
        val actionList = actionId.split(",")
        actionList.forEachIndexed { index, action ->
            DebugLog.log(
                Logger2.tag("CharacterHelper"),
                "forEachWithIndex:$index action:$action "
            )
            if (action.isBlank()) {
                // A blank last entry ends the call with -101 without playing it.
                if (index == actionList.lastIndex) {
                    listener?.onCallBack(-101)
                    clearCurAnimation()
                    return
                }
            }
            AvatarResourceManager.get().getPackageResouce(action, object : AvatarDownloadAdapter() {
                override fun onExists(
                    prvId: String,
                    alreadyExists: Boolean
                ) {
                    DebugLog.log(
                        Logger2.tag("CharacterHelper"),
                        "enableAnimation:${animationEnabled} curAnimation:${curAnimation} ${Thread.currentThread().name}"
                    )
                    // A play turns animation back on if it was disabled.
                    if (!animationEnabled) {
                        setAnimationEnabled(true)
                    }
                    val resourceId = AvatarPaths.getPackagePath(action, gender2)
                    character?.playAnimation(
                        resourceId, loop, 1f, true
                    ) {
                        DebugLog.log(
                            Logger2.tag("CharacterHelper"),
                            "role:${character?.roleID} actionId $actionId,index:$index action,$action "
                        )
                        if (index == actionList.lastIndex) {
                            DebugLog.log(
                                Logger2.tag("CharacterHelper"),
                                "role:${character?.roleID} lastIndex actionId $actionId,index:$index action,$action loop:$loop "
                            )
                            listener?.onCallBack(it)
                            clearCurAnimation()
                        }
                    }
                }

                override fun onFailure(
                    prvId: String,
                    e: Exception,
                    task: DownloadTask?
                ) {
                    // Failures of earlier entries are silent; only a failure of the last entry
                    // reports -101 and frees curAnimation.
                    if (index == actionList.lastIndex) {
                        DebugLog.log(
                            Logger2.tag("CharacterHelper"),
                            "role:${roleId} onFailure actionId $actionId,index:$index action,$action loop:$loop "
                        )
                        listener?.onCallBack(-101)
                        clearCurAnimation()
                    }
                }
            })

        }
    }

    /**
     * Returns early when the motion config has no normal animation list. Otherwise it takes the
     * gender's component packages, restricted to mergedList when one is given, and removes every
     * mapped package while any prop is worn.
     */
    fun applyMergedAnimationPackages(mergedList: List<String>?) {
        val actionList = ClientConfigManager.xConfig.avatarMotion?.avatarAnimate?.normal
        if (actionList == null) return
        val map =
            ClientConfigManager.xConfig.avatarMotion?.componentConfig?.getAllPackage(gender2)
        map?.let { packages ->
            packages.forEach { (key, value) ->
                if (mergedList != null && !mergedList.contains(key)) return@forEach
                val hasProp = avatarDict?.getPackage("prop")
                if (!hasProp.isNullOrBlank() && value.isNotBlank()) {
                    removePackageById(value)
                }
            }
        }
    }

    fun detachViewer(avatarView: ZegoAvatarViewer?) = removeCharacterFromView(avatarView)

    fun detachView(avatarView: ZegoAvatarViewer?) = removeCharacterFromView(avatarView)

    /** The config the character wears now. */
    fun getSdkConfig() = avatarDict

    /**
     * If the passed viewer is the remembered one, the character is removed from it and the
     * reference forgotten. Any other viewer has the character removed but the reference kept.
     * Passing null while the remembered viewer is gone simply clears the reference.
     */
    fun removeCharacterFromView(avatarView: ZegoAvatarViewer?) {
        if (viewerRef?.get() == avatarView) {
            viewerRef?.get()?.removeCharacter(character)
            viewerRef = null
        } else {
            avatarView?.removeCharacter(character)
        }
    }

    /**
     * After removal the item is replaced with defaults: pants and jumpsuit restore the default
     * pants, jacket and jumpsuit restore the default coat (so a jumpsuit restores both), and shoes
     * restore the default shoes. callback gets 0 right away, without waiting for those defaults.
     */
    fun removePackageById(
        privId: String,
        refer: String? = null,
        callback: IZegoAvatarSetPackageCompletedListener? = null
    ) {
        DebugLog.log(
            Logger2.tag("CharacterHelper"),
            "roleid:$roleId, removePackageByID: $privId $refer"
        )
        character?.removePackageByID(privId)
        val packageResource = getPackageResource(privId)
        val privKey = packageResource?.privKey
        val avatarDefaultMakeUp = ClientConfigManager.xConfig.avatarDefaultMakeup
        if (privKey == "avatar_3d_pants" || privKey == "avatar_3d_jumpsuit") {
            setPackage(
                avatarDefaultMakeUp.getPants(gender2),
                checkConflict = false, callback = {
                    onPantsAttachedNoop(it)
                })
        }
        if (privKey == "avatar_3d_jacket" || privKey == "avatar_3d_jumpsuit") {
            setPackage(
                avatarDefaultMakeUp.getCoat(gender2),
                checkConflict = false,
                callback = {
                    onCoatAttachedNoop(it)
                })
        }
        if (privKey == "avatar_3d_shoe") {
            setPackage(avatarDefaultMakeUp.getShoes(gender2), checkConflict = false, callback = {
                onShoeResetNoop(it)
            })
        }
        callback?.callback(0)
    }

    /**
     * The value goes to the character and is stored under the same key in avatarDict.
     */
    fun setDeformation(key: String, value: Float) {
        DebugLog.log(Logger2.tag("CharacterHelper"), "setDeformation $key, $value")
        character?.setDeformation(key, value)
        avatarDict?.setProperty(key, value)
    }

    fun setAvatarView(
        avatarView: ZegoAvatarViewer,
        callback: IZegoAvatarCharacterCallback?
    ) {
        // The reference is stored even when there is no character yet, so a later
        // removeCharacterFromView still finds it. In that case callback is not called and the
        // error event logs the role_id as "null".
        this.viewerRef = WeakReference(avatarView)
        if (character != null) {
            DebugLog.log(Logger2.tag("CharacterHelper"), "setDelegateAvatarView: ${character?.roleID}")
            viewerRef?.get()?.setCharacter(character, callback)
        } else {
            DebugLog.log(Logger2.tag("CharacterHelper"), "setAvatarView ZegoCharacter Object is null.")
            AnalyticsTracker.logEvent(
                "ad", "avatar_show_error", hashMapOf(
                    "role_id" to character?.roleID.toString()
                )
            )
        }
    }

    fun setExpression(
        expression: ZegoExpression?,
        source: String
    ) {
        // Expressions are applied only while no animation is current or the current one is "28";
        // otherwise they are dropped.
        if (curAnimation.isNullOrBlank() || curAnimation == "28") {
            DebugLog.log(
                Logger2.tag("setExpression"),
                "setExpression curAnimation $curAnimation" + " ,${Thread.currentThread().name} " + source
            )
            character?.setExpression(expression)
        }
    }

    /**
     * Both colours are stored in avatarDict, and onMakeupChanged reads the saved hair colour back
     * when the hair changes.
     */
    fun setHairColor(rootColor: String?, endColor: String?) {
        DebugLog.log(Logger2.tag("CharacterHelper"), "setHairColor rootColor：$rootColor")
        character?.setHairColor(rootColor, endColor)
        avatarDict?.setHairColor(rootColor, endColor)
    }

    fun setLipColor(color: String?) {
        character?.setLipColor(color)
        avatarDict?.setLipColor(color)
    }

    companion object
}
