/*
 * Stores TaskBean records in a Room-managed SQLite table and reads them back. Writes go through
 * one of five objects built once in the constructor: an insert adapter, a delete-by-key adapter,
 * and three shared statements for the safety-flag update and the two delete forms. Each write runs
 * inside its own transaction. The two list queries share the same column-to-field mapping,
 * differing only in their WHERE filter. Column order matters in three places that must stay in
 * step: the INSERT column list, the bind positions, and the TaskBean constructor arguments used
 * when reading rows.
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

import cn.com.brivara.farmlands.bean.TaskBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskBeanDao_Impl implements TaskBeanDao {
  // Database handle shared by every adapter and statement; it supplies the transactions and query
  // execution used by all methods here.
  private final RoomDatabase __db;

  // Builds and reuses the INSERT OR REPLACE statement for insertTask; bind fills its 25
  // placeholders from one bean.
  private final EntityInsertionAdapter<TaskBean> __insertionAdapterOfTaskBean;

  // Despite the name, this adapter only deletes; it binds just the id, so the other fields of the
  // passed bean are ignored.
  private final EntityDeletionOrUpdateAdapter<TaskBean> __deletionAdapterOfTaskBean;

  // Shared statements compile their SQL once, and acquire/release lets later calls reuse the same
  // compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfUpDateSafe;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Deletes a single row by id, while __preparedStmtOfDelete above clears the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public TaskBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskBean = new EntityInsertionAdapter<TaskBean>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row whose key conflicts with the new one
        // and then inserts, so inserting a bean whose key is already stored overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `TaskBean` (`executorId`,`id`,`locationSet`,`createdTime`,`cropName`,`currentLocation`,`executor`,`locationType`,`mechanismsId`,`mechanismsName`,`plotArea`,`plotsNum`,`problem`,`problemLimitDate`,`problemStatus`,`problemType`,`readonly`,`resultImg`,`verifyImg`,`verifyState`,`verifyType`,`verifyTypeName`,`wastelandId`,`wastelandName`,`isSafe`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskBean value) {
        // Each nullable String is bound as SQL NULL rather than passed to bindString, which does
        // not accept a null value.
        if (value.executorId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.executorId);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.locationSet == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.locationSet);
        }
        if (value.createdTime == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.createdTime);
        }
        if (value.cropName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cropName);
        }
        if (value.currentLocation == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.currentLocation);
        }
        if (value.executor == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.executor);
        }
        if (value.locationType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.locationType);
        }
        if (value.mechanismsId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mechanismsId);
        }
        if (value.mechanismsName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mechanismsName);
        }
        if (value.plotArea == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.plotArea);
        }
        if (value.plotsNum == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.plotsNum);
        }
        if (value.problem == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.problem);
        }
        if (value.problemLimitDate == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.problemLimitDate);
        }
        if (value.problemStatus == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.problemStatus);
        }
        if (value.problemType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.problemType);
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0; the queries below turn it
        // back into a boolean with != 0.
        _tmp = value.readonly ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.resultImg == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.resultImg);
        }
        if (value.verifyImg == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.verifyImg);
        }
        if (value.verifyState == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.verifyState);
        }
        if (value.verifyType == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.verifyType);
        }
        if (value.verifyTypeName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.verifyTypeName);
        }
        if (value.wastelandId == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.wastelandId);
        }
        if (value.wastelandName == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.wastelandName);
        }
        // isSafe is stored as text, so querySafe's filter matches only the exact string 1.
        if (value.isSafe == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.isSafe);
        }
      }
    };
    this.__deletionAdapterOfTaskBean = new EntityDeletionOrUpdateAdapter<TaskBean>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such a bean deletes
        // nothing.
        return "DELETE FROM `TaskBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskBean value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfUpDateSafe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new isSafe value and placeholder 2 is the id, the reverse of the
        // method's parameter order. The lowercase table name still refers to `TaskBean`, because
        // SQLite table names are case-insensitive.
        final String _query = "UPDATE  taskbean SET  isSafe = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE  FROM taskbean";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // As with the adapter delete, a null id matches no row.
        final String _query = "DELETE  FROM taskbean WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTask(TaskBean... beanList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskBean.insert(beanList);
      // Reached only when every insert succeeded; endTransaction in the finally block commits if
      // this mark is set and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TaskBean taskBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskBean.handle(taskBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upDateSafe(String id, String isSafe) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSafe.acquire();
    int _argIndex = 1;
    if (isSafe == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, isSafe);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back for reuse only once its
      // work is committed or rolled back, even when the update throws.
      __preparedStmtOfUpDateSafe.release(_stmt);
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public List<TaskBean> queryAll() {
    final String _sql = "SELECT * FROM taskbean";
    // The 0 is the number of bind arguments; this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor to be used directly rather than copied, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, rather than once per row.
      // getColumnIndexOrThrow fails if any of the 25 columns is missing, so a mismatched schema
      // throws before any row is read.
      final int _cursorIndexOfExecutorId = CursorUtil.getColumnIndexOrThrow(_cursor, "executorId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationSet = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSet");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
      final int _cursorIndexOfCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLocation");
      final int _cursorIndexOfExecutor = CursorUtil.getColumnIndexOrThrow(_cursor, "executor");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfMechanismsId = CursorUtil.getColumnIndexOrThrow(_cursor, "mechanismsId");
      final int _cursorIndexOfMechanismsName = CursorUtil.getColumnIndexOrThrow(_cursor, "mechanismsName");
      final int _cursorIndexOfPlotArea = CursorUtil.getColumnIndexOrThrow(_cursor, "plotArea");
      final int _cursorIndexOfPlotsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "plotsNum");
      final int _cursorIndexOfProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "problem");
      final int _cursorIndexOfProblemLimitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "problemLimitDate");
      final int _cursorIndexOfProblemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "problemStatus");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
      final int _cursorIndexOfReadonly = CursorUtil.getColumnIndexOrThrow(_cursor, "readonly");
      final int _cursorIndexOfResultImg = CursorUtil.getColumnIndexOrThrow(_cursor, "resultImg");
      final int _cursorIndexOfVerifyImg = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyImg");
      final int _cursorIndexOfVerifyState = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyState");
      final int _cursorIndexOfVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyType");
      final int _cursorIndexOfVerifyTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyTypeName");
      final int _cursorIndexOfWastelandId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastelandId");
      final int _cursorIndexOfWastelandName = CursorUtil.getColumnIndexOrThrow(_cursor, "wastelandName");
      final int _cursorIndexOfIsSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSafe");
      // The list is presized to the row count, so adding rows does not need to grow the backing
      // array.
      final List<TaskBean> _result = new ArrayList<TaskBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskBean _item;
        final String _tmpExecutorId;
        if (_cursor.isNull(_cursorIndexOfExecutorId)) {
          _tmpExecutorId = null;
        } else {
          _tmpExecutorId = _cursor.getString(_cursorIndexOfExecutorId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpLocationSet;
        if (_cursor.isNull(_cursorIndexOfLocationSet)) {
          _tmpLocationSet = null;
        } else {
          _tmpLocationSet = _cursor.getString(_cursorIndexOfLocationSet);
        }
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        final String _tmpCropName;
        if (_cursor.isNull(_cursorIndexOfCropName)) {
          _tmpCropName = null;
        } else {
          _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
        }
        final String _tmpCurrentLocation;
        if (_cursor.isNull(_cursorIndexOfCurrentLocation)) {
          _tmpCurrentLocation = null;
        } else {
          _tmpCurrentLocation = _cursor.getString(_cursorIndexOfCurrentLocation);
        }
        final String _tmpExecutor;
        if (_cursor.isNull(_cursorIndexOfExecutor)) {
          _tmpExecutor = null;
        } else {
          _tmpExecutor = _cursor.getString(_cursorIndexOfExecutor);
        }
        final String _tmpLocationType;
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _tmpLocationType = null;
        } else {
          _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
        }
        final String _tmpMechanismsId;
        if (_cursor.isNull(_cursorIndexOfMechanismsId)) {
          _tmpMechanismsId = null;
        } else {
          _tmpMechanismsId = _cursor.getString(_cursorIndexOfMechanismsId);
        }
        final String _tmpMechanismsName;
        if (_cursor.isNull(_cursorIndexOfMechanismsName)) {
          _tmpMechanismsName = null;
        } else {
          _tmpMechanismsName = _cursor.getString(_cursorIndexOfMechanismsName);
        }
        final String _tmpPlotArea;
        if (_cursor.isNull(_cursorIndexOfPlotArea)) {
          _tmpPlotArea = null;
        } else {
          _tmpPlotArea = _cursor.getString(_cursorIndexOfPlotArea);
        }
        final String _tmpPlotsNum;
        if (_cursor.isNull(_cursorIndexOfPlotsNum)) {
          _tmpPlotsNum = null;
        } else {
          _tmpPlotsNum = _cursor.getString(_cursorIndexOfPlotsNum);
        }
        final String _tmpProblem;
        if (_cursor.isNull(_cursorIndexOfProblem)) {
          _tmpProblem = null;
        } else {
          _tmpProblem = _cursor.getString(_cursorIndexOfProblem);
        }
        final String _tmpProblemLimitDate;
        if (_cursor.isNull(_cursorIndexOfProblemLimitDate)) {
          _tmpProblemLimitDate = null;
        } else {
          _tmpProblemLimitDate = _cursor.getString(_cursorIndexOfProblemLimitDate);
        }
        final String _tmpProblemStatus;
        if (_cursor.isNull(_cursorIndexOfProblemStatus)) {
          _tmpProblemStatus = null;
        } else {
          _tmpProblemStatus = _cursor.getString(_cursorIndexOfProblemStatus);
        }
        final String _tmpProblemType;
        if (_cursor.isNull(_cursorIndexOfProblemType)) {
          _tmpProblemType = null;
        } else {
          _tmpProblemType = _cursor.getString(_cursorIndexOfProblemType);
        }
        final boolean _tmpReadonly;
        final int _tmp;
        // The column is read as an int, and any value other than 0 becomes true; for example 1
        // gives true and 0 gives false, matching how bind wrote it.
        _tmp = _cursor.getInt(_cursorIndexOfReadonly);
        _tmpReadonly = _tmp != 0;
        final String _tmpResultImg;
        if (_cursor.isNull(_cursorIndexOfResultImg)) {
          _tmpResultImg = null;
        } else {
          _tmpResultImg = _cursor.getString(_cursorIndexOfResultImg);
        }
        final String _tmpVerifyImg;
        if (_cursor.isNull(_cursorIndexOfVerifyImg)) {
          _tmpVerifyImg = null;
        } else {
          _tmpVerifyImg = _cursor.getString(_cursorIndexOfVerifyImg);
        }
        final String _tmpVerifyState;
        if (_cursor.isNull(_cursorIndexOfVerifyState)) {
          _tmpVerifyState = null;
        } else {
          _tmpVerifyState = _cursor.getString(_cursorIndexOfVerifyState);
        }
        final String _tmpVerifyType;
        if (_cursor.isNull(_cursorIndexOfVerifyType)) {
          _tmpVerifyType = null;
        } else {
          _tmpVerifyType = _cursor.getString(_cursorIndexOfVerifyType);
        }
        final String _tmpVerifyTypeName;
        if (_cursor.isNull(_cursorIndexOfVerifyTypeName)) {
          _tmpVerifyTypeName = null;
        } else {
          _tmpVerifyTypeName = _cursor.getString(_cursorIndexOfVerifyTypeName);
        }
        final String _tmpWastelandId;
        if (_cursor.isNull(_cursorIndexOfWastelandId)) {
          _tmpWastelandId = null;
        } else {
          _tmpWastelandId = _cursor.getString(_cursorIndexOfWastelandId);
        }
        final String _tmpWastelandName;
        if (_cursor.isNull(_cursorIndexOfWastelandName)) {
          _tmpWastelandName = null;
        } else {
          _tmpWastelandName = _cursor.getString(_cursorIndexOfWastelandName);
        }
        final String _tmpIsSafe;
        if (_cursor.isNull(_cursorIndexOfIsSafe)) {
          _tmpIsSafe = null;
        } else {
          _tmpIsSafe = _cursor.getString(_cursorIndexOfIsSafe);
        }
        // Arguments follow the table's column order; if TaskBean's constructor parameters change
        // order, this call must change with them, otherwise values of the same type land in the
        // wrong fields without any error.
        _item = new TaskBean(_tmpExecutorId,_tmpId,_tmpLocationSet,_tmpCreatedTime,_tmpCropName,_tmpCurrentLocation,_tmpExecutor,_tmpLocationType,_tmpMechanismsId,_tmpMechanismsName,_tmpPlotArea,_tmpPlotsNum,_tmpProblem,_tmpProblemLimitDate,_tmpProblemStatus,_tmpProblemType,_tmpReadonly,_tmpResultImg,_tmpVerifyImg,_tmpVerifyState,_tmpVerifyType,_tmpVerifyTypeName,_tmpWastelandId,_tmpWastelandName,_tmpIsSafe);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor releases its query resources, and releasing the RoomSQLiteQuery returns
      // it for reuse; both run in finally even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskBean> querySafe() {
    // The literal is quoted text, which matches the way bind writes isSafe with bindString.
    final String _sql = "SELECT * FROM taskbean WHERE isSafe = '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExecutorId = CursorUtil.getColumnIndexOrThrow(_cursor, "executorId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationSet = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSet");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfCropName = CursorUtil.getColumnIndexOrThrow(_cursor, "cropName");
      final int _cursorIndexOfCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLocation");
      final int _cursorIndexOfExecutor = CursorUtil.getColumnIndexOrThrow(_cursor, "executor");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfMechanismsId = CursorUtil.getColumnIndexOrThrow(_cursor, "mechanismsId");
      final int _cursorIndexOfMechanismsName = CursorUtil.getColumnIndexOrThrow(_cursor, "mechanismsName");
      final int _cursorIndexOfPlotArea = CursorUtil.getColumnIndexOrThrow(_cursor, "plotArea");
      final int _cursorIndexOfPlotsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "plotsNum");
      final int _cursorIndexOfProblem = CursorUtil.getColumnIndexOrThrow(_cursor, "problem");
      final int _cursorIndexOfProblemLimitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "problemLimitDate");
      final int _cursorIndexOfProblemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "problemStatus");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
      final int _cursorIndexOfReadonly = CursorUtil.getColumnIndexOrThrow(_cursor, "readonly");
      final int _cursorIndexOfResultImg = CursorUtil.getColumnIndexOrThrow(_cursor, "resultImg");
      final int _cursorIndexOfVerifyImg = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyImg");
      final int _cursorIndexOfVerifyState = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyState");
      final int _cursorIndexOfVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyType");
      final int _cursorIndexOfVerifyTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyTypeName");
      final int _cursorIndexOfWastelandId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastelandId");
      final int _cursorIndexOfWastelandName = CursorUtil.getColumnIndexOrThrow(_cursor, "wastelandName");
      final int _cursorIndexOfIsSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSafe");
      final List<TaskBean> _result = new ArrayList<TaskBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskBean _item;
        final String _tmpExecutorId;
        if (_cursor.isNull(_cursorIndexOfExecutorId)) {
          _tmpExecutorId = null;
        } else {
          _tmpExecutorId = _cursor.getString(_cursorIndexOfExecutorId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpLocationSet;
        if (_cursor.isNull(_cursorIndexOfLocationSet)) {
          _tmpLocationSet = null;
        } else {
          _tmpLocationSet = _cursor.getString(_cursorIndexOfLocationSet);
        }
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        final String _tmpCropName;
        if (_cursor.isNull(_cursorIndexOfCropName)) {
          _tmpCropName = null;
        } else {
          _tmpCropName = _cursor.getString(_cursorIndexOfCropName);
        }
        final String _tmpCurrentLocation;
        if (_cursor.isNull(_cursorIndexOfCurrentLocation)) {
          _tmpCurrentLocation = null;
        } else {
          _tmpCurrentLocation = _cursor.getString(_cursorIndexOfCurrentLocation);
        }
        final String _tmpExecutor;
        if (_cursor.isNull(_cursorIndexOfExecutor)) {
          _tmpExecutor = null;
        } else {
          _tmpExecutor = _cursor.getString(_cursorIndexOfExecutor);
        }
        final String _tmpLocationType;
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _tmpLocationType = null;
        } else {
          _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
        }
        final String _tmpMechanismsId;
        if (_cursor.isNull(_cursorIndexOfMechanismsId)) {
          _tmpMechanismsId = null;
        } else {
          _tmpMechanismsId = _cursor.getString(_cursorIndexOfMechanismsId);
        }
        final String _tmpMechanismsName;
        if (_cursor.isNull(_cursorIndexOfMechanismsName)) {
          _tmpMechanismsName = null;
        } else {
          _tmpMechanismsName = _cursor.getString(_cursorIndexOfMechanismsName);
        }
        final String _tmpPlotArea;
        if (_cursor.isNull(_cursorIndexOfPlotArea)) {
          _tmpPlotArea = null;
        } else {
          _tmpPlotArea = _cursor.getString(_cursorIndexOfPlotArea);
        }
        final String _tmpPlotsNum;
        if (_cursor.isNull(_cursorIndexOfPlotsNum)) {
          _tmpPlotsNum = null;
        } else {
          _tmpPlotsNum = _cursor.getString(_cursorIndexOfPlotsNum);
        }
        final String _tmpProblem;
        if (_cursor.isNull(_cursorIndexOfProblem)) {
          _tmpProblem = null;
        } else {
          _tmpProblem = _cursor.getString(_cursorIndexOfProblem);
        }
        final String _tmpProblemLimitDate;
        if (_cursor.isNull(_cursorIndexOfProblemLimitDate)) {
          _tmpProblemLimitDate = null;
        } else {
          _tmpProblemLimitDate = _cursor.getString(_cursorIndexOfProblemLimitDate);
        }
        final String _tmpProblemStatus;
        if (_cursor.isNull(_cursorIndexOfProblemStatus)) {
          _tmpProblemStatus = null;
        } else {
          _tmpProblemStatus = _cursor.getString(_cursorIndexOfProblemStatus);
        }
        final String _tmpProblemType;
        if (_cursor.isNull(_cursorIndexOfProblemType)) {
          _tmpProblemType = null;
        } else {
          _tmpProblemType = _cursor.getString(_cursorIndexOfProblemType);
        }
        final boolean _tmpReadonly;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReadonly);
        _tmpReadonly = _tmp != 0;
        final String _tmpResultImg;
        if (_cursor.isNull(_cursorIndexOfResultImg)) {
          _tmpResultImg = null;
        } else {
          _tmpResultImg = _cursor.getString(_cursorIndexOfResultImg);
        }
        final String _tmpVerifyImg;
        if (_cursor.isNull(_cursorIndexOfVerifyImg)) {
          _tmpVerifyImg = null;
        } else {
          _tmpVerifyImg = _cursor.getString(_cursorIndexOfVerifyImg);
        }
        final String _tmpVerifyState;
        if (_cursor.isNull(_cursorIndexOfVerifyState)) {
          _tmpVerifyState = null;
        } else {
          _tmpVerifyState = _cursor.getString(_cursorIndexOfVerifyState);
        }
        final String _tmpVerifyType;
        if (_cursor.isNull(_cursorIndexOfVerifyType)) {
          _tmpVerifyType = null;
        } else {
          _tmpVerifyType = _cursor.getString(_cursorIndexOfVerifyType);
        }
        final String _tmpVerifyTypeName;
        if (_cursor.isNull(_cursorIndexOfVerifyTypeName)) {
          _tmpVerifyTypeName = null;
        } else {
          _tmpVerifyTypeName = _cursor.getString(_cursorIndexOfVerifyTypeName);
        }
        final String _tmpWastelandId;
        if (_cursor.isNull(_cursorIndexOfWastelandId)) {
          _tmpWastelandId = null;
        } else {
          _tmpWastelandId = _cursor.getString(_cursorIndexOfWastelandId);
        }
        final String _tmpWastelandName;
        if (_cursor.isNull(_cursorIndexOfWastelandName)) {
          _tmpWastelandName = null;
        } else {
          _tmpWastelandName = _cursor.getString(_cursorIndexOfWastelandName);
        }
        final String _tmpIsSafe;
        if (_cursor.isNull(_cursorIndexOfIsSafe)) {
          _tmpIsSafe = null;
        } else {
          _tmpIsSafe = _cursor.getString(_cursorIndexOfIsSafe);
        }
        _item = new TaskBean(_tmpExecutorId,_tmpId,_tmpLocationSet,_tmpCreatedTime,_tmpCropName,_tmpCurrentLocation,_tmpExecutor,_tmpLocationType,_tmpMechanismsId,_tmpMechanismsName,_tmpPlotArea,_tmpPlotsNum,_tmpProblem,_tmpProblemLimitDate,_tmpProblemStatus,_tmpProblemType,_tmpReadonly,_tmpResultImg,_tmpVerifyImg,_tmpVerifyState,_tmpVerifyType,_tmpVerifyTypeName,_tmpWastelandId,_tmpWastelandName,_tmpIsSafe);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String or a boolean, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
