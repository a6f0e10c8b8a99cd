/*
 * Fans incoming socket messages out to hot shared flows according to their numeric command, so
 * each collector sees only the kinds of message it subscribes to. dispatchByCommand is the single
 * producer. For a Broadcast it picks a primary flow through an ordered chain of command
 * predicates, then may also emit to the replay, special, push and extra flows. Response2 and
 * SendException go to both the response and error flows. Every flow has replay 0 and a bounded
 * extra buffer that drops the oldest value, so tryEmit never suspends and a message emitted while
 * nobody collects is lost.
 */
package com.telmezo.android.renvolix.common.network.websocket

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.section.debug.SocketDebugView
import com.telmezo.android.renvolix.section.webview.WebViewWsRegistry
import com.telmezo.android.renvolix.utils.runIfAppFlag
import com.telmezo.basic.utils.TimeUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.Logger2

/**
 * 300 buffered slots with no replay; under DROP_OLDEST a collector more than 300 values behind
 * loses its oldest pending value instead of suspending the emitter. Created on the first read of
 * commandFlow, and lazy's default synchronized mode makes concurrent first reads share one
 * instance.
 */
private val commandFlowLazy = lazy { MutableSharedFlow<WebSocketMessage.Broadcast>(0, 300, BufferOverflow.DROP_OLDEST) }
/**
 * A read-only view over the same commandFlow instance, so collectors cannot emit through it;
 * building the view forces commandFlowLazy.
 */
private val commandStateLazy = lazy { commandFlow.asSharedFlow() }
/**
 * The largest buffer (800), because this flow receives the match, game, range and reconnect
 * broadcasts as well as every Response2 and SendException.
 */
private val responseFlowLazy = lazy { MutableSharedFlow<WebSocketMessage>(0, 800, BufferOverflow.DROP_OLDEST) }
private val responseStateLazy = lazy { responseFlow.asSharedFlow() }
/**
 * Only 5 slots, yet it takes room broadcasts plus every Response2 and SendException. If six values
 * arrive before a collector takes any, the first is dropped for that collector.
 */
private val errorFlowLazy = lazy { MutableSharedFlow<WebSocketMessage>(0, 5, BufferOverflow.DROP_OLDEST) }
private val errorStateLazy = lazy { errorFlow.asSharedFlow() }
/**
 * Fed only by the login commands 20001, 20002 and 20003.
 */
private val broadcastFlowLazy: Lazy<MutableSharedFlow<WebSocketMessage.Broadcast>> =
    lazy { MutableSharedFlow(0, 5, BufferOverflow.DROP_OLDEST) }
/**
 * Top-level properties initialize in text order, so this read of broadcastFlow needs
 * broadcastFlowLazy to be declared above it; it also creates that flow as soon as the file's
 * properties initialize. The value is the mutable flow itself, typed as SharedFlow.
 */
private val broadcastStateFlow: SharedFlow<WebSocketMessage.Broadcast> = broadcastFlow

/**
 * Created eagerly, unlike the lazy-wrapped flows, with 100 slots; filled by the commands that
 * isSpecialAckCommand matches.
 */
private val specialEventFlowLazy: MutableSharedFlow<WebSocketMessage.Broadcast> =
    MutableSharedFlow(0, 100, BufferOverflow.DROP_OLDEST)
private val specialEventStateFlow: SharedFlow<WebSocketMessage.Broadcast> = specialEventFlowLazy

/**
 * Created eagerly with 100 slots; only command 70010 reaches it.
 */
private val pushFlowLazy: MutableSharedFlow<WebSocketMessage.Broadcast> =
    MutableSharedFlow(0, 100, BufferOverflow.DROP_OLDEST)
private val pushStateFlow: SharedFlow<WebSocketMessage.Broadcast> = pushFlowLazy

/**
 * Shares 5 slots among notify, message, heartbeat, timeout, status, chat, notice and stats
 * broadcasts, so a burst of any one kind can push out another kind's pending value.
 */
private val eventFlowLazy = lazy { MutableSharedFlow<WebSocketMessage>(0, 5, BufferOverflow.DROP_OLDEST) }
private val eventStateLazy = lazy { eventFlow.asSharedFlow() }

private val runtimeExtraFlowLazy: MutableSharedFlow<WebSocketMessage.Broadcast> =
    MutableSharedFlow(0, 100, BufferOverflow.DROP_OLDEST)
/**
 * Public, and the same object that receives command 70012, typed as SharedFlow.
 */
val extraStateFlow: SharedFlow<WebSocketMessage.Broadcast> = runtimeExtraFlowLazy

/**
 * Fed only with commands whose ids WebViewWsRegistry.getCommandIds() returns.
 */
private val replayFlowLazy = lazy { MutableSharedFlow<WebSocketMessage.Broadcast>(0, 5, BufferOverflow.DROP_OLDEST) }
/**
 * This has the same init-order dependency as broadcastStateFlow: replayFlowLazy must be declared
 * above it, and reading it here creates the replay flow during file initialization.
 */
private val replayStateFlow: SharedFlow<WebSocketMessage.Broadcast> = replayFlow
/**
 * Each read returns the cached lazy value, so every caller gets the same read-only view.
 */
val commandStateFlow: SharedFlow<WebSocketMessage.Broadcast>
    get() = commandStateLazy.value
val responseStateFlow: SharedFlow<WebSocketMessage>
    get() = responseStateLazy.value
val eventStateFlow: SharedFlow<WebSocketMessage>
    get() = eventStateLazy.value
val errorStateFlow: SharedFlow<WebSocketMessage>
    get() = errorStateLazy.value
/**
 * These are getters without backing fields, so properties declared above them can use them during
 * initialization; each read goes to the lazy's cached value.
 */
private val replayFlow: MutableSharedFlow<WebSocketMessage.Broadcast>
    get() = replayFlowLazy.value
private val broadcastFlow: MutableSharedFlow<WebSocketMessage.Broadcast>
    get() = broadcastFlowLazy.value
private val commandFlow: MutableSharedFlow<WebSocketMessage.Broadcast>
    get() = commandFlowLazy.value
private val responseFlow: MutableSharedFlow<WebSocketMessage>
    get() = responseFlowLazy.value
private val eventFlow: MutableSharedFlow<WebSocketMessage>
    get() = eventFlowLazy.value
private val errorFlow: MutableSharedFlow<WebSocketMessage>
    get() = errorFlowLazy.value
/**
 * The *Public properties return the same objects as the properties they wrap; for example,
 * commandStateFlowPublic and commandStateFlow are one view.
 */
val pushStateFlowPublic: SharedFlow<WebSocketMessage.Broadcast>
    get() = pushStateFlow
val broadcastStateFlowPublic: SharedFlow<WebSocketMessage.Broadcast>
    get() = broadcastStateFlow
val replayStateFlowPublic: SharedFlow<WebSocketMessage.Broadcast>
    get() = replayStateFlow
val commandStateFlowPublic: SharedFlow<WebSocketMessage.Broadcast>
    get() = commandStateFlow
val responseStateFlowPublic: SharedFlow<WebSocketMessage>
    get() = responseStateFlow
val eventStateFlowPublic: SharedFlow<WebSocketMessage>
    get() = eventStateFlow
val specialStateFlow: SharedFlow<WebSocketMessage.Broadcast>
    get() = specialEventStateFlow
val errorStateFlowPublic: SharedFlow<WebSocketMessage>
    get() = errorStateFlow

fun logToDebugView(it: WebSocketMessage) {
    // Nothing is recorded unless App.isDebug is set. trimMessages is called before every
    // addMessage.
    if (App.isDebug) {
        SocketDebugView.trimMessages()
        val debug = SocketDebugView.DebugSocketMessage()
        // The label is chosen by message type. Broadcast and Response2 fill json with their
        // payload, while the two exception types fill topic instead.
        debug.direction = when (it) {
            is WebSocketMessage.Broadcast -> {
                debug.json = it.message
                "Broadcast"
            }

            is WebSocketMessage.Response2 -> {
                debug.json = it.msg
                "Response"
            }

            is WebSocketMessage.SendException -> {
                debug.topic = it.command.toString()
                "SendException"
            }

            else -> {
                // Every message that is not one of the three types above goes through the cast to
                // EventException.
                debug.topic = (it as WebSocketMessage.EventException).msg
                "EventException"
            }
        }
        // Only wall-clock time in HH:mm:ss is kept, with no date.
        debug.time = TimeUtils.getSysTime("HH:mm:ss")
        SocketDebugView.addMessage(debug)
    }
}

/**
 * Only commandFlow and responseFlow are reset. resetReplayCache leaves subscribers attached, and
 * values already buffered for an existing collector are still delivered.
 */
fun clearFlows() {
    commandFlow.resetReplayCache()
    responseFlow.resetReplayCache()
}

// Routes a socket message to every flow that listens for its command.
fun dispatchByCommand(event: WebSocketMessage) {
    // EventException and any other type fall through to the empty else branch and reach no flow.
    when (event) {
        is WebSocketMessage.Broadcast -> {
            val cmd = event.command
            runIfAppFlag { Logger2.log("dispatchWsByCommand command " + cmd) }
            // This check sits outside the chain below, so a WebView-registered command goes to
            // replayFlow and also to its usual flow.
            if (WebViewWsRegistry.getCommandIds().contains(cmd)) {
                replayFlow.tryEmit(event)
            }
            // The first matching predicate wins, so the order decides routing. For example,
            // NetworkConstants.chatCommand() is in both isAckCommand and isChatCommand; the ack
            // test runs first, so it goes to commandFlow and never to eventFlow. Likewise 1014
            // appears in isRoomCommand, isGameCommand and isMatchCommand, and the room test sends
            // it to errorFlow.
            if (isReplayCommand(cmd)) {
                commandFlow.tryEmit(event)
            } else if (isAckCommand(cmd)) {
                commandFlow.tryEmit(event)
            } else if (isSecureAckCommand(cmd)) {
                commandFlow.tryEmit(event)
            } else if (isNotifyCommand(cmd)) {
                eventFlow.tryEmit(event)
            } else if (isMessageCommand(cmd)) {
                eventFlow.tryEmit(event)
            } else if (isHeartbeatCommand(cmd)) {
                eventFlow.tryEmit(event)
            } else if (isTimeoutCommand(cmd)) {
                eventFlow.tryEmit(event)
            } else if (isStatusCommand(cmd)) {
                eventFlow.tryEmit(event)
            } else if (isRoomCommand(cmd)) {
                // Room broadcasts share errorFlow's 5 slots with every Response2 and
                // SendException.
                errorFlow.tryEmit(event)
            } else if (isLoginCommand(cmd)) {
                // Login commands reach only broadcastFlow, apart from the independent replay and
                // tail checks.
                broadcastFlow.tryEmit(event)
            } else {
                // The two sets are joined with ||, so a command present in both, such as 70006 or
                // 70011, is emitted to responseFlow only once.
                // the room broadcasts (room info, singing, mics...) reach the rooms' response collectors
                if (isMatchCommand(cmd) || isGameCommand(cmd) || cmd in NetworkConstants.wsMessageCommand()..NetworkConstants.kickCommand()) {
                    // The range is inclusive at both ends and is empty if wsMessageCommand()
                    // exceeds kickCommand(). Reconnect is tested only when none of these three
                    // matched, so gameRetryCommand1, which both isGameCommand and
                    // isReconnectCommand match, still emits once.
                    responseFlow.tryEmit(event)
                } else if (isReconnectCommand(cmd)) {
                    responseFlow.tryEmit(event)
                }
                // This second chain runs whether or not the response check matched. For example,
                // 70003 is in isGameCommand and isChatCommand, so it reaches responseFlow and then
                // eventFlow. isNoticeCommand also matches 70003, but the chat test comes first.
                if (isChatCommand(cmd)) {
                    eventFlow.tryEmit(event)
                } else if (isNoticeCommand(cmd)) {
                    eventFlow.tryEmit(event)
                } else if (isStatsCommand(cmd)) {
                    eventFlow.tryEmit(event)
                } else if (isTimeoutCommand(cmd)) {
                    eventFlow.tryEmit(event)
                }
            }
            // These three checks run for every Broadcast after the chain. ackSpecialCommand()
            // therefore lands in commandFlow and specialEventFlowLazy, and gameSpecialCommand()
            // lands in responseFlow and specialEventFlowLazy.
            if (isSpecialAckCommand(cmd)) {
                specialEventFlowLazy.tryEmit(event)
            }
            if (isPushUpdate(cmd)) {
                pushFlowLazy.tryEmit(event)
            }
            if (isAlertUpdate(cmd)) {
                runtimeExtraFlowLazy.tryEmit(event)
            }
        }

        is WebSocketMessage.Response2, is WebSocketMessage.SendException -> {
            // Both flows get the same message. responseFlow holds 800 pending values but errorFlow
            // only 5, so a slow error collector loses older values first.
            responseFlow.tryEmit(event)
            errorFlow.tryEmit(event)
        }

        else -> {}
    }
}

/**
 * Matches only 70010, which dispatchByCommand sends to pushFlowLazy.
 */
fun isPushUpdate(cmd: Int): Boolean {
    return cmd == 70010
}

/**
 * Three literal ids; these are tested after the room check, so any id that isRoomCommand also
 * matched would never reach broadcastFlow.
 */
fun isLoginCommand(cmd: Int): Boolean {
    return cmd == 20001 || cmd == 20002 || cmd == 20003
}

/**
 * Matches only 70012, which dispatchByCommand routes to runtimeExtraFlowLazy.
 */
fun isAlertUpdate(cmd: Int): Boolean {
    return cmd == 70012
}

/**
 * Two literals plus two NetworkConstants ids that isAckCommand and isGameCommand also match, so
 * those two ids also reach another flow.
 */
fun isSpecialAckCommand(cmd: Int): Boolean {
    return cmd == 70009
            || cmd == 70007
            || cmd == NetworkConstants.ackSpecialCommand()
            || cmd == NetworkConstants.gameSpecialCommand()
}

/**
 * Fourteen literal ids, including 9008 and 1014. 1014 is also listed in the game and match
 * predicates, but this test runs earlier in dispatchByCommand.
 */
fun isRoomCommand(cmd: Int): Boolean {
    return cmd == 12500
            || cmd == 12502
            || cmd == 12508
            || cmd == 12506
            || cmd == 12507
            || cmd == 12600
            || cmd == 12601
            || cmd == 12602
            || cmd == 12603
            || cmd == 12505
            || cmd == 9008
            || cmd == 12700
            || cmd == 12501
            || cmd == 1014
}

/**
 * Matches only 1007; dispatchByCommand routes it to eventFlow.
 */
fun isMessageCommand(cmd: Int): Boolean {
    return cmd == 1007
}

/**
 * This check is consulted only in the fallback branch of dispatchByCommand, so ids caught earlier
 * in the chain, such as chatCommand() by isAckCommand, never reach it.
 */
fun isChatCommand(cmd: Int): Boolean {
    return cmd == 1004 || cmd == 1005
            || cmd == 1006
            || cmd == 1009 || cmd == 1010
            || cmd == NetworkConstants.chatCommand()
            || cmd == 1012
            || cmd == 70003
            || cmd == 1011 || cmd == 1013
            || cmd == 70008
            || cmd == 1020 || cmd == 1021
            || cmd == 1030 || cmd == 1031 || cmd == 1035
            || cmd == 1032 || cmd == 1033
            || cmd == 1037 || cmd == 1039 || cmd == 1038
            || cmd == 1040
}

/**
 * Seven NetworkConstants ids, looked up again on every call; the chain in dispatchByCommand tests
 * this second, right after isReplayCommand.
 */
fun isAckCommand(cmd: Int): Boolean {
    return cmd == NetworkConstants.ackCommand1() ||
            cmd == NetworkConstants.ackCommand2() ||
            cmd == NetworkConstants.ackSpecialCommand() ||
            // a room's chat, joins, gifts and emoji combos, which the rooms' command collectors handle
            cmd == NetworkConstants.chatCommand() || cmd == NetworkConstants.joinCommand() || cmd == NetworkConstants.giftCommand() ||
            cmd == NetworkConstants.enterCommand() || cmd == NetworkConstants.emojiComboCommand()
}

/**
 * A long || chain that returns at the first equal id, so a miss calls every NetworkConstants
 * getter in the list. It also includes the literals 70003, 1014, 70006 and 70011, which other
 * predicates share.
 */
fun isGameCommand(cmd: Int): Boolean {
    return cmd == NetworkConstants.gameRetryCommand1()
            || cmd == NetworkConstants.gameSpecialCommand()
            || cmd == NetworkConstants.gameMatchCommand1()
            || cmd == NetworkConstants.gameCommand1()
            || cmd == NetworkConstants.gameCommand2()
            || cmd == NetworkConstants.gameCommand3()
            || cmd == NetworkConstants.gameCommand4()
            || cmd == NetworkConstants.gameCommand5()
            || cmd == NetworkConstants.gameCommand6()
            || cmd == NetworkConstants.gameCommand7()
            || cmd == NetworkConstants.gameCommand8()
            || cmd == NetworkConstants.gameCommand9()
            || cmd == NetworkConstants.gameCommand10()
            || cmd == NetworkConstants.gameCommand11()
            || cmd == NetworkConstants.gameCommand12()
            || cmd == NetworkConstants.gameCommand13()
            || cmd == NetworkConstants.gameCommand14()
            || cmd == NetworkConstants.gameCommand15()
            || cmd == NetworkConstants.gameCommand16()
            || cmd == NetworkConstants.gameCommand17()
            || cmd == NetworkConstants.gameCommand18()
            || cmd == NetworkConstants.gameCommand19()
            || cmd == NetworkConstants.gameCommand20()
            || cmd == NetworkConstants.gameCommand21()
            || cmd == NetworkConstants.gameCommand22()
            || cmd == NetworkConstants.gameRetryCommand2()
            || cmd == NetworkConstants.gameCommand23()
            || cmd == NetworkConstants.gameCommand24()
            || cmd == NetworkConstants.gameCommand25()
            || cmd == NetworkConstants.gameCommand26()
            || cmd == NetworkConstants.gameCommand27()
            || cmd == NetworkConstants.gameCommand28()
            || cmd == NetworkConstants.gameCommand29()
            || cmd == NetworkConstants.gameCommand30()
            || cmd == NetworkConstants.gameCommand31()
            || cmd == NetworkConstants.gameCommand32()
            || cmd == NetworkConstants.gameCommand33()
            || cmd == NetworkConstants.gameCommand34()
            || cmd == NetworkConstants.gameCommand35()
            || cmd == NetworkConstants.gameCommand36()
            || cmd == NetworkConstants.gameCommand37()
            || cmd == NetworkConstants.gameCommand38()
            || cmd == NetworkConstants.gameCommand39()
            || cmd == 70003
            || cmd == 1014
            || cmd == NetworkConstants.gameCommand40()
            || cmd == NetworkConstants.gameCommand41()
            || cmd == NetworkConstants.gameCommand42()
            || cmd == NetworkConstants.gameCommand43()
            || cmd == NetworkConstants.gameCommand44()
            || cmd == NetworkConstants.gameCommand45()
            || cmd == NetworkConstants.gameCommand46()
            || cmd == NetworkConstants.gameCommand47()
            || cmd == 70006
            || cmd == NetworkConstants.gameCommand48()
            || cmd == NetworkConstants.gameCommand49()
            || cmd == NetworkConstants.gameCommand50()
            || cmd == NetworkConstants.gameCommand51()
            || cmd == NetworkConstants.gameCommand52()
            || cmd == NetworkConstants.gameCommand53()
            || cmd == NetworkConstants.gameCommand54()
            || cmd == NetworkConstants.gameCommand55()
            || cmd == NetworkConstants.gameCommand56()
            || cmd == NetworkConstants.gameCommand57()
            || cmd == NetworkConstants.gameCommand58()
            || cmd == NetworkConstants.gameCommand59()
            || cmd == NetworkConstants.gameCommand60()

            || cmd == NetworkConstants.gameCommand61()
            || cmd == NetworkConstants.gameCommand62()
            || cmd == NetworkConstants.gameCommand63()
            || cmd == NetworkConstants.gameCommand64()
            || cmd == NetworkConstants.gameCommand65()
            || cmd == NetworkConstants.gameCommand66()
            || cmd == NetworkConstants.gameCommand67()
            || cmd == NetworkConstants.gameCommand68()
            || cmd == NetworkConstants.gameCommand69()
            || cmd == NetworkConstants.gameCommand70()
            || cmd == NetworkConstants.gameCommand71()
            || cmd == NetworkConstants.gameCommand72()
            || cmd == NetworkConstants.gameCommand73()
            || cmd == NetworkConstants.gameCommand74()
            || cmd == NetworkConstants.gameCommand75()
            || cmd == NetworkConstants.gameCommand76()
            || cmd == NetworkConstants.gameCommand77()
            || cmd == NetworkConstants.gameCommand78()
            || cmd == NetworkConstants.gameCommand79()
            || cmd == NetworkConstants.gameCommand80()
            || cmd == NetworkConstants.gameCommand81()
            || cmd == NetworkConstants.gameCommand82()
            || cmd == NetworkConstants.gameCommand83()
            || cmd == NetworkConstants.gameCommand84()
            || cmd == NetworkConstants.gameCommand85()
            || cmd == NetworkConstants.gameCommand86()
            || cmd == NetworkConstants.gameCommand87()
            || cmd == NetworkConstants.gameMatchCommand2()
            || cmd == NetworkConstants.gameCommand88()
            || cmd == NetworkConstants.gameCommand89()
            || cmd == NetworkConstants.gameCommand90()
            || cmd == NetworkConstants.gameCommand91()
            || cmd == 70011
            || cmd == NetworkConstants.gameCommand92()
            || cmd == NetworkConstants.gameCommand93()
            || cmd == NetworkConstants.gameCommand94()
            || cmd == NetworkConstants.gameCommand95()
}

/**
 * Mixes NetworkConstants ids with literals (7062, 7064–7066, 7070–7072, 1014, 70006, 70011). Any
 * hit here sends the broadcast to responseFlow when it reaches the fallback branch.
 */
fun isMatchCommand(cmd: Int): Boolean {
    return cmd == NetworkConstants.matchCommand1()
            || cmd == NetworkConstants.matchCommand2()
            || cmd == NetworkConstants.gameMatchCommand1()
            || cmd == 1014
            || cmd == NetworkConstants.matchCommand3()
            || cmd == NetworkConstants.matchCommand4()
            || cmd == NetworkConstants.matchSyncCommand()
            || cmd == NetworkConstants.matchRetryCommand1()
            || cmd == NetworkConstants.matchRetryCommand4()
            || cmd == NetworkConstants.matchCommand5()
            || cmd == NetworkConstants.matchCommand6()
            || cmd == NetworkConstants.matchRetryCommand3()
            || cmd == NetworkConstants.matchCommand7()
            || cmd == 7072
            || cmd == NetworkConstants.matchCommand8()
            || cmd == NetworkConstants.matchCommand9()
            || cmd == NetworkConstants.matchCommand10()
            || cmd == NetworkConstants.matchCommand11()
            || cmd == NetworkConstants.matchCommand12()
            || cmd == NetworkConstants.matchCommand13()
            || cmd == NetworkConstants.matchCommand14()
            || cmd == NetworkConstants.matchCommand15()
            || cmd == NetworkConstants.matchCommand16()
            || cmd == NetworkConstants.matchCommand17()
            || cmd == NetworkConstants.matchCommand18()
            || cmd == NetworkConstants.matchCommand19()
            || cmd == NetworkConstants.matchCommand20()
            || cmd == NetworkConstants.matchCommand21()
            || cmd == NetworkConstants.matchRetryCommand2()
            || cmd == NetworkConstants.matchCommand22()
            || cmd == NetworkConstants.matchCommand23()
            || cmd == NetworkConstants.matchCommand24()
            || cmd == 7062
            || cmd == NetworkConstants.matchCommand25()
            || cmd == NetworkConstants.matchCommand26()
            || cmd == 7070
            || cmd == NetworkConstants.matchCommand27()
            || cmd == 70006
            || cmd == 7064
            || cmd == 7065
            || cmd == 7066
            || cmd == NetworkConstants.gameMatchCommand2()
            || cmd == 7071
            || cmd == NetworkConstants.matchCommand28()
            || cmd == NetworkConstants.matchCommand29()
            || cmd == NetworkConstants.matchCommand30()
            || cmd == NetworkConstants.matchCommand31()
            || cmd == NetworkConstants.matchCommand32()
            || cmd == NetworkConstants.matchCommand33()
            || cmd == 70011
            || cmd == NetworkConstants.matchCommand34()
            || cmd == NetworkConstants.matchCommand35()
            || cmd == NetworkConstants.matchCommand36()
}

/**
 * The chain tests these first, so a replay id goes to commandFlow even if a later predicate
 * matches it.
 */
fun isReplayCommand(cmd: Int): Boolean {
    return cmd == NetworkConstants.replayCommand1()
            || cmd == NetworkConstants.replayCommand2()
            || cmd == NetworkConstants.replayCommand3()
            || cmd == NetworkConstants.replayCommand4()
}

/**
 * Combines the two game-retry and four match-retry ids with room literals; 12501, 12502 and 12505
 * are also matched by isRoomCommand.
 */
fun isRetryCommand(cmd: Int): Boolean {
    return cmd == NetworkConstants.gameRetryCommand1()
            || cmd == NetworkConstants.gameRetryCommand2()
            || cmd == NetworkConstants.matchRetryCommand1()
            || cmd == NetworkConstants.matchRetryCommand2()
            || cmd == NetworkConstants.matchRetryCommand3()
            || cmd == NetworkConstants.matchRetryCommand4()
            || cmd == 12502
            || cmd == 12505
            || cmd == 12501
            || cmd == 12502
            || cmd == 12604
}

/**
 * Heartbeats (2001 and heartbeatCommand()) go to eventFlow through the primary chain.
 */
fun isHeartbeatCommand(cmd: Int): Boolean {
    return cmd == 2001 || cmd == NetworkConstants.heartbeatCommand()
}

/**
 * Matches only 9701, which the primary chain catches before the fallback branch.
 */
fun isTimeoutCommand(cmd: Int): Boolean {
    return cmd == 9701
}

/**
 * All three ids are also matched by isMatchCommand.
 */
fun isSyncCommand(cmd: Int): Boolean {
    return cmd == NetworkConstants.matchRetryCommand3()
            || cmd == NetworkConstants.matchRetryCommand2()
            || cmd == NetworkConstants.matchSyncCommand()
}

/** isSyncCommand in the receiver form. */
@JvmName("isSyncCommandOf")
fun Int.isSyncCommand(): Boolean = isSyncCommand(this)

/**
 * Four literal ids, all routed to eventFlow by the primary chain.
 */
fun isNotifyCommand(cmd: Int): Boolean {
    return cmd == 1001
            || cmd == 1036
            || cmd == 1008
            || cmd == 70004
}

/**
 * Three ids; 70003 is also a chat and game id, and chat is tested first in the fallback branch.
 */
fun isNoticeCommand(cmd: Int): Boolean {
    return cmd == 70001
            || cmd == 70002
            || cmd == 70003
}

/**
 * A single NetworkConstants id, routed to eventFlow.
 */
fun isStatusCommand(cmd: Int): Boolean {
    return cmd == NetworkConstants.statusCommand()
}

/**
 * Two literals plus the two game-retry ids, which isGameCommand already matches earlier in the
 * same branch.
 */
fun isReconnectCommand(cmd: Int): Boolean {
    return cmd == 8887
            || cmd == 8888
            || cmd == NetworkConstants.gameRetryCommand1()
            || cmd == NetworkConstants.gameRetryCommand2()
}

/**
 * A single NetworkConstants id, tested only in the fallback branch's second chain.
 */
fun isStatsCommand(cmd: Int): Boolean {
    return cmd == NetworkConstants.statsCommand()
}

/**
 * Matches 12503 and 12504, which the primary chain sends to commandFlow.
 */
fun isSecureAckCommand(cmd: Int): Boolean {
    return cmd == 12503 || cmd == 12504
}
