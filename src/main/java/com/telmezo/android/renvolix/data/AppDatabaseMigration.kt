/*
 * Upgrades the app's SQLite schema, managed through Room, one version at a time from version 1 to
 * version 90. Each private Migration object covers exactly one step, N to N+1, and runs raw SQL on
 * the SupportSQLiteDatabase it receives: it creates tables, adds columns, drops tables, and once
 * rewrites stored values. allMigrations collects every step, and getMigrations hands that array to
 * the caller. Room then chains the steps from the version found on disk up to the target version,
 * so each step may rely on every table and column that earlier steps created. No step checks
 * whether its change is already present, so each must run only once on a given database.
 */
package com.telmezo.android.renvolix.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A Kotlin object is a single instance that is built on first access. Its properties are
 * initialised from top to bottom, which is why allMigrations comes last in the file. Nothing here
 * holds mutable state; every migration is a stateless object whose only work happens when Room
 * calls migrate.
 */
object AppDatabaseMigration {

    /**
     * Creates monitor_data with eleven columns, and every column except error_domain is NOT NULL.
     * log_id is a TEXT primary key, so a second row with the same log_id hits a constraint
     * conflict. There is no IF NOT EXISTS clause, so this statement throws if the table already
     * exists, and that stops the upgrade. Steps 11→12 and 13→14 later add columns to this table.
     */
    private val migration1To2: Migration = object : Migration(1, 2) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // The string is built from concatenated pieces, and some pieces end with a comma but
            // no space, for example "`status` INTEGER NOT NULL," followed by "`log_type`". SQLite
            // does not need whitespace after a comma, so the joined statement still parses.
            database.execSQL(
                "CREATE TABLE `monitor_data` (" +
                        "`log_id` TEXT NOT NULL, " +
                        "`status` INTEGER NOT NULL," +
                        "`log_type` TEXT NOT NULL, " +
                        "`trace_code` TEXT NOT NULL, " +
                        "`duration` INTEGER NOT NULL," +
                        "`ac` TEXT NOT NULL," +
                        "`timestamp` INTEGER NOT NULL," +
                        "`uri` TEXT NOT NULL, " +
                        "`is_active` INTEGER NOT NULL, " +
                        "`error_domain` TEXT, PRIMARY KEY(`log_id`))"
            )
        }
    }

    /**
     * SQLite accepts ADD on its own as well as ADD COLUMN. Each new path column is nullable TEXT
     * with no default, so every local_song row that already exists reads NULL in all three columns
     * until something writes to them.
     */
    private val migration2To3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD `local_music_path` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD `local_midi_path` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD `local_guide_path` TEXT")
        }
    }

    /**
     * Dropping client_config deletes the table and all of its rows permanently. Without IF EXISTS,
     * this statement throws when the table is absent. Compare step 27→28, which guards its drop
     * and turns into a no-op instead.
     */
    private val migration3To4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE `client_config`")
        }
    }

    /**
     * The first statement alters the table named exactly `xusers`. The second adds pitch_file_path
     * to local_song. Both new columns are nullable TEXT, so rows that already exist read NULL.
     */
    private val migration4To5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `xusers` ADD `platform_uid` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD `pitch_file_path` TEXT")
        }
    }

    /**
     * Adds three nullable TEXT columns to local_song. Songs stored before this step read NULL in
     * each of them.
     */
    private val migration5To6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD `local_mv_metadata` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD `local_mv_recordid` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD `sing_uid` TEXT")
        }
    }

    /**
     * The two statements use different syntax: play_photos uses bare ADD and play_type uses ADD
     * COLUMN. SQLite treats both forms the same way.
     */
    private val migration6To7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD `play_photos` TEXT")
            // SQLite refuses to add a NOT NULL column unless it has a non-null default, because it
            // has to fill the rows that already exist. DEFAULT 2 satisfies that rule, so every old
            // local_song row reads play_type = 2 after this step, and any later insert that omits
            // the column also gets 2.
            database.execSQL(
                "ALTER TABLE `local_song` ADD COLUMN " +
                        "`play_type` INTEGER NOT NULL DEFAULT 2"
            )
        }
    }

    /**
     * Adds phrases as nullable TEXT, so rows that already exist read NULL.
     */
    private val migration7To8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD `phrases` TEXT")
        }
    }

    /**
     * Adds charge_link as nullable TEXT, so songs stored before this step read NULL.
     */
    private val migration8To9: Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD `charge_link` TEXT")
        }
    }

    /**
     * log_event gains a nullable log_id. Unlike monitor_data.log_id, this column is not a key and
     * is not NOT NULL, so duplicate values and NULL values are both allowed here.
     */
    private val migration9To10: Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `log_event` ADD `log_id` TEXT")
        }
    }

    /**
     * mv_id is the only primary-key column and is declared INTEGER, so SQLite makes it an alias of
     * the rowid, and each mv_id can appear at most once. Step 27→28 later drops this table.
     */
    private val migration10To11: Migration = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `mv_play_info` " +
                    "(`mv_id` INTEGER NOT NULL, " +
                    "`mv_uid` TEXT NOT NULL, " +
                    "`player_uid` TEXT NOT NULL, " +
                    "`play_time` INTEGER NOT NULL, PRIMARY KEY(`mv_id`))")
        }
    }

    /**
     * poke_err_code is a nullable INTEGER with no default, so monitor_data rows written before
     * this step read NULL rather than 0.
     */
    private val migration11To12: Migration = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `monitor_data` ADD `poke_err_code` INTEGER")
        }
    }

    /**
     * This table keys rows by info_id instead of mv_id. Several rows may therefore share one
     * mv_id, which the table from step 10→11 could not allow. It is not touched when step 27→28
     * drops mv_play_info.
     */
    private val migration12To13: Migration = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `mv_play_info2` " +
                    "(`info_id` INTEGER NOT NULL, " +
                    "`mv_id` INTEGER NOT NULL, " +
                    "`mv_uid` TEXT NOT NULL, " +
                    "`player_uid` TEXT NOT NULL, " +
                    "`play_time` INTEGER NOT NULL, PRIMARY KEY(`info_id`))")
        }
    }
    /**
     * Adds three nullable TEXT columns to monitor_data, so older rows read NULL for event, label
     * and extra.
     */
    private val migration13To14: Migration = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `monitor_data` ADD `event` TEXT")
            database.execSQL("ALTER TABLE `monitor_data` ADD `label` TEXT")
            database.execSQL("ALTER TABLE `monitor_data` ADD `extra` TEXT")
        }
    }

    /**
     * In conversation_msg only id is NOT NULL, and even type, timestamp and failed_times may be
     * NULL. Because id is a single INTEGER primary key, it aliases the rowid, so an insert that
     * leaves id NULL gets a new value from SQLite. Steps 38→39, 83→84 and 87→88 extend this table
     * later.
     */
    private val migration14To15: Migration = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `conversation_msg` " +
                    "(`id` INTEGER NOT NULL, " +
                    "`client_id` TEXT," +
                    "`mine_uid` TEXT, " +
                    "`cid` TEXT, " +
                    "`msg_id` TEXT, " +
                    "`type` INTEGER, " +
                    "`failed_times` INTEGER, " +
                    "`share_refer` TEXT, " +
                    "`to_uid` TEXT, " +
                    "`from_uid` TEXT, " +
                    "`timestamp` INTEGER, " +
                    "`data` TEXT, PRIMARY KEY(`id`))")
        }
    }

    /**
     * Adds eight NOT NULL columns, each with a default that existing rows pick up.
     * cumulate_score_rate is REAL and reads -1.0 for old songs. The seven INTEGER columns read 0.
     * Each ALTER adds exactly one column, because SQLite's ADD COLUMN takes one column per
     * statement.
     */
    private val migration15To16: Migration = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `cumulate_score_rate` REAL NOT NULL DEFAULT -1.0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vibrato` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vibrato_total` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `mordent` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `mordent_total` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `glissando` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `glissando_total` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `skill_medal` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * This step uses bare ADD even for the NOT NULL columns, and that is valid because each one
     * has a default. Existing rows read 0 for vocal_volume, music_volume and tone, and 1 for
     * with_earphone. wish_id and wish_list_json_str read NULL.
     */
    private val migration16To17: Migration = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD `wish_id` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD `wish_list_json_str` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD `vocal_volume` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD `music_volume` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD `tone` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD `with_earphone` INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * Adds four REAL NOT NULL score columns with camelCase names. All four default to 0.0, so
     * songs saved before this step show 0.0 for each score.
     */
    private val migration17To18: Migration = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `pitchScore` REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `smoothScore` REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `stabilityScore` REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `modulationScore` REAL NOT NULL DEFAULT 0.0")
        }
    }

    /**
     * mix_type is NOT NULL DEFAULT 0, so older songs read 0.
     */
    private val migration18To19: Migration = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `mix_type` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Creates two tables in one step. member is keyed by a TEXT uid, which is not a rowid alias,
     * so every insert must supply uid. All of its INTEGER columns except the key default to 0.
     * Later steps add renew_desc, access_switch, the trial ids, the level columns and is_free to
     * member.
     */
    private val migration19To20: Migration = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `member` (" +
                    "`uid` TEXT PRIMARY KEY NOT NULL," +
                    "`avatar_trial_expiration` INTEGER NOT NULL DEFAULT 0," +
                    "`avatar_modifier_id` TEXT," +
                    "`latest_expiration` INTEGER NOT NULL DEFAULT 0," +
                    "`membership` INTEGER NOT NULL DEFAULT 0," +
                    "`ctime` INTEGER NOT NULL DEFAULT 0)")

            // member_state keys its rows by an INTEGER id and carries a single membership column
            // that defaults to 0.
            database.execSQL("CREATE TABLE `member_state` (`id` INTEGER NOT NULL DEFAULT 1, `membership` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`id`))")
        }
    }

    private val migration20To21: Migration = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 新增了早鸟曲和hq曲字段
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `is_early` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `is_hq` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * status is nullable but has DEFAULT 0. Rows that already exist therefore read 0, while a
     * later insert that writes NULL explicitly still stores NULL.
     */
    private val migration21To22: Migration = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 新增了用户行为状态status字段
            database.execSQL("ALTER TABLE `users` ADD COLUMN `status` INTEGER DEFAULT 0")
        }
    }

    /**
     * renew_desc is nullable TEXT with no default, so member rows written before this step read
     * NULL.
     */
    private val migration22To23: Migration = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 新增了用户membership表 renew_desc字段
            database.execSQL("ALTER TABLE `member` ADD COLUMN `renew_desc` TEXT")
        }
    }

    /**
     * Old songs read acc_rate = 100 after this step, and so does any insert that omits the column.
     */
    private val migration23To24: Migration = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `acc_rate` INTEGER NOT NULL DEFAULT 100")
        }
    }

    /**
     * effect_id defaults to 1, so rows that already exist read 1 rather than 0.
     */
    private val migration24To25: Migration = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `effect_id` INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * Adds nine columns across three tables: five to local_song, three to users and one to member.
     * The statements are independent of each other, but if any one of them throws, for example on
     * a column name that already exists, the step fails. The three rec_switch columns on users
     * default to 1, while every other NOT NULL column here defaults to 0.
     */
    private val migration25To26: Migration = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `is_free` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `is_hq_new` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `is_ugc` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `ugc_desc` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `uid` TEXT")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `rec_switch_sms` INTEGER NOT NULL DEFAULT 1")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `rec_switch_twitter` INTEGER NOT NULL DEFAULT 1")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `rec_switch_facebook` INTEGER NOT NULL DEFAULT 1")
            database.execSQL("ALTER TABLE `member` ADD COLUMN `access_switch` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * kol_type is NOT NULL DEFAULT 0. kol_cert and kol_extra are nullable TEXT, so old users rows
     * read NULL for them.
     */
    private val migration26To27: Migration = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `kol_type` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `kol_cert` TEXT")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `kol_extra` TEXT")
        }
    }

    /**
     * Adds creating_room to users and then drops mv_play_info, which step 10→11 created. IF EXISTS
     * makes the drop a no-op when the table is absent. The table created in step 12→13,
     * mv_play_info2, is left in place.
     */
    private val migration27To28: Migration = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `creating_room` TEXT")
            database.execSQL("DROP TABLE IF EXISTS `mv_play_info`")
        }
    }

    /**
     * Adds two nullable TEXT columns to member, so existing rows read NULL for both.
     */
    private val migration28To29: Migration = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `member` ADD COLUMN `qualified_trial_product_id` TEXT")
            database.execSQL("ALTER TABLE `member` ADD COLUMN `qualified_trial_group_id` TEXT")
        }
    }

    /**
     * artist_name is added with bare ADD as nullable TEXT, so older songs read NULL.
     */
    private val migration29To30: Migration = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD `artist_name` TEXT")
        }
    }

    /**
     * poke_session_id is nullable TEXT. Step 68→69 later adds a separate NOT NULL column,
     * poke_session_id_2, and leaves this one as it is.
     */
    private val migration30To31: Migration = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `poke_session_id` TEXT")
        }
    }

    /**
     * member_level is added to both member and users as a nullable INTEGER with DEFAULT 0, so rows
     * that already exist read 0 in both tables. sub_status follows the same pattern. The two
     * local_song columns are NOT NULL with default 0.
     */
    private val migration31To32: Migration = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `member` ADD COLUMN `member_level` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `member` ADD COLUMN `sub_status` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `member` ADD COLUMN `member_level_desc` TEXT")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `member_level` INTEGER DEFAULT 0")

            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `voice_tone` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `play_subtype` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Adds eight local_song columns. Only vocal_type is NOT NULL, with default 0. The seven TEXT
     * columns read NULL for songs stored earlier.
     */
    private val migration32To33: Migration = object : Migration(32, 33) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vocal_type` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vocal_lyric_part` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vocal_lyric_mark` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `song_owner` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `song_partner` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vocal_source_mv_id` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vocal_semi_mv_id` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `local_song_extras` TEXT")
        }
    }

    /**
     * identity_type is nullable with DEFAULT 0, so existing users rows read 0.
     */
    private val migration33To34: Migration = object : Migration(33, 34) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `identity_type` INTEGER DEFAULT 0")
        }
    }

    /**
     * rank and total_people are both NOT NULL DEFAULT 0, so older songs read 0 for each.
     */
    private val migration34To35: Migration = object : Migration(34, 35) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `rank` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `total_people` INTEGER NOT NULL DEFAULT 0")

        }
    }

    /**
     * This adds a nullable ctime to users. member has its own ctime, which was created NOT NULL in
     * step 19→20, and the two columns are unrelated.
     */
    private val migration35To36: Migration = object : Migration(35, 36) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `ctime` INTEGER DEFAULT 0")
        }
    }

    /**
     * live_auth is NOT NULL DEFAULT 0, so every existing user reads 0.
     */
    private val migration36To37: Migration = object : Migration(36, 37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `live_auth` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * push_records is keyed by the TEXT msg_id, so each message id can be stored only once. A
     * second insert with the same id conflicts unless the caller's insert strategy handles it.
     * record_time defaults to 0.
     */
    private val migration37To38: Migration = object : Migration(37, 38) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `push_records` (`msg_id` TEXT PRIMARY KEY NOT NULL,`record_time` INTEGER NOT NULL DEFAULT 0)")
        }
    }

    /**
     * Adds local_unique_key as nullable TEXT on conversation_msg. A column with the same name
     * reaches conversation_list_msg only in step 61→62.
     */
    private val migration38To39: Migration = object : Migration(38, 39) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `conversation_msg` ADD COLUMN `local_unique_key` TEXT")
        }
    }

    /**
     * Adds fourteen local_song columns in one step. Five of them are nullable TEXT and read NULL
     * on old rows. The NOT NULL ones take their defaults: vocal_voice_gain and pre_voice read 1.0,
     * pre_reverb and pre_space read 50, smart_note_index and smart_effect_type read -1, and
     * effect_key, align_shift and edit_number read 0.
     */
    private val migration39To40: Migration = object : Migration(39, 40) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `skill_info` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `midi_unit` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vocal_path` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `origin_cover` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vocal_voice_gain` REAL NOT NULL DEFAULT 1.0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `pre_reverb` INTEGER NOT NULL DEFAULT 50")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `pre_space` INTEGER NOT NULL DEFAULT 50")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `effect_key` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `align_shift` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `edit_number` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `song_extra` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `smart_note_index` INTEGER NOT NULL DEFAULT -1")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `smart_effect_type` INTEGER NOT NULL DEFAULT -1")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `pre_voice` REAL NOT NULL DEFAULT 1.0")
        }
    }

    /**
     * cover_uri and tags are nullable TEXT, so users rows written earlier read NULL for both.
     */
    private val migration40To41: Migration = object : Migration(40, 41) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `cover_uri` TEXT")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `tags` TEXT")
        }
    }

    /**
     * local_voice_guide_path is added with bare ADD as nullable TEXT.
     */
    private val migration41To42: Migration = object : Migration(41, 42) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD `local_voice_guide_path` TEXT")
        }
    }

    /**
     * profile_extras starts here with a TEXT uid key and one nullable flag that defaults to 0.
     * Step 60→61 adds thirty more columns to this table, and steps 63→64 onward keep extending it.
     */
    private val migration42To43: Migration = object : Migration(42, 43) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `profile_extras` (`uid` TEXT PRIMARY KEY NOT NULL,`first_publish_get_gift` INTEGER DEFAULT 0)")
        }
    }

    /**
     * h5_extra is nullable TEXT, so older songs read NULL.
     */
    private val migration43To44: Migration = object : Migration(43, 44) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `h5_extra` TEXT")
        }
    }

    /**
     * song_extra_transform is nullable TEXT, so older songs read NULL.
     */
    private val migration44To45: Migration = object : Migration(44, 45) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `song_extra_transform` TEXT")
        }
    }

    /**
     * family_id is declared INTEGER PRIMARY KEY inline, so it aliases the rowid and each family
     * has at most one row. The three counters are NOT NULL and start at 0.
     */
    private val migration45To46: Migration = object : Migration(45, 46) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `family_room_record` (`family_id` INTEGER PRIMARY KEY NOT NULL,`stay_duration` INTEGER NOT NULL DEFAULT 0, `sing_count` INTEGER NOT NULL DEFAULT 0, `has_invite` INTEGER NOT NULL DEFAULT 0)")
        }
    }

    /**
     * Creates two conversation tables in one step. If the second CREATE throws, the step fails,
     * even though the first table was already created in this step.
     */
    private val migration46To47: Migration = object : Migration(46, 47) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // conversation_list is keyed by an INTEGER id. Every other column is nullable;
            // is_first also defaults to 0, while unread_count has no default.
            database.execSQL("CREATE TABLE `conversation_list` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`current_uid` TEXT," +
                    "`is_first` INTEGER DEFAULT 0, " +
                    "`unread_count` INTEGER, " +
                    "`new_friends` TEXT, PRIMARY KEY(`id`)" +
                    ")"
            )

            // Creates conversation_list_msg with fifteen columns. Only id, which is the rowid
            // alias, and kol_type are NOT NULL. The stray spaces inside some fragments, such as "
            // `title` TEXT", are harmless because SQLite ignores extra whitespace. Steps 47→48,
            // 56→57, 57→58, 61→62, 73→74, 82→83 and 87→88 add columns to this table later.
            database.execSQL("CREATE TABLE `conversation_list_msg` " +
                    "(`id` INTEGER NOT NULL, " +
                    "`cid` TEXT, " +
                    "`uids` TEXT, " +
                    "`type` INTEGER, " +
                    "`membership` INTEGER, " +
                    "`member_level` INTEGER, " +
                    "`unread` INTEGER, " +
                    "`timestamp` INTEGER, " +
                    "`summary` TEXT, " +
                    " `title` TEXT, " +
                    "  `avatar_url` TEXT, " +
                    " `avatar_modifiers` TEXT, " +
                    " `failed_count` INTEGER, " +
                    "`talked` INTEGER DEFAULT 0, " +
                    "`kol_type` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
            )
        }
    }

    /**
     * Creates pre_save_song and also alters two existing tables. Its last statement depends on
     * conversation_list_msg, which step 46→47 created. That works because Room always runs 46→47
     * before this step.
     */
    private val migration47To48: Migration = object : Migration(47, 48) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // In pre_save_song, the volume, pitch and speed columns are REAL NOT NULL with default
            // 0.0, and align_shift_size is INTEGER with default 0. The path, song, effect and
            // log_extra columns are nullable TEXT. Step 53→54 later adds eq_values.
            database.execSQL("CREATE TABLE `pre_save_song` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`pcm_path` TEXT, " +
                    "`music_path` TEXT, " +
                    "`aac_path` TEXT, " +
                    "`song` TEXT, " +
                    "`vocal_volume` REAL NOT NULL DEFAULT 0.0 ," +
                    "`music_volume` REAL NOT NULL DEFAULT 0.0 , " +
                    "`effect` TEXT, " +
                    "`align_shift_size` INTEGER NOT NULL DEFAULT 0, " +
                    "`pitch` REAL NOT NULL DEFAULT 0.0 ,"  +
                    "`speed` REAL NOT NULL DEFAULT 0.0 , "  +
                    "`log_extra` TEXT, " +
                    " PRIMARY KEY(`id`))")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `local_publish_expire` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `local_tag_id` INTEGER NOT NULL DEFAULT 0")
            // red_dot is nullable with DEFAULT 0, so the conversation rows already present read 0.
            database.execSQL("ALTER TABLE `conversation_list_msg` ADD COLUMN `red_dot` INTEGER DEFAULT 0")
        }

    }

    /**
     * generation is nullable TEXT on users. local_first_sing_score is NOT NULL DEFAULT 0 on
     * local_song.
     */
    private val migration48To49: Migration = object : Migration(48, 49) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `generation` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `local_first_sing_score` INTEGER NOT NULL DEFAULT 0")
        }

    }

    /**
     * Adds five NOT NULL INTEGER columns, all defaulting to 0, and one nullable TEXT column,
     * event_log_extra, so older songs read 0 or NULL respectively.
     */
    private val migration49To50: Migration = object : Migration(49, 50) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `mv_type` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `phrase_offset` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `source_mv_id` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `first_frame_time` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `music_source` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `event_log_extra` TEXT")
        }

    }

    /**
     * local_sing_publish_lucky_id is nullable TEXT. rhythm_score is REAL NOT NULL with default
     * 0.0.
     */
    private val migration50To51: Migration = object : Migration(50, 51) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `local_sing_publish_lucky_id` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `rhythm_score` REAL NOT NULL DEFAULT 0.0")
        }
    }

    /**
     * create_room_info is keyed by a TEXT uid, which allows at most one row per uid, and its other
     * four columns are nullable TEXT. Step 89→90 adds room_sub_type to it.
     */
    private val migration51To52: Migration = object : Migration(51, 52) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `create_room_info` (`uid` TEXT PRIMARY KEY NOT NULL, `name` TEXT, `notice` TEXT, `cover` TEXT, `bg_url` TEXT)")
        }
    }
    
    /**
     * The four level columns on users are nullable INTEGER with no default, so existing users read
     * NULL rather than 0 for them. The three local_song columns are NOT NULL and default to 0.
     */
    private val migration52To53: Migration = object : Migration(52, 53) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `sing_level` INTEGER")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `sing_sub_level` INTEGER")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `social_level` INTEGER")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `social_sub_level` INTEGER")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `segment_type` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `real_clip_start_position` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `real_clip_end_position` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Adds two columns to local_song and one to pre_save_song, which step 47→48 created. eq_id and
     * eq_values are nullable TEXT. denoise defaults to 0.
     */
    private val migration53To54: Migration = object : Migration(53, 54) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `eq_id` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `denoise` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `pre_save_song` ADD COLUMN `eq_values` TEXT")
        }
    }

    /**
     * Adds fourteen local_song columns. The eight TEXT columns read NULL on old rows.
     * join_ai_chorus defaults to -1, and the five record_* INTEGER columns default to 0. The
     * record_* columns are separate from segment_type and the real_clip columns added in step
     * 52→53, which keep their own values.
     */
    private val migration54To55: Migration = object : Migration(54, 55) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `chorus_mv_id` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `ai_chorus_music_url` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `ai_chorus_multi_local_music_url` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `ai_chorus_mine_sing_state` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `ai_chorus_tail_sing_state` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `ai_chorus_users` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `ai_chorus_rec_double_list` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `ai_chorus_rec_multi_list` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `join_ai_chorus` INTEGER NOT NULL DEFAULT -1")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `record_segment_type` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `record_clip_start_position` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `record_clip_end_position` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `record_phrase_offset` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `record_mv_duration` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * ai_chorus_volume is nullable with no default, so songs saved before this step read NULL
     * rather than 0.
     */
    private val migration55To56: Migration = object : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `ai_chorus_volume` INTEGER")
        }
    }

    /**
     * place_top is NOT NULL DEFAULT 0. open_url is nullable TEXT, so existing conversation rows
     * read NULL for it.
     */
    private val migration56To57: Migration = object : Migration(56, 57) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `conversation_list_msg` ADD COLUMN `place_top` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `conversation_list_msg` ADD COLUMN `open_url` TEXT")
        }
    }

    /**
     * Adds two NOT NULL INTEGER flags to conversation_list_msg, each starting at 0 for rows that
     * already exist.
     */
    private val migration57To58: Migration = object : Migration(57, 58) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `conversation_list_msg` ADD COLUMN `disable_send` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `conversation_list_msg` ADD COLUMN `pokeko` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Both new columns are nullable INTEGER with no default, so older songs read NULL in each.
     */
    private val migration58To59: Migration = object : Migration(58, 59) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `score_visible` INTEGER")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `local_is_original` INTEGER")
        }
    }

    /**
     * large_cover_uri is nullable TEXT and is separate from cover_uri, which step 40→41 added.
     */
    private val migration59To60: Migration = object : Migration(59, 60) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `large_cover_uri` TEXT")
        }
    }

    /**
     * Adds thirty columns to profile_extras, one per statement, because each ADD COLUMN takes
     * exactly one column. The defaults differ by column: columns with no default read NULL on old
     * rows, nullable columns with DEFAULT 0 read 0, black_me and black_by_me are NOT NULL and read
     * 0, and share_manner reads -1.
     */
    private val migration60To61: Migration = object : Migration(60, 61) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `following_count` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `medal_level_url` TEXT")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `follower_count` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `relation` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `mv_count` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `gold` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `password_setted` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `unread_user_hits` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `has_user_hits` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `black_me` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `black_by_me` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `semi_mv_count` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `semi_entry` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `msg` TEXT")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `is_in_blacklist` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `profile_integrity` TEXT")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `medal_cnt` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `ugc_song_count` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `non_semi_mv_count` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `pk_assigned` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `family_count` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `has_normal_family` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `family_new_tag` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `in_family_room` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `first_charge_tag` TEXT")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `first_charge_text` TEXT")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `need_age_prompt` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `mv_duration_limit` INTEGER")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `share_manner` INTEGER NOT NULL DEFAULT -1")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `new_user_bonus` TEXT")
        }
    }

    /**
     * The trailing space inside each SQL string is ignored by SQLite. The second statement gives
     * conversation_list_msg a local_unique_key column, matching the nullable TEXT column that
     * conversation_msg gained in step 38→39.
     */
    private val migration61To62: Migration = object : Migration(61, 62) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `limit_share` TEXT ")
            database.execSQL("ALTER TABLE `conversation_list_msg` ADD COLUMN `local_unique_key` TEXT ")
        }
    }

    /**
     * local_record_track_path is nullable TEXT, so older songs read NULL.
     */
    private val migration62To63: Migration = object : Migration(62, 63) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `local_record_track_path` TEXT")
        }
    }

    /**
     * consume_cnt is NOT NULL DEFAULT 0, so existing profile rows read 0.
     */
    private val migration63To64: Migration = object : Migration(63, 64) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `consume_cnt` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * is_landscape is nullable INTEGER with no default, so older songs read NULL rather than 0.
     * sing_lottery_reward is nullable TEXT.
     */
    private val migration64To65: Migration = object : Migration(64, 65) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `is_landscape` INTEGER")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `sing_lottery_reward` TEXT")
        }
    }

    /**
     * Both ids are NOT NULL DEFAULT 0. Step 67→68 rewrites the stored sing_avatar_id values, so
     * the 0 written here does not survive that later step.
     */
    private val migration65To66: Migration = object : Migration(65, 66) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `sing_bg_resource_id` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `sing_avatar_id` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * sing_bg_resource uses the composite primary key (id, uid). The same id can therefore be
     * stored once for each uid, and because the key has two columns, id is not a rowid alias. The
     * step also adds two nullable TEXT columns to local_song.
     */
    private val migration66To67: Migration = object : Migration(66, 67) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `sing_bg_resource` (`id` INTEGER NOT NULL DEFAULT 0, `quality_level` INTEGER NOT NULL DEFAULT 0, `resource_type` INTEGER NOT NULL DEFAULT 0, `resource_url` TEXT, `thumbnail_url` TEXT, `in_use` INTEGER NOT NULL DEFAULT 0, `download_status` INTEGER NOT NULL DEFAULT 0, `local_path` TEXT, `uid` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`,`uid`))")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `special_sentence` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `record_audio_data_path` TEXT")
        }
    }

    /**
     * Creates sing_avatar_resource, keyed by id, and then remaps sing_avatar_id on existing songs.
     */
    private val migration67To68: Migration = object : Migration(67, 68) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `sing_avatar_resource` (`id` INTEGER NOT NULL DEFAULT 0, `name` TEXT, `resource_url` TEXT, `thumbnail_url` TEXT, `checkbox_bg_color` TEXT, `name_bg_color` TEXT, PRIMARY KEY(`id`))")
            // This UPDATE must run before the one that follows. In this order, rows holding 0 and
            // 1 become 1 and 2. If the two statements were swapped, a row holding 0 would first
            // become 1 and then be moved on to 2.
            database.execSQL("UPDATE `local_song` SET sing_avatar_id = 2 WHERE sing_avatar_id = 1")
            database.execSQL("UPDATE `local_song` SET sing_avatar_id = 1 WHERE sing_avatar_id = 0")
        }
    }

    /**
     * Because the column is NOT NULL, SQLite needs the non-null default given here so that it can
     * fill the users rows that already exist.
     */
    private val migration68To69: Migration = object : Migration(68, 69) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `poke_session_id_2` TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * lounge_count is NOT NULL DEFAULT 0, so existing profile rows read 0.
     */
    private val migration69To70: Migration = object : Migration(69, 70) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `lounge_count` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Adds three REAL NOT NULL score columns, each defaulting to 0.0, so songs scored before this
     * step read 0.0 for all three.
     */
    private val migration70To71: Migration = object : Migration(70, 71) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `strict_score` REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `paragraph_verse_score` REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `paragraph_refrain_score` REAL NOT NULL DEFAULT 0.0")
        }
    }

    /**
     * show_tip_label is NOT NULL DEFAULT 0, so existing profile rows read 0.
     */
    private val migration71To72: Migration = object : Migration(71, 72) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `show_tip_label` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * pro_type on users is NOT NULL with default 0. Step 73→74 adds a column with the same name to
     * conversation_list_msg.
     */
    private val migration72To73: Migration = object : Migration(72, 73) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `pro_type` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * This pro_type column on conversation_list_msg is separate from the one on users, and it also
     * starts at 0 for rows that already exist.
     */
    private val migration73To74: Migration = object : Migration(73, 74) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `conversation_list_msg` ADD COLUMN `pro_type` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * show_my_room_tab is NOT NULL DEFAULT 0, so existing profile rows read 0.
     */
    private val migration74To75: Migration = object : Migration(74, 75) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `show_my_room_tab` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * first_recommend is NOT NULL DEFAULT 0, so every existing profile row reads 0.
     */
    private val migration75To76: Migration = object : Migration(75, 76) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `first_recommend` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Touches two tables in one step, and both new columns are NOT NULL with default 0. If either
     * ALTER throws, the step fails.
     */
    private val migration76To77: Migration = object : Migration(76, 77) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `is_member_limit` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `users` ADD COLUMN `member_song_group` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * member_song_group_v2 is a new column. The member_song_group column from step 76→77 is left
     * unchanged and keeps its values.
     */
    private val migration77To78: Migration = object : Migration(77, 78) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `member_song_group_v2` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * has_set_avatar is NOT NULL DEFAULT 0, so every existing user reads 0.
     */
    private val migration78To79: Migration = object : Migration(78, 79) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `has_set_avatar` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * member.is_free is a different column from local_song.is_free, which step 25→26 added. Both
     * default to 0.
     */
    private val migration79To80: Migration = object : Migration(79, 80) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `member` ADD COLUMN `is_free` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * has_set_avatar_v2 is a separate column with its own default of 0. The value in
     * has_set_avatar from step 78→79 is not copied into it.
     */
    private val migration80To81: Migration = object : Migration(80, 81) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `has_set_avatar_v2` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * In CREATE TABLE, update_timestamp may be NOT NULL without a default, which ALTER TABLE ADD
     * COLUMN would refuse. As a result, every insert into simple_users must supply
     * update_timestamp or it fails. uid is a TEXT key, so the table holds one row per uid.
     */
    private val migration81To82: Migration = object : Migration(81, 82) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `simple_users` (`uid` TEXT NOT NULL, `screen_name` TEXT, `avatar_url` TEXT, `gender` INTEGER DEFAULT 1,`official` INTEGER NOT NULL DEFAULT 0 ,`membership` INTEGER, `member_level` INTEGER NOT NULL DEFAULT 0, `status` INTEGER,`kol_type` INTEGER NOT NULL DEFAULT 0,`update_timestamp` INTEGER NOT NULL,PRIMARY KEY(`uid`))")
        }
    }

    /**
     * has_reward goes onto conversation_list_msg here. conversation_msg gets its own has_reward
     * column in the next step, and each defaults to 0.
     */
    private val migration82To83: Migration = object : Migration(82, 83) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `conversation_list_msg` ADD COLUMN `has_reward` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Adds has_reward to conversation_msg, with existing rows reading 0.
     */
    private val migration83To84: Migration = object : Migration(83, 84) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `conversation_msg` ADD COLUMN `has_reward` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * member_trial is NOT NULL DEFAULT 0, so existing profile rows read 0.
     */
    private val migration84To85: Migration = object : Migration(84, 85) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `member_trial` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * member_trial_is_new is nullable with DEFAULT 0, so existing rows read 0, but a later
     * explicit NULL is still allowed.
     */
    private val migration85To86: Migration = object : Migration(85, 86) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `member_trial_is_new` INTEGER DEFAULT 0")
        }
    }

    /**
     * member_doc is NOT NULL, so this ALTER must carry the non-null default it gives in order for
     * SQLite to accept it.
     */
    private val migration86To87: Migration = object : Migration(86, 87) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `member_doc` TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Adds not_displayed to both conversation tables in one step, and both start at 0 for rows
     * that already exist.
     */
    private val migration87To88: Migration = object : Migration(87, 88) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `conversation_msg` ADD COLUMN `not_displayed` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `conversation_list_msg` ADD COLUMN `not_displayed` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Runs sixteen statements: fifteen on local_song and one on profile_extras. aiCommentJson and
     * ai_remark use bare ADD and read NULL on old songs. The INTEGER columns read 0 and the REAL
     * columns read 0.0. has_used_member_score defaults to 1, so existing profiles read 1.
     */
    private val migration88To89: Migration = object : Migration(88, 89) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `matchDropGlissandiCount` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `matchRiseGlissandiCount` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vibratoDepth` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `vibratoRate` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `lowPitchRange` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `highPitchRange` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `emotionScore` REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `rhythmPrecise` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `accLowPitchRange` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `accHighPitchRange` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD `aiCommentJson` TEXT")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `volumeDuration` REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `midiDuration` REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE `local_song` ADD COLUMN `scoreEngineVersion` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `local_song` ADD `ai_remark` TEXT")
            database.execSQL("ALTER TABLE `profile_extras` ADD COLUMN `has_used_member_score` INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * This is the last step, so 90 is the highest version these migrations can reach.
     * room_sub_type is NOT NULL DEFAULT 0 on create_room_info.
     */
    private val migration89To90: Migration = object : Migration(89, 90) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `create_room_info` ADD COLUMN `room_sub_type` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Holds all 89 steps, from 1→2 through 89→90. Room looks up migrations by their start and end
     * versions, so the position of an entry in the array does not decide the upgrade path. For
     * example, a database at version 47 runs 47→48, then 48→49, and so on through 89→90, which is
     * 43 steps. This property must stay below every migration val: because the object initialises
     * properties top to bottom, declaring it earlier would fill the array with nulls.
     */
    private val allMigrations: Array<Migration> = arrayOf(
        migration1To2, migration2To3, migration3To4,
        migration4To5, migration5To6, migration6To7, migration7To8,
        migration8To9, migration9To10, migration10To11, migration11To12,
        migration12To13, migration13To14, migration14To15, migration15To16,
        migration16To17, migration17To18, migration18To19, migration19To20,
        migration20To21, migration21To22, migration22To23, migration23To24,
        migration24To25, migration25To26, migration26To27, migration27To28,
        migration28To29, migration29To30, migration30To31, migration31To32,
        migration32To33, migration33To34, migration34To35, migration35To36,
        migration36To37, migration37To38, migration38To39, migration39To40,
        migration40To41, migration41To42, migration42To43, migration43To44,
        migration44To45, migration45To46, migration46To47, migration47To48,
        migration48To49, migration49To50, migration50To51, migration51To52,
        migration52To53, migration53To54, migration54To55, migration55To56,
        migration56To57, migration57To58, migration58To59, migration59To60,
        migration60To61, migration61To62, migration62To63, migration63To64,
        migration64To65, migration65To66, migration66To67, migration67To68,
        migration68To69, migration69To70, migration70To71, migration71To72,
        migration72To73, migration73To74, migration74To75, migration75To76,
        migration76To77, migration77To78, migration78To79, migration79To80,
        migration80To81, migration81To82, migration82To83, migration83To84,
        migration84To85, migration85To86, migration86To87, migration87To88,
        migration88To89, migration89To90,
    )

    /**
     * Returns the same array instance on every call, not a copy. Writing into it would change what
     * every later caller receives. Room's builder takes migrations as a vararg, so a caller can
     * spread this array into addMigrations.
     */
    fun getMigrations() = allMigrations
}
