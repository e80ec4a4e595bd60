/*
 * Implements CampaignDao on Room. An insert adapter writes each CampaignEntity as three bound
 * columns, and four queries read them back. observeAll returns a Flow that Room runs again
 * whenever CampaignEntity changes. get, maxUpdatedAt, insertAll and clear each run once on a
 * suspending connection. Every query prepares its statement on the connection it is handed and
 * closes it in a finally block, so a read that throws still releases the statement.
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

/**
 * Maps CampaignEntity rows to and from SQLite, reading columns by name.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName")
class CampaignDao_Impl(
  db: RoomDatabase,
) : CampaignDao {
  private val db: RoomDatabase

  private val insertAdapterOfCampaignEntity: EntityInsertAdapter<CampaignEntity>
  init {
    this.db = db
    // INSERT OR REPLACE means a row that conflicts with an existing one replaces it instead of
    // making the insert fail, so inserting the same campaign twice leaves one row.
    this.insertAdapterOfCampaignEntity = object : EntityInsertAdapter<CampaignEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CampaignEntity` (`id`,`json`,`updatedAt`) VALUES (?,?,?)"

      // Positions 1 to 3 follow the column order in the query. Only updatedAt is nullable, so only
      // it needs the bindNull branch.
      protected override fun bind(statement: SQLiteStatement, entity: CampaignEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.json)
        val _tmpUpdatedAt: String? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUpdatedAt)
        }
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction, so the whole list lands together
   * and a failure partway rolls the batch back. An empty list inserts nothing.
   */
  public override suspend fun insertAll(campaigns: List<CampaignEntity>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfCampaignEntity.insert(_connection, campaigns)
  }

  /**
   * The table array tells Room which table's changes re-run the query. ORDER BY id keeps the list
   * order stable from one emission to the next.
   */
  public override fun observeAll(): Flow<List<CampaignEntity>> {
    val _sql: String = "SELECT * FROM CampaignEntity ORDER BY id"
    return createFlow(db, false, arrayOf("CampaignEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each index is looked up by name once, before any row is stepped. The lookup throws if
        // the result has no such column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<CampaignEntity> = mutableListOf()
        // Each step() advances one row, and the loop ends when step() returns false. An empty
        // table yields an empty list, not null.
        while (_stmt.step()) {
          val _item: CampaignEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item = CampaignEntity(_tmpId,_tmpJson,_tmpUpdatedAt)
          _result.add(_item)
        }
        // The list is the block's value; the finally below closes the statement after it is taken.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This runs read-only and outside a transaction. The id goes to parameter 1, since SQLite counts
   * parameters from 1. Only the first row is read, and no match returns null.
   */
  public override suspend fun get(id: String): CampaignEntity? {
    val _sql: String = "SELECT * FROM CampaignEntity WHERE id = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: CampaignEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _result = CampaignEntity(_tmpId,_tmpJson,_tmpUpdatedAt)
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
   * MAX skips NULLs, so both an empty table and a table whose updatedAt values are all null give
   * NULL, which maps to null here.
   */
  public override suspend fun maxUpdatedAt(): String? {
    val _sql: String = "SELECT MAX(updatedAt) FROM CampaignEntity"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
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
   * This is a write transaction that removes every row. One step() executes the DELETE, and
   * observeAll collectors then receive an empty list.
   */
  public override suspend fun clear(): Unit {
    val _sql: String = "DELETE FROM CampaignEntity"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every column is a plain String, so the entity needs no type converters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
