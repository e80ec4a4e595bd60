/*
 * Stores and reads exercise rows in the ExerciseEntity table of a Room database, turning each row
 * to and from an ExerciseEntity with seven columns. Writes go through one reusable insert adapter
 * that replaces any row with the same id. Reads prepare a statement, bind arguments, find columns
 * by name, build entities and close the statement in a finally block. The three observe methods
 * return flows that watch the ExerciseEntity table and rerun their query after it changes. get and
 * maxUpdatedAt are one-shot reads, and insertAll and clearCampaign run as write transactions, all
 * on the db given to the constructor.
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
class ExerciseDao_Impl(
  db: RoomDatabase,
) : ExerciseDao {
  /**
   * Room database that every query and write in this class runs against; it is assigned once in
   * init.
   */
  private val db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call, so the insert SQL and binding rules
   * live in one place.
   */
  private val insertAdapterOfExerciseEntity: EntityInsertAdapter<ExerciseEntity>
  init {
    this.db = db
    this.insertAdapterOfExerciseEntity = object : EntityInsertAdapter<ExerciseEntity>() {
      // OR REPLACE means a row whose id already exists is deleted and rewritten, so inserting the
      // same id twice keeps only the latest values. `order` is backquoted because ORDER is an SQL
      // keyword.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ExerciseEntity` (`id`,`campaign`,`level`,`order`,`published`,`json`,`updatedAt`) VALUES (?,?,?,?,?,?,?)"

      // Binds the entity's fields to the placeholders by position, 1 to 7, in the same order as
      // the column list in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: ExerciseEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.campaign)
        statement.bindText(3, entity.level)
        statement.bindLong(4, entity.order.toLong())
        // SQLite has no boolean type, so published is stored as 1 for true and 0 for false.
        val _tmp: Int = if (entity.published) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.json)
        // A null updatedAt is written as SQL NULL. That NULL is what the readers check with isNull
        // and what MAX(updatedAt) skips.
        val _tmpUpdatedAt: String? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUpdatedAt)
        }
      }
    }
  }

  /**
   * Runs as a writable transaction (isReadOnly false, inTransaction true), so the whole list is
   * inserted or none of it is. An empty list writes nothing. If two entries share an id, the one
   * later in the list wins because of OR REPLACE.
   */
  public override suspend fun insertAll(exercises: List<ExerciseEntity>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfExerciseEntity.insert(_connection, exercises)
  }

  /**
   * Emits every exercise of one campaign and level, sorted by `order`, and emits again after each
   * change to the table, even a change to another campaign. It emits an empty list when nothing
   * matches.
   */
  public override fun observeLevel(campaign: String, level: String): Flow<List<ExerciseEntity>> {
    val _sql: String = "SELECT * FROM ExerciseEntity WHERE campaign = ? AND level = ? ORDER BY `order`"
    // createFlow watches the table named here. Its block prepares, binds and closes a fresh
    // statement on each rerun, so no statement outlives one emission.
    return createFlow(db, false, arrayOf("ExerciseEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, campaign)
        _argIndex = 2
        _stmt.bindText(_argIndex, level)
        // Columns are found by name rather than by position, so SELECT * still maps correctly if
        // the table's column order differs. A missing column throws instead of reading the wrong
        // data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCampaign: Int = getColumnIndexOrThrow(_stmt, "campaign")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<ExerciseEntity> = mutableListOf()
        // step() advances to the next row and returns false after the last one, so each loop pass
        // builds one entity.
        while (_stmt.step()) {
          val _item: ExerciseEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCampaign: String
          _tmpCampaign = _stmt.getText(_columnIndexOfCampaign)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpOrder: Int
          // Integers come back from SQLite as 64-bit values and are narrowed to the entity's Int
          // field.
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpPublished: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPublished).toInt()
          // Any nonzero stored value reads back as true, matching the 1/0 written by the insert
          // adapter.
          _tmpPublished = _tmp != 0
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          // NULL has to be checked before getText, because updatedAt is the only nullable column.
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item = ExerciseEntity(_tmpId,_tmpCampaign,_tmpLevel,_tmpOrder,_tmpPublished,_tmpJson,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  /**
   * id is the primary key, so the query matches at most one row. The method returns null when no
   * exercise has that id.
   */
  public override suspend fun get(id: String): ExerciseEntity? {
    val _sql: String = "SELECT * FROM ExerciseEntity WHERE id = ?"
    // A read-only call with no transaction (isReadOnly true, inTransaction false).
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCampaign: Int = getColumnIndexOrThrow(_stmt, "campaign")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        // Only one step() is made, because the query returns at most one row.
        val _result: ExerciseEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCampaign: String
          _tmpCampaign = _stmt.getText(_columnIndexOfCampaign)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpPublished: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPublished).toInt()
          _tmpPublished = _tmp != 0
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _result = ExerciseEntity(_tmpId,_tmpCampaign,_tmpLevel,_tmpOrder,_tmpPublished,_tmpJson,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows come by level, then by their order within it.
   */
  public override fun observeCampaign(campaign: String): Flow<List<ExerciseEntity>> {
    // level is text, so levels sort as strings: "10" comes before "2". Within a level, rows sort
    // by the numeric `order`.
    val _sql: String = "SELECT * FROM ExerciseEntity WHERE campaign = ? ORDER BY level, `order`"
    // Reruns after any change to ExerciseEntity and emits the full, freshly read list for this
    // campaign each time.
    return createFlow(db, false, arrayOf("ExerciseEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, campaign)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCampaign: Int = getColumnIndexOrThrow(_stmt, "campaign")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<ExerciseEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCampaign: String
          _tmpCampaign = _stmt.getText(_columnIndexOfCampaign)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpPublished: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPublished).toInt()
          _tmpPublished = _tmp != 0
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item = ExerciseEntity(_tmpId,_tmpCampaign,_tmpLevel,_tmpOrder,_tmpPublished,_tmpJson,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every exercise in the table, grouped by campaign, then level, then order, and emits
   * again after each change.
   */
  public override fun observeAll(): Flow<List<ExerciseEntity>> {
    val _sql: String = "SELECT * FROM ExerciseEntity ORDER BY campaign, level, `order`"
    return createFlow(db, false, arrayOf("ExerciseEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCampaign: Int = getColumnIndexOrThrow(_stmt, "campaign")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<ExerciseEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExerciseEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCampaign: String
          _tmpCampaign = _stmt.getText(_columnIndexOfCampaign)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpPublished: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPublished).toInt()
          _tmpPublished = _tmp != 0
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item = ExerciseEntity(_tmpId,_tmpCampaign,_tmpLevel,_tmpOrder,_tmpPublished,_tmpJson,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the greatest updatedAt across all exercises, or null when the table is empty or every
   * updatedAt is NULL.
   */
  public override suspend fun maxUpdatedAt(): String? {
    // MAX skips NULLs and compares text values as strings, so "9" counts as greater than "10". The
    // result is only a true maximum when the stored values sort correctly as text.
    val _sql: String = "SELECT MAX(updatedAt) FROM ExerciseEntity"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: String?
        if (_stmt.step()) {
          // The aggregate yields one row even on an empty table; its single column is then NULL,
          // which is read here as null.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          // Reached only if the statement yields no row at all; the method then also returns null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every exercise of the given campaign. If no row matches, it does nothing.
   */
  public override suspend fun clearCampaign(campaign: String): Unit {
    val _sql: String = "DELETE FROM ExerciseEntity WHERE campaign = ?"
    // Runs as a writable transaction, so observers are notified once after the delete completes.
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, campaign)
        // A DELETE produces no rows, so one step() runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column is text or an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
