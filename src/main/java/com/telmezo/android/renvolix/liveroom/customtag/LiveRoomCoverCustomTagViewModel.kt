/*
 * Backs a live-room cover tag editor. On creation it loads the saved tag history and starts
 * mirroring font download progress into the font list. requestCustomTagFontInfo fetches the font
 * catalogue, which generateTemplateUIState turns into list entries; applyFont can only find fonts
 * once that catalogue has arrived. Each editing action is recorded on an undo stack through the
 * recordOperation methods. backStack and forwardStack move operations between the undo and redo
 * stacks and announce each move on backOperationStackActionFlow.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import android.graphics.Matrix
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.CustomFontConfig
import com.telmezo.android.renvolix.data.bean.CustomTagFontInfoResponse
import com.telmezo.android.renvolix.data.bean.CustomTagFontUIState
import com.telmezo.android.renvolix.data.bean.CustomTagHistory
import com.telmezo.android.renvolix.data.bean.CustomTagHistoryRequestBody
import com.telmezo.android.renvolix.data.bean.CustomTagOperation
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

class LiveRoomCoverCustomTagViewModel : ViewModelWithExceptionHandler() {


    companion object {
        /**
         * Passed as the capacity to both the undo and the redo BoundedStack.
         */
        private const val OPERATION_STACK_DEPTH = 100
    }



    private val _previewCoverState = MutableStateFlow(false)
    /**
     * The JvmName keeps the property getter's JVM signature from clashing with the explicit
     * getPreviewCoverState function; the other JvmName annotations below do the same for their
     * pairs.
     */
    @get:JvmName("previewCoverStateValue")
    val previewCoverState: StateFlow<Boolean> = _previewCoverState

    fun getPreviewCoverState(): StateFlow<Boolean> = previewCoverState

    /**
     * Written only by requestCustomTagFontInfo, and applyFont searches it for fonts, so applyFont
     * does nothing until this holds a response.
     */
    private val _customTagFontInfo: MutableStateFlow<CustomTagFontInfoResponse?> = MutableStateFlow(null)
    private val customTagFontInfo: StateFlow<CustomTagFontInfoResponse?> = _customTagFontInfo

    fun getCustomTagFontInfo(): StateFlow<CustomTagFontInfoResponse?> = customTagFontInfo

    /**
     * Built by generateTemplateUIState; FontStateCollector later changes the type and progress of
     * its entries in place.
     */
    private val _customTagFontUIState: MutableStateFlow<List<CustomTagFontUIState>?> = MutableStateFlow(null)
    @get:JvmName("customTagFontUIStateValue")
    val customTagFontUIState: StateFlow<List<CustomTagFontUIState>?> = _customTagFontUIState

    fun getCustomTagFontUIState(): StateFlow<List<CustomTagFontUIState>?> = customTagFontUIState


    /**
     * The first stack holds operations that can be undone, and the second holds undone operations
     * that can be redone.
     */
    private val customTagLimitOperationStack = BoundedStack<CustomTagOperation>(OPERATION_STACK_DEPTH)
    private val customTagBackOperationStack = BoundedStack<CustomTagOperation>(OPERATION_STACK_DEPTH)
    /**
     * Emits true after every stack change; it carries no stack contents, so observers ask canBack
     * and canForward for the current state.
     */
    private val _limitOperationStackUIFlow = MutableSharedFlow<Boolean>()
    @get:JvmName("limitOperationStackUIFlowValue")
    val limitOperationStackUIFlow: SharedFlow<Boolean> = _limitOperationStackUIFlow
    /**
     * The first value of the pair is true when the operation was undone by backStack and false
     * when it was redone by forwardStack.
     */
    private val _backOperationStackActionFlow = MutableSharedFlow<Pair<Boolean, CustomTagOperation>>()

    fun getLimitOperationStackUIFlow(): SharedFlow<Boolean> = limitOperationStackUIFlow

    @get:JvmName("backOperationStackActionFlowValue")
    val backOperationStackActionFlow: SharedFlow<Pair<Boolean, CustomTagOperation>> = _backOperationStackActionFlow
    fun getBackOperationStackActionFlow(): SharedFlow<Pair<Boolean, CustomTagOperation>> = backOperationStackActionFlow
    /**
     * Each entry emitted here is the same object held in customTagFontUIState, already updated.
     */
    internal val _downloadProgressUIStateFlow = MutableSharedFlow<CustomTagFontUIState>()
    @get:JvmName("downloadProgressUIStateFlowValue")
    val downloadProgressUIStateFlow: SharedFlow<CustomTagFontUIState> = _downloadProgressUIStateFlow
    fun getDownloadProgressUIStateFlow(): SharedFlow<CustomTagFontUIState> = downloadProgressUIStateFlow

    init {
        getHistory()
        // Mirrors font download progress into the font list UI state.
        viewModelScope.launchCoroutine {
            // The collector receives pairs of font id and progress value from the font manager.
            TypefaceManager.progressFlowView.collect(FontStateCollector())
        }
    }

    private val _currentHistoryInfo: MutableStateFlow<CustomTagHistory?> = MutableStateFlow(null)
    @get:JvmName("currentHistoryInfoValue")
    val currentHistoryInfo: StateFlow<CustomTagHistory?> = _currentHistoryInfo
    fun getCurrentHistoryInfo(): StateFlow<CustomTagHistory?> = currentHistoryInfo

    internal val _customHistory = MutableStateFlow<List<CustomTagHistory>?>(null)
    @get:JvmName("customHistoryValue")
    val customHistory: StateFlow<List<CustomTagHistory>?> = _customHistory
    fun getCustomHistory(): StateFlow<List<CustomTagHistory>?> = customHistory

    private val _applyFontFlow = MutableSharedFlow<Triple<CustomFontConfig,File,File?>?>()
    @get:JvmName("applyFontFlowValue")
    val applyFontFlow: SharedFlow<Triple<CustomFontConfig,File,File?>?> = _applyFontFlow
    fun getApplyFontFlow(): SharedFlow<Triple<CustomFontConfig,File,File?>?> = applyFontFlow

    /**
     * Holds the last font applied by applyFont, or null once the font has been cleared.
     */
    internal var currentApplyFont: Triple<CustomFontConfig,File,File?>? = null

    /**
     * Becomes true when the history request ends, whether it succeeded or failed.
     */
    var hasRequestHistoryFinish = false


    internal fun generateTemplateUIState(data: CustomTagFontInfoResponse) {

        viewModelScope.launchCoroutine {
            // The list always starts with a placeholder entry of type 0 with no id or image.
            val buildList = mutableListOf<CustomTagFontUIState>(CustomTagFontUIState(null, 0, null, null))

            data.fontResources?.forEach {
                val id = it.id ?: return@forEach
                // Example: a resource "a" that is already ready and a resource "b" that is not
                // give [placeholder type 0, a type 1, b type 2]; a resource with a null id is left
                // out.
                val type = if (TypefaceManager.isFontReady(it)) 1 else 2
                buildList.add(CustomTagFontUIState(it.displayImg, type, id))
            }
            _customTagFontUIState.emit(buildList)
        }


    }

    private fun getHistory() {
        viewModelScope.launchCoroutineByIO {
            // On success the history is emitted only when the list is non-null, so customHistory
            // can stay null. On failure an empty list is emitted.
            HttpManager.getApi().getLiveRoomCustomTagHistory().unwrapHttpResponse({
                hasRequestHistoryFinish = true
                viewModelScope.launchCoroutine {
                    it.list?.run {
                        _customHistory.emit(this)
                    }
                }
            }, {
                hasRequestHistoryFinish = true
                viewModelScope.launchCoroutine {
                    _customHistory.emit(emptyList())
                }
            })
        }
    }


    /**
     * A null id clears the applied font and emits null. An unknown id, or fonts that have not
     * loaded yet, lead to no action at all.
     */
    fun applyFont(id: String?) {
        if (id == null) {
            viewModelScope.launchCorByMain {
                currentApplyFont = null
                _applyFontFlow.emit(null)
            }
        } else {
            customTagFontInfo.value?.fontResources?.find { it.id == id }?.let { fontInfo ->
                viewModelScope.launchCoroutineByIO {
                    TypefaceManager.downloadFont(fontInfo, object : TypefaceManager.FontLoadCallback {
                        // Failure and already-loading results are ignored, so applyFontFlow emits
                        // nothing for them.
                        override fun onFailure() {
                        }


                        override fun onAlreadyLoading() {
                        }

                        // The applied font is published as a triple of config, font file and
                        // optional background file.
                        override fun onLoaded(config: CustomFontConfig, fontFile: File, bgFile: File?) {
                            viewModelScope.launchCorByMain {
                                currentApplyFont = Triple(config, fontFile, bgFile)
                                _applyFontFlow.emit(currentApplyFont)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Undo: moves the newest operation onto the redo stack, emits it paired with true, then
     * signals a stack change.
     */
    fun backStack() {
        if (canBack()) {
            customTagLimitOperationStack.pop()?.run {
                customTagBackOperationStack.push(this)
                viewModelScope.launchCorByMain {
                    _backOperationStackActionFlow.emit(Pair(true, this@run))
                    checkStackStatus()
                }
            }
        }
    }



    fun canBack(): Boolean = !customTagLimitOperationStack.isEmpty()



    fun canForward(): Boolean = !customTagBackOperationStack.isEmpty()

    fun changePreviewCover() {
        viewModelScope.launchCorByMain {
            // Toggles by reading the current value, so each call flips the preview on or off.
            _previewCoverState.emit(!_previewCoverState.value)
        }
    }

    private fun checkStackStatus() {
        viewModelScope.launchCorByMain {
            _limitOperationStackUIFlow.emit(true)
        }
    }

    /**
     * Redo: the reverse of backStack, moving the operation back onto the undo stack and pairing it
     * with false.
     */
    fun forwardStack() {
        if (canForward()) {
            customTagBackOperationStack.pop()?.run {
                customTagLimitOperationStack.push(this)
                viewModelScope.launchCorByMain {
                    _backOperationStackActionFlow.emit(Pair(false, this@run))
                    checkStackStatus()
                }
            }
        }
    }

    fun hasHistorySelect(): Boolean = currentHistoryInfo.value != null

    /**
     * Each recordOperation method pushes a new operation and clears the redo stack, because a new
     * edit makes the undone operations no longer apply. The codes are: copy 3, delete 4, new 6,
     * resize 2, tag change 1, history change 0 and top 5.
     */
    fun recordOperationCopy(viewId: Long) {
        customTagLimitOperationStack.push(CustomTagOperation(3).apply {
            data["operation_view_id"] = viewId
        })
        customTagBackOperationStack.clear()
        checkStackStatus()
    }

    fun recordOperationDelete(viewId: Long) {
        customTagLimitOperationStack.push(CustomTagOperation(4).apply {
            data["operation_view_id"] = viewId
        })
        customTagBackOperationStack.clear()
        checkStackStatus()
    }

    fun recordOperationNew(viewId: Long) {
        customTagLimitOperationStack.push(CustomTagOperation(6).apply {
            data["operation_view_id"] = viewId
        })
        customTagBackOperationStack.clear()
        checkStackStatus()
    }

    /**
     * Keeps both the starting and the ending matrix, so the view can be put back in either
     * direction.
     */
    fun recordOperationResize(viewId: Long, fromMatrix: Matrix, toMatrix: Matrix) {
        customTagLimitOperationStack.push(CustomTagOperation(2).apply {
            data["operation_view_id"] = viewId
            data["operation_resize_matrix_from"] = fromMatrix
            data["operation_resize_matrix_to"] = toMatrix
        })
        customTagBackOperationStack.clear()
        checkStackStatus()
    }

    /**
     * Records the text and the id from before and after the change, so both undo and redo can
     * restore the tag.
     */
    fun recordOperationTagChange(viewId: Long, fromStr: String?, fromId: String?, toStr: String?, toId: String?) {
        customTagLimitOperationStack.push(CustomTagOperation(1).apply {
            data["operation_view_id"] = viewId
            data["operation_tag_change_from_str"] = fromStr
            data["operation_tag_change_to_str"] = toStr
            data["operation_tag_change_from_id"] = fromId
            data["operation_tag_change_to_id"] = toId
        })
        customTagBackOperationStack.clear()
        checkStackStatus()
    }

    /**
     * Unlike the other operations, this one holds no view id, only the two Int values.
     */
    fun recordOperationTagHistoryChange(fromImg: Int, toImg: Int) {
        customTagLimitOperationStack.push(CustomTagOperation(0).apply {
            data["operation_history_change_from_url"] = fromImg
            data["operation_history_change_to_url"] = toImg
        })
        customTagBackOperationStack.clear()
        checkStackStatus()
    }

    /**
     * Stores the view's original index, so an undo can put it back in its earlier position.
     */
    fun recordOperationTop(viewId: Long, originIndex: Int) {
        customTagLimitOperationStack.push(CustomTagOperation(5).apply {
            data["operation_top_origin_index"] = originIndex
            data["operation_view_id"] = viewId
        })
        customTagBackOperationStack.clear()
        checkStackStatus()
    }

    fun requestCustomTagFontInfo() {
        viewModelScope.launchCoroutineByIO {
            // On success it builds the font list UI state and publishes the response; a failure is
            // ignored silently.
            HttpManager.getApi().getCustomTagFontInfo().unwrapHttpResponse({
                generateTemplateUIState(it)
                launchCoroutineByIO {
                    _customTagFontInfo.emit(it)
                }
            }, { })
        }
    }

    /**
     * The callback receives true if the post succeeded and false if it failed.
     */
    fun saveHistory(url: String, list: List<String>, callback: (Boolean) -> Unit) {
        viewModelScope.launchCoroutineByIO {
            HttpManager.getApi().postLiveRoomCustomTagHistory(CustomTagHistoryRequestBody(url, list)).unwrapHttpResponse({ callback(true) }, { callback(false) })
        }

    }

    fun selectHistory(pos: Int) {
        viewModelScope.launchCoroutine {
            // pos is 1-based: pos 1 selects the first history entry, while pos 0 or a value out of
            // range selects null, which makes hasHistorySelect return false.
            _currentHistoryInfo.emit(_customHistory.value?.getOrNull(pos - 1))
        }
    }

    /**
     * Updates the matching font entry for each progress pair. Ids that are not in the list, or a
     * list that is still null, are ignored.
     */
    private inner class FontStateCollector : FlowCollector<Pair<String, Int>> {
        suspend fun onFontStateChanged(pair: Pair<String, Int>) {
            customTagFontUIState.value?.find { it.id == pair.first }?.run {
                // Example: ("f1", 40) sets type 3 with progress 40f, and ("f1", 100) sets type 1
                // without changing the stored progress.
                if (pair.second == 100) {
                    this.type = 1
                } else {
                    this.type = 3
                    this.downloadProgress = pair.second.toFloat()
                }
                _downloadProgressUIStateFlow.emit(this)
            }
        }

        /**
         * Flow collection calls this for each value, and it hands the value to onFontStateChanged.
         */
        override suspend fun emit(value: Pair<String, Int>) {
            onFontStateChanged(value)
        }
    }
}
