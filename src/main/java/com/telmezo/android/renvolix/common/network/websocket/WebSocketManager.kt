/*
 * Keeps a single process-wide WebSocket session alive and routes traffic through it. Outgoing
 * requests are serialized into sendChannel and written by one loop started in initClient. That
 * loop turns any payload it dequeues while disconnected into a synthetic send_exception message,
 * and socketListener.onMessage matches replies and such errors to pendingRequests by msg_id. Each
 * listener callback goes through changeStateWithScope, which sets state at once and queues the
 * event; a forwarder started in init replays the queue in order into stateChannel, whose collector
 * maps messages to WebSocketMessage values and re-emits all other events on eventFlow.
 * Reconnection follows socket failures, login, logout and network events, either at once via
 * connectNewSession or after exponential backoff via reconnect, and init must run first because it
 * creates the client, the collectors and the EventBus subscription.
 */
package com.telmezo.android.renvolix.common.network.websocket

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.WebSocketClient
import com.telmezo.android.renvolix.common.network.WebSocketEvent
import com.telmezo.android.renvolix.common.network.WebSocketEventListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.debug.SocketDebugView
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.NetworkDiagnose
import com.telmezo.android.renvolix.utils.runIfAppFlag
import com.telmezo.basic.utils.NetworkUtils
import com.telmezo.basic.utils.TimeUtils
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.NetworkEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import jsonutil.JsonFieldReader
import logging.Logger2
import okhttp3.Response
import okhttp3.WebSocket
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * WebSocket连接管理类，负责连接、断线重连、消息发送与确认
 */
object WebSocketManager {

    private const val TAG = "WebSocketManager"
    /**
     * Collector of the mapped event stream; handleWebSocketBroadcast cancels the previous one
     * before replacing it, so only one collector runs.
     */
    private var collectJob: Job? = null
    
    // 重连相关状态
    private var reconnectJob: Job? = null
    /**
     * Set after a login or logout closes an open socket; onClosed then opens a new session once
     * and clears the flag.
     */
    private var reconnectOnClose: Boolean = false
    
    // 初始化状态
    private var initialized = false
    
    // WebSocket客户端
    private var webSocketClient: WebSocketClient? = null
    
    // 重连次数, 用于计算指数退避延迟, 连接成功后清零
    private var retryCount = 0
    /**
     * Set when the socket opens and reset to 0 on close or failure, so a non-zero value in
     * onFailure means an open connection was lost rather than an attempt failing.
     */
    private var connectStartTime = 0L
    /**
     * Time connect() last called open(); onOpen and onFailure subtract it to report how long the
     * attempt took.
     */
    private var connectAttemptTime = 0L

    /**
     * Read from the retry section of the client config in initClient.
     */
    private var retryInitialDelay: Long = 100
    private var maxRetry: Int = 3
    private var retryTimeout: Long = 5000

    /**
     * Backoff settings used by calculateBackoffDelay; initClient overwrites them from the client
     * config when that config is present.
     */
    private var backoffFactor: Float = 2.0f
    private var backoffMaxDelay: Long = 30000
    private var backoffInitialDelay: Long = 1000

    /**
     * Reassigned on every connect() from the environment, before mapUrl rewrites it.
     */
    private var serverUrl: String = "wss://wss.karaoke-app.example/ws"
    /**
     * A fresh UUID per connect attempt, sent as the client_id parameter; a server message whose
     * command is not a broadcast can overwrite it with its data.client_id.
     */
    var clientId: String = ""
    /**
     * Random per session: regenerated only by connect(true), kept across backoff retries that call
     * connect(false), and cleared in onClosed.
     */
    var connectionId: String = ""
    
    // 等待回调的请求, 以消息ID为键
    private val pendingRequests = ConcurrentHashMap<String, WebSocketRequest>()
    
    // 已确认消息ID记录，防止重复处理
    private val ackedIds = HashSet<String>()
    
    // SharedFlow用于状态及消息事件分发
    private val stateChannel: MutableSharedFlow<WebSocketEvent> = MutableSharedFlow(extraBufferCapacity = 64)
    /**
     * Same instance as stateChannel; getWebSocketBroadcastEvent reads it under this name.
     */
    private val stateEvents: MutableSharedFlow<WebSocketEvent> = stateChannel

    // 状态事件排队, 由单个协程按顺序转发到 stateChannel
    private val stateQueue = Channel<WebSocketEvent>(Channel.Factory.UNLIMITED)
    
    // 单独的 MutableSharedFlow, 供 eventFlow 订阅
    private val channelLazy = lazy {
         // No replay and room for one buffered event that is dropped for the newest, so tryEmit
         // never fails and a slow subscriber sees only the latest state change.
         MutableSharedFlow<WebSocketEvent>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }
    private val stateFlow: MutableSharedFlow<WebSocketEvent> get() = channelLazy.value

    
    /**
     * 当前 WebSocket 状态事件流
     * 封装底层的 stateFlow，对外只暴露只读的 SharedFlow
     */
    val eventFlow: SharedFlow<WebSocketEvent> get() = eventFlowLazy.value
    /**
     * Built lazily over the same stateFlow, so every reader shares one read-only view.
     */
    private val eventFlowLazy = lazy { stateFlow.asSharedFlow() }
    
    // 发送消息的Channel
    private val sendChannel = Channel<String>(Channel.Factory.UNLIMITED)
    
    // 当前状态
    private var state: WebSocketEvent = WebSocketEvent.Idle
    
    // 协程作用域
    private var supervisorJob: CompletableJob = SupervisorJob()
    /**
     * Replaced in init only when its job is no longer active; the IO dispatcher runs the send
     * loop, the state forwarder and the collector.
     */
    private var scope: CoroutineScope = CoroutineScope(supervisorJob + Dispatchers.IO)
    
    /**
     * 检查是否已初始化
     */
    val isInitialized: Boolean get() = initialized

    /** The states above, in the forms the application class reads. */
    val isInited: Boolean
        get() = initialized

    /**
     * Property form of isSocketConnected(); the JvmName keeps its getter from clashing on the JVM
     * with the function of the same name.
     */
    val isSocketConnected: Boolean
        @JvmName("isSocketConnectedValue") get() = isSocketConnected()
    
    /**
     * 协程异常处理器
     */
    val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is CancellationException) {
            // Cancellation happens when a job or the scope is cancelled, so it is only logged.
            DebugLog.debug(Logger2.tag("LiveRoomRepository"), "coroutine cancel!")
        } else {
            // Other failures are passed to runIfAppFlag in a block that rethrows them, then logged
            // together with any suppressed exceptions.
            runIfAppFlag { throw throwable }
            Logger2.tag(WebSocketClient.TAG).error("sendChannel CoroutineExceptionHandler got $throwable with suppressed ${throwable.suppressed.contentToString()}")
        }
    }
    
    /**
     * WebSocket事件监听器
     */
    private val socketListener = object : WebSocketEventListener {
        
        override fun onOpen(webSocket: WebSocket) {
            changeStateWithScope(WebSocketEvent.Open(webSocket))
            // 上报连接耗时
            WebSocketEventReporter.reportConnected(System.currentTimeMillis() - connectAttemptTime)
            // Marks the socket as opened; onFailure uses a non-zero value to classify a failure as
            // a lost connection, and onClosed and closeSession report session length from it.
            connectStartTime = System.currentTimeMillis()
            // 重置重试计数
            retryCount = 0
        }
        
        override fun onConnecting(webSocket: WebSocket) {
            changeStateWithScope(WebSocketEvent.Connecting(webSocket))
        }
        
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            changeStateWithScope(WebSocketEvent.Closed(webSocket, code, reason))
            // 上报连接时长
            WebSocketEventReporter.reportClosed(code, reason, System.currentTimeMillis() - connectStartTime)
            // Both timestamps are cleared so that a failure on the next attempt counts as a failed
            // connect, not a lost connection.
            connectStartTime = 0L
            connectAttemptTime = 0L
            // The session id ends with the connection; connectNewSession below generates a new
            // one.
            connectionId = ""
            if (reconnectOnClose) {
                // state was just set to Closed, so connect() is not stopped by its Connecting
                // guard; the flag is cleared only after this call returns.
                connectNewSession()
                reconnectOnClose = false
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            changeStateWithScope(WebSocketEvent.Failed(webSocket, t, response))
            // Becomes the text "null" when there is no HTTP response, such as a network error
            // before any handshake.
            val code = response?.code.toString()
            if (connectStartTime > 0) {
                 // 连接曾经成功过, 属于连接中断
                 WebSocketEventReporter.reportConnectionLost(t.javaClass.simpleName, t.message, code,
                         System.currentTimeMillis() - connectStartTime)
                 connectStartTime = 0L
                 connectAttemptTime = 0L
                 // 连接断开, 触发重连
                 if (NetworkUtils.isConnected(App.context2) && App.isForeground) {
                     // A lost connection is reopened at once with a new connectionId and no
                     // backoff, and only when the device has network and the app is in the
                     // foreground.
                     connectNewSession()
                 }
            } else {
                 // Reports the attempt's duration and how many backoff retries came before it.
                 WebSocketEventReporter.reportConnectFailed(t.javaClass.simpleName, t.message, code,
                         System.currentTimeMillis() - connectAttemptTime, retryCount)
                 connectStartTime = 0L
                 connectAttemptTime = 0L
                 // 如果是建联失败(而非连接中断), 触发指数退避重连
                 if (NetworkUtils.isConnected(App.context2) && App.isForeground) {
                    // The delay grows with retryCount, which onOpen resets; with the defaults the
                    // first failure waits 1000 ms, the second 2000 ms and the third 4000 ms.
                    reconnect("fail")
                 }
            }
            
            // Recorded for every failure, whichever branch ran above.
            NetworkDiagnose.instance().record(WebSocketClient.TAG, "onFail")
        }
        
        override fun onMessage(data: String) {
            // Messages also pass through changeStateWithScope, so state becomes OnMessage and the
            // collector maps them; this runs before parsing, so even unparsable text is queued.
            changeStateWithScope(WebSocketEvent.OnMessage(data))
            // Throws JSONException for text that is not a JSON object, which ends this callback
            // before any ack or request handling.
            val jsonObject = JSONObject(data)
            // 需要确认的消息按 track_id 去重后回执
            val trackId = JsonFieldReader.read(jsonObject, "track_id") as? String
            val mustAck = try {
                jsonObject.optInt("must_ack", 0)
            } catch (e: Exception) {
                0
            }
            // ackedIds.add returns false for a track_id already seen in this session, so a
            // redelivered message is acknowledged only once; clearSessionState empties the set.
            if (mustAck == 1 && !trackId.isNullOrEmpty() && synchronized(ackedIds) { ackedIds.add(trackId) }) {
                ack(jsonObject)
            }
            // 处理请求回调
            val type = jsonObject.optString("type")
            // send_exception also comes from the send loop when a payload is dequeued while the
            // socket is disconnected.
            if (type == "send_exception") {
                val msgId = jsonObject.optString("msg_id")
                if (pendingRequests.containsKey(msgId)) {
                    val req = pendingRequests[msgId]
                    // The request is removed right after its callback, so each pending request
                    // gets at most one callback.
                    req?.listener?.onSocketSendException(req)
                    pendingRequests.remove(msgId)
                }
            } else if (type == "response") {
                val msgId = jsonObject.get("msg_id")
                if (pendingRequests.containsKey(msgId)) {
                    val req = pendingRequests[msgId]
                    req?.let {
                        // onRequest runs on the socket's calling thread, while the result
                        // callbacks below are posted to the main thread.
                        it.listener?.onRequest(it, jsonObject)
                        scope.launch(Dispatchers.Main) {
                            // optInt yields 0 when err_code is missing, so such a response counts
                            // as success; err_code 1001, for example, goes to onError along with
                            // err_desc.
                            val errCode = jsonObject.optInt("err_code")
                            if (errCode == 0) {
                                it.listener?.onResponse(it, jsonObject, jsonObject.optJSONObject("data"))
                            } else {
                                it.listener?.onError(it, jsonObject, errCode, jsonObject.optString("err_desc"))
                            }
                        }
                    }
                    // Removed at once, before the main-thread callback runs; that callback holds
                    // its own reference to the request.
                    pendingRequests.remove(msgId)
                }
            }
        }
        
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            changeStateWithScope(WebSocketEvent.Closing(webSocket, code, reason))
            // 上报关闭情况
            WebSocketEventReporter.reportClosing(code, reason)
        }
    }
    
    /**
     * 初始化WebSocket管理器
     */
    fun init() {
        // Guards against repeated calls; nothing here sets initialized back to false, so later
        // calls return at once.
        if (initialized) return
        initialized = true
        WebSocketEventReporter.reportEvent("init")
        if (isSocketConnected()) {
            // A client left connected is closed before the session state is cleared.
            webSocketClient?.close()
        }
        clearSessionState("init")
        
        try {
            // register throws EventBusException, for example when this subscriber is already
            // registered; it is printed and init carries on.
            EventBusHelper.register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
        
        // Creates the client, starts the send loop and begins the first connection, so events may
        // be queued before the forwarder below starts; stateQueue is unlimited and keeps them.
        initClient()
        
        // scope 只有在不活跃时才需要重建
        if (!scope.isActive) {
            // A cancelled scope cannot launch, so a new SupervisorJob and scope are made; the
            // supervisor stops one failing child from cancelling the others.
            supervisorJob = SupervisorJob()
            scope = CoroutineScope(supervisorJob + Dispatchers.IO)
        }
        
        // 已有订阅者时, 先发出空闲状态
        if (stateChannel.subscriptionCount.value > 0) {
            // Existing subscribers see Idle first; with none, a SharedFlow without replay would
            // drop it.
            stateChannel.tryEmit(WebSocketEvent.Idle)
        }
        handleWebSocketBroadcast()
        scope.launch(exceptionHandler) {
            // Forwards queued events one at a time in order; emit suspends while a subscriber's
            // 64-slot buffer is full, so events wait in the queue, and with no subscriber they are
            // discarded.
            for (e in stateQueue) {
                stateChannel.emit(e)
            }
        }
    }
    
    /**
     * WebSocket 是否已连接
     */
    fun isSocketConnected(): Boolean {
        return webSocketClient?.isConnected() ?: false
    }
    
    /**
     * 开启新会话
     */
    fun connectNewSession() {
        // 取消尚未执行的重连任务, 直接连接
        val oldReconnect = reconnectJob
        // A pending backoff retry is dropped because this path connects now.
        if (oldReconnect != null && oldReconnect.isActive) {
            oldReconnect.cancel()
        }

        // In the background nothing connects, and the cancelled retry is not rescheduled.
        if (App.isForeground.not()) return
        
        // true asks connect for a new connectionId.
        connect(true)
    }
    
    /**
     * 发送消息
     */
    fun sendMessage(msg: WebSocketRequest) {
        val msgId = msg.msgId
        // Requests without an id are logged and dropped, since replies are matched by msg_id.
        if (msgId == null || msgId.isEmpty()) {
            Logger2.warn("invalid socket message id")
            return
        }
        
        // Set before serialization so the package name is part of the JSON that is sent.
        msg.v = AppResourceCache.packageName.orEmpty()
        
        scope.launch {
            val contents = GsonUtils.instance().toJson(msg)
            DebugLog.debug(Logger2.tag(TAG), "send -> ${msg.command} -> $contents")
            if (sendChannel.isClosedForSend) {
                return@launch
            }
            // The channel is unlimited, so send never suspends; the send loop in initClient either
            // writes the payload or turns it into a send_exception.
            sendChannel.send(contents)
            // In debug builds the payload is also listed in SocketDebugView as an outgoing message
            // with its clock time.
            if (App.isDebug) {
                val socketMessage = SocketDebugView.DebugSocketMessage()
                socketMessage.direction = "Send"
                socketMessage.json = JSONObject(contents)
                socketMessage.time = TimeUtils.getSysTime("HH:mm:ss")
                SocketDebugView.addMessage(socketMessage)
            }
        }
        
        if (msg.listener != null) {
            // Only requests with a listener are tracked; a later request with the same msgId
            // replaces the earlier one.
            pendingRequests[msgId] = msg
        }
    }
    
    /**
     * 登录事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Waits one second on the main handler before acting on the login; a later event does not
        // cancel the wait.
        ServiceExecutors.mainHandler.postDelayed({
            handleLoginDelayed()
        }, 1000)
    }

    /**
     * 登录事件处理, 延迟执行
     */
    private fun handleLoginDelayed() {
        WebSocketEventReporter.reportEvent("onLoginEvent")
        if (isSocketConnected()) {
            // Closing first and then setting reconnectOnClose lets onClosed open the new session,
            // which connect builds with the current session cookie.
            closeSession("login")
            reconnectOnClose = true
        } else {
            // With no open socket, the new session is opened right away.
            connectNewSession()
        }
    }

    /**
     * 登出事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        WebSocketEventReporter.reportEvent("onLogoutEvent")
        if (isSocketConnected()) {
            // The same close-then-reopen path as after login, but without the delay.
            closeSession("logout")
            reconnectOnClose = true
        } else {
            connectNewSession()
        }
    }

    /**
     * 网络状态变化处理
     * 网络恢复时, 若未连接则尝试重连
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkEvent(event: NetworkEvent) {
        if (event.isConnective) {
            DebugLog.debug(Logger2.tag(TAG), "webSocket Network onAvailable..., isSocketConnected:" + isSocketConnected())
            WebSocketEventReporter.reportNetworkChange("available")
            // 网络恢复后重置重试次数; 正在连接中则不触发 connectNewSession
            if (!isSocketConnected() && state !is WebSocketEvent.Connecting) {
                // Backoff restarts from backoffInitialDelay after the network returns.
                retryCount = 0
                connectNewSession()
            }
        } else {
            DebugLog.debug(Logger2.tag(TAG), "webSocket Network onLost...")
            WebSocketEventReporter.reportNetworkChange("lost")
        }
    }

    /**
     * 获取会话Cookie
     */
    private fun getpokeSessionId(): String {
        val sessionId = AccountManager.pokeSessionId
        // Cookie value: a session id of abc gives poke_session_id=abc, and the result is empty
        // when no session id is stored.
        return sessionId?.let { "poke_session_id=$it" } ?: ""
    }
    
    /**
     * 计算指数退避延迟: 初始延迟 * 因子^重试次数, 最大不超过 backoffMaxDelay
     */
    private fun calculateBackoffDelay(): Long {
        // The power is truncated to a whole number before multiplying: with initial 1000 and
        // factor 2, retryCount 3 gives 8000 and 5 gives 32000, which is capped to 30000; with
        // factor 1.5, retryCount 1 gives 1000, not 1500.
        val delay = backoffInitialDelay * Math.pow(backoffFactor.toDouble(), retryCount.toDouble()).toLong()
        return Math.min(backoffMaxDelay, delay)
    }
    
    /**
     * 将WebSocket事件转换为消息流, 状态事件转发到 stateFlow
     */
    private fun getWebSocketBroadcastEvent(): Flow<WebSocketMessage> {
        // The context for the start report is taken from the thread that builds the flow, which is
        // the collector coroutine.
        val mdcExtra = HashMap<String, String>()
        mdcExtra["cookie"] = getpokeSessionId()
        mdcExtra["thread_id"] = Thread.currentThread().id.toString()
        mdcExtra["thread_name"] = Thread.currentThread().name
        WebSocketEventReporter.reportBroadcastStart(mdcExtra)

        // Only OnMessage events can produce a WebSocketMessage; every other event is re-emitted on
        // stateFlow and then filtered out as null.
        return stateEvents.mapNotNull { event ->
            when (event) {
                is WebSocketEvent.OnMessage -> {
                     // 处理消息逻辑
                     if (App.isDebug) {
                        DebugLog.debug(Logger2.tag(TAG), event.toString())
                    }
                    val contents = event.data
                    // Unparsable text throws here and goes to retryWhen.
                    val jsonObject = JSONObject(contents)
                    
                    // get throws when "type" is absent; the retryWhen below reports it and
                    // collects again.
                    if (jsonObject.get("type") == "send_exception") {
                        // For a send_exception from the send loop, data holds the original request
                        // JSON, so command is that request's command; an empty data string makes
                        // JSONObject throw.
                        val raw = jsonObject.optString("data", "")
                        val command = JSONObject(raw).optInt("command")
                        WebSocketMessage.SendException(command, raw)
                    } else if (jsonObject.get("type") == "response") {
                        WebSocketMessage.Response2(jsonObject)
                    } else {
                        val command: Any? = JsonFieldReader.read(jsonObject, "command")
                        // Integer commands other than clientIdCommand are broadcasts; a missing or
                        // non-integer command falls through to the client_id branch.
                        if (command != null && command is Int && command != NetworkConstants.clientIdCommand) {
                            WebSocketMessage.Broadcast(jsonObject, command)
                        } else {
                            val data: Any? = JsonFieldReader.read(jsonObject, "data")
                            if (data != null && data is JSONObject) {
                                // The cast throws when client_id is missing or is not a string,
                                // and retryWhen handles that failure.
                                clientId = JsonFieldReader.read(data, "client_id") as String
                            }
                            // Returning null drops the message from the stream.
                            null
                        }
                    }
                }
                else -> {
                    // 状态变更事件, 转发给 eventFlow 的订阅者
                    stateFlow.tryEmit(event)
                    null
                }
            }
        }.retryWhen { throwable, _ ->
             DebugLog.debug(Logger2.tag(TAG), "socket event Exception")
             // A failure in any branch above is reported and surfaced as an EventException.
             AppLog.logValueEvent(TAG, "exception", this.toString())
             emit(WebSocketMessage.EventException(""))
             // Returning true always resubscribes to stateEvents; because that flow has no replay,
             // the message that failed is not seen again.
             true
        }
    }
    
    /**
     * 处理WebSocket消息
     */
    private fun handleWebSocketBroadcast() {
         // Cancelling first keeps a second call from leaving two collectors on the same flow.
         collectJob?.cancel()
         collectJob = scope.launch(exceptionHandler + CoroutineName("collect_msg")) {
             getWebSocketBroadcastEvent().collect { msg ->
                  dispatchByCommand(msg)
                  logToDebugView(msg)
             }
         }
    }
    
    /**
     * 初始化WebSocket客户端
     */
    private fun initClient() {
        // 1. 创建 WebSocketClient
        if (webSocketClient == null) {
            // Built once, with the session cookie at that moment and the timeouts from
            // pokeWSConfig, any of which may be null.
            webSocketClient = WebSocketClient(getpokeSessionId(), ConfigManager.xConfig.pokeWSConfig?.readTimeout, ConfigManager.xConfig.pokeWSConfig?.writeTimeout,
                ConfigManager.xConfig.pokeWSConfig?.connectTimeout, ConfigManager.xConfig.pokeWSConfig?.pingInterval, socketListener)
        }
        // 2. 启动发送消息的协程
        scope.launch(exceptionHandler) {
            try {
                // A single loop drains the channel, so payloads are written in the order they were
                // enqueued.
                while (!sendChannel.isClosedForReceive) {
                    val contents = sendChannel.receive()
                    // Empty payloads are skipped.
                    if (contents.length > 0) {
                        if (this@WebSocketManager.isSocketConnected()) {
                            DebugLog.debug(Logger2.tag(TAG), "send: $contents")
                            webSocketClient?.send(contents)
                        } else {
                            // 当前未连接, 生成内部错误消息通知等待者
                            val jobject = JSONObject()
                            // The synthetic message goes through the same onMessage path as server
                            // messages: the waiting request gets onSocketSendException and the
                            // collector emits SendException.
                            jobject.put("type", "send_exception")
                            jobject.put("msg_id", JSONObject(contents).optString("msg_id"))
                            jobject.put("data", contents)
                            socketListener.onMessage(jobject.toString())
                        }
                    }
                }
            } catch (exp: CancellationException) {
                // Cancelling the scope ends the loop here rather than in exceptionHandler.
                DebugLog.debug(Logger2.tag(TAG), "sendChannel cancel exception")
            }
        }
        // 读配置
        if (webSocketClient != null) {
            // A missing section throws inside the try, and any fields assigned before the throw
            // keep their new values.
            val conf = ConfigManager.clientConfig.webSocket
            if (conf != null) {
                try {
                    backoffFactor = conf.backoff.factor
                    backoffMaxDelay = conf.backoff.maxDelay
                    backoffInitialDelay = conf.backoff.initial
                    retryInitialDelay = conf.retry.initial
                    maxRetry = conf.retry.maxRetry
                    retryTimeout = conf.retry.timeout
                    DebugLog.debug(Logger2.tag(TAG), "WebSocket config is $conf")
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
            }
        }
        // 3. 连接
        connectNewSession()
    }

    /**
     * Closes the client without touching session state; closeSession clears that state afterwards.
     */
    private fun disconnectSocket(from: String) {
        DebugLog.debug(Logger2.tag(TAG), "disconnect")
        WebSocketEventReporter.reportDisconnect(from)
        webSocketClient?.close()
    }
    
    /**
     * 发送确认
     */
    private fun ack(msg: JSONObject) {
        // Without a track_id the exception is printed and no ack is sent.
        val trackId = try { msg.get("track_id") } catch (exp: Exception) { exp.printStackTrace(); return }
        val data = msg.optJSONObject("data")
        val respTip = data?.opt("resp_tip")
        val body = mutableMapOf<String, Any>("track_id" to trackId)
        body["track_id"] = trackId
        // resp_tip from the message's data object is echoed back when it is present.
        if (respTip != null) {
            body["resp_tip"] = respTip
        }
        // Built directly rather than through sendMessage, so the ack gets no pending entry and no
        // debug-view entry.
        val wrapMsg = WebSocketRequest(1, body, UUID.randomUUID().toString())
        val contents = GsonUtils.instance().toJson(wrapMsg)
        DebugLog.debug(Logger2.tag(WebSocketClient.TAG), "ack")
        // Queued on the same channel as requests, so a disconnected socket turns an ack into a
        // send_exception as well.
        scope.launch {
            if (!sendChannel.isClosedForSend) {
                sendChannel.send(contents)
            }
        }
    }
    
    private fun changeStateWithScope(s: WebSocketEvent) {
        // state is set synchronously so that connect() sees Connecting at once. The emission is
        // queued and forwarded in order on the scope.
        state = s
        // Never suspends, so the socket callbacks that call this are not blocked.
        stateQueue.trySend(s)
    }
    
    
    /**
     * 地址映射, 按配置的规则替换连接地址
     */
    private fun mapUrl(url: String): String {
        System.getProperty(HttpManager.SERVER_PROPERTY)?.let { return url.replaceFirst(Regex("^\\w+://[^/]+"), it.replaceFirst("http", "ws")) }
        // A blank url falls back to the endpoint for the current environment.
        if (url.isBlank()) {
            return if (isTestEnvironment()) "ws://test.api.karaoke-app.example/ws" else "wss://wss.karaoke-app.example/ws"
        }
        // The first mapping whose pattern is found in the url and that has a replacement decides
        // the result; mappings without a pattern or a replacement are skipped.
        ConfigManager.xConfig.urlMappings?.forEach { mapping ->
            val patternText = mapping.pattern
            val pattern = if (patternText != null) Pattern.compile(patternText) else null
            val matcher = pattern?.matcher(url)
            if (matcher != null && matcher.find()) {
                val replacement = mapping.replacement
                if (replacement != null) {
                    val buffer = StringBuffer()
                    // Only the first match is replaced; appendTail adds the rest of the url, and
                    // the replacement may refer to groups such as $1.
                    matcher.appendReplacement(buffer, replacement).appendTail(buffer)
                    // An empty result falls back to the unchanged url.
                    if (buffer.isEmpty()) {
                        buffer.append(url)
                    }
                    return buffer.toString()
                }
            }
        }
        return url
    }
    
    private fun clearSessionState(from: String) {
        // A pending backoff retry is dropped along with the session.
        reconnectJob?.cancel()
        
        // 清理已确认的消息ID集合
        synchronized(ackedIds) { ackedIds.clear() }
    }
    
    private fun closeSession(from: String) {
        if (App.isDebug) {
            Logger2.tag(TAG).info("close session $from")
        }
        
        // Nothing is closed or cleared when the socket is not connected.
        if (!this.isSocketConnected()) return
        
        disconnectSocket(from)
        clearSessionState(from)
        // The session length is measured from connectStartTime, set by the last onOpen.
        WebSocketEventReporter.reportSessionClosed(System.currentTimeMillis() - connectStartTime)
    }
    
    private fun isTestEnvironment(): Boolean {
        // Test endpoints are used only in debug builds whose debug tool is not set to the release
        // server.
        return App.isDebug && !DebugTool.isReleaseServer()
    }
    
    /**
     * 尝试重连 WebSocket
     * @param source 重连原因
     * 只在已登录且前台时执行, 按指数退避延迟后重连
     */
    private fun reconnect(source: String) {
        val oldReconnect = reconnectJob
        // Only one backoff retry is scheduled at a time, and a newer call replaces the older one.
        if (oldReconnect != null && oldReconnect.isActive) {
            oldReconnect.cancel()
        }

        // No retry is scheduled when the user is logged out or the app is in the background.
        if (!AccountManager.isLoggedIn()) return
        if (!App.isForeground) return
        
        // Launched on the process lifecycle scope, not on this object's scope.
        reconnectJob = ProcessLifecycleOwner.get().lifecycleScope.launch {
            // 1. 计算退避延迟时间
            val delayTime = calculateBackoffDelay()
            DebugLog.debug(Logger2.tag(TAG), "re-connect delay: $delayTime")
            WebSocketEventReporter.reportReconnect("delay:" + delayTime, source)
            
            // 2. 等待延迟时间后重连
            delay(delayTime)
            // 3. 再次检查连接状态, 如果未连接则重连
            if (webSocketClient != null) {
                // A socket that opened during the wait is left alone, and this is reported.
                if (!webSocketClient!!.isConnected()) {
                    // false keeps the current connectionId; retryCount grows after each attempt,
                    // so the next failure waits longer.
                    connect(false)
                    // 增加重试次数, 连接成功后清零
                    retryCount++
                } else {
                    WebSocketEventReporter.reportReconnect("fail, isConnected", source)
                }
            }
        }
    }
    
    /**
     * 连接 WebSocket
     * 1 防重复连接:
     * 1.1 当前WebSocket状态正在连接中
     * 1.2 当前WebSocket已连接
     * 2 连接前的准备:
     * 2.1 按需生成新的 connectionId
     * 2.2 获取连接参数
     * 2.3 更新clientId
     * 2.4 上报连接开始
     * 3 连接 WebSocket
     * 4 存储本次连接的发起时间 (用于上报连接耗时)
     * @param newSession 是否生成一个新的 connectionId
     */
    fun connect(newSession: Boolean) {
        // 1. 防重复连接
        if (state is WebSocketEvent.Connecting) return
        // Together with the Connecting check above, this skips an attempt while one is in progress
        // or the socket is already open; state comes from the listener callbacks.
        if (webSocketClient?.isConnected() == true) return
        
        // 2. 连接前的准备
        if (newSession) {
            connectionId = UUID.randomUUID().toString()
        }
        // 2.2 获取连接参数
        DebugLog.debug(Logger2.tag(TAG), "connect")
        // buildParams returns a mutable map, which receives client_id below.
        val params = AppConfig.buildParams(true)
        // 2.3 更新 clientId
        clientId = UUID.randomUUID().toString()
        
        // 2.4 上报连接开始
        val mdcExtra = HashMap<String, String>()
        mdcExtra["cookie"] = getpokeSessionId()
        mdcExtra["thread_id"] = Thread.currentThread().id.toString()
        mdcExtra["thread_name"] = Thread.currentThread().name
        WebSocketEventReporter.reportConnectStart(mdcExtra)
        
        // 3. 连接 WebSocket
        params["client_id"] = clientId
        
        // The url is reset on every attempt, so a mapped result never feeds into the next mapUrl
        // call.
        serverUrl = if (isTestEnvironment()) {
            "ws://test.api.karaoke-app.example/ws"
        } else {
            "wss://wss.karaoke-app.example/ws"
        }
        // The session cookie is read again on each open, so a reconnection after login or logout
        // sends the cookie stored at that moment.
        webSocketClient?.open(mapUrl(serverUrl), params, getpokeSessionId())
        
        // 4 存储本次连接的发起时间 (用于上报连接耗时)
        connectAttemptTime = System.currentTimeMillis()
    }
}
