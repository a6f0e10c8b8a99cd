/*
 * Runs a download-then-initialize dialog by turning callbacks from the avatar resource loader into
 * one StateFlow of UI state. initData picks a first state from the network type and loader
 * readiness, then downloadForNormal hands the loader a progress callback and a result callback.
 * Each callback launches a coroutine that emits a freshly built state, so the dialog only has to
 * observe viewUiState. Status values set here are 0 downloading, 1 initializing, 2 done, -1
 * download error and -2 init error.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarResourceLoader
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.DownLoadAndInitResUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger2

/**
 * 分包的下载，下载、Init
 */
class DownloadResDialogVM(val avatarRepository: AvatarRepository2) :
  ViewModelWithExceptionHandler() {
  /**
   * Passed unchanged to every download, and stays null until updateRefer is called.
   */
  private var refer: HashMap<String, String>? = null

  private var avatarLoader: AvatarResourceLoader =
    AvatarManager.PackageDownloadCoroutine.getInstance().resourceLoader

  /**
   * Retry action stored in every UI state; it ignores its Int argument and restarts the download
   * with the current refer.
   */
  private val baseForNormalCall: (Int) -> Unit = {
    downloadForNormal()
  }

  private val _viewUiState: MutableStateFlow<DownLoadAndInitResUiState> =
    MutableStateFlow(
      DownLoadAndInitResUiState(
        onlyChangeProgress = false,
        progress = 0,
        status = 0,
        btnTxt = null,
        descTxt = R.string.download_and_init_downloading_title,
        retryCall = baseForNormalCall
      )
    )

  val viewUiState: StateFlow<DownLoadAndInitResUiState> = _viewUiState

  /**
   * onlyChangeProgress is true only when the previous state was already downloading. For example,
   * status 0 at 40 receiving 55 gives progress 55 with onlyChangeProgress true, while a previous
   * status of -1 gives false so the whole state is replaced.
   */
  private val downloadCallback: (Int) -> Unit = { progress ->
    launchInCoroutine {
      viewUiState.value.also {
        _viewUiState.emit(
          it.copy(
            onlyChangeProgress = it.status == 0,
            progress = progress,
            status = 0,
            descTxt = R.string.download_and_init_downloading_title
          )
        )
      }
    }
  }

  /**
   * Maps each loader result to a complete state. Failed goes back to downloading and keeps the
   * last progress, Completed moves to initializing, and Paused moves to success. AvatarError codes
   * select the matching error state, and any other result emits nothing.
   */
  private val stateCallback: (AvatarResult) -> Unit = { state ->
    launchInCoroutine {
      viewUiState.value.also {
        when (state) {
          is AvatarResult.Failed -> _viewUiState.emit(getDownloadingData())
          is AvatarResult.Completed -> _viewUiState.emit(getInitingData())
          is AvatarResult.Paused -> {
            DebugLog.log(Logger2.tag("avatar_tag"), "InitSucceed -- receive- dialog --$it")
            _viewUiState.emit(getSuccessData())
          }
          is AvatarResult.AvatarError -> {
            when (state.code) {
              "download" -> {
                _viewUiState.emit(getDownloadErrorData())
              }
              "init" -> {
                _viewUiState.emit(getInitErrorData())
              }
              "cancel" -> {
                // a cancelled download leaves the state unchanged
              }
            }
          }
          else -> {}
        }
      }
    }

  }

  fun updateRefer(param: HashMap<String, String>) {
    this.refer = param
  }

  private fun getDownloadErrorData(): DownLoadAndInitResUiState {
    return DownLoadAndInitResUiState(
      false,
      progress = 0,
      status = -1,
      descTxt = R.string.download_and_init_download_error_title,
      btnTxt = R.string.download_and_init_download_error_negative,
      retryCall = baseForNormalCall
    )
  }

  private fun getDownloadingData(): DownLoadAndInitResUiState {
    return DownLoadAndInitResUiState(
      onlyChangeProgress = false,
      progress = viewUiState.value.progress,
      status = 0,
      btnTxt = null,
      descTxt = R.string.download_and_init_downloading_title,
      retryCall = baseForNormalCall
    )
  }

  private fun getInitErrorData(): DownLoadAndInitResUiState {
    return DownLoadAndInitResUiState(
      false,
      progress = 0,
      status = -2,
      descTxt = R.string.download_and_init_init_error_title,
      btnTxt = R.string.download_and_init_init_error_negative,
      retryCall = baseForNormalCall
    )
  }

  private fun getInitingData(): DownLoadAndInitResUiState {
    return DownLoadAndInitResUiState(
      false,
      progress = 0,
      status = 1,
      btnTxt = null,
      descTxt = R.string.download_and_init_initing_title,
      retryCall = baseForNormalCall
    )
  }

  /**
   * End state with progress fixed at 100 and no text or button.
   */
  private fun getSuccessData(): DownLoadAndInitResUiState {
    return DownLoadAndInitResUiState(
      false,
      progress = 100,
      status = 2,
      btnTxt = null,
      descTxt = null,
      retryCall = baseForNormalCall
    )
  }

  /**
   * Passes the same callback instances that downloadForNormal registered, since both are fields
   * set once for this view model.
   */
  fun cancelDownload() {
    avatarLoader.removeListenerToImpCancelDownload(stateCallback, downloadCallback)
  }

  fun downloadForNormal() {
    avatarLoader.download(
      true,
      refer,
      stateCallback,
      downloadCallback
    )
  }

  /**
   * Emits a first state before starting the download, so the dialog already shows the state for
   * the chosen path when progress begins.
   */
  fun initData() {
    launchCoroutineInIO {
      // Off Wi-Fi, the download starts only when the loader reports ready. Otherwise the state
      // becomes a download error with the block text, and nothing is downloaded.
      if (!NetworkManager.isWifi) {
        if (AvatarManager.PackageDownloadCoroutine.getInstance().isReady) {
          _viewUiState.emit(
            getInitingData()
          )
          DebugLog.log(Logger2.tag("download_res_avatar"), "flow")
          downloadForNormal()
        } else {
          DebugLog.log(Logger2.tag("download_res_avatar"), "error")
          _viewUiState.emit(
            DownLoadAndInitResUiState(
              false,
              progress = 0,
              status = -1,
              descTxt = R.string.download_and_init_downloading_title,
              btnTxt = R.string.download_and_init_block_error_title,
              retryCall = baseForNormalCall
            )
          )
        }
      } else {
        // On Wi-Fi, the download starts right away and keeps any progress already in the state.
        _viewUiState.emit(
          getDownloadingData()
        )
        DebugLog.log(Logger2.tag("download_res_avatar"), "wifi")
        downloadForNormal()
      }
    }
  }
}
