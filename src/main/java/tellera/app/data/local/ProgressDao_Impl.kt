/*
 * Reads and writes the single progress row with id 1 in the ProgressEntity table, mapping its five
 * columns to a ProgressEntity. upsert binds the entity through a reusable INSERT OR REPLACE
 * adapter inside a write transaction. observe wraps the id-1 query in a flow that reruns after any
 * change to ProgressEntity, and get runs the same query once. Both reads yield null until a row
 * with id 1 exists.
 */
package tellera.app.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName")
class ProgressDao_Impl(
  db: RoomDatabase,
) : ProgressDao {
  /**
   * Room database used by every read and write here, assigned once in init.
   */
  private val db: RoomDatabase

  private val insertAdapterOfProgressEntity: EntityInsertAdapter<ProgressEntity>
  init {
    this.db = db
    this.insertAdapterOfProgressEntity = object : EntityInsertAdapter<ProgressEntity>() {
      // OR REPLACE overwrites the row with the same id, so repeated upserts keep one row per id
      // rather than failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ProgressEntity` (`id`,`xp`,`streakDays`,`lastActiveDate`,`badgesCsv`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProgressEntity) {
        // The entity's id is bound as given. observe and get only read id 1, so a row upserted
        // with any other id is stored but never returned by them.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.xp.toLong())
        statement.bindLong(3, entity.streakDays.toLong())
        // A null lastActiveDate is stored as SQL NULL and read back as null.
        val _tmpLastActiveDate: String? = entity.lastActiveDate
        if (_tmpLastActiveDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLastActiveDate)
        }
        // badgesCsv is bound as non-null text, and the readers likewise read it without a NULL
        // check.
        statement.bindText(5, entity.badgesCsv)
      }
    }
  }

  /**
   * Runs in a writable transaction. Any flow from observe then reruns and emits the new row.
   */
  public override suspend fun upsert(progress: ProgressEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfProgressEntity.insert(_connection, progress)
  }

  /**
   * Emits null while no row with id 1 exists, then the current row after each change to the
   * ProgressEntity table.
   */
  public override fun observe(): Flow<ProgressEntity?> {
    val _sql: String = "SELECT * FROM ProgressEntity WHERE id = 1"
    return createFlow(db, false, arrayOf("ProgressEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so a missing column throws rather than reading the wrong
        // field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfXp: Int = getColumnIndexOrThrow(_stmt, "xp")
        val _columnIndexOfStreakDays: Int = getColumnIndexOrThrow(_stmt, "streakDays")
        val _columnIndexOfLastActiveDate: Int = getColumnIndexOrThrow(_stmt, "lastActiveDate")
        val _columnIndexOfBadgesCsv: Int = getColumnIndexOrThrow(_stmt, "badgesCsv")
        // id is fixed at 1 in the query, so at most one row comes back and a single step() is
        // enough.
        val _result: ProgressEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // Integers are read as 64-bit values and narrowed to Int.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpXp: Int
          _tmpXp = _stmt.getLong(_columnIndexOfXp).toInt()
          val _tmpStreakDays: Int
          _tmpStreakDays = _stmt.getLong(_columnIndexOfStreakDays).toInt()
          val _tmpLastActiveDate: String?
          if (_stmt.isNull(_columnIndexOfLastActiveDate)) {
            _tmpLastActiveDate = null
          } else {
            _tmpLastActiveDate = _stmt.getText(_columnIndexOfLastActiveDate)
          }
          val _tmpBadgesCsv: String
          _tmpBadgesCsv = _stmt.getText(_columnIndexOfBadgesCsv)
          _result = ProgressEntity(_tmpId,_tmpXp,_tmpStreakDays,_tmpLastActiveDate,_tmpBadgesCsv)
        } else {
          // No row with id 1 yet, so the result is null rather than a default entity.
          _result = null
        }
        _result
      } finally {
        // The statement is closed on every rerun, even when reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as observe, but runs once as a read-only call outside a transaction.
   */
  public override suspend fun get(): ProgressEntity? {
    val _sql: String = "SELECT * FROM ProgressEntity WHERE id = 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfXp: Int = getColumnIndexOrThrow(_stmt, "xp")
        val _columnIndexOfStreakDays: Int = getColumnIndexOrThrow(_stmt, "streakDays")
        val _columnIndexOfLastActiveDate: Int = getColumnIndexOrThrow(_stmt, "lastActiveDate")
        val _columnIndexOfBadgesCsv: Int = getColumnIndexOrThrow(_stmt, "badgesCsv")
        val _result: ProgressEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpXp: Int
          _tmpXp = _stmt.getLong(_columnIndexOfXp).toInt()
          val _tmpStreakDays: Int
          _tmpStreakDays = _stmt.getLong(_columnIndexOfStreakDays).toInt()
          val _tmpLastActiveDate: String?
          if (_stmt.isNull(_columnIndexOfLastActiveDate)) {
            _tmpLastActiveDate = null
          } else {
            _tmpLastActiveDate = _stmt.getText(_columnIndexOfLastActiveDate)
          }
          val _tmpBadgesCsv: String
          _tmpBadgesCsv = _stmt.getText(_columnIndexOfBadgesCsv)
          _result = ProgressEntity(_tmpId,_tmpXp,_tmpStreakDays,_tmpLastActiveDate,_tmpBadgesCsv)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because all columns are integers or text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
