/*
 * Implements TelleraDatabase so Room can create, open, validate and clear the four entity tables
 * and hand out their DAOs. Room works with the file through the delegate from createOpenDelegate:
 * a new file gets createAllTables, an upgrade runs onPreMigrate, then the migrations, then
 * onValidateSchema, and onOpen starts the invalidation tracker. The four table names recur in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * and must match the entity classes in all five places. DAO implementations are built lazily, one
 * per database instance.
 */
package tellera.app.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["CLASS_NAME_INCORRECT", "OBJECT_PROPERTY_NAME_INCORRECT"])
public class TelleraDatabase_Impl : TelleraDatabase() {
  /**
   * lazy defaults to synchronized initialization, so concurrent first calls to campaignDao() still
   * build a single CampaignDao_Impl bound to this database; the three fields below follow the same
   * rule.
   */
  private val _campaignDao: Lazy<CampaignDao> = lazy { CampaignDao_Impl(this) }

  private val _exerciseDao: Lazy<ExerciseDao> = lazy { ExerciseDao_Impl(this) }

  private val _attemptDao: Lazy<AttemptDao> = lazy { AttemptDao_Impl(this) }

  private val _progressDao: Lazy<ProgressDao> = lazy { ProgressDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 2 passed here must equal the @Database version; the first hash string is the identity
    // that createAllTables writes into room_master_table and that is checked against the hash
    // stored in an existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "4ddb6d4e00aa81141b7e61c685698077", "1f5f2db438e27f2aea2c6e353cbab4aa") {
      // Builds the full version-2 schema directly, so a fresh install never goes through
      // MIGRATION_1_2; IF NOT EXISTS leaves any table that is already present untouched.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CampaignEntity` (`id` TEXT NOT NULL, `json` TEXT NOT NULL, `updatedAt` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ExerciseEntity` (`id` TEXT NOT NULL, `campaign` TEXT NOT NULL, `level` TEXT NOT NULL, `order` INTEGER NOT NULL, `published` INTEGER NOT NULL, `json` TEXT NOT NULL, `updatedAt` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ProgressEntity` (`id` INTEGER NOT NULL, `xp` INTEGER NOT NULL, `streakDays` INTEGER NOT NULL, `lastActiveDate` TEXT, `badgesCsv` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted attempt; passedTestsJson
        // carries the same DEFAULT '' that MIGRATION_1_2 adds, so new and upgraded tables both
        // pass validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AttemptEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exerciseId` TEXT NOT NULL, `testsPassed` INTEGER NOT NULL, `totalTests` INTEGER NOT NULL, `timeMs` INTEGER NOT NULL, `integrity` TEXT NOT NULL, `usedHints` INTEGER NOT NULL, `passedTestsJson` TEXT NOT NULL DEFAULT '', `synced` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at one row however often
        // this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ddb6d4e00aa81141b7e61c685698077')")
      }

      // Drops only the four entity tables and leaves room_master_table in place, so the schema can
      // be rebuilt with createAllTables afterwards.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `CampaignEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ExerciseEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ProgressEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `AttemptEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on the opened connection, so observers registered with the
      // invalidation tracker hear about writes to these four tables.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before migrations apply and removes Room's full-text-search sync triggers, so a
      // migration can alter tables without those triggers firing.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks CampaignEntity, ExerciseEntity, ProgressEntity and AttemptEntity in that order and
      // returns a failure for the first table whose live structure differs from the expected one,
      // with the entity name plus the expected and found structures in the message; no table after
      // that one is checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCampaignEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Column arguments are name, affinity, not-null flag, primary key position (1 is the first
        // key column, 0 means not part of the key), default value and origin; here id is the only
        // key column.
        _columnsCampaignEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCampaignEntity.put("json", TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // updatedAt is the only nullable column in this table, which matches the missing NOT NULL
        // on it in createAllTables.
        _columnsCampaignEntity.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCampaignEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCampaignEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCampaignEntity: TableInfo = TableInfo("CampaignEntity", _columnsCampaignEntity, _foreignKeysCampaignEntity, _indicesCampaignEntity)
        // read inspects the live table through the connection; with empty foreign key and index
        // sets expected, the comparison fails whenever the live table differs from the expected
        // one in a column, foreign key or index.
        val _existingCampaignEntity: TableInfo = read(connection, "CampaignEntity")
        if (!_infoCampaignEntity.equals(_existingCampaignEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CampaignEntity(tellera.app.data.local.CampaignEntity).
              | Expected:
              |""".trimMargin() + _infoCampaignEntity + """
              |
              | Found:
              |""".trimMargin() + _existingCampaignEntity)
        }
        val _columnsExerciseEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsExerciseEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExerciseEntity.put("campaign", TableInfo.Column("campaign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExerciseEntity.put("level", TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // order is an SQL keyword; the backtick quoting in createAllTables is what lets it serve
        // as a column name.
        _columnsExerciseEntity.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExerciseEntity.put("published", TableInfo.Column("published", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExerciseEntity.put("json", TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExerciseEntity.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExerciseEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExerciseEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExerciseEntity: TableInfo = TableInfo("ExerciseEntity", _columnsExerciseEntity, _foreignKeysExerciseEntity, _indicesExerciseEntity)
        val _existingExerciseEntity: TableInfo = read(connection, "ExerciseEntity")
        if (!_infoExerciseEntity.equals(_existingExerciseEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ExerciseEntity(tellera.app.data.local.ExerciseEntity).
              | Expected:
              |""".trimMargin() + _infoExerciseEntity + """
              |
              | Found:
              |""".trimMargin() + _existingExerciseEntity)
        }
        val _columnsProgressEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // This id is a plain INTEGER primary key without AUTOINCREMENT, so every row built with
        // the entity's default id targets the same key, 1.
        _columnsProgressEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProgressEntity.put("xp", TableInfo.Column("xp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProgressEntity.put("streakDays", TableInfo.Column("streakDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProgressEntity.put("lastActiveDate", TableInfo.Column("lastActiveDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProgressEntity.put("badgesCsv", TableInfo.Column("badgesCsv", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProgressEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProgressEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProgressEntity: TableInfo = TableInfo("ProgressEntity", _columnsProgressEntity, _foreignKeysProgressEntity, _indicesProgressEntity)
        val _existingProgressEntity: TableInfo = read(connection, "ProgressEntity")
        if (!_infoProgressEntity.equals(_existingProgressEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ProgressEntity(tellera.app.data.local.ProgressEntity).
              | Expected:
              |""".trimMargin() + _infoProgressEntity + """
              |
              | Found:
              |""".trimMargin() + _existingProgressEntity)
        }
        val _columnsAttemptEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsAttemptEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttemptEntity.put("exerciseId", TableInfo.Column("exerciseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttemptEntity.put("testsPassed", TableInfo.Column("testsPassed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttemptEntity.put("totalTests", TableInfo.Column("totalTests", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttemptEntity.put("timeMs", TableInfo.Column("timeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttemptEntity.put("integrity", TableInfo.Column("integrity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttemptEntity.put("usedHints", TableInfo.Column("usedHints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // This is the only column here with an expected default, and the value must read ''
        // exactly as in createAllTables and MIGRATION_1_2, or a new or upgraded database fails
        // validation.
        _columnsAttemptEntity.put("passedTestsJson", TableInfo.Column("passedTestsJson", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsAttemptEntity.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttemptEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAttemptEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAttemptEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAttemptEntity: TableInfo = TableInfo("AttemptEntity", _columnsAttemptEntity, _foreignKeysAttemptEntity, _indicesAttemptEntity)
        // MIGRATION_1_2 appends passedTestsJson after createdAt, while createAllTables puts it
        // before synced; the check still passes because columns are compared by name, not
        // position.
        val _existingAttemptEntity: TableInfo = read(connection, "AttemptEntity")
        if (!_infoAttemptEntity.equals(_existingAttemptEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AttemptEntity(tellera.app.data.local.AttemptEntity).
              | Expected:
              |""".trimMargin() + _infoAttemptEntity + """
              |
              | Found:
              |""".trimMargin() + _existingAttemptEntity)
        }
        // Reached only when all four tables match, which lets Room finish opening the database.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables and no views are registered, so the tracker watches only the four entity
   * tables by name; a new entity has to be listed here as well.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CampaignEntity", "ExerciseEntity", "ProgressEntity", "AttemptEntity")
  }

  /**
   * The false argument states that no foreign keys exist, which matches the empty foreign key sets
   * in onValidateSchema; rows are deleted from all four tables while the tables themselves remain.
   */
  public override fun clearAllTables() {
    super.performClear(false, "CampaignEntity", "ExerciseEntity", "ProgressEntity", "AttemptEntity")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so Room can
   * verify at initialization that each required converter was provided.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CampaignDao::class, CampaignDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExerciseDao::class, ExerciseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AttemptDao::class, AttemptDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProgressDao::class, ProgressDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, and createAutoMigrations below returns an empty list, so
   * any version change must come from hand-written Migration objects such as MIGRATION_1_2.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the cached lazy instance, which is created on the first call only.
   */
  public override fun campaignDao(): CampaignDao = _campaignDao.value

  public override fun exerciseDao(): ExerciseDao = _exerciseDao.value

  public override fun attemptDao(): AttemptDao = _attemptDao.value

  public override fun progressDao(): ProgressDao = _progressDao.value
}
