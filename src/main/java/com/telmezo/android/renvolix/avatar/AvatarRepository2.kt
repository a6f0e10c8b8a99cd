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
import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTag
import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTagReportBody
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotReportBody
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.runCoroutine
import pairs.PairFactory
import logging.Logger2

/**
 * Avatar repository, includes requests for avatar
 */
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

    /**
     * A successful clothing shop response is passed to SingleDataHandler together with scope,
     * toUid and repository.
     */
    class MallSingleDataLoader(private val toUid: String, private val repository: AvatarRepository2) {
        suspend fun load(scope: CoroutineScope) {
            val res = HttpManager.getApi().getClothingShop(toUid)
            res.unwrapHttpResponse(
                SingleDataHandler(scope, toUid, repository),
                {
                    error ->
                }
            )
        }

    }

    /**
     * When call is null, the profile is still fetched but the result goes nowhere; failures are
     * still logged and tracked.
     */
    class AvatarProfileLoader(private val toUid: String, private val call: ((AvatarProfile) -> Unit)?) {

        suspend fun load() {
            val tag = "AvatarRepository"
            val res = HttpManager.getApi().getAvatarProfile(toUid
            )
            res.unwrapHttpResponse(
                {
                    response ->
                     call?.invoke(response)
                },
                {
                    error ->
                    Logger2.tag(tag).error(error)
                    // error.message can be null; toString() then sends the text "null" rather than
                    // failing.
                    AnalyticsTracker.logDevEventExtra("app_buginfo", "avatar_profile", mapOf(
                        PairFactory.create("error", error.message.toString())))
                }
            )
        }
    }

    class OuterTagReporter(private val id: String, private val repository: AvatarRepository2) {
        suspend fun report() {
            val res = HttpManager.getApi().reportAvatarOuterTag(
                AvatarOuterTagReportBody(id, 1)
            )
            res.unwrapHttpResponse(
                {
                  // The outer tags are fetched again only after a successful report; a failed
                  // report triggers no refresh.
                  repository.requestAvatarOuterTag()
                },
                {

                }
            )
        }
    }

    class RedPointReporter(private val body: AvatarRedDotReportBody) {
        suspend fun report() {
            val res = HttpManager.getApi().reportAvatarRedPoint(
                body
            )
            res.unwrapHttpResponse(
                {
                },
                {

                }
            )
        }
    }

    class OuterTagRequestHandler(private val repository: AvatarRepository2) : (AvatarOuterTag) -> Unit {
        override fun invoke(p1: AvatarOuterTag) {
            // emit suspends, so it runs in a launched coroutine and invoke can return before the
            // tag is delivered.
            launchCoroutine {
                repository.getOuterTagState().emit(p1)

            }
        }

    }

    object OuterTagRequestErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {

        }
    }

    /**
     * The response value p1 is not read; any success only sets the uploading state to true.
     */
    class AvatarGifUploadHandler(private val repository: AvatarRepository2) : (Any) -> Unit  {
        override fun invoke(p1: Any) {
            Logger2.log("uploadAvatarGifs success")
            runCoroutine {
                repository.getUploadingState().emit(true)
            }
        }
    }
}
