/*
 * Runs the server side of a peer connection. A QR code and a text label show this device's address
 * for a client to use. The address is set up first, and a button then starts a GroupOwnerServer
 * that shares one DataSender and DataReceiver with the screen. Another button sends a fixed
 * control message. Every received status or parsed payload reaches MessageHandler on the main
 * looper and is appended through onStatus to the list shown by MessageAdapter. The sender and
 * receiver workers run from onCreate to onDestroy.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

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
import com.telmezo.andorid.p2p.core.direct.GroupOwnerServer
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityQrCodeConnectBinding
import com.telmezo.android.renvolix.qrcode.QrCodeHelper
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.peer.data.TVTransportsMessage

class QrCodeServerActivity: KaraActivity<ActivityQrCodeConnectBinding>() {

    companion object {
        private const val PERMISSIONS_REQUEST_CODE = 1001
    }

    private var client: SpeechRecognizer2? = null

    /**
     * Null until startServer is tapped; onDestroy stops it only if it was created.
     */
    private var server: Startable? = null

    private val dataSender: DataSender = DataSender()

    /**
     * The handler is bound to the main looper, so each adapter update triggered from handleMessage
     * happens on the UI thread.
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
     * Backing list for MessageAdapter, only changed inside onStatus's runOnUiThread block.
     */
    private val messages = mutableListOf<String>()
    private val adapter by lazy { MessageAdapter() }

    /**
     * Draws a square QR code, with both sides built from the same 150 dp value converted to whole
     * pixels, and sets the address label beside it.
     */
    private fun setQRCode() {
       val bitmap = QrCodeHelper.createIpQrCode(
           applicationContext,
           dpIntToPx(150).toInt(),
           dpIntToPx(150).toInt()
       )

        mViewBinding.qrcodeImage.setImageBitmap(bitmap)
        // The label shows the address with the fixed port 4545 appended, and stays empty without one.
        mViewBinding.qrcodeIpText.text = QrCodeHelper.getIpAddress()?.let { "$it:4545" }
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The QR code and label are filled in on every creation, before the workers start and
        // before any server exists.
        setQRCode()

        dataSender.startWorker()
        dataReceiver.startWorker()

        mViewBinding.startServer.setOnClickListener {
            // Only this button is disabled, so one tap creates at most one server per activity
            // instance.
            it.isClickable = false
            server = GroupOwnerServer(this, dataReceiver, dataSender).apply { start() }
        }

        mViewBinding.sendMessage.setOnClickListener {
            // Builds a response-type control message with transport id "server" and control type
            // 10.
            val controlMessage = TVTransportsMessage.TVControlMessage
                .newBuilder()
                .setTransportType(TVTransportsMessage.TVTransportType.response)
                .setTransportId("server")
                .setControlType(10)
                .build()
            // Sent with type 1, the same value that MessageHandler's arg1 branch reads as a
            // TVControlMessage.
            dataSender.send(1, controlMessage.toByteArray())
        }

        mViewBinding.contentList.adapter = adapter
        mViewBinding.contentList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * Unlike CommunicateActivity, no status is treated specially: every string is listed. With
     * five entries already present, a new one is inserted at index 5 and the list scrolls there.
     */
    fun onStatus(message: String) {
        runOnUiThread {
            messages.add(message)
            adapter.notifyItemInserted(messages.size - 1)
            mViewBinding.contentList.smoothScrollToPosition(messages.size - 1)
        }
    }

    /**
     * Stops both workers, then the server if it was started; client is never assigned in this
     * class, so its stop call is skipped.
     */
    override fun onDestroy() {
        dataSender.stopWorker()
        dataReceiver.stopWorker()
        server?.stop()
        client?.stop()
        super.onDestroy()
    }

    override fun bindingView(): ActivityQrCodeConnectBinding {
        return ActivityQrCodeConnectBinding.inflate(layoutInflater)
    }

    /**
     * A what of 0 carries a String status. A what of 1 carries protobuf bytes, with arg1 1 for
     * TVControlMessage and arg1 2 for TVNoteInfo. Any other value is dropped.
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
                            // The cast throws on a non-ByteArray obj, and parseFrom throws on
                            // malformed bytes.
                            val control = TVTransportsMessage.TVControlMessage.parseFrom(msg.obj as ByteArray)
                            val message =
                                "cmd:${control.transportType}, ${control.controlType}, ${control.transportId}"
                            onStatus(message)
                        }
                        2 -> {
                            val note = TVTransportsMessage.TVNoteInfo.parseFrom(msg.obj as ByteArray)
                            // The timestamp is put into the text as it is, without the toLong
                            // conversion done in CommunicateActivity.
                            val message = "note:${note.note}, ${note.timestamp}"
                            onStatus(message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts and binds straight from the activity's messages list, so onStatus's insert
     * notifications must match its appends.
     */
    inner class MessageAdapter: RecyclerView.Adapter<MessageAdapter.MessageHolder>() {

        inner class MessageHolder(val itemRoot: View): RecyclerView.ViewHolder(itemRoot) {

            private var tv: TextView? = null

            init {
                // Looks up the text1 TextView of simple_list_item_1; tv stays null if the layout
                // lacks that id.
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
