/*
 * Holds a base resource and a package list, and builds a privId-to-package map on the first
 * getPackageMap call, then keeps returning that cached map.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

data class AvatarResources(
    @SerializedName(value = "base_resource")
    val baseResource: BaseResource? = null,
    @SerializedName(value = "package_list")
    val packageList: List<PackageResource>? = null
) {

    private var packMap: HashMap<String, PackageResource>? = null

    fun getPackageMap(): HashMap<String, PackageResource> {
        packMap = packMap ?: hashMapOf<String, PackageResource>().apply {
            // With duplicate privIds the last package wins, and a null list caches an empty map.
            this@apply.putAll(packageList?.associateBy { it.privId } ?: mutableMapOf())
        }
        return packMap!!
    }

}
