/*
 * Records a wall-clock timestamp for each step of joining and connecting, then logs the elapsed
 * time between chosen pairs of steps. Callers put events as they happen and call log once the
 * steps of interest are recorded.
 */
package com.ixnefen.pi_iroom.data;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.aosp.SparseLongArray;
import com.ixnefen.pi_iroom.api.Logger;

import java.util.Locale;

@ObjectiveCName("PIStatisticsInternal")
public class Statistics {

    public static final String TAG = "Statistics";

    public static final int START_JOIN = 0; //调用 join 时间
    public static final int RS_REQUEST = 1; //请求 rs 时间
    public static final int RS_RESPONSE = 2; //接收到 rs 返回时间
    public static final int PUSH_SUCCESS = 3; //push 成功时间
    public static final int FIRST_RECEIVE_SUCCESS = 4; //接收流播放成功时间
    public static final int SIG_CONN_START = 5; //信令连接开始时间
    public static final int SIG_CONN_SUCCESS = 6; //信令连接成功时间

    /**
     * Keyed by the seven event constants, 0 to 6, so the initial capacity of 7 fits them all.
     */
    private SparseLongArray statisticsArray = new SparseLongArray(7);

    private final Logger mLogger;

    public Statistics(Logger logger) {
        this.mLogger = logger;
    }

    @ObjectiveCName("putWithEvent:")
    public void put(int statisticsEvent) {
        // Stamps the event with the current time in milliseconds.
        put(System.currentTimeMillis(), statisticsEvent);
    }

    //打点
    @ObjectiveCName("putWithTs:withEvent:")
    public void put(long timestamp, int statisticsEvent) {
        // Putting the same event again overwrites its earlier timestamp.
        statisticsArray.put(statisticsEvent, timestamp);
    }

    //获取打点信息
    @ObjectiveCName("getWithEvent:")
    public long get(int statisticsEvent) {
        return statisticsArray.get(statisticsEvent);
    }

    //打印日志
    @ObjectiveCName("logInternal")
    public void log() {
        // Each value is boxed to Long and then unboxed again for the subtractions below.
        Long startJoin = statisticsArray.get(START_JOIN);
        Long rsRequest = statisticsArray.get(RS_REQUEST);
        Long rsResponse = statisticsArray.get(RS_RESPONSE);
        Long pushSuccess = statisticsArray.get(PUSH_SUCCESS);
        Long firstReceiveSuccess = statisticsArray.get(FIRST_RECEIVE_SUCCESS);
        Long sigConnStart = statisticsArray.get(SIG_CONN_START);
        Long sigConnSuccess = statisticsArray.get(SIG_CONN_SUCCESS);

        // Each figure is later minus earlier in milliseconds; for example START_JOIN at 1000 and
        // PUSH_SUCCESS at 1450 give 450. An event that was never put reads as the array's default,
        // so its figure is not a real duration.
        String log = String.format(Locale.ENGLISH, "PUSH_SUCCESS - START_JOIN : %d, " +
                        "FIRST_RECEIVE_SUCCESS - START_JOIN : %d, " +
                        "RS_RESPONSE - RS_REQUEST : %d, " +
                        "RS_REQUEST - START_JOIN : %d, " +
                        "SIG_CONN_SUCCESS - SIG_CONN_START : %d",
                pushSuccess - startJoin,
                firstReceiveSuccess - startJoin,
                rsResponse - rsRequest,
                rsRequest - startJoin,
                sigConnSuccess - sigConnStart);
        // Emitted as a single line under the "Statistics" tag.
        mLogger.log(TAG, log);
    }
}
