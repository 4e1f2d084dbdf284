/*
 * Checks TempFileProvider's static helpers and the content provider they write to. The helpers do
 * not change the table themselves: each call starts a service, and runStartedServices plays those
 * starts back so the row changes happen. row and id then read the table by absolute file path. The
 * last test drives the provider directly through the ContentResolver with table and item URIs.
 */
package bratania.android.tfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import bratania.android.simpleprovider.SimpleContract;
import bratania.android.tfp.TempFileProvider.TempFiles;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TempFileProviderTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final ContentResolver resolver = app.getContentResolver();
  private final Uri uri = SimpleContract.getContentUri(app, TempFileProvider.class, TempFiles.class);

  /** Runs the services that the calls started, as the system would. */
  @SuppressWarnings("unchecked")
  private void runStartedServices() throws Exception {
    Intent intent;
    // Drains every queued start, including any queued by a service it runs. Each service is
    // created and passed its recorded intent with start id 1.
    while ((intent = shadowOf(app).getNextStartedService()) != null) {
      Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
      Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }
  }

  /** Returns {tag, expiration date} of the row with that path, or null. */
  private String[] row(File file) {
    // Paths are matched through a selection argument rather than written into the SQL text.
    try (Cursor c = resolver.query(uri, new String[] {TempFiles.COLUMN_TAG, TempFiles.COLUMN_EXPIRATION_DATE},
        TempFiles.COLUMN_FILE_PATH + "=?", new String[] {file.getAbsolutePath()}, null)) {
      return c.moveToFirst() ? new String[] {c.getString(0), c.getString(1)} : null;
    }
  }

  private long id(File file) {
    try (Cursor c = resolver.query(uri, new String[] {TempFiles._ID}, TempFiles.COLUMN_FILE_PATH + "=?",
        new String[] {file.getAbsolutePath()}, null)) {
      // The row must exist; id is only called for files already registered.
      c.moveToFirst();
      return c.getLong(0);
    }
  }

  @Test
  public void newTempFileAddsARow() throws Exception {
    // The returned name lies in the app's temp-files directory, with the given prefix and suffix
    // joined by separators, but no file is created. The row appears only after the started service
    // runs, with expiration 1000 and tag t stored as given.
    File file = TempFileProvider.newTempFile(app, 1000L, "img", "jpg", "t");
    assertEquals(app.getDir(TempFileProvider.DIR_TEMP_FILES, 0), file.getParentFile());
    assertTrue(file.getName().startsWith("img__"));
    assertTrue(file.getName().endsWith("__jpg"));
    assertFalse(file.exists());
    assertNull(row(file));
    runStartedServices();
    assertEquals("t", row(file)[0]);
    assertEquals("1000", row(file)[1]);

    File dir = app.getCacheDir();
    // The directory-and-expiry overload stores no tag and still picks a name distinct from the
    // first file.
    File plain = TempFileProvider.newTempFile(app, dir, 5L);
    runStartedServices();
    assertEquals(dir, plain.getParentFile());
    assertNull(row(plain)[0]);
    assertNotEquals(file.getName(), plain.getName());
  }

  @Test
  public void updateByIdAndByFile() throws Exception {
    // A name with an apostrophe, inserted straight through the resolver; the updates below must
    // still find its row by path.
    File file = new File(app.getCacheDir(), "it's");
    resolver.insert(uri, values(file, 1L, "old"));

    // Updating only the tag keeps the expiration, and updating only the expiration keeps the tag:
    // 1 stays after the tag change, and new stays after expiry 9.
    TempFileProvider.update(app, file, "new");
    runStartedServices();
    assertEquals("new", row(file)[0]);
    assertEquals("1", row(file)[1]);
    TempFileProvider.update(app, file, 9L);
    runStartedServices();
    assertEquals("new", row(file)[0]);
    assertEquals("9", row(file)[1]);

    // The id overloads follow the same rule, and a null tag clears the tag while expiry 6 stays.
    TempFileProvider.update(app, id(file), 4L, "byId");
    runStartedServices();
    assertEquals("byId", row(file)[0]);
    assertEquals("4", row(file)[1]);
    TempFileProvider.update(app, id(file), 6L);
    runStartedServices();
    assertEquals("byId", row(file)[0]);
    assertEquals("6", row(file)[1]);
    TempFileProvider.update(app, id(file), (CharSequence) null);
    runStartedServices();
    assertNull(row(file)[0]);
    assertEquals("6", row(file)[1]);
  }

  private static ContentValues values(File file, long expiry, String tag) {
    ContentValues values = new ContentValues();
    values.put(TempFiles.COLUMN_FILE_PATH, file.getAbsolutePath());
    values.put(TempFiles.COLUMN_EXPIRATION_DATE, expiry);
    values.put(TempFiles.COLUMN_TAG, tag);
    return values;
  }

  @Test
  public void deleteByFileAndByIds() throws Exception {
    File a = TempFileProvider.newTempFile(app, 1L);
    File b = TempFileProvider.newTempFile(app, 1L);
    File c = TempFileProvider.newTempFile(app, 1L);
    runStartedServices();
    // The files are created on disk only after registration, so the checks below can see deletion
    // remove them.
    for (File f : new File[] {a, b, c}) assertTrue(f.createNewFile());

    TempFileProvider.deleteTempFile(app, a);
    runStartedServices();
    assertFalse(a.exists());
    assertNull(row(a));

    // Deleting by id removes b's file and row, while c keeps both, with its expiry of 1.
    TempFileProvider.deleteTempFiles(app, id(b));
    runStartedServices();
    assertFalse(b.exists());
    assertNull(row(b));
    assertTrue(c.exists());
    assertEquals("1", row(c)[1]);
  }

  @Test
  public void providerServesTableAndItemUris() {
    File file = new File("/x");
    // The provider fills in _ID and a positive creation date on insert.
    Uri item = resolver.insert(uri, values(file, 2L, "a"));
    long id = ContentUris.parseId(item);
    assertTrue(resolver.getType(uri).startsWith(ContentResolver.CURSOR_DIR_BASE_TYPE));
    assertTrue(resolver.getType(item).startsWith(ContentResolver.CURSOR_ITEM_BASE_TYPE));
    try (Cursor cursor = resolver.query(item, null, null, null, null)) {
      assertTrue(cursor.moveToFirst());
      assertEquals(id, cursor.getLong(cursor.getColumnIndexOrThrow(TempFiles._ID)));
      assertTrue(cursor.getLong(cursor.getColumnIndexOrThrow(TempFiles._DATE_CREATED)) > 0);
    }
    ContentValues tag = new ContentValues();
    tag.put(TempFiles.COLUMN_TAG, "b");
    // An item URI is combined with the selection: the first update matches tag a, and once the tag
    // is b the same call matches nothing.
    assertEquals(1, resolver.update(item, tag, TempFiles.COLUMN_TAG + "=?", new String[] {"a"}));
    assertEquals(0, resolver.update(item, tag, TempFiles.COLUMN_TAG + "=?", new String[] {"a"}));
    assertEquals("b", row(file)[0]);
    // An id with no row deletes nothing and returns 0.
    assertEquals(0, resolver.delete(ContentUris.withAppendedId(uri, id + 1), null, null));
    assertEquals(1, resolver.delete(item, null, null));
    assertNull(row(file));
    Uri unknown = uri.buildUpon().path("other").build();
    // A path the provider does not know, and an insert aimed at an item URI, both throw
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
    assertThrows(IllegalArgumentException.class, () -> resolver.insert(item, tag));
  }
}
