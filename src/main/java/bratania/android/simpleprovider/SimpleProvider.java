/*
 * Serves SQLite tables whose schema comes from annotated interfaces found by reflection. onCreate
 * registers two UriMatcher codes for each table and sets up an SQLiteOpenHelper that creates each
 * table from createTableSql on first open. Each call resolves its URI through matchTable and
 * narrows item URIs to one row by _id. It notifies the resolver after a change, and insert and
 * update stamp the timing columns of tables that extend BaseTimingTable.
 */
package bratania.android.simpleprovider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import bratania.android.simpleprovider.annotation.Column;
import bratania.android.simpleprovider.annotation.Table;
import bratania.android.simpleprovider.database.BaseTimingTable;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ContentProvider} over an SQLite database whose tables are described by interfaces
 * annotated with {@link Table}, nested in the classes that {@link #getTableClassesContainers()}
 * returns. Each {@link Column} field of such an interface (inherited ones included) is a column;
 * column {@link BaseTimingTable#_ID} is the primary key. Tables are served at
 * {@code content://<authority>/<table>} and single rows at {@code .../<table>/<id>}.
 */
public abstract class SimpleProvider extends ContentProvider
{

  private static final int DATABASE_VERSION = 1;

  /**
   * Index i holds the table of UriMatcher codes 2i and 2i + 1; it is filled only in onCreate.
   */
  private final List<Class<?>> tables = new ArrayList<Class<?>>();
  private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
  private String authority;
  private SQLiteOpenHelper database;

  /**
   * @return the name of the database file
   */
  @Nullable
  public abstract String getDatabaseFileName();

  /**
   * @return the classes whose nested {@link Table} interfaces are this provider's tables
   */
  @Nullable
  public abstract Class<?>[] getTableClassesContainers();

  @Override
  public void attachInfo(Context context, ProviderInfo info)
  {
    // The authority the manifest gives; super calls onCreate.
    authority = info.authority;
    // The authority must be set before this, since onCreate passes it to addURI; if it were set
    // after, no URI would match.
    super.attachInfo(context, info);
  }

  @Override
  public boolean onCreate()
  {
    final Class<?>[] containers = getTableClassesContainers();
    // With no containers no table is registered, and every call fails in matchTable.
    if (containers != null)
      for (Class<?> container : containers)
        for (Class<?> nested : container.getDeclaredClasses())
          if (nested.isAnnotationPresent(Table.class))
          {
            // Code 2i is table i, 2i + 1 one of its rows.
            uriMatcher.addURI(authority, tableName(nested), tables.size() * 2);
            uriMatcher.addURI(authority, tableName(nested) + "/#", tables.size() * 2 + 1);
            tables.add(nested);
          }
    // The helper opens lazily: its onCreate runs when the database file is first created, on the
    // first getReadableDatabase or getWritableDatabase call, by which time tables is filled. A
    // null file name gives an in-memory database.
    database = new SQLiteOpenHelper(getContext(), getDatabaseFileName(), null, DATABASE_VERSION) {

      @Override
      public void onCreate(SQLiteDatabase db)
      {
        for (Class<?> table : tables)
          db.execSQL(createTableSql(table));
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
      {
      }
    };
    return true;
  }

  /**
   * @return {@code CREATE TABLE} for the table's columns
   */
  @NonNull
  static String createTableSql(@NonNull Class<?> table)
  {
    final StringBuilder sql = new StringBuilder("CREATE TABLE ").append(tableName(table)).append(" (");
    boolean first = true;
    // getFields returns public fields, inherited ones included, so an interface extending
    // BaseTimingTable also gets _id, _date_created and _date_modified.
    for (Field field : table.getFields())
    {
      final Column column = field.getAnnotation(Column.class);
      // Interface fields are always static; the check skips instance fields of other classes.
      if (column == null || !Modifier.isStatic(field.getModifiers())) continue;
      final String name;
      try
      {
        // The field's value, not its name, is the column name; it is read with a null receiver
        // because the field is static.
        name = (String) field.get(null);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
      if (!first) sql.append(", ");
      first = false;
      sql.append(name).append(' ').append(column.type().name());
      // For example, column _id of type INTEGER becomes _id INTEGER PRIMARY KEY AUTOINCREMENT.
      if (BaseTimingTable._ID.equals(name)) sql.append(" PRIMARY KEY AUTOINCREMENT");
    }
    return sql.append(')').toString();
  }

  @NonNull
  private static String tableName(@NonNull Class<?> table)
  {
    return table.getAnnotation(Table.class).value();
  }

  /**
   * @return the table of {@code uri}, which is an item URI when {@code item[0]} is set
   */
  @NonNull
  private String matchTable(@NonNull Uri uri, @NonNull boolean[] item)
  {
    // For example, with tables notes and tags registered in that order, .../tags/9 matches code 3,
    // so the table is tables[1] and item[0] is true.
    final int code = uriMatcher.match(uri);
    if (code == UriMatcher.NO_MATCH) throw new IllegalArgumentException("Unknown URI: " + uri);
    item[0] = code % 2 == 1;
    return tableName(tables.get(code / 2));
  }

  private boolean isTimingTable(@NonNull String table)
  {
    for (Class<?> t : tables)
      if (tableName(t).equals(table)) return BaseTimingTable.class.isAssignableFrom(t);
    return false;
  }

  /**
   * Adds {@code _id = ?} to the selection of an item URI.
   */
  @Nullable
  private static String itemSelection(boolean item, @Nullable String selection)
  {
    if (!item) return selection;
    // The caller's selection is parenthesised so that an OR inside it cannot widen the match past
    // the row.
    return TextUtils.isEmpty(selection) ? BaseTimingTable._ID + "=?"
                                        : BaseTimingTable._ID + "=? AND (" + selection + ")";
  }

  @Nullable
  private static String[] itemSelectionArgs(boolean item, @NonNull Uri uri, @Nullable String[] selectionArgs)
  {
    if (!item) return selectionArgs;
    final int count = selectionArgs == null ? 0 : selectionArgs.length;
    final String[] result = new String[count + 1];
    // The id goes first because _id=? is the first placeholder; for example, .../notes/5 with args
    // [a] gives [5, a].
    result[0] = uri.getLastPathSegment();
    if (count > 0) System.arraycopy(selectionArgs, 0, result, 1, count);
    return result;
  }

  @Override
  public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
      @Nullable String[] selectionArgs, @Nullable String sortOrder)
  {
    final boolean[] item = new boolean[1];
    final String table = matchTable(uri, item);
    final Cursor cursor = database.getReadableDatabase().query(table, projection, itemSelection(item[0], selection),
        itemSelectionArgs(item[0], uri, selectionArgs), null, null, sortOrder);
    // The cursor is told of changes notified for this URI, such as those that insert, update and
    // delete send.
    cursor.setNotificationUri(getContext().getContentResolver(), uri);
    return cursor;
  }

  @Override
  public String getType(@NonNull Uri uri)
  {
    final boolean[] item = new boolean[1];
    final String table = matchTable(uri, item);
    // For example, a table URI gives vnd.android.cursor.dir/vnd.<authority>.<table>.
    return (item[0] ? ContentResolver.CURSOR_ITEM_BASE_TYPE : ContentResolver.CURSOR_DIR_BASE_TYPE) + "/vnd."
        + uri.getAuthority() + "." + table;
  }

  @Override
  public Uri insert(@NonNull Uri uri, @Nullable ContentValues values)
  {
    final boolean[] item = new boolean[1];
    final String table = matchTable(uri, item);
    if (item[0]) throw new IllegalArgumentException("Insert into an item URI: " + uri);
    // Works on a copy, so the timing columns are not added to the caller's values.
    final ContentValues row = values != null ? new ContentValues(values) : new ContentValues();
    if (isTimingTable(table))
    {
      final long now = System.currentTimeMillis();
      // Both times are set here and replace any the caller sent.
      row.put(BaseTimingTable._DATE_CREATED, now);
      row.put(BaseTimingTable._DATE_MODIFIED, now);
    }
    final long id = database.getWritableDatabase().insert(table, null, row);
    // SQLiteDatabase.insert returns -1 on failure; in that case nothing is notified and null is
    // returned.
    if (id < 0) return null;
    getContext().getContentResolver().notifyChange(uri, null);
    return ContentUris.withAppendedId(uri, id);
  }

  @Override
  public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
      @Nullable String[] selectionArgs)
  {
    final boolean[] item = new boolean[1];
    final String table = matchTable(uri, item);
    final ContentValues row = values != null ? new ContentValues(values) : new ContentValues();
    // Only the modified time changes; _date_created keeps its insert value.
    if (isTimingTable(table)) row.put(BaseTimingTable._DATE_MODIFIED, System.currentTimeMillis());
    final int count = database.getWritableDatabase().update(table, row, itemSelection(item[0], selection),
        itemSelectionArgs(item[0], uri, selectionArgs));
    // Listeners are told only if some row changed.
    if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
    return count;
  }

  @Override
  public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs)
  {
    final boolean[] item = new boolean[1];
    final String table = matchTable(uri, item);
    final int count = database.getWritableDatabase().delete(table, itemSelection(item[0], selection),
        itemSelectionArgs(item[0], uri, selectionArgs));
    if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
    return count;
  }

}// SimpleProvider
