package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.StorageUtils
import com.zego.avatar.bean.ZegoGifAnimationBean
import java.io.File
import logging.Logger2

/**
 * Avatar 路径管理器
 * 提供 Avatar 相关资源路径的生成和管理
 */
object AvatarPaths {
    // ==================== 常量定义 ====================

    private const val MALE_GENDER = 1  // 男性性别常量

    /**
     * Resolved once, when AvatarPaths is first used. All paths below share this value.
     */
    private val rootDir: String = StoragePaths.getZegoAssetsPath()

    // 路径常量
    private const val BODY_BUNDLE_PATH = "/AssetBundles/bundle/qbody"
    /**
     * The trailing slash lets getPackageDir append the package name directly.
     */
    private const val PACKAGES_PATH = "/Packages/"
    private const val TABICON_PATH = "/tabicon/"
    private const val PREFAB_PREFIX = "PKKR_"


    // ==================== 模型路径 ====================

    /**
     * 获取Avatar模型文件路径（Prefab）
     *
     * @param gender 性别（1=男，其他=女）
     * @return 完整的模型文件路径
     */
    fun getModelPath(gender: Int): String {
        val avatarConfig = AvatarManager.instance.modelConfig
        // Local config or a missing config falls back to PKKR_Boy.prefab or PKKR_Girl.prefab. Any
        // gender other than 1 is treated as girl.
        val avatar = if (avatarConfig == null || App.isLocalConfig()) {
            // 本地配置或没有找到配置
            PREFAB_PREFIX + if (gender == MALE_GENDER) "Boy.prefab" else "Girl.prefab"
        } else {
            if (gender == MALE_GENDER) avatarConfig.boy else avatarConfig.girl
        }

        DebugLog.log(Logger2.tag("avatar_tag"), "model: $avatar")

        // For example: <root>/qhuman.bundle/AssetBundles/bundle/qbody/PKKR_Boy.prefab.
        return "${getHumanBundlePath()}$BODY_BUNDLE_PATH/$avatar"
    }


    // ==================== Motion 路径 ====================

    /**
     * 获取 Motion package.json 文件路径
     *
     * @param motion Motion ID
     * @return package.json 完整路径
     */
    fun getMotionPackageJson(motion: String): String {
        return "$rootDir$PACKAGES_PATH$motion/android/package.json"
    }

    /**
     * 获取 packages 根目录
     *
     * @return packages 根目录路径
     */
    fun getPackagesDir(): String {
        return "$rootDir$PACKAGES_PATH"
    }

    /**
     * 获取单个 package 目录
     *
     * @param packageName package ID
     * @return package 目录路径
     */
    fun getPackageDir(packageName: String): String {
        return "${getPackagesDir()}$packageName"
    }

    /**
     * 获取专属文件路径，命名格式为：3683_male
     * 判断逻辑为：id >0 && id <=10000
     */
    /** One GIF recording of the motion's package, as AvatarGifCreator builds them. */
    fun buildGifAnimation(privId: String, gender: Int?) = ZegoGifAnimationBean().apply { addPath(getPackagePath(privId, gender)) }

    fun getPackagePath(privId: String, gender: Int?): String {
        val parent = getPackageDir(privId)
        val p = NumberUtils.parseInt(privId)
        // Only IDs 1..10000 may have a gendered subfolder. For example, "3683" with gender 1 gives
        // <packages>/3683/3683_male, and null or any other gender gives _female. If that folder
        // does not exist, the package dir itself is returned.
        if (p in 1..10000) {
            val c = "$parent${File.separator}${privId}_${if (gender == MALE_GENDER) "male" else "female"}"
            if (AvatarManager.instance.fileExists(c)) {
                return c
            }
        }

        return parent
    }

    /**
     * 获取带版本号的 package 目录
     *
     * @param packageName package ID
     * @param url 资源路径（用于提取版本号）
     * @return 带版本号的目录路径
     */
    fun getVersionedPackageDir(packageName: String, url: String?): String {
        // The folder name changes whenever the URL's base name changes, so each resource version
        // gets its own directory.
        return "${getPackageDir(packageName)}/ver_${StorageUtils.getBaseName(url)}"
    }

    // ==================== Tab Icon 路径 ====================

    /**
     * 获取 Tab Icon 图片路径
     *
     * @param id Icon 文件名
     * @return Icon 完整路径
     */
    fun getTabIconPath(id: String): String {
        return "$rootDir$TABICON_PATH$id.png"
    }

    // ==================== 其他路径 ====================

    /**
     * 获取 AI 模型路径
     *
     * @return AI 模型完整路径
     */
    fun getAIModelPath(): String {
        return rootDir + File.separator + "AIModel.bundle"
    }

    /**
     * 获取版本文件路径
     *
     * @param url 资源路径
     * @return 版本文件完整路径
     */
    fun getVersionFile(url: String?): String {
        return getRootFile("ver_" + StorageUtils.getBaseName(url))
    }

    fun getRootFile(filename: String): String {
        return rootDir + File.separator + filename
    }

    /**
     * 获取人类模型包文件路径
     *
     * @return qhuman.bundle 完整路径
     */
    fun getHumanBundlePath(): String {
        return rootDir + File.separator + "qhuman.bundle"
    }

    /**
     * 获取 Avatar 根目录
     *
     * @return Avatar 根目录路径
     */
    fun getRootDir(): String {
        return rootDir
    }

    /**
     * This is a relative suffix, not an absolute path.
     */
    fun getBodyBundlePath(): String = BODY_BUNDLE_PATH
}
