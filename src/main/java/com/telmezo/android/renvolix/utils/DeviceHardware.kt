/*
 * Collects and caches hardware facts (CPU name from /proc/cpuinfo, total RAM from /proc/meminfo,
 * and the large memory class) and uses them with lists in ClientConfigManager to rank the device
 * as LOW, MEDIUM or HIGH. init must run first: it restores the CPU name and RAM from StoragePrefs
 * and reads the proc files only when nothing was stored. deviceLevel matches Build.MODEL first and
 * the CPU name second, caching the first hit. reportHardwareInfo fills and persists the max memory
 * value that isMemoryBelowThreshold compares with the config threshold, and sends all values to
 * AppLog.
 */
package com.telmezo.android.renvolix.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileFilter
import java.io.FileReader
import java.io.IOException
import java.util.Locale
import logging.Logger2

object DeviceHardware {

    val instance: DeviceHardware
        get() = this

    private var rawCpuName = ""
    private var ramMb = 0
    private var cachedDeviceLevel = PriorityLevel.UNKNOWN
    /**
     * Accepts entries named "cpu" followed only by digits, e.g. "cpu0" or "cpu12", through
     * isCpuCoreDir.
     */
    private val cpuDirFilter = FileFilter {
        isCpuCoreDir(it)
    }
    /**
     * Same rule as isMediumOrAbove but evaluated once; if the level is still UNKNOWN at first
     * access, the RAM fallback is kept for the rest of the process.
     */
    private val highEndLazy: Lazy<Boolean> = lazy {
        val deviceLevel = deviceLevel
        if (deviceLevel == PriorityLevel.UNKNOWN) {
            hasRamOver3GB()
        } else deviceLevel == PriorityLevel.HIGH || deviceLevel == PriorityLevel.MEDIUM
    }

    /**
     * 进程还可分配的内存，单位MB
     */
    val availableMemoryMb: Long
        get() {
            // Measures this process's Java heap, not device RAM: with maxMemory 512 MB,
            // totalMemory 100 MB and freeMemory 40 MB, usage is 60 and the result is 452.
            val rt = Runtime.getRuntime()
            // 当前已使用的内存
            val usage = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024
            // 最大可用的内存
            val max = rt.maxMemory() / 1024 / 1024
            return max - usage
        }

    private fun isCpuCoreDir(pathname: File): Boolean {
        val path = pathname.name
        if (path.startsWith("cpu")) {
            // Checks from index 3, past the "cpu" prefix; a bare "cpu" passes because the loop is
            // empty, while "cpufreq" fails at 'f'.
            for (i in 3 until path.length) {
                if (path[i] < '0' || path[i] > '9') {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Close failures are only logged, so cleanup in the finally blocks does not throw an
     * IOException.
     */
    private fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) {
            return
        }
        try {
            closeable.close()
        } catch (e: IOException) {
            Logger2.d(e)
        }
    }

    private fun readCpuHardware() {
        var hardwareValid = false
        var reader: BufferedReader? = null
        var fileReader: FileReader? = null
        try {
            fileReader = FileReader("/proc/cpuinfo")
            reader = BufferedReader(fileReader)
            val stringList = reader.readLines()
            // Every line containing "Hardware" overwrites rawCpuName with the text after its first
            // colon, so the last such line wins; the leading space is kept until cpuName trims it.
            stringList.forEach { s ->
                if (s.indexOf("Hardware") >= 0) {
                    val lenWord = s.split(":")[0].length
                    rawCpuName = s.substring(lenWord + 1)
                    hardwareValid = true
                }
            }
            if (!hardwareValid || rawCpuName.isBlank()) {  //正常情况下,cpu_name都应该存在.这样就有备用方案
                // Falls back to the string form of the whole line list, which cpuName later cuts
                // to 128 characters.
                rawCpuName = "$stringList"
            }
        } catch (e: IOException) {
            rawCpuName = e.message ?: ""
        } finally {
            closeQuietly(reader)
            closeQuietly(fileReader)
        }
        val hardware = Build.HARDWARE.lowercase(Locale.getDefault()).replace(" ", "")
        // Only when cpuinfo had no Hardware line does a Build.HARDWARE value starting with "hi"
        // (after lowercasing and removing spaces) replace the fallback.
        if (!hardwareValid && hardware.startsWith("hi")) {
            rawCpuName = hardware
        }
        if (rawCpuName.isBlank()) {
            rawCpuName = "cpu_empty use Build:" + Build.HARDWARE
        }
        // Persisting the name lets init skip reading /proc/cpuinfo on later launches.
        StoragePrefs.defaultPrefs.edit().apply {
            putString("hardware_cpu_name", rawCpuName).apply()
        }
    }

    val cpuName: String
        get() = if (rawCpuName.length > 128) rawCpuName.substring(0, 128).trim() else rawCpuName.trim()

    /**
     * device level defined by cpu and specific machine type
     * @return device priority grade
     */
    val deviceLevel: PriorityLevel
        get() {
            // Only LOW, MEDIUM and HIGH are cached; an UNKNOWN result is recomputed on every call,
            // so config that arrives later can still set the level.
            if (cachedDeviceLevel != PriorityLevel.UNKNOWN) {
                return cachedDeviceLevel
            }
            // Model lists are checked low, then medium, then high, and the first substring match
            // wins: if "ABC" is in the low list and "ABC-X" is in the high list, model "ABC-X1"
            // ranks LOW.
            ClientConfigManager.deviceLevel?.get("device_type")?.get("low")?.forEach { s ->
                if (Build.MODEL.contains(s)) {
                    cachedDeviceLevel = PriorityLevel.LOW
                    return cachedDeviceLevel
                }
            }
            ClientConfigManager.deviceLevel?.get("device_type")?.get("medium")?.forEach { s ->
                if (Build.MODEL.contains(s)) {
                    cachedDeviceLevel = PriorityLevel.MEDIUM
                    return cachedDeviceLevel
                }
            }
            ClientConfigManager.deviceLevel?.get("device_type")?.get("high")?.forEach { s ->
                if (Build.MODEL.contains(s)) {
                    cachedDeviceLevel = PriorityLevel.HIGH
                    return cachedDeviceLevel
                }
            }
            //NO.2 cpu
            ClientConfigManager.deviceLevel?.get("cpu")?.get("medium")?.forEach { s ->
                if (rawCpuName.contains(s)) {
                    cachedDeviceLevel = PriorityLevel.MEDIUM
                    return cachedDeviceLevel
                }
            }
            ClientConfigManager.deviceLevel?.get("cpu")?.get("low")?.forEach { s ->
                if (rawCpuName.contains(s)) {
                    cachedDeviceLevel = PriorityLevel.LOW
                    return cachedDeviceLevel
                }
            }
            ClientConfigManager.deviceLevel?.get("cpu")?.get("high")?.forEach { s ->
                if (rawCpuName.contains(s)) {
                    cachedDeviceLevel = PriorityLevel.HIGH
                    return cachedDeviceLevel
                }
            }
            return cachedDeviceLevel
        }

    val deviceLevelName: String
        get() {
            // A non-empty deviceLevelV2 from config takes precedence over the name of the computed
            // level.
            return if (ClientConfigManager.deviceLevelV2.isNullOrEmpty()) {
                deviceLevel.name
            } else {
                ClientConfigManager.deviceLevelV2!!
            }
        }

    /** cpuName and deviceLevelName, for the callers that call them. */
    @JvmName("cpuNameOf")
    fun getCpuName(): String = cpuName

    @JvmName("deviceLevelNameOf")
    fun getDeviceLevelName(): String = deviceLevelName

    fun getRamMb(): Int {
        return ramMb
    }

    val supportedAbis: List<String>
        get() {
            return Build.SUPPORTED_ABIS.toList()
        }

    fun init() {
        // Must run before deviceLevel relies on the CPU lists, since rawCpuName starts empty.
        rawCpuName = StoragePrefs.defaultPrefs.getString("hardware_cpu_name", "").orEmpty()
        if (rawCpuName.isBlank()) {
            readCpuHardware()
        }
        setRamMb(StoragePrefs.defaultPrefs.getInt("hardware_ram", 0))
        if (ramMb == 0) {
            var reader: BufferedReader? = null
            var fileReader: FileReader? = null
            try {
                fileReader = FileReader("/proc/meminfo")
                reader = BufferedReader(fileReader)
                // Only the first line is read, and every non-digit is stripped from the part
                // starting at "MemTotal:". For example, "MemTotal: 3809376 kB" gives 3809376,
                // which divided by 1000 becomes 3809 and passes hasRamOver3GB.
                val memoryLine = reader.readLine()
                val strMatchedMemInfo = memoryLine.substring(memoryLine.indexOf("MemTotal:"))
                val strTotal = strMatchedMemInfo.replace("\\D+".toRegex(), "")
                setRamMb((strTotal.toInt() / 1e3).toInt())
            } catch (e: IOException) {
                // A read failure stores 0, so the next init tries the file again.
                setRamMb(0)
            } finally {
                closeQuietly(reader)
                closeQuietly(fileReader)
            }
            StoragePrefs.defaultPrefs.edit().apply {
                putInt("hardware_ram", ramMb).apply()
            }
        }
        // Stays 0 until reportHardwareInfo has stored a value once.
        maxMemoryMb = StoragePrefs.defaultPrefs.getInt("hardware_max_memory", 0)
        DebugLog.logDebug("cpu: $rawCpuName, ram: $ramMb")
    }

    /**
     * 是否arm的cpu
     * @return true arm架构
     */
    fun isArmCpu() = supportedAbis.any { it.contains("arm") }

    /**
     * 是否中端及以上机型，等级未知时按内存判断
     * @return BOOL
     */
    val isMediumOrAbove: Boolean
        get() {
            val deviceLevel = deviceLevel
            return if (deviceLevel == PriorityLevel.UNKNOWN) {
                hasRamOver3GB()
            } else deviceLevel == PriorityLevel.HIGH || deviceLevel == PriorityLevel.MEDIUM
        }

    /**
     * 同[isMediumOrAbove]，结果只计算一次
     * @return BOOL
     */
    val isHighEndDevice: Boolean
        get() {
            return highEndLazy.value
        }

    fun hasRamOver3GB(): Boolean {
        // ramMb is the MemTotal kB figure divided by 1000, so 3000 corresponds to 3,000,000 kB.
        return ramMb > 3000
    }

    private var maxMemoryMb = 0

    /**
     * 最大可分配内存是否低于下发的阈值
     */
    @JvmName("isMemoryBelowThresholdOf")
    fun isMemoryBelowThreshold(): Boolean = isMemoryBelowThreshold

    val isMemoryBelowThreshold: Boolean
        get() {
            // With no performance config the threshold is 0 and the result is false. Before
            // reportHardwareInfo has run, maxMemoryMb is 0, so any positive threshold gives true;
            // a stored 256 against a threshold of 512 also gives true.
            val threshold = ClientConfigManager.devicePerformanceConfig?.memoryThreshold ?: 0
            return maxMemoryMb < threshold //此规则需要下发
        }

    val isSpecialDevice: Boolean
        get() {
            // Requires the debug switch and one of two exact model and Android release pairs.
            val enable = ClientConfigManager.debug.specialDeviceEnable
            if (enable) {
                val model = Build.MODEL
                if (("F-01L" == model && "8.1.0" == Build.VERSION.RELEASE) || (("F-42A" == model && "10" == Build.VERSION.RELEASE))) {
                    return true
                }
            }
            return false
        }

    fun setRamMb(value: Int) {
        ramMb = value
        // Each change is also pushed to AppConfig as the "mem" parameter.
        AppConfig.getInstance(App.instance).putParam("mem", ramMb.toString())
    }

    /**
     * 上报最大可分配内存和硬件信息
     */
    fun reportHardwareInfo() {
        // Queries ActivityManager only when init restored no value, then persists the result so
        // later sessions skip the query.
        if (maxMemoryMb == 0) {
            val am = App.instance.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            maxMemoryMb = am?.let { Math.min(it.largeMemoryClass, Int.MAX_VALUE); } ?: 0
            StoragePrefs.defaultPrefs.edit().apply {
                putInt("hardware_max_memory", maxMemoryMb).apply()
            }
        }
        AppLog.logValueEvent("app_buginfo", "max_allocate_memory", maxMemoryMb.toString())
        val map = hashMapOf<String, String>().apply {
            // Reading deviceLevel here may compute and cache the level as a side effect.
            put("device_level", deviceLevel.toString())
            put("device_memory", ramMb.toString())
            put("cpu_name", rawCpuName)
            put("max_allocate_memory", maxMemoryMb.toString())
        }
        AppLog.logEvent("app_buginfo", "hardware_info", map)
    }

}
