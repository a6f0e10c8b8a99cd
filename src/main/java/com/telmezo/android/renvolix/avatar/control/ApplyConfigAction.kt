/*
 * Applies a character configuration from three maps: package choices, float deformation values and
 * string extras such as colors. Invoking it logs and reports an event, then launches a coroutine
 * on the given scope that calls setAllPackages. All remaining steps run inside the lambda handed
 * to that call: deformations, skin and lip colors, hair colors, makeup reprocessing, a second
 * event and the callback. gender and isChangeGender are Ref boxes, so their values are read when
 * the lambda runs, not when this object is built.
 */
package com.telmezo.android.renvolix.avatar.control

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import logging.Logger2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class ApplyConfigAction(
    private val helper: CharacterHelper,
    private val scope: CoroutineScope,
    private val ids: MutableList<String>?,
    private val gender: Ref.IntRef,
    private val isChangeGender: Ref.BooleanRef,
    private val refer: String?,
    private val callback: ((Boolean) -> Unit)?,
) : (HashMap<String, Pair<String, Boolean>>, HashMap<String, Float>, HashMap<String, String>) -> Unit {
    override fun invoke(
        packages: HashMap<String, Pair<String, Boolean>>,
        properties: HashMap<String, Float>,
        others: HashMap<String, String>,
    ) {
        // roleId is read only for the log line; the event below reads character?.roleID on its own
        // and records the text "null" when character is null.
        val roleId = helper.roleId
        Logger2.tag("CharacterHelper").d(
            "applyConfig roleid:${roleId},$packages,$properties, $others，${Thread.currentThread().name}"
        )
        AppLog.logEvent(
            "app_buginfo",
            "applyConfig",
            mapOf("role_id" to helper.character?.roleID.toString())
        )
        scope.launchCoroutineInScope {
            helper.setAllPackages(packages, ids) {
                properties.forEach { (k, v) ->
                    helper.setDeformation(k, v)//塑形
                }
                // Both hair colors are collected first because setHairColor takes root and end
                // together; a key absent from others leaves its variable at this initial value,
                // which is still passed.
                var hair_root_color = ""
                var hair_end_color = ""
                // Keys other than these four are ignored; skin and lip colors are applied in the
                // map's iteration order as they are met.
                others.forEach { (k, v) ->
                    when (k) {
                        "hair_root_color" -> hair_root_color = v
                        "hair_end_color" -> hair_end_color = v
                        "skin_color_coordinates" -> helper.setSkinColor(v)
                        "lip_color_coordinates" -> helper.setLipColor(v)
                    }
                }
                helper.setHairColor(hair_root_color, hair_end_color)
                helper.reprocessMakeup("applyConfig")
                Logger2.tag("CharacterHelper").d(
                    "setAllPackages finished ,callback ${helper.roleId}，${Thread.currentThread().name}"
                )
                AppLog.logEvent(
                    "app_buginfo",
                    "setMakeupConfigFinished",
                    mapOf(
                        "role_id" to helper.character?.roleID.toString(),
                        "gender" to gender.element.toString(),
                        "isChangeGender" to isChangeGender.element.toString(),
                        "refer" to refer.toString()
                    )
                )
                // Passes isChangeGender's value as read at this moment, so a change made through
                // the shared Ref before now is seen.
                callback?.invoke(isChangeGender.element)
            }
        }
    }

}
