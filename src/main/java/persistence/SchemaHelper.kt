package persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SchemaHelper(version: Int, context: Context, name: String) : SQLiteOpenHelper(context, name, null, version) {
    override fun onCreate(db: SQLiteDatabase): Unit = TODO()

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int): Unit = TODO()

    companion object {
        const val DATABASE_VERSION = 1
    }
}
