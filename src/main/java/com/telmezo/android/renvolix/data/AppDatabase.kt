/*
 * Defines the app's single Room database: its entity tables at schema version 90, the converters
 * Room uses for field types it cannot store directly, and one DAO accessor per data area. Callers
 * get the shared instance through the companion. Its getDatabase builds the instance lazily from
 * the application context, with the migrations from AppDatabaseMigration, and every other
 * companion accessor forwards to it. The two dispatcher methods expose Room's own executors, so
 * coroutine code can run database work on Room's threads.
 */
package com.telmezo.android.renvolix.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.LogEvent
import com.telmezo.android.renvolix.common.log.log
import com.telmezo.android.renvolix.common.network.monitor.MonitorData
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationListBean
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.CreateRoomInfo
import com.telmezo.android.renvolix.data.bean.FamilyRoomRecord
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.Member
import com.telmezo.android.renvolix.data.bean.MemberState
import com.telmezo.android.renvolix.data.bean.MvPlayInfo2
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.PreSaveSong
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.bean.PushRecord
import com.telmezo.android.renvolix.data.bean.SearchHistory
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.data.bean.SingAvatarResource
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.data.bean.User
import app.data.dao.ConversationListDao
import app.data.dao.ConversationMsgDao
import app.data.dao.CreateRoomInfoDao
import app.data.dao.FamilyRoomRecordDao
import app.data.dao.LocalSongDao
import app.data.dao.LogEventDao
import app.data.dao.MemberDao
import app.data.dao.MonitorDataDao
import app.data.dao.MvPlayInfoDao
import app.data.dao.PreSaveSongDao
import app.data.dao.ProfileExtrasDao
import app.data.dao.PushRecordDao
import app.data.dao.SearchHistoryDao
import app.data.dao.SimpleUserDao
import app.data.dao.SingAvatarResourceDao
import app.data.dao.SingBgResourceDao
import app.data.dao.UserDao
import dao.XUserDao
import converter.CommonConverter
import app.database.converter.ConversationNewFriendConverter
import app.database.converter.HashtagListConverter
import app.database.converter.ImageInfoConverter
import app.database.converter.ImageInfoListConverter
import app.database.converter.ListConverters
import app.database.converter.NewUserBoundsConverter
import app.database.converter.SingRewardConverter
import app.database.converter.SongConverter
import app.database.converter.SongExtraConverter
import app.database.converter.SongLimitShareConverter
import app.database.converter.SpecialSentenceDataListConverter
import app.database.converter.StringMapConverter
import app.database.converter.UserConverter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import timber.log.Timber

/**
 * Raising version needs a matching migration in AppDatabaseMigration. The builder registers
 * migrations but sets no destructive fallback, so Room throws on open when it finds no path from
 * the installed version. With exportSchema off, no schema JSON is written.
 */
@Database(
    entities = [
        User::class, PlatformInfo::class, SearchHistory::class, LogEvent::class, LocalSong::class, MonitorData::class,
        MvPlayInfo2::class, ConversationMsg::class, Member::class, MemberState::class, PushRecord::class,
        ProfileExtra::class, FamilyRoomRecord::class, ConversationListBean::class, ConversationItem::class,
        PreSaveSong::class, CreateRoomInfo::class, SingBgResource::class, SingAvatarResource::class, SimpleUser::class
    ], version = 90, exportSchema = false
)

/**
 * Room's processor checks these classes when an entity uses a non-primitive field, so removing one
 * breaks compilation of any entity that depends on it.
 */
@TypeConverters(
    ImageInfoConverter::class,
    ImageInfoListConverter::class,
    ListConverters::class,
    StringMapConverter::class,
    UserConverter::class,
    SongExtraConverter::class,
    HashtagListConverter::class,
    ConversationNewFriendConverter::class,
    SongConverter::class,
    NewUserBoundsConverter::class,
    SongLimitShareConverter::class,
    SingRewardConverter::class,
    SpecialSentenceDataListConverter::class,
    CommonConverter::class
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun appLogDao(): LogEventDao
    abstract fun localSongDao(): LocalSongDao
    abstract fun monitorDataDao(): MonitorDataDao
    abstract fun mvPlayInfoDao2(): MvPlayInfoDao
    abstract fun conversationDao(): ConversationMsgDao
    abstract fun memberDao(): MemberDao
    abstract fun profileExtraDao(): ProfileExtrasDao
    abstract fun pushRecordDao(): PushRecordDao
    abstract fun familyRoomRecordDao(): FamilyRoomRecordDao
    abstract fun conversationListDao(): ConversationListDao
    abstract fun preSaveSongDao(): PreSaveSongDao
    abstract fun createRoomInfoDao(): CreateRoomInfoDao
    abstract fun singBgResourceDao(): SingBgResourceDao
    abstract fun singAvatarResourceDao(): SingAvatarResourceDao
    abstract fun simpleUserDao(): SimpleUserDao
    abstract fun xUserDao(): XUserDao

    /**
     * Wraps Room's query executor for use with withContext; each call returns a new wrapper over
     * the same executor.
     */
    fun queryDispatcher(): CoroutineDispatcher {
        return queryExecutor.asCoroutineDispatcher()
    }

    /**
     * Same idea as queryDispatcher, but over Room's transaction executor.
     */
    fun transactionDispatcher(): CoroutineDispatcher {
        return transactionExecutor.asCoroutineDispatcher()
    }

    companion object {
        /**
         * Volatile, so a thread that sees a non-null value in the unlocked check also sees the
         * fully built database.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null
        private val LOCK = Any()
        private const val DB_NAME = "renvolix.db"

        fun getDbName(): String {
            return DB_NAME
        }

        /**
         * Double-checked locking: the outer check skips the lock once the database exists, and the
         * inner check stops a thread that waited on the lock from building a second instance.
         * App.context must be set before the first call.
         */
        fun getDatabase(): AppDatabase {
            if (INSTANCE == null) {
                synchronized(LOCK) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            App.context.applicationContext,
                            AppDatabase::class.java,
                            getDbName()
                        )
                            .addMigrations(*AppDatabaseMigration.getMigrations())
                            .build()
                    }
                }
            }
            // Not null here, because INSTANCE was either set before the check or assigned inside
            // the lock, and nothing in this class clears it.
            return INSTANCE!!
        }

        /** getDatabase() under the other names that callers use. */
        val database: AppDatabase
            /**
             * Without the JvmName, this getter would compile to getDatabase(), the same JVM
             * signature as the function above; Java sees it as databaseProperty().
             */
            @JvmName("databaseProperty") get() = getDatabase()

        val instance: AppDatabase
            /**
             * Renamed to instanceProperty() so it does not clash with getInstance() below.
             */
            @JvmName("instanceProperty") get() = getDatabase()

        /**
         * JvmStatic lets Java call AppDatabase.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance(): AppDatabase = getDatabase()

        @JvmStatic
        fun getInstantce(): AppDatabase = getDatabase()
    }

    /**
     * Only writes a launch_task log line; building still happens on the first getDatabase call.
     */
    fun init() {
        Timber.tag("launch_task").log("app database init")
    }
}
