/*
 * Implements the version-2 schema for two tables: TaskBean, keyed by id, and TaskDetailBean, keyed
 * by taskVerifyInfoId. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * validates and opens these tables, then hands it to the configured SQLite helper factory. Each
 * time the file is opened, the delegate stores the connection and starts an invalidation tracker
 * that watches both tables. DAO implementations are built lazily, once per database, using
 * double-checked locking on volatile fields. clearAllTables empties both tables in one
 * transaction.
 */
package cn.com.brivara.farmlands.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDatabase_Impl extends MyDatabase {
  // Cached DAO, created on the first taskBeanDao call. It is volatile so that the unlocked
  // fast-path read sees a fully constructed instance.
  private volatile TaskBeanDao _taskBeanDao;

  private volatile TaskDetailDao _taskDetailDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 here must match the migration's target version and the schema written by
    // createAllTables. The first trailing string must equal the value stored in room_master_table;
    // the helper compares the stored value with these strings when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // isSafe defaults to '0' in SQL, so a row inserted without that column reads back as '0'.
        // Apart from the id key, readonly is the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TaskBean` (`executorId` TEXT, `id` TEXT NOT NULL, `locationSet` TEXT, `createdTime` TEXT, `cropName` TEXT, `currentLocation` TEXT, `executor` TEXT, `locationType` TEXT, `mechanismsId` TEXT, `mechanismsName` TEXT, `plotArea` TEXT, `plotsNum` TEXT, `problem` TEXT, `problemLimitDate` TEXT, `problemStatus` TEXT, `problemType` TEXT, `readonly` INTEGER NOT NULL, `resultImg` TEXT, `verifyImg` TEXT, `verifyState` TEXT, `verifyType` TEXT, `verifyTypeName` TEXT, `wastelandId` TEXT, `wastelandName` TEXT, `isSafe` TEXT DEFAULT '0', PRIMARY KEY(`id`))");
        // taskType is the column added by the 1-to-2 migration. Fresh installs and migrated files
        // must end up with the same column set, or schema validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TaskDetailBean` (`taskVerifyInfoId` TEXT NOT NULL, `birthPeriodName` TEXT, `cropId` TEXT, `cropName` TEXT, `cropSystem` TEXT, `currentLocation` TEXT, `declareDate` TEXT, `declareRecordId` TEXT, `executor` TEXT, `executorId` TEXT, `formData` TEXT, `landResourceId` TEXT, `locationSet` TEXT, `locationType` TEXT, `lonLat` TEXT, `plantResult` TEXT, `plotArea` TEXT, `plotsNum` TEXT, `problem` TEXT, `problemLimitDate` TEXT, `problemStatus` TEXT, `problemType` TEXT, `receiveState` TEXT, `remarks` TEXT, `taskVerifyId` TEXT, `verifiedDate` TEXT, `verifyState` TEXT, `verifySuggestion` TEXT, `verifyType` TEXT, `verifyTypeName` TEXT, `wastelandId` TEXT, `wastelandName` TEXT, `weatherTemperature` TEXT, `list` TEXT, `time` TEXT, `taskType` TEXT, PRIMARY KEY(`taskVerifyInfoId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity into a fixed row with id 42. INSERT OR REPLACE keeps a single row,
        // so a later open compares against the latest value.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2fa8d9f1962f94e42cce0517bceae4a5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this on a destructive migration before recreating the tables. Both
        // drops finish before the callbacks are notified.
        db.execSQL("DROP TABLE IF EXISTS `TaskBean`");
        db.execSQL("DROP TABLE IF EXISTS `TaskDetailBean`");
        if (mCallbacks != null) {
          // The size is read once before the loop, so a callback registered during the loop is not
          // visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables when the file is first created, and forwards the event to
        // each registered callback.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the connection and sets up change tracking on it before user callbacks run, so
        // work done in onOpen callbacks already goes through a tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Before any migration step, removes full-text-search sync triggers through DBUtil. The
        // schema here defines no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected TaskBean layout to compare with what TableInfo.read finds in the
        // file. Each Column gives the name, type, NOT NULL flag, primary-key position (1 for id, 0
        // otherwise) and default. The capacity of 25 equals the number of columns.
        final HashMap<String, TableInfo.Column> _columnsTaskBean = new HashMap<String, TableInfo.Column>(25);
        _columnsTaskBean.put("executorId", new TableInfo.Column("executorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("locationSet", new TableInfo.Column("locationSet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("cropName", new TableInfo.Column("cropName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("currentLocation", new TableInfo.Column("currentLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("executor", new TableInfo.Column("executor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("locationType", new TableInfo.Column("locationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("mechanismsId", new TableInfo.Column("mechanismsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("mechanismsName", new TableInfo.Column("mechanismsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("plotArea", new TableInfo.Column("plotArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("plotsNum", new TableInfo.Column("plotsNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("problem", new TableInfo.Column("problem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("problemLimitDate", new TableInfo.Column("problemLimitDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("problemStatus", new TableInfo.Column("problemStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("problemType", new TableInfo.Column("problemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("readonly", new TableInfo.Column("readonly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("resultImg", new TableInfo.Column("resultImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("verifyImg", new TableInfo.Column("verifyImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("verifyState", new TableInfo.Column("verifyState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("verifyType", new TableInfo.Column("verifyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("verifyTypeName", new TableInfo.Column("verifyTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("wastelandId", new TableInfo.Column("wastelandId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskBean.put("wastelandName", new TableInfo.Column("wastelandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default must be written with SQL quotes, as '0', to equal the DEFAULT clause in
        // createAllTables; without them this column would not match.
        _columnsTaskBean.put("isSafe", new TableInfo.Column("isSafe", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskBean = new HashSet<TableInfo.Index>(0);
        // The expected foreign keys and indices are both empty sets.
        final TableInfo _infoTaskBean = new TableInfo("TaskBean", _columnsTaskBean, _foreignKeysTaskBean, _indicesTaskBean);
        final TableInfo _existingTaskBean = TableInfo.read(db, "TaskBean");
        // On a mismatch the result carries both layouts in its message, and the helper rejects the
        // open instead of letting queries run against a different schema.
        if (! _infoTaskBean.equals(_existingTaskBean)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskBean(cn.com.brivara.farmlands.bean.TaskBean).\n"
                  + " Expected:\n" + _infoTaskBean + "\n"
                  + " Found:\n" + _existingTaskBean);
        }
        // Same check for TaskDetailBean: 36 columns, with taskVerifyInfoId as the only primary-key
        // column.
        final HashMap<String, TableInfo.Column> _columnsTaskDetailBean = new HashMap<String, TableInfo.Column>(36);
        _columnsTaskDetailBean.put("taskVerifyInfoId", new TableInfo.Column("taskVerifyInfoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("birthPeriodName", new TableInfo.Column("birthPeriodName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("cropId", new TableInfo.Column("cropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("cropName", new TableInfo.Column("cropName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("cropSystem", new TableInfo.Column("cropSystem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("currentLocation", new TableInfo.Column("currentLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("declareDate", new TableInfo.Column("declareDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("declareRecordId", new TableInfo.Column("declareRecordId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("executor", new TableInfo.Column("executor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("executorId", new TableInfo.Column("executorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("formData", new TableInfo.Column("formData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("landResourceId", new TableInfo.Column("landResourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("locationSet", new TableInfo.Column("locationSet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("locationType", new TableInfo.Column("locationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("lonLat", new TableInfo.Column("lonLat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("plantResult", new TableInfo.Column("plantResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("plotArea", new TableInfo.Column("plotArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("plotsNum", new TableInfo.Column("plotsNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("problem", new TableInfo.Column("problem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("problemLimitDate", new TableInfo.Column("problemLimitDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("problemStatus", new TableInfo.Column("problemStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("problemType", new TableInfo.Column("problemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("receiveState", new TableInfo.Column("receiveState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("taskVerifyId", new TableInfo.Column("taskVerifyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("verifiedDate", new TableInfo.Column("verifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("verifyState", new TableInfo.Column("verifyState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("verifySuggestion", new TableInfo.Column("verifySuggestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("verifyType", new TableInfo.Column("verifyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("verifyTypeName", new TableInfo.Column("verifyTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("wastelandId", new TableInfo.Column("wastelandId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("wastelandName", new TableInfo.Column("wastelandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("weatherTemperature", new TableInfo.Column("weatherTemperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("list", new TableInfo.Column("list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetailBean.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A version-1 file that has not gone through the migration has no taskType column and
        // fails here.
        _columnsTaskDetailBean.put("taskType", new TableInfo.Column("taskType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskDetailBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskDetailBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskDetailBean = new TableInfo("TaskDetailBean", _columnsTaskDetailBean, _foreignKeysTaskDetailBean, _indicesTaskDetailBean);
        final TableInfo _existingTaskDetailBean = TableInfo.read(db, "TaskDetailBean");
        if (! _infoTaskDetailBean.equals(_existingTaskDetailBean)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskDetailBean(cn.com.brivara.farmlands.bean.TaskDetailBean).\n"
                  + " Expected:\n" + _infoTaskDetailBean + "\n"
                  + " Found:\n" + _existingTaskDetailBean);
        }
        // Reached only when both tables match. The null message means there is no error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2fa8d9f1962f94e42cce0517bceae4a5", "ca724ecca310f49df5f795382577e694");
    // Combines the configured file name with the callback above. The factory taken from the
    // configuration then decides which SQLite helper backs the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so change
    // observation covers only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TaskBean","TaskDetailBean");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Runs a thread-policy check before taking a writable connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or, on failure,
      // neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TaskBean`");
      _db.execSQL("DELETE FROM `TaskDetailBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends, so the checkpoint and VACUUM still run when a
      // delete throws, before the exception propagates. FULL mode writes the WAL contents back
      // into the main file first.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes that its implementation reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskBeanDao.class, TaskBeanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskDetailDao.class, TaskDetailDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs. Schema changes come only from the manual 1-to-2 Migration added in
    // MyDatabase.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list, because no auto-migrations are declared.
    final List<Migration> _autoMigrations = Arrays.asList();
    return _autoMigrations;
  }

  @Override
  public TaskBeanDao taskBeanDao() {
    // Fast path without locking once the field is set. The synchronized re-check means only one
    // TaskBeanDao_Impl is built, even when threads race here.
    if (_taskBeanDao != null) {
      return _taskBeanDao;
    } else {
      synchronized(this) {
        if(_taskBeanDao == null) {
          _taskBeanDao = new TaskBeanDao_Impl(this);
        }
        return _taskBeanDao;
      }
    }
  }

  @Override
  public TaskDetailDao taskDetailDao() {
    // Same double-checked lazy creation as taskBeanDao, locking on this database instance.
    if (_taskDetailDao != null) {
      return _taskDetailDao;
    } else {
      synchronized(this) {
        if(_taskDetailDao == null) {
          _taskDetailDao = new TaskDetailDao_Impl(this);
        }
        return _taskDetailDao;
      }
    }
  }
}
