/*
 * Feeds a queue of items to a SingleLineDamukView one at a time. Each display takes a holder from
 * the view's cache view, found through a tag, or inflates a new one, binds it and passes its item
 * view on. removeHead drops the current head, and finish clears the running flag and invokes the
 * callback. setDamukView must be called first, or bound items reach no view.
 */
package danmu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.renvolix.danmu.R
import com.renvolix.danmu.damuk.ui.SingleLineDamukView
import java.util.LinkedList

abstract class DamukAdapter<T>(context: Context) {
  private val context: Context? = context
  private val queue: LinkedList<T>? = LinkedList()
  internal var damukView: SingleLineDamukView? = null

  @Volatile
  internal var isRunning = false

  private var callback: (()-> Unit)? = null

  @LayoutRes
  abstract fun getItemLayoutRes(data: T): Int

  fun add(data: T?, useCache: Boolean = true) {
    if (data == null) return
    queue?.add(data)
    // Only an item added to an empty queue is shown at once. Items added behind it wait for
    // appendNextNode.
    if (queue != null && queue.size == 1) {
      isRunning = true
      val cacheView = damukView?.cacheView
      displayItem(data, if (useCache) cacheView else null)
    }
  }

  fun addAll(data: List<T>, useCache: Boolean = true) {
    // Replaces the queue rather than appending, then shows the new head.
    clearAll()
    queue?.addAll(data)
    appendNextNode(useCache)
  }

  fun appendNextNode(useCache: Boolean = true) {
    val next = queue?.peek()
    // peek, not poll: the head stays queued until removeHead, so calling this twice shows the same
    // item again.
    if (next != null) {
      isRunning = true
      val cacheView = damukView?.cacheView
      displayItem(next, if (useCache) cacheView else null)
    }
  }

  fun clearAll() {
    queue?.clear()
    damukView?.clearCaches()
    isRunning = false
  }

  fun finish() {
    isRunning = false
    callback?.invoke()
  }

  fun removeHead() {
    if (!queue.isNullOrEmpty()) queue?.poll()
  }

  fun setDamukView(damukView: SingleLineDamukView) {
    this.damukView = damukView
  }

  fun setCallback(callback: (() -> Unit)?) {
    this.callback = callback
  }

  fun isRunning(): Boolean {
    return isRunning
  }

  fun setRunning(running: Boolean) {
    isRunning = running
  }

  private fun bindHolder(vh: DamukViewHolder<T>, data: T?) {
    if (data == null) return
    vh.bind(data)
  }

  //触发显示
  private fun displayItem(data: T, cacheView: View?) {
    val type = getItemLayoutRes(data)

    // 固定有type、有cacheView
    val holder: DamukViewHolder<T>? = cacheView?.let { it.getTag(R.id.barrage_view_holder) as DamukViewHolder<T> }

    // 如果没有复用的空间，创建一个
    val tempHolder: DamukViewHolder<T>? = holder
        ?: context?.let { createHolder(it, type) }

    tempHolder?.let { bindHolder(it, data) }
    damukView?.addBarrageItem(tempHolder?.itemView)
  }

  //创建 ViewHolder
  private fun createHolder(context: Context, type: Int): DamukViewHolder<T> {
    val view = LayoutInflater.from(context).inflate(type, null)
    val holder = createViewHolder(view, type)
    // The tag lets a later displayItem recover this holder from the cached view.
    view?.setTag(R.id.barrage_view_holder, holder)
    return holder
  }

  protected abstract fun createViewHolder(view: View?, type: Int): DamukViewHolder<T>

  abstract class DamukViewHolder<T>(itemView: View) {
    private var data: T? = null

    val itemView: View? = itemView

    fun bind(data: T) {
      this.data = data
      onBind(data)
    }

    protected abstract fun onBind(data: T)
  }
}
