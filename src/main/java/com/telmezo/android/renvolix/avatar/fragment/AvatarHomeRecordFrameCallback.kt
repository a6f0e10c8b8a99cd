/*
 * Per-animation recording callback. It renames the recorded file under a "half" label and logs the
 * time elapsed since lastTime. It then resets lastTime and stores the renamed path in the shared
 * map.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.common.log.DebugLog
import com.zego.avatar.IZegoRecordFramePackByAnimationsCallback
import kotlin.jvm.internal.Ref
import logging.Logger2

class AvatarHomeRecordFrameCallback(
    private val fragment: AvatarHomeFragment,
    private val animationId: String,
    private val lastTime: Ref.LongRef,
    private val map: ArrayMap<String, String>
) :
    IZegoRecordFramePackByAnimationsCallback {

    override fun onCallBack(code: Int, id: String?, path: String) {
        val renamedPath = fragment.renameFileInFileSystem(path, animationId, "half")
        DebugLog.log(
            Logger2.tag("CharacterHelper"),
            "recordSingleAnimation time=${System.currentTimeMillis() - lastTime.element} code = $code,id = $id,path = $path,renamedPath = $renamedPath"
        )
        // lastTime is the ref passed in as recordStart, so resetting it makes the next log measure
        // from this recording.
        lastTime.element = System.currentTimeMillis()
        // For example, animation id "wave" is stored under the key "half_wave".
        map["half_$animationId"] = renamedPath
    }
}
