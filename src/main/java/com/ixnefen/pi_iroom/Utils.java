/*
 * Static helpers for the room code. It checks for empty strings, gates features on device
 * capability (passing every gate when PIiRoom.isDebug() is true), and builds peer URLs that it
 * serializes as a PeerInfo JSON string with fastjson.
 */
package com.ixnefen.pi_iroom;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixnefen.transcoder.utils.DeviceUtil;

import java.util.Locale;

/** Internal utility methods. */
public final class Utils {

  private Utils() {}

  /** Returns true if any of the given Strings are empty. */
  public static boolean isAnyEmpty(String... args) {
    // TextUtils.isEmpty treats both null and "" as empty. With no arguments the loop never runs
    // and the method returns false.
    for (String text : args) {
      if (TextUtils.isEmpty(text)) {
        return true;
      }
    }
    return false;
  }

  public static boolean supportGroupChat(Context context) {
    // Requires push-stream support first. In debug mode both checks pass without consulting the
    // device.
    return supportPushStream(context)
        && (PIiRoom.isDebug() || DeviceUtil.supportGroupChat(context));
  }

  public static boolean supportCreator(Context context) {
    // Evaluates the same expression as supportPushStream.
    return PIiRoom.isDebug() || DeviceUtil.supportPushStream(context);
  }

  public static boolean supportPushStream(Context context) {
    return PIiRoom.isDebug() || DeviceUtil.supportPushStream(context);
  }

  public static boolean supportAudioGroupChat(Context context) {
    return supportAudioPushStream(context)
        && (PIiRoom.isDebug() || DeviceUtil.supportAudioGroupChat(context));
  }

  public static boolean supportAudioPushStream(Context context) {
    return PIiRoom.isDebug() || DeviceUtil.supportAudioPushStream(context);
  }

  /**
   * Each URL follows "base/mlinkm/roomId?param". For example, base "B", roomId 42 and param "p=1"
   * give "B/mlinkm/42?p=1". An empty param still leaves a trailing "?".
   */
  public static String assembleCreatorInfo(PSiRoom.Config config, long roomId, String uid) {
    String pushUrl =
        String.format(
            Locale.ENGLISH,
            "%s/mlinkm/%s?%s",
            config.pushBaseUrl(),
            String.valueOf(roomId),
            config.pushMainUrlParam());
    String linkUrl =
        String.format(
            Locale.ENGLISH,
            "%s/mlinkm/%s?%s",
            config.linkBaseUrl(),
            String.valueOf(roomId),
            config.linkMainUrlParam());
    String encUrl =
        String.format(
            Locale.ENGLISH,
            "%s/mlinkm/%s?%s",
            config.encBaseUrl(),
            String.valueOf(roomId),
            config.encMainUrlParam());
    return JSON.toJSONString(new PeerInfo(uid, 0, pushUrl, linkUrl, encUrl));
  }

  public static String assembleLegacyCreatorInfo(
      String baseUrl,
      String legacyBaseUrl,
      String mainUrlParams,
      String legacyMainUrlParams,
      long roomId,
      String uid,
      boolean usePushApi) {
    String encUrl;
    // When true, the legacy base and params are used without the mlinkm segment. In both branches
    // the push and link URLs are left empty.
    if (usePushApi) {
      encUrl =
          String.format(
              Locale.ENGLISH,
              "%s/%s?%s",
              legacyBaseUrl,
              String.valueOf(roomId),
              legacyMainUrlParams);
    } else {
      encUrl =
          String.format(
              Locale.ENGLISH,
              "%s/mlinkm/%s?%s",
              baseUrl,
              String.valueOf(roomId),
              mainUrlParams);
    }
    return JSON.toJSONString(new PeerInfo(uid, 0, "", "", encUrl));
  }

}
