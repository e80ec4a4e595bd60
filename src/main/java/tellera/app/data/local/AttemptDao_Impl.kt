/*
 * Implements AttemptDao on a RoomDatabase. Inserts go through a reusable insert adapter, and
 * writes run via performSuspending in a transaction. The pendingSync and observeSolvedExerciseIds
 * queries are wrapped by createFlow, which re-runs them when the AttemptEntity table is
 * invalidated. The one-shot reads run read-only, outside a transaction. Each read prepares a
 * statement, maps columns by name or position, and closes the statement in a finally block.
 */
package tellera.app.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Suppresses unchecked-cast, deprecation and redundant-projection warnings across the class.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class AttemptDao_Impl(
  __db: RoomDatabase,
) : AttemptDao {
  /**
   * Database every query runs against; assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Builds the INSERT statement and binds an AttemptEntity into it; reused by every insert call.
   */
  private val __insertAdapterOfAttemptEntity: EntityInsertAdapter<AttemptEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAttemptEntity = object : EntityInsertAdapter<AttemptEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid; for example, an
      // entity built with the default id 0 gets a fresh key. A nonzero id is inserted as given,
      // and OR ABORT makes a duplicate key throw.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `AttemptEntity` (`id`,`exerciseId`,`testsPassed`,`totalTests`,`timeMs`,`integrity`,`usedHints`,`passedTestsJson`,`synced`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AttemptEntity) {
        // Bind indexes 1 to 10 must follow the column order in the INSERT text, or values land in
        // the wrong columns.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.exerciseId)
        statement.bindLong(3, entity.testsPassed.toLong())
        statement.bindLong(4, entity.totalTests.toLong())
        statement.bindLong(5, entity.timeMs)
        statement.bindText(6, entity.integrity)
        statement.bindLong(7, entity.usedHints.toLong())
        statement.bindText(8, entity.passedTestsJson)
        // SQLite has no boolean type, so synced is stored as 1 or 0.
        val _tmp: Int = if (entity.synced) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindLong(10, entity.createdAt)
      }
    }
  }

  /**
   * Runs as a writable transaction and returns the rowid of the inserted row.
   */
  public override suspend fun insert(attempt: AttemptEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAttemptEntity.insertAndReturnId(_connection, attempt)
  }

  /**
   * Same query as pendingList, but returned as a Flow that re-emits after any write to
   * AttemptEntity.
   */
  public override fun pendingSync(): Flow<List<AttemptEntity>> {
    val _sql: String = "SELECT * FROM AttemptEntity WHERE synced = 0 ORDER BY createdAt"
    return createFlow(__db, false, arrayOf("AttemptEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name, so a renamed or dropped column throws here
        // rather than returning wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exerciseId")
        val _columnIndexOfTestsPassed: Int = getColumnIndexOrThrow(_stmt, "testsPassed")
        val _columnIndexOfTotalTests: Int = getColumnIndexOrThrow(_stmt, "totalTests")
        val _columnIndexOfTimeMs: Int = getColumnIndexOrThrow(_stmt, "timeMs")
        val _columnIndexOfIntegrity: Int = getColumnIndexOrThrow(_stmt, "integrity")
        val _columnIndexOfUsedHints: Int = getColumnIndexOrThrow(_stmt, "usedHints")
        val _columnIndexOfPassedTestsJson: Int = getColumnIndexOrThrow(_stmt, "passedTestsJson")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<AttemptEntity> = mutableListOf()
        // step() advances one row at a time and returns false once the result set is exhausted;
        // with no unsynced rows the list stays empty.
        while (_stmt.step()) {
          val _item: AttemptEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpExerciseId: String
          _tmpExerciseId = _stmt.getText(_columnIndexOfExerciseId)
          val _tmpTestsPassed: Int
          // Integer columns come back as Long and are narrowed with toInt, which truncates any
          // value outside the Int range.
          _tmpTestsPassed = _stmt.getLong(_columnIndexOfTestsPassed).toInt()
          val _tmpTotalTests: Int
          _tmpTotalTests = _stmt.getLong(_columnIndexOfTotalTests).toInt()
          val _tmpTimeMs: Long
          _tmpTimeMs = _stmt.getLong(_columnIndexOfTimeMs)
          val _tmpIntegrity: String
          _tmpIntegrity = _stmt.getText(_columnIndexOfIntegrity)
          val _tmpUsedHints: Int
          _tmpUsedHints = _stmt.getLong(_columnIndexOfUsedHints).toInt()
          val _tmpPassedTestsJson: String
          _tmpPassedTestsJson = _stmt.getText(_columnIndexOfPassedTestsJson)
          val _tmpSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSynced).toInt()
          // Any nonzero stored value reads back as true, matching the 1 or 0 written on insert.
          _tmpSynced = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Arguments are positional, so their order must match the AttemptEntity constructor.
          _item = AttemptEntity(_tmpId,_tmpExerciseId,_tmpTestsPassed,_tmpTotalTests,_tmpTimeMs,_tmpIntegrity,_tmpUsedHints,_tmpPassedTestsJson,_tmpSynced,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when mapping throws, so the connection is not left holding
        // it.
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only and outside a transaction, returning a single snapshot with no further updates.
   */
  public override suspend fun pendingList(): List<AttemptEntity> {
    val _sql: String = "SELECT * FROM AttemptEntity WHERE synced = 0 ORDER BY createdAt"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exerciseId")
        val _columnIndexOfTestsPassed: Int = getColumnIndexOrThrow(_stmt, "testsPassed")
        val _columnIndexOfTotalTests: Int = getColumnIndexOrThrow(_stmt, "totalTests")
        val _columnIndexOfTimeMs: Int = getColumnIndexOrThrow(_stmt, "timeMs")
        val _columnIndexOfIntegrity: Int = getColumnIndexOrThrow(_stmt, "integrity")
        val _columnIndexOfUsedHints: Int = getColumnIndexOrThrow(_stmt, "usedHints")
        val _columnIndexOfPassedTestsJson: Int = getColumnIndexOrThrow(_stmt, "passedTestsJson")
        val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<AttemptEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AttemptEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpExerciseId: String
          _tmpExerciseId = _stmt.getText(_columnIndexOfExerciseId)
          val _tmpTestsPassed: Int
          _tmpTestsPassed = _stmt.getLong(_columnIndexOfTestsPassed).toInt()
          val _tmpTotalTests: Int
          _tmpTotalTests = _stmt.getLong(_columnIndexOfTotalTests).toInt()
          val _tmpTimeMs: Long
          _tmpTimeMs = _stmt.getLong(_columnIndexOfTimeMs)
          val _tmpIntegrity: String
          _tmpIntegrity = _stmt.getText(_columnIndexOfIntegrity)
          val _tmpUsedHints: Int
          _tmpUsedHints = _stmt.getLong(_columnIndexOfUsedHints).toInt()
          val _tmpPassedTestsJson: String
          _tmpPassedTestsJson = _stmt.getText(_columnIndexOfPassedTestsJson)
          val _tmpSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSynced).toInt()
          _tmpSynced = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = AttemptEntity(_tmpId,_tmpExerciseId,_tmpTestsPassed,_tmpTotalTests,_tmpTimeMs,_tmpIntegrity,_tmpUsedHints,_tmpPassedTestsJson,_tmpSynced,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Binds since to the single placeholder and reads the count from column 0.
   */
  public override suspend fun countSince(since: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM AttemptEntity WHERE createdAt >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, since)
        val _result: Int
        // COUNT(*) always yields one row, so the 0 branch only guards against a step that returns
        // no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * DISTINCT collapses repeats. An exercise with attempts scored 3/3 and 2/3 appears once, and
   * totalTests > 0 keeps a 0/0 attempt from counting as solved.
   */
  public override fun observeSolvedExerciseIds(): Flow<List<String>> {
    val _sql: String =
        "SELECT DISTINCT exerciseId FROM AttemptEntity WHERE totalTests > 0 AND testsPassed = totalTests"
    return createFlow(__db, false, arrayOf("AttemptEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Only exerciseId is selected, so it is read by position 0.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The IN list is sized per call, one placeholder per id; for three ids the SQL ends in "IN
   * (?,?,?)".
   */
  public override suspend fun markSynced(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE AttemptEntity SET synced = 1 WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter indexes start at 1 and follow list order, matching the placeholders appended
        // above.
        for (_item in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // One step executes the UPDATE; there are no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
