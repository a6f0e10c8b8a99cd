/*
 * Shows an on-screen debug panel listing socket messages from a process-wide shared list, along
 * with upload, download and message-rate readouts. Producers call addMessage, which prepends a
 * message under a lock on that list and bumps a counter. On each callback, the view's
 * NetworkSpeedMonitor updates the speed labels, copies the list into the adapter when show is
 * true, and resets the counter. attachTo and detachFrom add or remove a single panel by its view
 * id, and do nothing outside debug mode. Tapping a row fills a shared detail pane with that
 * message's JSON.
 */
package com.telmezo.android.renvolix.section.debug

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.LiveWebSocketViewLayoutBinding
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("SetTextI18n", "NotifyDataSetChanged")
class SocketDebugView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Newest entry first; every access in this class synchronizes on this one instance, and
         * the private setter keeps outside code from swapping it out.
         */
        var debugSocketMessageList: LinkedList<DebugSocketMessage> = LinkedList<DebugSocketMessage>()
            private set
        private val mutexDebug = Mutex()
        /**
         * Counts messages added since the last monitor callback, which displays the value and then
         * resets it to zero.
         */
        var speed: AtomicInteger = AtomicInteger(0)
            private set
        /**
         * While true, each monitor callback rebinds the rows, and detachFrom leaves the panel
         * attached.
         */
        var show = false
        fun addMessage(item: DebugSocketMessage) {
            // addFirst puts the newest at the head, so removeLast in trimMessages drops the
            // oldest.
            synchronized(debugSocketMessageList) { debugSocketMessageList.addFirst(item) }
            speed.incrementAndGet()
        }

        fun attachTo(parentView: ViewGroup?, listener: OnCloseListener?) {
            if (!App.isDebugMode()) return
            if (parentView == null) return
            // Lookup by id makes repeated calls reuse one panel; an existing panel keeps its
            // earlier listener, because only a newly created one receives this listener.
            var view = parentView.findViewById<SocketDebugView>(R.id.socket_debug_view)
            if (view == null) {
                view = SocketDebugView(parentView.context)
                view.id = R.id.socket_debug_view
                view.listener = listener
                parentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                // Raised so it draws above siblings that were added earlier.
                view.bringToFront()
            }
            view.visible()
        }

        // Drops the oldest message once the list holds more than 1000 entries.
        fun trimMessages() {
            synchronized(debugSocketMessageList) {
                if (debugSocketMessageList.size > 1000) {
                    // Removes at most one entry per call, so a list of 1003 becomes 1002.
                    debugSocketMessageList.removeLast()
                }
            }
        }

        fun detachFrom(parentView: ViewGroup?) {
            if (!App.isDebugMode()) return
            if (parentView == null) return
            val view = parentView.findViewById<View>(R.id.socket_debug_view)
            // A panel flagged as shown survives detaching, so it stays visible across this call.
            if (!show && view != null) {
                parentView.removeView(view)
            }
        }
    }

    /**
     * The adapter holds its own ArrayList copy, which setData refills from the shared list.
     */
    var mAdapter = MyAdapter(ArrayList<DebugSocketMessage>())
    private var netWorkSpeedUtil: NetworkSpeedMonitor
    private val mViewBinding: LiveWebSocketViewLayoutBinding

    init {
        val inflater = LayoutInflater.from(context)
        mViewBinding = LiveWebSocketViewLayoutBinding.inflate(inflater, this, true)
        val manager = LinearLayoutManager(context)
        mViewBinding.rvSocket.layoutManager = manager
        mViewBinding.rvSocket.adapter = mAdapter
        mViewBinding.lcf2.visible()
        mViewBinding.flData.visible()
        mViewBinding.ivClear.setOnClickListener {
            // Clears off the main thread, then rebinds on Main with the now-empty list.
            launchCoroutineDefault {
                clearData()
                withContext(Dispatchers.Main) {
                    mAdapter.setData(debugSocketMessageList)
                }
            }
        }
        mViewBinding.ivClose.setOnClickListener {
            listener?.onClose()
        }
        mViewBinding.ivClose2.setOnClickListener {
            mViewBinding.flDetail.gone()
        }
        netWorkSpeedUtil = NetworkSpeedMonitor()
        netWorkSpeedUtil.start { download, upload ->
            mViewBinding.tvSpeed1.text = "上行：${upload}kb/s"
            mViewBinding.tvSpeed2.text = "下行：${download}kb/s"

            if (show) {
                // setData already notifies, so this second notify only repeats the full refresh.
                mAdapter.setData(debugSocketMessageList)
                mAdapter.notifyDataSetChanged()
            }

            if (speed.get() >= 0) {
                mViewBinding.tvSocketSpeed.text = "socket speed: ${speed.get()}条/秒"
                // Reset after display so the next callback shows only new arrivals: 12 messages
                // added since the last callback display as 12, then the count restarts at 0.
                speed.set(0)
            }
        }
    }

    interface OnCloseListener {
        fun onClose()
    }

    private var listener: OnCloseListener? = null

    fun clearData() {
        try {
            synchronized(debugSocketMessageList) { debugSocketMessageList.clear() }
        } catch (e: Exception) {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the monitor here ends the callbacks that write into this detached view's labels
        // and adapter.
        netWorkSpeedUtil.stop()
    }

    class DebugSocketMessage {
        var topic: String = ""
        var json: JSONObject? = null
        var direction: String = ""
        var time: String = ""
    }

    inner class MyViewHolder(itemView: View) : KaraBaseViewHolder(itemView) {
        val tvText: TextView = itemView.findViewById(R.id.tvText)
    }

    /**
     * Returns the JSON re-indented through Gson; if parsing or printing throws, it returns the
     * input unchanged, or an empty string when the input is null.
     */
    fun toPrettyFormat(json: String?): String? {
        try {
            val jsonObject = JsonParser().parse(json)
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json ?: ""
    }

    inner class MyAdapter(private var list: ArrayList<DebugSocketMessage>) : RecyclerView.Adapter<MyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.live_web_socket_item, parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val msg = list[position]
            // optInt gives 0 when the key is absent; a null json leaves command null, which the
            // label prints as null.
            val command = msg.json?.optInt("command")
            val topic = msg.topic
            holder.tvText.text = "[${msg.direction}] ${msg.time}  $command $topic"
            holder.itemView.setOnClickListener {
                // The detail pane is shared by all rows; a message with null json shows whatever
                // the pane last held.
                mViewBinding.tvDetail.setStyles(15f)
                msg.json?.let {
                    mViewBinding.tvDetail.bindData(it)
                }
                mViewBinding.flDetail.visible()
            }
        }

        fun setData(dataList: LinkedList<DebugSocketMessage>) {
            list.clear()
            // Copies under the same lock addMessage uses, so no insert can change the shared list
            // mid-copy.
            synchronized(dataList) { list.addAll(dataList) }
            notifyDataSetChanged()
        }
    }
}
