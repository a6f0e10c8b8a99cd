/*
 * Logs a successful file upload with the extra parameters, and for non-vocal uploads deletes the
 * local file afterwards.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadSuccessHandler(
  private val extra: HashMap<String, String>,
  private val isVocalPath: Boolean,
  private val viewModel: SingPreviewViewModel,
  private val path: String
) : (UploadFileResponse) -> Unit {

  override fun invoke(t: UploadFileResponse) {
    AppLog.logEvent("sing_second_edit", "file_upload_success", extra)
    // Vocal files are kept; other files are deleted on the IO dispatcher inside the view model's
    // scope, so the delete is cancelled along with that scope.
    if (!isVocalPath) {
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        File(path).delete()
      }
    }
  }
}
