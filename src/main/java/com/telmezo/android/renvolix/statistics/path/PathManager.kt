package com.telmezo.android.renvolix.statistics.path

import com.telmezo.android.renvolix.statistics.path.model.ActivityModel
import com.telmezo.android.renvolix.statistics.path.model.FragmentModel
import logging.Logger2
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 統計所有path path 簡化 儲存
 */
object PathManager {

	/**
	 * A concurrent queue, so nodes can be added or removed while getPath iterates without
	 * ConcurrentModificationException.
	 */
	var pathLink: Queue<ActivityModel> = ConcurrentLinkedQueue()

	private fun getLatestPath(path: StringBuffer): String {
		val pathindex = path.lastIndexOf(">")
		return if (pathindex >= 0 && pathindex < path.length) {
			path.substring(pathindex + 1, path.length)
		} else {
			""
		}
	}

	private fun getPathForShort(path: StringBuffer, show_count: Int, path_count: Int): String {
		if (path_count <= show_count) {
			Logger2.debug("PathManager %s", "path5 is $path")
			return path.toString()
		}

		val show = show_count - 2
		if (show > 0) {
			// 取得第二個">"，沒有則取第一個
			var firstindex = path.indexOf(">")
			if (firstindex > 0) {
				val secindex = firstindex + 1
				if (path.indexOf(">", secindex) > 0) {
					firstindex = path.indexOf(">", secindex)
				}
			}
			// 取得最後一個">"
			var endindex = path.lastIndexOf(">")
			if (show > 1) {
				if (path.substring(0, endindex).lastIndexOf(">") > 0) {
					endindex = path.substring(0, endindex).lastIndexOf(">")
				}
			}
			// 開始去除中間的"Path"
			if (firstindex < endindex) {
				// The middle becomes "cut:N", where N is the number of segments over the limit, so
				// 10 segments gives "cut:3".
				val repath = path.replace(firstindex + 1, endindex, "cut:${path_count - show_count}")
				Logger2.debug("PathManager %s", "path2 is $repath")
				return repath.toString()
			} else {
				Logger2.debug("PathManager %s", "path3 is $path")
				return path.toString()
			}
		} else {
			Logger2.debug("PathManager %s", "path4 is $path")
			return path.toString()
		}
	}

	fun addNode(node: ActivityModel) {
		try {
			pathLink.add(node)
		} catch (e: Exception) {
			Logger2.logException(e)
		}
	}

	fun deleteNode(node: ActivityModel) {
		try {
			pathLink.remove(node)
		} catch (e: Exception) {
			Logger2.logException(e)
		}
	}

	fun getPath(): String {
		var pathString = ""
		try {
			var pathcount = 0
			val path = StringBuffer()
			// Same-level fragments join with ">" and each adds a segment; a level change joins
			// with ":" and adds none. For example, activities [a,b] and [c] give "a>b>c" with
			// pathcount 3.
			pathLink.forEach {
				var beforeFragmentModel: FragmentModel? = null
				val tempPath = StringBuffer()
				// Activities without fragments add neither text nor count.
				if (!it.data.empty()) {
					it.data.forEach {
						if (beforeFragmentModel != null) {
							if (beforeFragmentModel!!.level == it.level) {
								tempPath.append(">")
								pathcount++
							} else {
								tempPath.append(":")
							}
						}
						beforeFragmentModel = it
						tempPath.append(it.id)
					}
					path.append(tempPath)
					path.append(">")
					pathcount++
				}
			}
			if (path.length > 0) {
				// Drops the trailing ">" left by the last activity.
				path.deleteCharAt(path.length - 1)
				Logger2.debug("PathManager %s", "path1 is ${path}")
				// Paths of up to 7 segments come back unchanged.
				pathString = getPathForShort(path, 7, pathcount) //取得path簡寫
			}
		} catch (e: Exception) {
			Logger2.logException(e)
		}
		return pathString
	}
}
