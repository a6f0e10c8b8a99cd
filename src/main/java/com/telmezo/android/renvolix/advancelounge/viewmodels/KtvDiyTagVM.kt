/*
 * Checks a member tag set by the UI and submits it through the repository, reporting results
 * through two shared flows. setMemberTag rejects empty tags or tags with spaces, and it reports
 * success without a request when the tag equals tagNet. closeDialog emits 0 once the tag is
 * accepted.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class KtvDiyTagVM(val repository: LoungeRepository) :
    ViewModelWithExceptionHandler() {
    private var currentTag: String? = null
    /**
     * Holds the tag known from the server, so an unchanged tag skips the update request.
     */
    var tagNet: String? = null
    val TAG_MAX_LENGHTH = 4

    fun updateCurrentTag(tag: String?) {
        currentTag = tag
    }

    fun getTag() = currentTag


    /**
     * In each pair only one side is non-null: a string resource id for local messages, or the
     * server's message text.
     */
    private val _toast = MutableSharedFlow<Pair<Int?, String?>>()
    val toast = _toast.asSharedFlow()

    private val _closeDialog = MutableSharedFlow<Int>()
    val closeDialog = _closeDialog.asSharedFlow()
    fun setMemberTag() {
        //1. 判断空串
        if (currentTag.isNullOrEmpty()) {
            launchInCoroutine {
                _toast.emit(Pair(R.string.tag_null, null))
            }
            return
        }
        //2.判断空格
        if (currentTag?.contains(" ") == true) {
            launchInCoroutine {
                _toast.emit(Pair(R.string.tag_no_char, null))
            }
            return
        }
        //3.判断空值
        if (currentTag == null) return

        //请求

        launchCoroutineInIO {
            //啥都没改呢
            if (currentTag == tagNet) {
                _toast.emit(Pair(R.string.tag_succ, null))
                _closeDialog.emit(0)
                return@launchCoroutineInIO
            }


            // The callback receives null on success; other errors, and KaraHttpException with an
            // empty message, show no toast and leave the dialog open.
            repository.updateMemberTag(currentTag!!, {
                launchInCoroutine {
                    if (it == null) {
                        _toast.emit(Pair(R.string.tag_succ, null))
                        _closeDialog.emit(0)
                    } else {
                        if (it is KaraHttpException)
                            if (it.message.isNotEmpty())
                                _toast.emit(Pair(null, it.message))
                    }
                }
            })
        }


    }
}
