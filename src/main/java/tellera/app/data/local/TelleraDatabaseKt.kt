/*
 * Upgrades schema 1 to 2 by appending a non-null passedTestsJson text column to AttemptEntity,
 * with existing rows filled by its default.
 */
@file:JvmName("TelleraDatabaseKt")

package tellera.app.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE AttemptEntity ADD COLUMN passedTestsJson TEXT NOT NULL DEFAULT ''")
    }
}
