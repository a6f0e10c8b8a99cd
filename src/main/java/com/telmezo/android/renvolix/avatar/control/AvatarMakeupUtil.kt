package com.telmezo.android.renvolix.avatar.control

import com.telmezo.android.renvolix.avatar.manager.AvatarResourceManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Turns a character's package map (makeup type -> package name) into the (privKey, privId, op)
 * triples that CharacterHelper.packageFlow carries, diffed against the map last seen for the same
 * role: new packages give "ADD", a changed one "ADD" for the new and "REPLACED" for the old, a
 * dropped one "REMOVE" (or "REPLACED" when its privKey was added again in the same pass).
 */
object AvatarMakeupUtil {
    private val lastMaps = ConcurrentHashMap<String, Map<String, String>>()

    fun createPrivKey(configMap: Map<String, String>, roleId: String?): List<Triple<String, String, String>> {
        val key = roleId ?: ""
        val cache = lastMaps[key] ?: emptyMap()
        val results = mutableListOf<Triple<String, String, String>>()
        configMap.forEach { (type, packageName) ->
            if (packageName.isBlank()) return@forEach
            val old = cache[type]
            if (old == packageName) return@forEach
            AvatarResourceManager.get().findPackage(packageName)?.run {
                results.add(Triple(privKey, privId, "ADD"))
            }
            if (old != null) {
                AvatarResourceManager.get().findPackage(old)?.run {
                    results.add(Triple(privKey, privId, "REPLACED"))
                }
            }
        }
        cache.forEach { (type, packageName) ->
            if (configMap.containsKey(type)) return@forEach
            AvatarResourceManager.get().findPackage(packageName)?.run {
                val op = if (results.any { r -> r.first == privKey }) "REPLACED" else "REMOVE"
                results.add(Triple(privKey, privId, op))
            }
        }
        lastMaps[key] = HashMap(configMap.filterValues { it.isNotBlank() })
        return results
    }
}
