/*
 * Stores and loads TaskDetailBean objects in one SQLite table through Room, with 36 text columns,
 * and matches rows on taskVerifyInfoId for single-row delete, update and lookup. The constructor
 * builds three entity adapters and one shared statement from the same database. insertTask,
 * delete(bean), upDate and delete() each run their statement inside a transaction on that
 * database. queryID and queryAll run a fresh pooled query, resolve the column positions by name
 * and copy every column into new beans. Each value is written with bindString or bindNull and read
 * back with getString or null, so Java null and SQL NULL map onto each other in both directions.
 */
package cn.com.brivara.farmlands.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.com.brivara.farmlands.bean.TaskDetailBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so new warnings of those
 * kinds added here will not show up at build time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDetailDao_Impl implements TaskDetailDao {
  // Every adapter, shared statement and pooled query in this class works against this database.
  // Its beginTransaction/setTransactionSuccessful/endTransaction trio brackets each write.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertTask call. It holds the INSERT text
  // and the rule for binding a bean's 36 fields into it.
  private final EntityInsertionAdapter<TaskDetailBean> __insertionAdapterOfTaskDetailBean;

  // Used by delete(bean). Its statement binds only the bean's taskVerifyInfoId, so no other field
  // of the bean affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<TaskDetailBean> __deletionAdapterOfTaskDetailBean;

  // Used by upDate. Its statement binds 37 values: the 36 columns to write, then taskVerifyInfoId
  // again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<TaskDetailBean> __updateAdapterOfTaskDetailBean;

  // Statement with no parameters that empties the table. It is shared so that repeated calls to
  // delete() can reuse one compiled statement instead of preparing it each time.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only stores the database and defines SQL text and binding rules; no statement is run against
  // the database while the DAO is being built.
  public TaskDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskDetailBean = new EntityInsertionAdapter<TaskDetailBean>(__db) {
      // Returns the SQL that the insertion adapter compiles and runs once per bean passed to
      // insert.
      @Override
      public String createQuery() {
        // OR REPLACE means that when a new row clashes with an existing row on a uniqueness
        // constraint of the table, SQLite deletes the old row and inserts this one instead of
        // failing. Inserting a bean that clashes therefore overwrites the stored row rather than
        // throwing. The 36 column names here fix the placeholder numbers used in bind below.
        return "INSERT OR REPLACE INTO `TaskDetailBean` (`taskVerifyInfoId`,`birthPeriodName`,`cropId`,`cropName`,`cropSystem`,`currentLocation`,`declareDate`,`declareRecordId`,`executor`,`executorId`,`formData`,`landResourceId`,`locationSet`,`locationType`,`lonLat`,`plantResult`,`plotArea`,`plotsNum`,`problem`,`problemLimitDate`,`problemStatus`,`problemType`,`receiveState`,`remarks`,`taskVerifyId`,`verifiedDate`,`verifyState`,`verifySuggestion`,`verifyType`,`verifyTypeName`,`wastelandId`,`wastelandName`,`weatherTemperature`,`list`,`time`,`taskType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 36 placeholders in column-list order. For example, cropName is the fourth listed
      // column, so it binds at index 4. Reordering either the list or these calls silently stores
      // values in the wrong columns, because every column takes text.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskDetailBean value) {
        // Each field needs a null check because Android's bindString rejects a null argument. Null
        // fields are stored as SQL NULL rather than as an empty string.
        if (value.taskVerifyInfoId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskVerifyInfoId);
        }
        if (value.birthPeriodName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.birthPeriodName);
        }
        if (value.cropId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cropId);
        }
        if (value.cropName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cropName);
        }
        if (value.cropSystem == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cropSystem);
        }
        if (value.currentLocation == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.currentLocation);
        }
        if (value.declareDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.declareDate);
        }
        if (value.declareRecordId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.declareRecordId);
        }
        if (value.executor == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.executor);
        }
        if (value.executorId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.executorId);
        }
        // formData is written as whatever text the bean holds. No parsing or validation happens on
        // the way into the table.
        if (value.formData == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.formData);
        }
        if (value.landResourceId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.landResourceId);
        }
        if (value.locationSet == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.locationSet);
        }
        if (value.locationType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.locationType);
        }
        // lonLat is bound as a plain string like every other field, so any format it follows is up
        // to the code that fills the bean.
        if (value.lonLat == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.lonLat);
        }
        if (value.plantResult == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.plantResult);
        }
        if (value.plotArea == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.plotArea);
        }
        if (value.plotsNum == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.plotsNum);
        }
        if (value.problem == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.problem);
        }
        if (value.problemLimitDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.problemLimitDate);
        }
        if (value.problemStatus == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.problemStatus);
        }
        if (value.problemType == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.problemType);
        }
        if (value.receiveState == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.receiveState);
        }
        if (value.remarks == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.remarks);
        }
        // taskVerifyId is a separate column from taskVerifyInfoId, which is the first placeholder.
        // Only taskVerifyInfoId is used to match rows in the delete, update and single-row query
        // of this class.
        if (value.taskVerifyId == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.taskVerifyId);
        }
        if (value.verifiedDate == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.verifiedDate);
        }
        if (value.verifyState == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.verifyState);
        }
        if (value.verifySuggestion == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.verifySuggestion);
        }
        if (value.verifyType == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.verifyType);
        }
        if (value.verifyTypeName == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.verifyTypeName);
        }
        if (value.wastelandId == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.wastelandId);
        }
        if (value.wastelandName == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.wastelandName);
        }
        if (value.weatherTemperature == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.weatherTemperature);
        }
        // list is stored as a single text value in one column. It is not a child table, which is
        // why no type converter is needed.
        if (value.list == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.list);
        }
        if (value.time == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.time);
        }
        // taskType is the last of the 36 columns. Adding a field to the bean means adding it to
        // the column list and adding a bind call at index 37 here.
        if (value.taskType == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.taskType);
        }
      }
    };
    // The deletion adapter's statement removes the row whose taskVerifyInfoId equals the bean's.
    this.__deletionAdapterOfTaskDetailBean = new EntityDeletionOrUpdateAdapter<TaskDetailBean>(__db) {
      @Override
      public String createQuery() {
        // If the bean's taskVerifyInfoId is null, the bound NULL never satisfies "= ?" in SQL.
        // Deleting such a bean therefore removes no row and raises no error.
        return "DELETE FROM `TaskDetailBean` WHERE `taskVerifyInfoId` = ?";
      }

      // Binds the single placeholder of the DELETE. The other 35 fields of the bean are ignored.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskDetailBean value) {
        if (value.taskVerifyInfoId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskVerifyInfoId);
        }
      }
    };
    // The update adapter writes every column of the row that matches the bean's taskVerifyInfoId.
    this.__updateAdapterOfTaskDetailBean = new EntityDeletionOrUpdateAdapter<TaskDetailBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update proceed when the new values clash with a uniqueness
        // constraint on another row: SQLite deletes that other row first. Because SET also writes
        // taskVerifyInfoId with the same value used in WHERE, the key of the updated row does not
        // change.
        return "UPDATE OR REPLACE `TaskDetailBean` SET `taskVerifyInfoId` = ?,`birthPeriodName` = ?,`cropId` = ?,`cropName` = ?,`cropSystem` = ?,`currentLocation` = ?,`declareDate` = ?,`declareRecordId` = ?,`executor` = ?,`executorId` = ?,`formData` = ?,`landResourceId` = ?,`locationSet` = ?,`locationType` = ?,`lonLat` = ?,`plantResult` = ?,`plotArea` = ?,`plotsNum` = ?,`problem` = ?,`problemLimitDate` = ?,`problemStatus` = ?,`problemType` = ?,`receiveState` = ?,`remarks` = ?,`taskVerifyId` = ?,`verifiedDate` = ?,`verifyState` = ?,`verifySuggestion` = ?,`verifyType` = ?,`verifyTypeName` = ?,`wastelandId` = ?,`wastelandName` = ?,`weatherTemperature` = ?,`list` = ?,`time` = ?,`taskType` = ? WHERE `taskVerifyInfoId` = ?";
      }

      // Placeholders 1 to 36 are bound exactly as in the insertion adapter, and placeholder 37
      // feeds the WHERE clause. Both blocks must stay in step with the SQL above.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskDetailBean value) {
        // The first SET value is the key itself, so the row keeps its key after the update.
        if (value.taskVerifyInfoId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskVerifyInfoId);
        }
        if (value.birthPeriodName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.birthPeriodName);
        }
        if (value.cropId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cropId);
        }
        if (value.cropName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cropName);
        }
        if (value.cropSystem == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cropSystem);
        }
        if (value.currentLocation == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.currentLocation);
        }
        if (value.declareDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.declareDate);
        }
        if (value.declareRecordId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.declareRecordId);
        }
        if (value.executor == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.executor);
        }
        if (value.executorId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.executorId);
        }
        if (value.formData == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.formData);
        }
        if (value.landResourceId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.landResourceId);
        }
        if (value.locationSet == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.locationSet);
        }
        if (value.locationType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.locationType);
        }
        if (value.lonLat == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.lonLat);
        }
        // plantResult is written at index 16, the same position it takes in the insert statement.
        // Both adapters must list columns in the same order for this copy of the bindings to stay
        // correct.
        if (value.plantResult == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.plantResult);
        }
        if (value.plotArea == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.plotArea);
        }
        if (value.plotsNum == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.plotsNum);
        }
        if (value.problem == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.problem);
        }
        if (value.problemLimitDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.problemLimitDate);
        }
        if (value.problemStatus == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.problemStatus);
        }
        if (value.problemType == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.problemType);
        }
        if (value.receiveState == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.receiveState);
        }
        if (value.remarks == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.remarks);
        }
        if (value.taskVerifyId == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.taskVerifyId);
        }
        if (value.verifiedDate == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.verifiedDate);
        }
        if (value.verifyState == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.verifyState);
        }
        if (value.verifySuggestion == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.verifySuggestion);
        }
        if (value.verifyType == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.verifyType);
        }
        if (value.verifyTypeName == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.verifyTypeName);
        }
        if (value.wastelandId == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.wastelandId);
        }
        if (value.wastelandName == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.wastelandName);
        }
        if (value.weatherTemperature == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.weatherTemperature);
        }
        if (value.list == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.list);
        }
        if (value.time == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.time);
        }
        // Index 36 is the last SET value. The next bind fills the WHERE placeholder, not a column.
        if (value.taskType == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.taskType);
        }
        // Placeholder 37 selects the row to update. A null key binds NULL, which matches nothing,
        // so upDate returns 0 for such a bean.
        if (value.taskVerifyInfoId == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.taskVerifyInfoId);
        }
      }
    };
    // The table-clearing statement is shared. acquire hands out the compiled statement and release
    // makes it available to the next call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is deleted. The lower-case table name still
        // refers to TaskDetailBean because SQLite table names are case-insensitive.
        final String _query = "DELETE  FROM taskdetailbean";
        return _query;
      }
    };
  }

  // All beans passed in are inserted within one transaction, so they are stored together or not at
  // all. If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
  // the ones already written. With no arguments, nothing is inserted and an empty transaction
  // commits.
  @Override
  public void insertTask(final TaskDetailBean... taskDetailBean) {
    // Room throws here if a suspending transaction is active, instead of letting this blocking
    // call run inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskDetailBean.insert(taskDetailBean);
      // Must come before endTransaction in the finally block. Without it, endTransaction rolls the
      // inserts back instead of committing them.
      __db.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction on both the success and failure paths, so a thrown
      // exception never leaves the database inside an open transaction.
      __db.endTransaction();
    }
  }

  // Deletes the single row matching the bean's taskVerifyInfoId. The number of rows removed, zero
  // or one per key, is discarded.
  @Override
  public void delete(final TaskDetailBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and executes the DELETE. An exception from it skips the success mark,
      // so the transaction rolls back.
      __deletionAdapterOfTaskDetailBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the update changed. For example, a bean whose key exists in the table
  // yields 1, and a bean with an unknown or null key yields 0 and leaves the table unchanged.
  @Override
  public int upDate(final TaskDetailBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the changed-row count for this one bean. It is added to a running total
      // that starts at 0, so the method returns exactly that count.
      _total += __updateAdapterOfTaskDetailBean.handle(bean);
      __db.setTransactionSuccessful();
      // The return value is computed before the finally block runs, but the commit happens in
      // endTransaction. A caller only sees the count after the changes are final.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction. This overload takes no arguments and clears every row,
  // unlike delete(bean), which removes a single row.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins. It is released only in the
    // finally block, after the transaction ends, so it returns to the pool even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. That count is not passed back to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction keeps the statement in use for the full duration of the
      // write. A later delete() call can then reuse it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns the first row whose taskVerifyInfoId equals taskid, or null when no row matches.
  // Unlike the write methods, the read does not open a transaction here.
  @Override
  public TaskDetailBean queryID(final String taskid) {
    final String _sql = "SELECT * from taskdetailbean WHERE taskVerifyInfoId= ?";
    // Takes a query object from Room's pool sized for one argument. It must be released in the
    // finally block so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null taskid binds NULL. Because "= NULL" never matches in SQL, a null id always produces a
    // null result rather than the row with a null key.
    if (taskid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskid);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag skips copying the cursor into memory, and the null cancellation signal means
    // the query cannot be cancelled once it starts. The cursor stays open until the finally block
    // closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if a column is missing from the result, for example when
      // the table lacks a field the bean expects.
      final int _cursorIndexOfTaskVerifyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskVerifyInfoId");
      final int _cursorIndexOfBirthPeriodName = CursorUtil.getColumnIndexOrThrow(_cursor, "birthPeriodName");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
      final int _cursorIndexOfCropSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "cropSystem");
      final int _cursorIndexOfCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLocation");
      final int _cursorIndexOfDeclareDate = CursorUtil.getColumnIndexOrThrow(_cursor, "declareDate");
      final int _cursorIndexOfDeclareRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "declareRecordId");
      final int _cursorIndexOfExecutor = CursorUtil.getColumnIndexOrThrow(_cursor, "executor");
      final int _cursorIndexOfExecutorId = CursorUtil.getColumnIndexOrThrow(_cursor, "executorId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfLandResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "landResourceId");
      final int _cursorIndexOfLocationSet = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSet");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfLonLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lonLat");
      final int _cursorIndexOfPlantResult = CursorUtil.getColumnIndexOrThrow(_cursor, "plantResult");
      final int _cursorIndexOfPlotArea = CursorUtil.getColumnIndexOrThrow(_cursor, "plotArea");
      final int _cursorIndexOfPlotsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "plotsNum");
      final int _cursorIndexOfProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "problem");
      final int _cursorIndexOfProblemLimitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "problemLimitDate");
      final int _cursorIndexOfProblemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "problemStatus");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
      final int _cursorIndexOfReceiveState = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveState");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfTaskVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskVerifyId");
      final int _cursorIndexOfVerifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedDate");
      final int _cursorIndexOfVerifyState = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyState");
      final int _cursorIndexOfVerifySuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "verifySuggestion");
      final int _cursorIndexOfVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyType");
      final int _cursorIndexOfVerifyTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyTypeName");
      final int _cursorIndexOfWastelandId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastelandId");
      final int _cursorIndexOfWastelandName = CursorUtil.getColumnIndexOrThrow(_cursor, "wastelandName");
      final int _cursorIndexOfWeatherTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherTemperature");
      final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      // Declared final without a value, so each branch of the if below must assign it exactly
      // once.
      final TaskDetailBean _result;
      // Only the first row is read. If several rows share the same taskVerifyInfoId, the others
      // are ignored, and with no ORDER BY clause which one comes first is not fixed by this query.
      if(_cursor.moveToFirst()) {
        _result = new TaskDetailBean();
        // The isNull check makes a SQL NULL come back as Java null. A stored empty string stays an
        // empty string, because the check only looks for NULL.
        if (_cursor.isNull(_cursorIndexOfTaskVerifyInfoId)) {
          _result.taskVerifyInfoId = null;
        } else {
          _result.taskVerifyInfoId = _cursor.getString(_cursorIndexOfTaskVerifyInfoId);
        }
        if (_cursor.isNull(_cursorIndexOfBirthPeriodName)) {
          _result.birthPeriodName = null;
        } else {
          _result.birthPeriodName = _cursor.getString(_cursorIndexOfBirthPeriodName);
        }
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _result.cropId = null;
        } else {
          _result.cropId = _cursor.getString(_cursorIndexOfCropId);
        }
        if (_cursor.isNull(_cursorIndexOfCropName)) {
          _result.cropName = null;
        } else {
          _result.cropName = _cursor.getString(_cursorIndexOfCropName);
        }
        if (_cursor.isNull(_cursorIndexOfCropSystem)) {
          _result.cropSystem = null;
        } else {
          _result.cropSystem = _cursor.getString(_cursorIndexOfCropSystem);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentLocation)) {
          _result.currentLocation = null;
        } else {
          _result.currentLocation = _cursor.getString(_cursorIndexOfCurrentLocation);
        }
        if (_cursor.isNull(_cursorIndexOfDeclareDate)) {
          _result.declareDate = null;
        } else {
          _result.declareDate = _cursor.getString(_cursorIndexOfDeclareDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeclareRecordId)) {
          _result.declareRecordId = null;
        } else {
          _result.declareRecordId = _cursor.getString(_cursorIndexOfDeclareRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfExecutor)) {
          _result.executor = null;
        } else {
          _result.executor = _cursor.getString(_cursorIndexOfExecutor);
        }
        if (_cursor.isNull(_cursorIndexOfExecutorId)) {
          _result.executorId = null;
        } else {
          _result.executorId = _cursor.getString(_cursorIndexOfExecutorId);
        }
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _result.formData = null;
        } else {
          _result.formData = _cursor.getString(_cursorIndexOfFormData);
        }
        if (_cursor.isNull(_cursorIndexOfLandResourceId)) {
          _result.landResourceId = null;
        } else {
          _result.landResourceId = _cursor.getString(_cursorIndexOfLandResourceId);
        }
        if (_cursor.isNull(_cursorIndexOfLocationSet)) {
          _result.locationSet = null;
        } else {
          _result.locationSet = _cursor.getString(_cursorIndexOfLocationSet);
        }
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _result.locationType = null;
        } else {
          _result.locationType = _cursor.getString(_cursorIndexOfLocationType);
        }
        if (_cursor.isNull(_cursorIndexOfLonLat)) {
          _result.lonLat = null;
        } else {
          _result.lonLat = _cursor.getString(_cursorIndexOfLonLat);
        }
        if (_cursor.isNull(_cursorIndexOfPlantResult)) {
          _result.plantResult = null;
        } else {
          _result.plantResult = _cursor.getString(_cursorIndexOfPlantResult);
        }
        if (_cursor.isNull(_cursorIndexOfPlotArea)) {
          _result.plotArea = null;
        } else {
          _result.plotArea = _cursor.getString(_cursorIndexOfPlotArea);
        }
        if (_cursor.isNull(_cursorIndexOfPlotsNum)) {
          _result.plotsNum = null;
        } else {
          _result.plotsNum = _cursor.getString(_cursorIndexOfPlotsNum);
        }
        if (_cursor.isNull(_cursorIndexOfProblem)) {
          _result.problem = null;
        } else {
          _result.problem = _cursor.getString(_cursorIndexOfProblem);
        }
        if (_cursor.isNull(_cursorIndexOfProblemLimitDate)) {
          _result.problemLimitDate = null;
        } else {
          _result.problemLimitDate = _cursor.getString(_cursorIndexOfProblemLimitDate);
        }
        if (_cursor.isNull(_cursorIndexOfProblemStatus)) {
          _result.problemStatus = null;
        } else {
          _result.problemStatus = _cursor.getString(_cursorIndexOfProblemStatus);
        }
        if (_cursor.isNull(_cursorIndexOfProblemType)) {
          _result.problemType = null;
        } else {
          _result.problemType = _cursor.getString(_cursorIndexOfProblemType);
        }
        if (_cursor.isNull(_cursorIndexOfReceiveState)) {
          _result.receiveState = null;
        } else {
          _result.receiveState = _cursor.getString(_cursorIndexOfReceiveState);
        }
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _result.remarks = null;
        } else {
          _result.remarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfTaskVerifyId)) {
          _result.taskVerifyId = null;
        } else {
          _result.taskVerifyId = _cursor.getString(_cursorIndexOfTaskVerifyId);
        }
        if (_cursor.isNull(_cursorIndexOfVerifiedDate)) {
          _result.verifiedDate = null;
        } else {
          _result.verifiedDate = _cursor.getString(_cursorIndexOfVerifiedDate);
        }
        if (_cursor.isNull(_cursorIndexOfVerifyState)) {
          _result.verifyState = null;
        } else {
          _result.verifyState = _cursor.getString(_cursorIndexOfVerifyState);
        }
        if (_cursor.isNull(_cursorIndexOfVerifySuggestion)) {
          _result.verifySuggestion = null;
        } else {
          _result.verifySuggestion = _cursor.getString(_cursorIndexOfVerifySuggestion);
        }
        if (_cursor.isNull(_cursorIndexOfVerifyType)) {
          _result.verifyType = null;
        } else {
          _result.verifyType = _cursor.getString(_cursorIndexOfVerifyType);
        }
        if (_cursor.isNull(_cursorIndexOfVerifyTypeName)) {
          _result.verifyTypeName = null;
        } else {
          _result.verifyTypeName = _cursor.getString(_cursorIndexOfVerifyTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfWastelandId)) {
          _result.wastelandId = null;
        } else {
          _result.wastelandId = _cursor.getString(_cursorIndexOfWastelandId);
        }
        if (_cursor.isNull(_cursorIndexOfWastelandName)) {
          _result.wastelandName = null;
        } else {
          _result.wastelandName = _cursor.getString(_cursorIndexOfWastelandName);
        }
        if (_cursor.isNull(_cursorIndexOfWeatherTemperature)) {
          _result.weatherTemperature = null;
        } else {
          _result.weatherTemperature = _cursor.getString(_cursorIndexOfWeatherTemperature);
        }
        // list comes back as the same text it was stored as. Any structure inside it is left for
        // the caller to interpret.
        if (_cursor.isNull(_cursorIndexOfList)) {
          _result.list = null;
        } else {
          _result.list = _cursor.getString(_cursorIndexOfList);
        }
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _result.time = null;
        } else {
          _result.time = _cursor.getString(_cursorIndexOfTime);
        }
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _result.taskType = null;
        } else {
          _result.taskType = _cursor.getString(_cursorIndexOfTaskType);
        }
      } else {
        // No matching row gives a null bean, so callers must check for null before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in the finally block frees both on every
      // path, including when a missing column throws above. Neither may be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row as a new bean. An empty table yields an empty list, never null, and without
  // ORDER BY the order of the list is whatever SQLite returns.
  @Override
  public List<TaskDetailBean> queryAll() {
    final String _sql = "SELECT * FROM taskdetailbean";
    // The argument count is 0 because this SQL has no placeholders, so nothing is bound before the
    // query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same name-to-position lookup as in queryID runs once per call here, not once per row,
      // so each row reads its columns by the cached positions.
      final int _cursorIndexOfTaskVerifyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskVerifyInfoId");
      final int _cursorIndexOfBirthPeriodName = CursorUtil.getColumnIndexOrThrow(_cursor, "birthPeriodName");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
      final int _cursorIndexOfCropSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "cropSystem");
      final int _cursorIndexOfCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLocation");
      final int _cursorIndexOfDeclareDate = CursorUtil.getColumnIndexOrThrow(_cursor, "declareDate");
      final int _cursorIndexOfDeclareRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "declareRecordId");
      final int _cursorIndexOfExecutor = CursorUtil.getColumnIndexOrThrow(_cursor, "executor");
      final int _cursorIndexOfExecutorId = CursorUtil.getColumnIndexOrThrow(_cursor, "executorId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfLandResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "landResourceId");
      final int _cursorIndexOfLocationSet = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSet");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfLonLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lonLat");
      final int _cursorIndexOfPlantResult = CursorUtil.getColumnIndexOrThrow(_cursor, "plantResult");
      final int _cursorIndexOfPlotArea = CursorUtil.getColumnIndexOrThrow(_cursor, "plotArea");
      final int _cursorIndexOfPlotsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "plotsNum");
      final int _cursorIndexOfProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "problem");
      final int _cursorIndexOfProblemLimitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "problemLimitDate");
      final int _cursorIndexOfProblemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "problemStatus");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
      final int _cursorIndexOfReceiveState = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveState");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfTaskVerifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskVerifyId");
      final int _cursorIndexOfVerifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedDate");
      final int _cursorIndexOfVerifyState = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyState");
      final int _cursorIndexOfVerifySuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "verifySuggestion");
      final int _cursorIndexOfVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyType");
      final int _cursorIndexOfVerifyTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyTypeName");
      final int _cursorIndexOfWastelandId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastelandId");
      final int _cursorIndexOfWastelandName = CursorUtil.getColumnIndexOrThrow(_cursor, "wastelandName");
      final int _cursorIndexOfWeatherTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherTemperature");
      final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      // The list is created with capacity for the cursor's row count. For example, a table of 12
      // rows fills a list sized 12, with no growth while rows are added.
      final List<TaskDetailBean> _result = new ArrayList<TaskDetailBean>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext both advances the cursor and ends
      // the loop when the rows run out. It visits each row exactly once.
      while(_cursor.moveToNext()) {
        final TaskDetailBean _item;
        // A new bean is built for each row, so no two list entries share an instance and changing
        // one entry does not affect the others.
        _item = new TaskDetailBean();
        // Every one of the 36 fields is copied with the same null check used in queryID. Null
        // columns stay null on the bean and other values are read as strings.
        if (_cursor.isNull(_cursorIndexOfTaskVerifyInfoId)) {
          _item.taskVerifyInfoId = null;
        } else {
          _item.taskVerifyInfoId = _cursor.getString(_cursorIndexOfTaskVerifyInfoId);
        }
        if (_cursor.isNull(_cursorIndexOfBirthPeriodName)) {
          _item.birthPeriodName = null;
        } else {
          _item.birthPeriodName = _cursor.getString(_cursorIndexOfBirthPeriodName);
        }
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _item.cropId = null;
        } else {
          _item.cropId = _cursor.getString(_cursorIndexOfCropId);
        }
        if (_cursor.isNull(_cursorIndexOfCropName)) {
          _item.cropName = null;
        } else {
          _item.cropName = _cursor.getString(_cursorIndexOfCropName);
        }
        if (_cursor.isNull(_cursorIndexOfCropSystem)) {
          _item.cropSystem = null;
        } else {
          _item.cropSystem = _cursor.getString(_cursorIndexOfCropSystem);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentLocation)) {
          _item.currentLocation = null;
        } else {
          _item.currentLocation = _cursor.getString(_cursorIndexOfCurrentLocation);
        }
        if (_cursor.isNull(_cursorIndexOfDeclareDate)) {
          _item.declareDate = null;
        } else {
          _item.declareDate = _cursor.getString(_cursorIndexOfDeclareDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeclareRecordId)) {
          _item.declareRecordId = null;
        } else {
          _item.declareRecordId = _cursor.getString(_cursorIndexOfDeclareRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfExecutor)) {
          _item.executor = null;
        } else {
          _item.executor = _cursor.getString(_cursorIndexOfExecutor);
        }
        if (_cursor.isNull(_cursorIndexOfExecutorId)) {
          _item.executorId = null;
        } else {
          _item.executorId = _cursor.getString(_cursorIndexOfExecutorId);
        }
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _item.formData = null;
        } else {
          _item.formData = _cursor.getString(_cursorIndexOfFormData);
        }
        if (_cursor.isNull(_cursorIndexOfLandResourceId)) {
          _item.landResourceId = null;
        } else {
          _item.landResourceId = _cursor.getString(_cursorIndexOfLandResourceId);
        }
        if (_cursor.isNull(_cursorIndexOfLocationSet)) {
          _item.locationSet = null;
        } else {
          _item.locationSet = _cursor.getString(_cursorIndexOfLocationSet);
        }
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _item.locationType = null;
        } else {
          _item.locationType = _cursor.getString(_cursorIndexOfLocationType);
        }
        if (_cursor.isNull(_cursorIndexOfLonLat)) {
          _item.lonLat = null;
        } else {
          _item.lonLat = _cursor.getString(_cursorIndexOfLonLat);
        }
        if (_cursor.isNull(_cursorIndexOfPlantResult)) {
          _item.plantResult = null;
        } else {
          _item.plantResult = _cursor.getString(_cursorIndexOfPlantResult);
        }
        if (_cursor.isNull(_cursorIndexOfPlotArea)) {
          _item.plotArea = null;
        } else {
          _item.plotArea = _cursor.getString(_cursorIndexOfPlotArea);
        }
        if (_cursor.isNull(_cursorIndexOfPlotsNum)) {
          _item.plotsNum = null;
        } else {
          _item.plotsNum = _cursor.getString(_cursorIndexOfPlotsNum);
        }
        if (_cursor.isNull(_cursorIndexOfProblem)) {
          _item.problem = null;
        } else {
          _item.problem = _cursor.getString(_cursorIndexOfProblem);
        }
        if (_cursor.isNull(_cursorIndexOfProblemLimitDate)) {
          _item.problemLimitDate = null;
        } else {
          _item.problemLimitDate = _cursor.getString(_cursorIndexOfProblemLimitDate);
        }
        if (_cursor.isNull(_cursorIndexOfProblemStatus)) {
          _item.problemStatus = null;
        } else {
          _item.problemStatus = _cursor.getString(_cursorIndexOfProblemStatus);
        }
        if (_cursor.isNull(_cursorIndexOfProblemType)) {
          _item.problemType = null;
        } else {
          _item.problemType = _cursor.getString(_cursorIndexOfProblemType);
        }
        if (_cursor.isNull(_cursorIndexOfReceiveState)) {
          _item.receiveState = null;
        } else {
          _item.receiveState = _cursor.getString(_cursorIndexOfReceiveState);
        }
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _item.remarks = null;
        } else {
          _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        if (_cursor.isNull(_cursorIndexOfTaskVerifyId)) {
          _item.taskVerifyId = null;
        } else {
          _item.taskVerifyId = _cursor.getString(_cursorIndexOfTaskVerifyId);
        }
        if (_cursor.isNull(_cursorIndexOfVerifiedDate)) {
          _item.verifiedDate = null;
        } else {
          _item.verifiedDate = _cursor.getString(_cursorIndexOfVerifiedDate);
        }
        if (_cursor.isNull(_cursorIndexOfVerifyState)) {
          _item.verifyState = null;
        } else {
          _item.verifyState = _cursor.getString(_cursorIndexOfVerifyState);
        }
        if (_cursor.isNull(_cursorIndexOfVerifySuggestion)) {
          _item.verifySuggestion = null;
        } else {
          _item.verifySuggestion = _cursor.getString(_cursorIndexOfVerifySuggestion);
        }
        if (_cursor.isNull(_cursorIndexOfVerifyType)) {
          _item.verifyType = null;
        } else {
          _item.verifyType = _cursor.getString(_cursorIndexOfVerifyType);
        }
        if (_cursor.isNull(_cursorIndexOfVerifyTypeName)) {
          _item.verifyTypeName = null;
        } else {
          _item.verifyTypeName = _cursor.getString(_cursorIndexOfVerifyTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfWastelandId)) {
          _item.wastelandId = null;
        } else {
          _item.wastelandId = _cursor.getString(_cursorIndexOfWastelandId);
        }
        if (_cursor.isNull(_cursorIndexOfWastelandName)) {
          _item.wastelandName = null;
        } else {
          _item.wastelandName = _cursor.getString(_cursorIndexOfWastelandName);
        }
        if (_cursor.isNull(_cursorIndexOfWeatherTemperature)) {
          _item.weatherTemperature = null;
        } else {
          _item.weatherTemperature = _cursor.getString(_cursorIndexOfWeatherTemperature);
        }
        if (_cursor.isNull(_cursorIndexOfList)) {
          _item.list = null;
        } else {
          _item.list = _cursor.getString(_cursorIndexOfList);
        }
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _item.taskType = null;
        } else {
          _item.taskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        // The bean is added only after all 36 fields are filled, so the list never holds a partly
        // copied row.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs after the list is built, or after a failure during the read. The returned beans hold
      // plain strings, so they stay usable once the cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is bound and read as a string, so this DAO relies
  // on no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
