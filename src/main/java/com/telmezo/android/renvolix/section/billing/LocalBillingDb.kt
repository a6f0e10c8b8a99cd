/*
 * Room database with one PurchaseRecord table at schema version 3, using PurchaseConverter for
 * column types. getInstance hands out one shared instance per process, and purchaseDao exposes the
 * queries.
 */
package com.telmezo.android.renvolix.section.billing

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [PurchaseRecord::class], version = 3, exportSchema = false)
@TypeConverters(PurchaseConverter::class)
abstract class LocalBillingDb : RoomDatabase() {
  companion object {
    private const val DATABASE_NAME = "purchase_db"

    @Volatile
    private var INSTANCE: LocalBillingDb? = null

    /**
     * Double-checked locking: the volatile read skips the lock once the instance is built. The
     * second check inside the lock stops two threads from building two databases. Passing
     * applicationContext keeps the singleton from holding an activity.
     */
    fun getInstance(context: Context): LocalBillingDb =
      INSTANCE ?: synchronized(this) {
        INSTANCE ?: buildDatabase(context.applicationContext).also { INSTANCE = it }
      }

    private fun buildDatabase(appContext: Context): LocalBillingDb {

      // On a version change with no migration, Room drops and recreates the tables, deleting the
      // stored purchase records.
      return Room.databaseBuilder(
        appContext,
        LocalBillingDb::class.java, DATABASE_NAME
      ).fallbackToDestructiveMigration()
        .build()
    }
  }

  abstract fun purchaseDao(): PurchaseDao
}
