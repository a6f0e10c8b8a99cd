// Stand-in for Tencent MMKV's log level (the served MMKV needs its native library, which doesn't load on the JVM).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
