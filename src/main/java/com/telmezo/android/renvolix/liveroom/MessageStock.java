/*
 * Process-wide singleton that buffers incoming room messages in three FIFO queues and hands them
 * out by priority. Messages whose partner is the logged-in account come first, then messages the
 * account itself sent, then all others. Messages in the last two groups are capped per sender uid.
 * pause discards the queues and rejects enqueue until resume. A separate uid-to-partner map
 * answers pair lookups, and the queue methods do not touch it.
 */
package com.telmezo.android.renvolix.liveroom;

import android.text.TextUtils;

import com.telmezo.android.renvolix.common.account.AccountManager;
import com.telmezo.android.renvolix.common.log.DebugLog;
import com.telmezo.android.renvolix.liveroom.view.RoomUserInfo;

import logging.Logger2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;

/**
 * 消息过滤
 * 1.限制每个用户最多个数
 * 2.按队列优先级取出消息
 */
public class MessageStock {
    private static volatile MessageStock instance;

    private LinkedList<RoomUserInfo> stockQueue = new LinkedList<>();
    private LinkedList<RoomUserInfo> stockToOthersQueue = new LinkedList<>();
    private LinkedList<RoomUserInfo> stockToMeQueue = new LinkedList<>();

    /**
     * Accepted-message count per sender uid. Only clearQueues resets it, so the cap spans
     * everything accepted since the last clear.
     */
    private HashMap<String, Integer> takenCountByUid = new HashMap<>();
    /**
     * Maps a uid to the partner ids registered through addPair. Neither clearQueues nor pause
     * clears it; only clearPairs does.
     */
    private HashMap<String, HashSet> pairsByKey = new HashMap<>();

    private volatile boolean paused = false;

    private MessageStock() {}

    public static MessageStock getInstance() {
        if (instance == null) {
            synchronized (MessageStock.class) {
                if (instance == null) {
                    instance = new MessageStock();
                }
            }
        }
        return instance;
    }


    public void addPair(String uid, String partnerId) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(partnerId))
            return;

        HashSet set = pairsByKey.get(uid);
        if (set == null) {
            set = new HashSet();
            set.add(partnerId);
            pairsByKey.put(uid, set);
        } else {
            set.add(partnerId);
        }
    }

    /**
     * 清空所有消息队列和计数
     */
    public synchronized void clearQueues() {
        takenCountByUid.clear();
        stockToOthersQueue.clear();
        stockToMeQueue.clear();
        stockQueue.clear();
    }

    public void clearPairs() {
        for (String key: pairsByKey.keySet()) {
            HashSet set = pairsByKey.get(key);
            Objects.requireNonNull(set).clear();
        }
        pairsByKey.clear();
    }

    public boolean containsPair(String uid, String partnerId) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(partnerId) || !pairsByKey.containsKey(uid))
            return false;

        HashSet set = pairsByKey.get(uid);
        return set != null && set.contains(partnerId);
    }

    /**
     * Returns the head of the first non-empty queue in fixed priority order, or null when all
     * three queues are empty.
     */
    public synchronized RoomUserInfo takeNext() {
        if (stockToOthersQueue.size() > 0) {
            DebugLog.log(Logger2.tag("message"), "stockToOthers take");
            return stockToOthersQueue.poll();
        } else if (stockToMeQueue.size() > 0) {
            DebugLog.log(Logger2.tag("message"), "stockToMe take");
            return stockToMeQueue.poll();
        } else {
            DebugLog.log(Logger2.tag("message"), "stock take");
            return stockQueue.poll();
        }
    }

    /**
     * Sets the flag before clearing, so enqueue rejects new messages. Messages already queued are
     * discarded rather than kept for resume.
     */
    public void pause() {
        paused = true;
        clearQueues();
    }

    public synchronized void enqueue(RoomUserInfo msg) {
        if (paused)
            return;
        // Any exception while reading the ids, such as one from a null partner or user, drops the
        // message silently.
        try {
            String globalUid = AccountManager.INSTANCE.getUid();
            // Checked before the cap, so a message whose partner is the current account is queued
            // without counting toward any sender's limit.
            if (globalUid.equals(msg.getPartner().getUid())) {
                DebugLog.log(Logger2.tag("message"), "stockToOthers put");
                stockToOthersQueue.add(msg);
            } else {
                String uid = msg.getUser().getUid();
                Integer takenCount = takenCountByUid.get(uid);
                if (takenCount == null) {
                    takenCount = 0;
                }
                // Counts 0 through 20 pass, so each sender gets 21 messages. The 22nd is dropped
                // until clearQueues runs.
                if (takenCount < 21) {
                    if (uid.equals(globalUid)) {
                        DebugLog.log(Logger2.tag("message"), "stockToMe put");
                        stockToMeQueue.add(msg);
                    } else {
                        DebugLog.log(Logger2.tag("message"), "stock put");
                        stockQueue.add(msg);
                    }
                    takenCountByUid.put(uid, takenCount+1);
                }
            }
        } catch (Exception ignore) {}
    }

    public void resume() {
        paused = false;
    }
}
