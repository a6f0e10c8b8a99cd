/*
 * Diffs the character's current makeup packages against the last seen set and emits (privKey,
 * privId, action) triples to packageFlow. After a 200 ms delay it cuts the config text before the
 * properties section and parses its packages object into an id to packageName map. New ids yield
 * ADD, and a changed name yields ADD for the new package and REPLACED for the old. Ids that
 * disappear yield REMOVE, or REPLACED when a triple with the same privKey is already listed. The
 * list is emitted before makeupCache and currentKey are updated.
 */
package com.telmezo.android.renvolix.avatar.control

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logi
import com.telmezo.android.renvolix.utils.GsonUtils
import com.google.gson.JsonObject
import logging.Logger2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay

private suspend fun CharacterHelper.notifyMakeupChangedSuspend(source: String?) {
    delay(200)
    AppLog.logEvent("app_buginfo", "notifyMakeupChanged", mapOf("source" to source.toString()))
    val start = System.currentTimeMillis()
    val whole = character?.makeupConfig
    // substringBefore returns the whole string when the marker is missing, so curCfgs equals whole
    // in that case.
    val curCfgs = whole?.substringBefore(",\"propertys\"")
    if (curCfgs?.contains("packages") != true) return
    val results = mutableListOf<Triple<String, String, String>>()
    // When text was cut, the brace is restored: {"packages":{..},"propertys":{..}} becomes
    // {"packages":{..}} before parsing.
    val curCfg = if (curCfgs == whole) "$curCfgs" else "$curCfgs}"
    // An unchanged config emits an empty list and leaves both caches as they are.
    if (currentKey == curCfg) {
        packageFlow.emit(results)
        return
    }
    val configMap =
        GsonUtils.instance.gson.fromJson(curCfg, JsonObject::class.java) ?: return
    val packages = configMap.getAsJsonObject("packages")
    val makeups = ConcurrentHashMap<String, String>()
    val cache = makeupCache
    packages?.entrySet()?.forEach {
        val id = it.key
        val obj = it.value.asJsonObject
        val packageName = obj?.get("packageName")?.asString ?: return@forEach
        // Blank names are left out of makeups, so an id cached earlier with a blank new name is
        // handled as removed below.
        if (packageName.isNullOrBlank()) return@forEach
        makeups[id] = packageName
        if (!cache.containsKey(id)) {
            //新增
            getPackageResource(packageName)?.run {
                results.add(Triple(privKey, privId, "ADD"))
            }
        } else {
            if (cache[id] != packageName) {
                //替换
                getPackageResource(packageName)?.run {
                    results.add(Triple(privKey, privId, "ADD"))
                }
                getPackageResource(cache[id]!!)?.run {
                    results.add(Triple(privKey, privId, "REPLACED"))
                }
            }
        }
    }
    // Removals run after all adds, so an ADD with the same privKey is already in results and turns
    // the removal into REPLACED.
    cache.forEach {
        if (!makeups.containsKey(it.key)) {
            //移除
            getPackageResource(it.value)?.run {
                //同一privKey已有结果时记为替换
                results.add(
                    Triple(
                        privKey,
                        privId,
                        results.firstOrNull { r -> r.first == privKey }?.let { "REPLACED" }
                            ?: "REMOVE"
                    )
                )

            }
        }
    }
    packageFlow.emit(results)
    makeupCache = makeups
    currentKey = curCfg
    if (ClientConfigManager.xConfig.debug.chatActivityFinishReport) {
        AppLog.logEvent("app_buginfo", "notifyMakeupChanged_finished", mapOf("source" to source.toString()))
    }
    Logger2.tag("CharacterHelper").logi(
        "notifyMakeupChanged $source\n roleId :$roleId,\n costTime:${System.currentTimeMillis() - start} \n whole:$whole\n curCfgs:$curCfg\n Makeups:$makeups \n Results: $results"
    )
}
