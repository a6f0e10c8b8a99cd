/*
 * Runs a two-device message test screen where the user picks one role, a group owner server or a
 * client peer connection, and both roles share one DataSender and one DataReceiver. The workers of
 * that pair start in onCreate and stop in onDestroy. Incoming data passes through
 * MessageDispatcher to MessageHandler on the main looper, which turns it into text and hands it to
 * onStatus. onStatus appends the text to messages, which MessageAdapter shows in contentList,
 * except for a "peer_available" status, which reveals the connect and send buttons instead.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.DataReceiver
import app.channel.DataSender
import app.channel.MessageDispatcher
import app.event2.SpeechRecognizer2
import app.event2.Startable
import com.telmezo.andorid.p2p.core.direct.ClientPeerConnection
import com.telmezo.andorid.p2p.core.direct.GroupOwnerServer
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityCommunicateBinding
import com.telmezo.peer.data.TVTransportsMessage

class CommunicateActivity: KaraActivity<ActivityCommunicateBinding>() {

    companion object {
        /**
         * Request code sent with the location permission request in onCreate.
         */
        private const val PERMISSIONS_REQUEST_CODE = 1001

        /**
         * Lives in the companion, so one value is shared by every instance of this activity; each
         * onCreate overwrites it with that instance's "ID" extra.
         */
        private var server_ip = ""
    }

    /**
     * Null until clientTv is tapped, so connect taps before that do nothing.
     */
    private var client: SpeechRecognizer2? = null

    /**
     * Null until serverTv is tapped; onDestroy stops it only if it was created.
     */
    private var server: Startable? = null

    private val dataSender: DataSender = DataSender()

    /**
     * The handler is bound to the main looper, so handleMessage, and therefore each adapter update
     * it triggers, runs on the UI thread.
     */
    private val dataReceiver: DataReceiver = DataReceiver(
        MessageDispatcher(
            MessageHandler(
                Looper.getMainLooper()
            )
        )
    )

    private val content = StringBuffer()

    /**
     * Taken from the "ID" intent extra; an empty string when the extra is absent.
     */
    private var ip = ""

    /**
     * Backing list for MessageAdapter; it is only changed inside onStatus's runOnUiThread block,
     * so it is never modified off the UI thread.
     */
    private val messages = mutableListOf<String>()
    private val adapter by lazy { MessageAdapter() }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ip = intent.getStringExtra("ID") ?: ""
        server_ip = ip

        // Both workers run before either role can be chosen, so a server or client created later
        // starts with a live sender and receiver.
        dataSender.startWorker()
        dataReceiver.startWorker()

        // Tapping either role disables both buttons, so at most one of server and client is
        // created per activity instance.
        mViewBinding.serverTv.setOnClickListener {
            mViewBinding.clientTv.isClickable = false
            it.isClickable = false
            server = GroupOwnerServer(this, dataReceiver, dataSender).apply { start() }
        }

        mViewBinding.clientTv.setOnClickListener {
            mViewBinding.serverTv.isClickable = false
            it.isClickable = false
           client = ClientPeerConnection(this, dataReceiver, dataSender).apply { start() }
        }

        mViewBinding.connect.setOnClickListener {
            // Passes the ip read from the intent to the client; nothing happens while client is
            // still null.
            client?.setLanguage(ip)
        }

        mViewBinding.send.setOnClickListener {
        }

        // Asks only when fine location is not yet granted; the listeners above are set either way.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSIONS_REQUEST_CODE
            )
        }

        mViewBinding.contentList.adapter = adapter
        mViewBinding.contentList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * Callable from any thread, because the work is posted to the UI thread. A "peer_available"
     * message only shows connect and send and is not listed. Any other message is listed: with two
     * entries already present, a third goes to index 2, that insert is announced, and the list
     * scrolls to it.
     */
    fun onStatus(message: String) {
        runOnUiThread {
            if (message == "peer_available") {
                mViewBinding.connect.visibility = View.VISIBLE
                mViewBinding.send.visibility = View.VISIBLE
            } else {
                mViewBinding.send.visibility = View.VISIBLE
                messages.add(message)
                adapter.notifyItemInserted(messages.size - 1)
                mViewBinding.contentList.smoothScrollToPosition(messages.size - 1)
            }
        }
    }

    /**
     * Stops both workers first, then whichever role was created; the safe calls skip the one never
     * chosen.
     */
    override fun onDestroy() {
        dataSender.stopWorker()
        dataReceiver.stopWorker()
        server?.stop()
        client?.stop()
        super.onDestroy()
    }

    override fun bindingView(): ActivityCommunicateBinding {
        return ActivityCommunicateBinding.inflate(layoutInflater)
    }

    /**
     * A what of 0 carries a String status. A what of 1 carries a protobuf ByteArray whose type is
     * picked by arg1: 1 is TVControlMessage and 2 is TVNoteInfo. Other values are ignored.
     */
    inner class MessageHandler(looper: Looper): Handler(looper) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    val message = msg.obj as String
                    onStatus(message)
                }
                1 -> {
                    when (msg.arg1) {
                        1 -> {
                            // The cast throws if obj is not a ByteArray, and parseFrom throws on
                            // bytes that are not a valid message.
                            val control = TVTransportsMessage.TVControlMessage.parseFrom(msg.obj as ByteArray)
                            val message =
                                "cmd:${control.transportType}, ${control.controlType}, ${control.transportId}"
                            onStatus(message)
                        }
                        2 -> {
                            val note = TVTransportsMessage.TVNoteInfo.parseFrom(msg.obj as ByteArray)
                            // The timestamp is converted with toLong before it is put into the
                            // text.
                            val message = "note:${note.note}, ${note.timestamp.toLong()}"
                            onStatus(message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the activity's messages list directly, so the count and bindings follow whatever
     * onStatus has appended.
     */
    inner class MessageAdapter: RecyclerView.Adapter<MessageAdapter.MessageHolder>() {

        inner class MessageHolder(val itemRoot: View): RecyclerView.ViewHolder(itemRoot) {

            private var tv: TextView? = null

            init {
                // text1 is the TextView inside simple_list_item_1, the layout inflated in
                // onCreateViewHolder; tv stays null if the layout lacks that id.
                tv = itemRoot.findViewById(android.R.id.text1)
            }

            fun refresh(content: String) {
                tv?.text = content
            }
        }

        override fun getItemCount(): Int {
            return messages.size
        }

        override fun onBindViewHolder(holder: MessageHolder, position: Int) {
            holder.refresh(messages[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
            return MessageHolder(layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false))
        }
    }
}
