/*
 * Wraps avatar-related API calls from HttpManager.getApi(), each in a small class that sends the
 * unwrapped success or error to a callback, a logger or the repository's state flows. The two
 * loaders fetch the clothing shop and the avatar profile, and the two reporters post outer-tag and
 * red-dot reports. The handler classes are function objects that push results into the
 * repository's outer-tag and uploading states.
 */
package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTag
import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTagReportBody
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotReportBody
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.runCoroutine
import pairs.PairFactory
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

/**
 * Avatar repository, includes requests for avatar
 */
class AvatarRepository2 {

    class MallSingleDataLoader(private val toUid: String, private val repository: AvatarRepository2) {
        suspend fun load(scope: CoroutineScope) {
            val res = HttpManager.getApi().getClothingShop(toUid)
            // Success goes to a SingleDataHandler built from the scope, uid and repository.
            // Failure is only logged.
            res.unwrapHttpResponse(
                SingleDataHandler(scope, toUid, repository),
                {
                    error ->
                    Logger2.tag("AvatarRepository").error(error)
                }
            )
        }

    }


    /**
     * The callback is nullable, so a null call drops the fetched profile without error.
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
                    // Failures are also sent as a dev analytics event. error.message.toString()
                    // yields the text "null" when the throwable has no message.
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
                  // On success the outer tag is requested again. A failed report is ignored
                  // silently.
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
            // Both outcomes are ignored, so only the side effect of sending the request matters.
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
            // invoke is not a suspend function, so the suspending emit runs inside a coroutine
            // builder.
            launchCoroutine {
                repository.getOuterTagState().emit(p1)

            }
        }

    }

    /**
     * Errors from the outer-tag request are discarded.
     */
    object OuterTagRequestErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {

        }
    }

    class AvatarGifUploadHandler(private val repository: AvatarRepository2) : (Any) -> Unit  {
        override fun invoke(p1: Any) {
            Logger2.log("uploadAvatarGifs success")
            // The upload result p1 is ignored; only true is emitted to the uploading state.
            runCoroutine {
                repository.getUploadingState().emit(true)
            }
        }
    }
}
