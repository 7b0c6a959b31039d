// Stand-in for the AndroidEasySQL library: a thin builder over a real SQLite database in the
// app's databases folder, with an ID INTEGER PRIMARY KEY AUTOINCREMENT column before the
// columns declared by the app.
package p32929.androideasysql_library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class EasyDB {

    private final SQLiteDatabase database;
    private String tableName;
    private final List<Column> columns = new ArrayList<>();
    private final ContentValues row = new ContentValues();

    private EasyDB(SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens (creating if needed) the database file dbName; it stays open for this EasyDB. */
    public static EasyDB init(Context context, String dbName) {
        return new EasyDB(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public EasyDB setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public EasyDB addColumn(Column column) {
        columns.add(column);
        return this;
    }

    /** Creates the table if it does not exist yet: ID, then the columns in the order added. */
    public EasyDB doneTableColumn() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(tableName))
                .append(" (ID INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Column column : columns) {
            sql.append(", ").append(quote(column.name));
            for (String constraint : column.constraints) {
                sql.append(' ').append(constraint);
            }
        }
        database.execSQL(sql.append(')').toString());
        return this;
    }

    /** Sets a value of the row being built, by column name. */
    public EasyDB addData(String columnName, String value) {
        row.put(columnName, value);
        return this;
    }

    public EasyDB addData(String columnName, int value) {
        row.put(columnName, value);
        return this;
    }

    /** Inserts the row built so far; false if SQLite refused it (a unique clash, a null, ...). */
    public boolean doneDataAdding() {
        long id = database.insert(quote(tableName), null, row);
        row.clear();
        return id != -1;
    }

    /** Every row of the table, ID first, then the columns in declared order. */
    public Cursor getAllData() {
        return database.rawQuery("SELECT * FROM " + quote(tableName), null);
    }

    public void deleteAllDataFromTable() {
        database.delete(quote(tableName), null, null);
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
