/*
 * Provides one shared Room database for task records, built on the first getInstance call and
 * reused after that. The builder allows queries on the main thread and runs the 1-to-2 migration
 * that adds taskType. When no migration covers a version change, the builder drops and recreates
 * the tables. Callers reach stored rows only through the two DAO accessors.
 */
package cn.com.brivara.farmlands.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class MyDatabase extends RoomDatabase {
    public static final String DB_NAME = "TaskInfoDatabase.db";
    private static volatile MyDatabase instance;

    /**
     * Synchronized, so two threads making the first call at once still build only one instance.
     */
    public static synchronized MyDatabase getInstance(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }

    //创建MyDatabase实例
    private static MyDatabase create(final Context context) {
        return Room.databaseBuilder(
                context,
                MyDatabase.class,
                DB_NAME).allowMainThreadQueries().fallbackToDestructiveMigration().addMigrations(migration).build();
    }

    // Version 1 -> 2: adds the taskType column to the task detail table
    public static Migration migration = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE 'taskdetailbean' ADD COLUMN 'taskType' TEXT ");
        }
    };

    public abstract TaskBeanDao taskBeanDao();

    public abstract TaskDetailDao taskDetailDao();
}
