/*
 * Serializes the library's request, result, command and split/merge objects to JSON strings and
 * parses payloads back into typed objects, all through fastjson's static JSON facade. A single
 * shared instance holds no fields, so it needs no setup before use. Every parse method except
 * parseMessage turns a fastjson JSONException into a null return, so callers of those must
 * null-check the result.
 */
package com.ixnefen.pi_iroom.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ixnefen.pi_iroom.api.JsonConverter;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;
import com.ixnefen.pi_iroom.data.AliyunDNSResponse;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequest;
import com.ixnefen.pi_iroom.data.ChangeRefreshResult;
import com.ixnefen.pi_iroom.data.ConfigResult;
import com.ixnefen.pi_iroom.data.LegacyCmd;
import com.ixnefen.pi_iroom.data.MergeInfo;
import com.ixnefen.pi_iroom.data.PreloadRequest;
import com.ixnefen.pi_iroom.data.ReportAliveRequest;
import com.ixnefen.pi_iroom.data.ReportAliveResult;
import com.ixnefen.pi_iroom.data.SplitInfo;

import java.util.List;

/** Json Converter implementation on Android. */
public class AndroidJsonConverter implements JsonConverter {
    /**
     * Created eagerly when the class initializes, and the private constructor keeps it the only
     * instance.
     */
    private static final AndroidJsonConverter INSTANCE = new AndroidJsonConverter();

    private AndroidJsonConverter() {
    }

    public static AndroidJsonConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public String messageToJson(PIiRoomMessage message) {
        // Every to-JSON method calls JSON.toJSONString with no extra serializer features, so
        // output follows fastjson's default bean-property rules.
        return JSON.toJSONString(message);
    }

    @Override
    public String changeRefreshRequestToJson(ChangeRefreshRequest interestPack) {
        return JSON.toJSONString(interestPack);
    }

    @Override
    public String reportRequestToJson(ReportAliveRequest request) {
        return JSON.toJSONString(request);
    }

    public String preloadRequestToJson(PreloadRequest request) {
        return JSON.toJSONString(request);
    }

    @Override
    public String changeRefreshResultToJson(ChangeRefreshResult interestPack) {
        return JSON.toJSONString(interestPack);
    }

    @Override
    public String legacyCmdToJson(LegacyCmd cmd) {
        return JSON.toJSONString(cmd);
    }

    public String mergeInfoToJson(MergeInfo info) {
        return JSON.toJSONString(info);
    }

    public String splitInfoToJson(SplitInfo info) {
        return JSON.toJSONString(info);
    }

    @Override
    public ChangeRefreshResult parseChangeRefreshResult(String json) {
        try {
            // A malformed payload throws JSONException, which is caught below, so the caller sees
            // null and cannot tell a parse failure apart from any other null result.
            return JSON.parseObject(json, ChangeRefreshResult.class);
        } catch (JSONException ignored) {
            return null;
        }
    }

    public List<ChangeRefreshResult> parseChangeRefreshResultList(String json) {
        try {
            // Parses a JSON array into a list of results, and malformed input yields null rather
            // than an empty list.
            return JSON.parseArray(json, ChangeRefreshResult.class);
        } catch (JSONException ignored) {
            return null;
        }
    }

    @Override
    public PIiRoomMessage parseMessage(String payload) {
        // Nothing is caught here, so a JSONException from a bad payload reaches the caller, unlike
        // in the other parse methods.
        return JSON.parseObject(payload, PIiRoomMessage.class);
    }

    @Override
    public ReportAliveResult parseReportAliveResult(String payload) {
        try {
            return JSON.parseObject(payload, ReportAliveResult.class);
        } catch (JSONException ignored) {
            return null;
        }
    }

    @Override
    public ConfigResult parseConfigResult(String payload) {
        try {
            return JSON.parseObject(payload, ConfigResult.class);
        } catch (JSONException ignored) {
            return null;
        }
    }

    @Override
    public LegacyCmd parseLegacyCmd(String jsonData) {
        try {
            return JSON.parseObject(jsonData, LegacyCmd.class);
        } catch (JSONException ignored) {
            return null;
        }
    }

    @Override
    public AliyunDNSResponse parseAliyunDNSResponse(String jsonData) {
        try {
            // Follows the same null-on-JSONException rule as the other typed parsers.
            return JSON.parseObject(jsonData, AliyunDNSResponse.class);
        } catch (JSONException ignored) {
            return null;
        }
    }
}
