/*
 * Maps SettingsState objects to and from rows of the UserProfile table through Room. The
 * constructor builds insert, delete and update adapters whose SQL and bind code share one
 * positional layout: id, icon, name, eleven left thresholds, eleven right thresholds. Each write
 * method opens a transaction, runs one adapter, marks success and always ends the transaction, so
 * a failure rolls the write back. The two readers acquire a pooled query, turn cursor rows into
 * new SettingsState objects, and always close the cursor and release the query. A null thresholds
 * object is written as eleven NULL columns, and an all-NULL group reads back as null.
 */
package app.profile.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.model.FrequencyThresholds;
import app.model.SettingsState;

/**
 * Implements the interface against a single RoomDatabase; the adapters and both queries all
 * address the UserProfile table with the same 25-column layout.
 */
public final class UserProfileDaoImpl implements UserProfileDao {
    /**
     * Every public method calls assertNotSuspendingTransaction on it first, and the write methods
     * open and close their own transaction on it.
     */
    public final RoomDatabase database;

    /**
     * 用于往{@link #database}中插入用户相关信息的适配器
     */
    public final EntityInsertionAdapter<SettingsState> insertionAdapter;

    /**
     * 用于从{@link #database}中删除用户相关信息的适配器
     */
    public final EntityDeletionOrUpdateAdapter<SettingsState> deletionAdapter;

    /**
     * 用于更新{@link #database}中用户相关信息的适配器
     */
    public final EntityDeletionOrUpdateAdapter<SettingsState> updateAdapter;

    /**
     * 构造保存用户相关信息的数据存储类
     * @param database 该存储类往其中存取数据的数据库
     */
    public UserProfileDaoImpl(RoomDatabase database) {
        // Stored before the adapters are built; each adapter is handed the same database, so
        // writes through the adapters and reads through DBUtil.query target one database.
        this.database = database;
        // Binds a whole SettingsState into one INSERT; insertAll runs it once per entity.
        this.insertionAdapter = new EntityInsertionAdapter<SettingsState>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL instead of an id of 0, so a state whose userId is still
                // 0 supplies no explicit id, while any other id is inserted as given. OR ABORT
                // makes a constraint violation, such as a repeated id, abort the statement and
                // throw.
                return "INSERT OR ABORT INTO `UserProfile` (`id`,`icon`,`name`,`left_freq125`,`left_freq250`,`left_freq500`,`left_freq750`,`left_freq1000`,`left_freq1500`,`left_freq2000`,`left_freq3000`,`left_freq4000`,`left_freq6000`,`left_freq8000`,`right_freq125`,`right_freq250`,`right_freq500`,`right_freq750`,`right_freq1000`,`right_freq1500`,`right_freq2000`,`right_freq3000`,`right_freq4000`,`right_freq6000`,`right_freq8000`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameter indexes must line up one to one with the column list in createQuery;
            // shifting one index by one would store every later value in the wrong column.
            @Override
            public void bind(SupportSQLiteStatement statement, SettingsState entity) {
                // The id goes in as a plain long; turning 0 into NULL happens in the SQL through
                // nullif, not here.
                statement.bindLong(1, entity.userId);
                // A null icon name is stored as SQL NULL through bindNull rather than passed to
                // bindString.
                if (entity.iconName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.iconName);
                }

                // The note is written to the `name` column, which is the column findByName
                // searches, so findByName matches against this value.
                if (entity.note == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.note);
                }

                // One local serves both groups in turn: first it holds the left thresholds, then
                // it is reassigned to the right ones.
                FrequencyThresholds thresholds;
                // Present left thresholds fill indexes 4 to 14 in rising frequency order, 125
                // through 8000, matching left_freq125 to left_freq8000.
                if ((thresholds = entity.leftThresholds) != null) {
                    statement.bindLong(4, thresholds.threshold125);
                    statement.bindLong(5, thresholds.threshold250);
                    statement.bindLong(6, thresholds.threshold500);
                    statement.bindLong(7, thresholds.threshold750);
                    statement.bindLong(8, thresholds.threshold1000);
                    statement.bindLong(9, thresholds.threshold1500);
                    statement.bindLong(10, thresholds.threshold2000);
                    statement.bindLong(11, thresholds.threshold3000);
                    statement.bindLong(12, thresholds.threshold4000);
                    statement.bindLong(13, thresholds.threshold6000);
                    statement.bindLong(14, thresholds.threshold8000);
                } else {
                    // A missing left object stores all eleven columns as NULL; the readers turn an
                    // all-NULL group back into null, so a null object survives a round trip.
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }

                // Right thresholds use indexes 15 to 25 in the same frequency order.
                if ((thresholds = entity.rightThresholds) != null) {
                    statement.bindLong(15, thresholds.threshold125);
                    statement.bindLong(16, thresholds.threshold250);
                    statement.bindLong(17, thresholds.threshold500);
                    statement.bindLong(18, thresholds.threshold750);
                    statement.bindLong(19, thresholds.threshold1000);
                    statement.bindLong(20, thresholds.threshold1500);
                    statement.bindLong(21, thresholds.threshold2000);
                    statement.bindLong(22, thresholds.threshold3000);
                    statement.bindLong(23, thresholds.threshold4000);
                    statement.bindLong(24, thresholds.threshold6000);
                    statement.bindLong(25, thresholds.threshold8000);
                } else {
                    // Same all-NULL encoding as the left group, covering indexes 15 to 25.
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }

            }
        };
        // Deletes by id only; icon, name and thresholds of the passed state play no part in which
        // row goes.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SettingsState>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `UserProfile` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SettingsState entity) {
                // A userId that matches no row deletes nothing and raises no error.
                statement.bindLong(1, entity.userId);
            }
        };
        // Rewrites every column of the row whose id equals the state's userId.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SettingsState>(database) {
            @Override
            public String createQuery() {
                // Twenty-six placeholders: 25 for the SET list and one for the WHERE id. Unlike
                // the insert there is no nullif, so a userId of 0 targets a row with id 0. OR
                // ABORT makes a constraint failure abort the statement and throw.
                return "UPDATE OR ABORT `UserProfile` SET `id` = ?,`icon` = ?,`name` = ?,`left_freq125` = ?,`left_freq250` = ?,`left_freq500` = ?,`left_freq750` = ?,`left_freq1000` = ?,`left_freq1500` = ?,`left_freq2000` = ?,`left_freq3000` = ?,`left_freq4000` = ?,`left_freq6000` = ?,`left_freq8000` = ?,`right_freq125` = ?,`right_freq250` = ?,`right_freq500` = ?,`right_freq750` = ?,`right_freq1000` = ?,`right_freq1500` = ?,`right_freq2000` = ?,`right_freq3000` = ?,`right_freq4000` = ?,`right_freq6000` = ?,`right_freq8000` = ? WHERE `id` = ?";
            }

            // Indexes 1 to 25 mirror the insertion adapter's binding, so if one column list is
            // edited the other and both bind methods must change in step.
            @Override
            public void bind(SupportSQLiteStatement statement, SettingsState entity) {
                // Index 1 sets id to the same userId that index 26 filters on, so the row keeps
                // its id.
                statement.bindLong(1, entity.userId);
                // A null icon name overwrites the stored icon with NULL rather than leaving it
                // unchanged.
                if (entity.iconName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.iconName);
                }

                // A null note clears the stored name, so after the update findByName can no longer
                // find this row by its old name.
                if (entity.note == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.note);
                }

                FrequencyThresholds thresholds;
                // A null left object overwrites all eleven stored left values with NULL; it does
                // not keep the previous values.
                if ((thresholds = entity.leftThresholds) != null) {
                    statement.bindLong(4, thresholds.threshold125);
                    statement.bindLong(5, thresholds.threshold250);
                    statement.bindLong(6, thresholds.threshold500);
                    statement.bindLong(7, thresholds.threshold750);
                    statement.bindLong(8, thresholds.threshold1000);
                    statement.bindLong(9, thresholds.threshold1500);
                    statement.bindLong(10, thresholds.threshold2000);
                    statement.bindLong(11, thresholds.threshold3000);
                    statement.bindLong(12, thresholds.threshold4000);
                    statement.bindLong(13, thresholds.threshold6000);
                    statement.bindLong(14, thresholds.threshold8000);
                } else {
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }

                // Right group, indexes 15 to 25, with the same NULL overwrite when absent.
                if ((thresholds = entity.rightThresholds) != null) {
                    statement.bindLong(15, thresholds.threshold125);
                    statement.bindLong(16, thresholds.threshold250);
                    statement.bindLong(17, thresholds.threshold500);
                    statement.bindLong(18, thresholds.threshold750);
                    statement.bindLong(19, thresholds.threshold1000);
                    statement.bindLong(20, thresholds.threshold1500);
                    statement.bindLong(21, thresholds.threshold2000);
                    statement.bindLong(22, thresholds.threshold3000);
                    statement.bindLong(23, thresholds.threshold4000);
                    statement.bindLong(24, thresholds.threshold6000);
                    statement.bindLong(25, thresholds.threshold8000);
                } else {
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }

                // Feeds the WHERE clause; an id with no row updates nothing and raises no error.
                statement.bindLong(26, entity.userId);
            }
        };
        // 用于从数据库中删除所有用户相关信息的SQL命令，创建后未被保存
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM UserProfile";
            }
        };
    }

    /**
     * Inserts all given entities in a single transaction. An empty argument list runs no insert
     * but still goes through the transaction. A duplicate id throws out of the insert, which
     * skips setTransactionSuccessful().
     */
    public void insertAll(SettingsState... states) {
        // Runs before beginTransaction, so a call made inside a suspending transaction fails
        // without opening one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Inserts the entities in array order through the one adapter statement; for
            // insertAll(a, b) where b repeats an existing id, the exception skips the success mark
            // and endTransaction rolls back a's row as well.
            this.insertionAdapter.insert(states);
            // Reached only when every insert succeeded. On any exception it is skipped, while
            // endTransaction() in the finally block still runs.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on both the success and the failure path, and always after beginTransaction()
            // above, so it is paired with it even when an insert throws.
            this.database.endTransaction();
        }

    }

    /**
     * Deletes one row by id inside its own transaction; the row count from handle is discarded, so
     * callers cannot tell whether a row existed.
     */
    public void delete(SettingsState state) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.deletionAdapter.handle(state);
            // Skipped when handle throws, so endTransaction then rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            // Paired with beginTransaction on both the success and the failure path.
            this.database.endTransaction();
        }

    }

    /**
     * Replaces all stored fields of the row with the state's userId inside its own transaction; as
     * with delete, the affected-row count is dropped.
     */
    public void update(SettingsState state) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.updateAdapter.handle(state);
            // Reached only when handle returns normally; an aborted update leaves the row as it
            // was.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Reads every row in whatever order SQLite returns them, since the query has no ORDER BY; an
     * empty table yields an empty list, not null.
     */
    public List<SettingsState> getAll() {
        // The 0 is the number of bind arguments. Thresholds come first in the SELECT, but columns
        // are located by name below, so reordering this list does not break the mapping.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `left_freq125`, `left_freq250`, `left_freq500`, `left_freq750`, `left_freq1000`, `left_freq1500`, `left_freq2000`, `left_freq3000`, `left_freq4000`, `left_freq6000`, `left_freq8000`, `right_freq125`, `right_freq250`, `right_freq500`, `right_freq750`, `right_freq1000`, `right_freq1500`, `right_freq2000`, `right_freq3000`, `right_freq4000`, `right_freq6000`, `right_freq8000`, `UserProfile`.`id` AS `id`, `UserProfile`.`icon` AS `icon`, `UserProfile`.`name` AS `name` FROM UserProfile", 0);
        this.database.assertNotSuspendingTransaction();
        // false asks DBUtil for the cursor without copying it first, and null passes no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        List<SettingsState> items;
        try {
            // Each lookup throws if the named column is missing from the result, so a renamed
            // column fails here before any row is read.
            int _cursorIndexOfLeftFreq125 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq125");
            int _cursorIndexOfLeftFreq250 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq250");
            int _cursorIndexOfLeftFreq500 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq500");
            int _cursorIndexOfLeftFreq750 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq750");
            int _cursorIndexOfLeftFreq1000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq1000");
            int _cursorIndexOfLeftFreq1500 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq1500");
            int _cursorIndexOfLeftFreq2000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq2000");
            int _cursorIndexOfLeftFreq3000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq3000");
            int _cursorIndexOfLeftFreq4000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq4000");
            int _cursorIndexOfLeftFreq6000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq6000");
            int _cursorIndexOfLeftFreq8000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq8000");
            int _cursorIndexOfRightFreq125 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq125");
            int _cursorIndexOfRightFreq250 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq250");
            int _cursorIndexOfRightFreq500 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq500");
            int _cursorIndexOfRightFreq750 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq750");
            int _cursorIndexOfRightFreq1000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq1000");
            int _cursorIndexOfRightFreq1500 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq1500");
            int _cursorIndexOfRightFreq2000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq2000");
            int _cursorIndexOfRightFreq3000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq3000");
            int _cursorIndexOfRightFreq4000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq4000");
            int _cursorIndexOfRightFreq6000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq6000");
            int _cursorIndexOfRightFreq8000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq8000");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Sized from getCount so the list need not grow while it fills.
            List<SettingsState> _result = new ArrayList<>(_cursor.getCount());

            // The outer loop body runs once: the inner loop drains the cursor and the break then
            // leaves.
            while (true) {
                // moveToNext starts before the first row, so every row is visited once, and none
                // when the table is empty.
                while (_cursor.moveToNext()) {
                    FrequencyThresholds _tmpLeftThresholds;
                    // The left object is null only when all eleven columns are NULL; if
                    // left_freq125 holds 20 and the other ten are NULL, an object is built with
                    // threshold125 set to 20 and the rest read as 0 by getInt.
                    if (_cursor.isNull(_cursorIndexOfLeftFreq125) && _cursor.isNull(_cursorIndexOfLeftFreq250) && _cursor.isNull(_cursorIndexOfLeftFreq500) && _cursor.isNull(_cursorIndexOfLeftFreq750) && _cursor.isNull(_cursorIndexOfLeftFreq1000) && _cursor.isNull(_cursorIndexOfLeftFreq1500) && _cursor.isNull(_cursorIndexOfLeftFreq2000) && _cursor.isNull(_cursorIndexOfLeftFreq3000) && _cursor.isNull(_cursorIndexOfLeftFreq4000) && _cursor.isNull(_cursorIndexOfLeftFreq6000) && _cursor.isNull(_cursorIndexOfLeftFreq8000)) {
                        _tmpLeftThresholds = null;
                    } else {
                        _tmpLeftThresholds = new FrequencyThresholds();
                        _tmpLeftThresholds.threshold125 = _cursor.getInt(_cursorIndexOfLeftFreq125);
                        _tmpLeftThresholds.threshold250 = _cursor.getInt(_cursorIndexOfLeftFreq250);
                        _tmpLeftThresholds.threshold500 = _cursor.getInt(_cursorIndexOfLeftFreq500);
                        _tmpLeftThresholds.threshold750 = _cursor.getInt(_cursorIndexOfLeftFreq750);
                        _tmpLeftThresholds.threshold1000 = _cursor.getInt(_cursorIndexOfLeftFreq1000);
                        _tmpLeftThresholds.threshold1500 = _cursor.getInt(_cursorIndexOfLeftFreq1500);
                        _tmpLeftThresholds.threshold2000 = _cursor.getInt(_cursorIndexOfLeftFreq2000);
                        _tmpLeftThresholds.threshold3000 = _cursor.getInt(_cursorIndexOfLeftFreq3000);
                        _tmpLeftThresholds.threshold4000 = _cursor.getInt(_cursorIndexOfLeftFreq4000);
                        _tmpLeftThresholds.threshold6000 = _cursor.getInt(_cursorIndexOfLeftFreq6000);
                        _tmpLeftThresholds.threshold8000 = _cursor.getInt(_cursorIndexOfLeftFreq8000);
                    }

                    FrequencyThresholds _tmpRightThresholds;
                    // Same rule for the right group, checked on its own, so a row can come back
                    // with left thresholds and a null right object.
                    if (_cursor.isNull(_cursorIndexOfRightFreq125) && _cursor.isNull(_cursorIndexOfRightFreq250) && _cursor.isNull(_cursorIndexOfRightFreq500) && _cursor.isNull(_cursorIndexOfRightFreq750) && _cursor.isNull(_cursorIndexOfRightFreq1000) && _cursor.isNull(_cursorIndexOfRightFreq1500) && _cursor.isNull(_cursorIndexOfRightFreq2000) && _cursor.isNull(_cursorIndexOfRightFreq3000) && _cursor.isNull(_cursorIndexOfRightFreq4000) && _cursor.isNull(_cursorIndexOfRightFreq6000) && _cursor.isNull(_cursorIndexOfRightFreq8000)) {
                        _tmpRightThresholds = null;
                    } else {
                        _tmpRightThresholds = new FrequencyThresholds();
                        _tmpRightThresholds.threshold125 = _cursor.getInt(_cursorIndexOfRightFreq125);
                        _tmpRightThresholds.threshold250 = _cursor.getInt(_cursorIndexOfRightFreq250);
                        _tmpRightThresholds.threshold500 = _cursor.getInt(_cursorIndexOfRightFreq500);
                        _tmpRightThresholds.threshold750 = _cursor.getInt(_cursorIndexOfRightFreq750);
                        _tmpRightThresholds.threshold1000 = _cursor.getInt(_cursorIndexOfRightFreq1000);
                        _tmpRightThresholds.threshold1500 = _cursor.getInt(_cursorIndexOfRightFreq1500);
                        _tmpRightThresholds.threshold2000 = _cursor.getInt(_cursorIndexOfRightFreq2000);
                        _tmpRightThresholds.threshold3000 = _cursor.getInt(_cursorIndexOfRightFreq3000);
                        _tmpRightThresholds.threshold4000 = _cursor.getInt(_cursorIndexOfRightFreq4000);
                        _tmpRightThresholds.threshold6000 = _cursor.getInt(_cursorIndexOfRightFreq6000);
                        _tmpRightThresholds.threshold8000 = _cursor.getInt(_cursorIndexOfRightFreq8000);
                    }

                    // getString returns null for a NULL icon or name, so absent strings stay null;
                    // the name column becomes the note.
                    SettingsState _item = new SettingsState();
                    _item.userId = _cursor.getInt(_cursorIndexOfId);
                    _item.setIconName(_cursor.getString(_cursorIndexOfIcon));
                    _item.setNote(_cursor.getString(_cursorIndexOfName));
                    _item.setLeftThresholds(_tmpLeftThresholds);
                    _item.setRightThresholds(_tmpRightThresholds);
                    _result.add(_item);
                }

                // Assigned only after every row is mapped; an exception while reading leaves it
                // unset and propagates once the finally block has run.
                items = _result;
                break;
            }
        } finally {
            // Closed and released on every path, including when a column lookup throws; release
            // hands the query back for reuse, so _statement is not touched afterwards.
            _cursor.close();
            _statement.release();
        }
        return items;
    }

    /**
     * Returns the first row whose name column equals the argument, or null when none does; with
     * several equal names, which row wins is not fixed, as the query has no ORDER BY.
     */
    public SettingsState findByName(String name) {
        // The trailing 1 is the number of bind arguments, matching the single ? in the WHERE
        // clause.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `left_freq125`, `left_freq250`, `left_freq500`, `left_freq750`, `left_freq1000`, `left_freq1500`, `left_freq2000`, `left_freq3000`, `left_freq4000`, `left_freq6000`, `left_freq8000`, `right_freq125`, `right_freq250`, `right_freq500`, `right_freq750`, `right_freq1000`, `right_freq1500`, `right_freq2000`, `right_freq3000`, `right_freq4000`, `right_freq6000`, `right_freq8000`, `UserProfile`.`id` AS `id`, `UserProfile`.`icon` AS `icon`, `UserProfile`.`name` AS `name` FROM UserProfile WHERE name = ? LIMIT 1", 1);
        // A null name is bound as NULL, and name = NULL is never true in SQL, so findByName(null)
        // always returns null.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }

        this.database.assertNotSuspendingTransaction();
        // Same cursor options as getAll.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        SettingsState found;
        try {
            // Column indexes are found exactly as in getAll, so both readers must change together
            // with the table.
            int _cursorIndexOfLeftFreq125 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq125");
            int _cursorIndexOfLeftFreq250 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq250");
            int _cursorIndexOfLeftFreq500 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq500");
            int _cursorIndexOfLeftFreq750 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq750");
            int _cursorIndexOfLeftFreq1000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq1000");
            int _cursorIndexOfLeftFreq1500 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq1500");
            int _cursorIndexOfLeftFreq2000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq2000");
            int _cursorIndexOfLeftFreq3000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq3000");
            int _cursorIndexOfLeftFreq4000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq4000");
            int _cursorIndexOfLeftFreq6000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq6000");
            int _cursorIndexOfLeftFreq8000 = CursorUtil.getColumnIndexOrThrow(_cursor, "left_freq8000");
            int _cursorIndexOfRightFreq125 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq125");
            int _cursorIndexOfRightFreq250 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq250");
            int _cursorIndexOfRightFreq500 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq500");
            int _cursorIndexOfRightFreq750 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq750");
            int _cursorIndexOfRightFreq1000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq1000");
            int _cursorIndexOfRightFreq1500 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq1500");
            int _cursorIndexOfRightFreq2000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq2000");
            int _cursorIndexOfRightFreq3000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq3000");
            int _cursorIndexOfRightFreq4000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq4000");
            int _cursorIndexOfRightFreq6000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq6000");
            int _cursorIndexOfRightFreq8000 = CursorUtil.getColumnIndexOrThrow(_cursor, "right_freq8000");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            SettingsState _result;
            // moveToFirst returns false on an empty result, which is the not-found case; LIMIT 1
            // leaves at most one row to read.
            if (_cursor.moveToFirst()) {
                FrequencyThresholds _tmpLeftThresholds;
                // Same all-NULL rule as getAll: a group with any non-NULL column becomes an
                // object, its NULL columns read as 0.
                if (_cursor.isNull(_cursorIndexOfLeftFreq125) && _cursor.isNull(_cursorIndexOfLeftFreq250) && _cursor.isNull(_cursorIndexOfLeftFreq500) && _cursor.isNull(_cursorIndexOfLeftFreq750) && _cursor.isNull(_cursorIndexOfLeftFreq1000) && _cursor.isNull(_cursorIndexOfLeftFreq1500) && _cursor.isNull(_cursorIndexOfLeftFreq2000) && _cursor.isNull(_cursorIndexOfLeftFreq3000) && _cursor.isNull(_cursorIndexOfLeftFreq4000) && _cursor.isNull(_cursorIndexOfLeftFreq6000) && _cursor.isNull(_cursorIndexOfLeftFreq8000)) {
                    _tmpLeftThresholds = null;
                } else {
                    _tmpLeftThresholds = new FrequencyThresholds();
                    _tmpLeftThresholds.threshold125 = _cursor.getInt(_cursorIndexOfLeftFreq125);
                    _tmpLeftThresholds.threshold250 = _cursor.getInt(_cursorIndexOfLeftFreq250);
                    _tmpLeftThresholds.threshold500 = _cursor.getInt(_cursorIndexOfLeftFreq500);
                    _tmpLeftThresholds.threshold750 = _cursor.getInt(_cursorIndexOfLeftFreq750);
                    _tmpLeftThresholds.threshold1000 = _cursor.getInt(_cursorIndexOfLeftFreq1000);
                    _tmpLeftThresholds.threshold1500 = _cursor.getInt(_cursorIndexOfLeftFreq1500);
                    _tmpLeftThresholds.threshold2000 = _cursor.getInt(_cursorIndexOfLeftFreq2000);
                    _tmpLeftThresholds.threshold3000 = _cursor.getInt(_cursorIndexOfLeftFreq3000);
                    _tmpLeftThresholds.threshold4000 = _cursor.getInt(_cursorIndexOfLeftFreq4000);
                    _tmpLeftThresholds.threshold6000 = _cursor.getInt(_cursorIndexOfLeftFreq6000);
                    _tmpLeftThresholds.threshold8000 = _cursor.getInt(_cursorIndexOfLeftFreq8000);
                }

                FrequencyThresholds _tmpRightThresholds;
                // The right group is judged independently of the left one.
                if (_cursor.isNull(_cursorIndexOfRightFreq125) && _cursor.isNull(_cursorIndexOfRightFreq250) && _cursor.isNull(_cursorIndexOfRightFreq500) && _cursor.isNull(_cursorIndexOfRightFreq750) && _cursor.isNull(_cursorIndexOfRightFreq1000) && _cursor.isNull(_cursorIndexOfRightFreq1500) && _cursor.isNull(_cursorIndexOfRightFreq2000) && _cursor.isNull(_cursorIndexOfRightFreq3000) && _cursor.isNull(_cursorIndexOfRightFreq4000) && _cursor.isNull(_cursorIndexOfRightFreq6000) && _cursor.isNull(_cursorIndexOfRightFreq8000)) {
                    _tmpRightThresholds = null;
                } else {
                    _tmpRightThresholds = new FrequencyThresholds();
                    _tmpRightThresholds.threshold125 = _cursor.getInt(_cursorIndexOfRightFreq125);
                    _tmpRightThresholds.threshold250 = _cursor.getInt(_cursorIndexOfRightFreq250);
                    _tmpRightThresholds.threshold500 = _cursor.getInt(_cursorIndexOfRightFreq500);
                    _tmpRightThresholds.threshold750 = _cursor.getInt(_cursorIndexOfRightFreq750);
                    _tmpRightThresholds.threshold1000 = _cursor.getInt(_cursorIndexOfRightFreq1000);
                    _tmpRightThresholds.threshold1500 = _cursor.getInt(_cursorIndexOfRightFreq1500);
                    _tmpRightThresholds.threshold2000 = _cursor.getInt(_cursorIndexOfRightFreq2000);
                    _tmpRightThresholds.threshold3000 = _cursor.getInt(_cursorIndexOfRightFreq3000);
                    _tmpRightThresholds.threshold4000 = _cursor.getInt(_cursorIndexOfRightFreq4000);
                    _tmpRightThresholds.threshold6000 = _cursor.getInt(_cursorIndexOfRightFreq6000);
                    _tmpRightThresholds.threshold8000 = _cursor.getInt(_cursorIndexOfRightFreq8000);
                }

                // Fields are filled the same way as in getAll, the name column going into the
                // note.
                _result = new SettingsState();
                _result.userId = _cursor.getInt(_cursorIndexOfId);
                _result.setIconName(_cursor.getString(_cursorIndexOfIcon));
                _result.setNote(_cursor.getString(_cursorIndexOfName));
                _result.setLeftThresholds(_tmpLeftThresholds);
                _result.setRightThresholds(_tmpRightThresholds);
            } else {
                // No row matched, including every call with a null name.
                _result = null;
            }

            found = _result;
        } finally {
            // Closed and released whether or not mapping threw, as in getAll.
            _cursor.close();
            _statement.release();
        }

        return found;
    }
}
