/*
 * Removes the sibling "<path>_trash" file or directory and ignores any deletion failure.
 */
package com.telmezo.android.renvolix.avatar.manager

import org.apache.commons.io.FileUtils
import java.io.File

internal fun deleteTrash(packageLocalPath: String) {
  val trash = File("${packageLocalPath}_trash")
  FileUtils.deleteQuietly(trash)
}
