/*
 * Checks CPOBuilder's factories for insert, update, delete and assert-query operations on one
 * table URI, each carrying the selection, arguments and values it is given. values reads an
 * operation's values back by resolving back references against an empty result array, which leaves
 * values without references unchanged. newOperations turns any number of operations, including
 * none, into a list.
 */
package bratania.android.simpleprovider.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CPOBuilderTest {

  private final Uri uri = Uri.parse("content://a/t");

  private static ContentValues values(ContentProviderOperation op) {
    return op.resolveValueBackReferences(new ContentProviderResult[0], 0);
  }

  @Test
  public void buildersCarrySelectionAndValues() {
    ContentValues cv = new ContentValues();
    cv.put("tag", "x");
    ContentProviderOperation insert = CPOBuilder.newInsert(uri, cv).build();
    assertTrue(insert.isInsert());
    assertEquals("x", values(insert).getAsString("tag"));

    ContentProviderOperation update = CPOBuilder.newUpdate(uri, "tag=?", new String[] {"y"}, cv).build();
    assertTrue(update.isUpdate());
    assertEquals("x", values(update).getAsString("tag"));
    // The selection is checked through toString, and its argument through
    // resolveSelectionArgsBackReferences.
    assertTrue(update.toString().contains("tag=?"));
    assertEquals("y", update.resolveSelectionArgsBackReferences(new ContentProviderResult[0], 0)[0]);

    ContentProviderOperation delete = CPOBuilder.newDelete(uri, "_id=3").build();
    assertTrue(delete.isDelete());
    assertTrue(delete.toString().contains("_id=3"));

    ContentProviderOperation assertQuery = CPOBuilder.newAssertQuery(uri, "_id=4", cv).build();
    assertTrue(assertQuery.isAssertQuery());
    assertTrue(assertQuery.toString().contains("_id=4"));
    assertEquals("x", values(assertQuery).getAsString("tag"));
    assertEquals(2, CPOBuilder.newOperations(insert, delete).size());
    // With no operations the result is an empty list, not null.
    assertEquals(0, CPOBuilder.newOperations().size());
  }
}
