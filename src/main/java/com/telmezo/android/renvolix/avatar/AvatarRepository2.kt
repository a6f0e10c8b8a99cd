package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoResourceBean
import com.telmezo.android.renvolix.avatar.bean.AvatarShopBean
import com.telmezo.android.renvolix.avatar.bean.AvatarShopSingleBean
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AvatarRepository2 : AvatarRepository() {

    suspend fun fetchPhotoResources(scope: CoroutineScope, privKeys: String, position: String, toUid: String?) {
        val privKeysFormat = privKeys
        // A null toUid is sent as an empty string.
        val resource = HttpManager.api.getAvatarPrivResource(privKeysFormat, position, toUid ?: "")
        resource.unwrapHttpResponse(onSuccess = { avatarPhotoResource: AvatarPhotoResourceBean ->
            scope.launchCoroutineByIO {
                getPhotoResources().emit(avatarPhotoResource)
            }
        }, onError = { })
    }
    suspend fun fetchShopData(scope: CoroutineScope, isGift: Boolean) {
        // Non-gift requests send null, yet results are cached under "home".
        val resp = HttpManager.api.getAvatarShopData(if (isGift) "gift" else null)
        resp.unwrapHttpResponse(onSuccess = { bean: AvatarShopBean ->
            // Drop products whose first item has item type 1
            bean.products = bean.products?.filter { it -> it.items?.getOrNull(0)?.itemType != 1 }
            scope.launchCoroutineByIO {
                withContext(Dispatchers.Main) {
                    getLatestShopBeans()[if (isGift) "gift" else "home"] = bean
                    mergeShopProductsFor(if (isGift) "gift" else "home", bean)
                    // Both maps are written before emitting, so collectors reading them see this
                    // bean.
                    getShopBeanState().emit(bean)
                }
            }
        }, onError = { })
    }

    inner class SingleDataHandler(private val scope: CoroutineScope, private val toUid: String?): Function1<AvatarShopSingleBean, Unit> {
        override fun invoke(bean: AvatarShopSingleBean) {
            scope.launchCoroutineByIO {
                withContext(Dispatchers.Main) {
                    // A null toUid is stored under "owner", so all lookups without a uid share
                    // that one key.
                    getLatestSingleShopBeans()[toUid ?: "owner"] = bean
                    // Only the first bean seen for a uid is kept in this map; later responses
                    // update just the latest map and the merged menu.
                    if (getSingleShopBeans()[toUid ?: "owner"] == null) {
                        getSingleShopBeans()[toUid ?: "owner"] = bean
                    }
                    mergeSingleShopMenuFor(toUid ?: "owner", bean)
                    getSingleShopState().emit(bean)
                }
            }
        }

    }
}
