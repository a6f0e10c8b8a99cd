/*
 * Room access to local_song. The column-level updates locate a song by local_mv_path and rewrite
 * one or a few columns, while insertSong and updateSong write the whole row. A null path passed to
 * those updates matches no row, since SQL never treats NULL as equal. getRecent and countSongs
 * support paging through songs by last_sing_time.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.SongLimitShare

@Dao
interface LocalSongDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSong(song: LocalSong)

    @Transaction
    @Query("UPDATE local_song SET song_id = :id  , song_name=:name , artist_name=:artist WHERE local_mv_path = :local_mv_path")
    fun updateSongInfo(local_mv_path: String?, id: Long, name: String, artist: String)

    /**
     * Pages newest first; for example, limitCount 20 with offsetCount 40 returns the 41st to 60th
     * most recently sung songs.
     */
    @Transaction
    @Query("select * from local_song order by last_sing_time desc limit :limitCount offset :offsetCount")
    fun getRecent(limitCount: Int, offsetCount: Int): List<LocalSong>

    @Transaction
    @Query("UPDATE local_song SET score_visible=:scoreVisible WHERE local_mv_path = :local_mv_path")
    fun updateScoreVisible(local_mv_path: String?, scoreVisible: Int)

    @Query("select * from local_song where song_id = :songId and local_mv_path = :mvPath ")
    fun findBySongAndPath(songId: String, mvPath: String): List<LocalSong>

    /**
     * ImageInfo here, and SongLimitShare below, are bound through Room type converters registered
     * for this database.
     */
    @Transaction
    @Query("UPDATE local_song SET cover_url = :cover WHERE local_mv_path = :local_mv_path")
    fun updateCover(local_mv_path: String?, cover: ImageInfo)

    @Transaction
    @Query("UPDATE local_song SET limit_share=:limitShare WHERE local_mv_path = :local_mv_path")
    fun updateLimitShare(local_mv_path: String?, limitShare: SongLimitShare)

    @Transaction
    @Query("select count(*) from local_song")
    fun countSongs(): Int

    /**
     * Returns how many rows were removed; an empty paths list matches nothing and returns 0.
     */
    @Transaction
    @Query("DELETE FROM local_song WHERE local_mv_path in (:paths)")
    fun deleteByPaths(paths: List<String>): Int

    @Query("select * from local_song where `key` = :key")
    @Transaction
    fun findByKey(key: Int): LocalSong?

    @Query("DELETE FROM local_song WHERE local_mv_path = :path")
    @Transaction
    fun deleteByPath(path: String): Int

    @Query("UPDATE local_song SET local_song_extras=:localExtras WHERE local_mv_path = :local_mv_path")
    @Transaction
    fun updateExtras(local_mv_path: String?, localExtras: String)

    @Update
    fun updateSong(song: LocalSong): Int
}
