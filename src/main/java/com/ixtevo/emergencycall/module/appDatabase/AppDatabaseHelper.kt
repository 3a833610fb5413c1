/*
 * Gives one lazily built SQLite helper over emergency_call.db at schema version 1, made on the
 * application context rather than a screen's. getInstance is synchronized, so concurrent first
 * calls still build a single instance.
 */
package com.ixtevo.emergencycall.module.appDatabase

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ixtevo.emergencycall.EmergencyApplication

/**
 * The app's database; it holds no tables yet.
 */
class AppDatabaseHelper private constructor() :
    SQLiteOpenHelper(EmergencyApplication.getAppContext(), "emergency_call.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private var sInstance: AppDatabaseHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AppDatabaseHelper {
            // The first call builds and keeps the helper, and later calls return that same one.
            return sInstance ?: AppDatabaseHelper().also { sInstance = it }
        }
    }
}
