package bratania.android.simpleprovider.database;

import bratania.android.simpleprovider.annotation.Column;

/**
 * Base columns of a table whose rows record when they were created and last modified. The provider
 * fills both times, in milliseconds since the epoch.
 */
public interface BaseTimingTable
{

  /**
   * Column <b>_id</b>, the row ID.
   */
  @Column(type = Column.Type.INTEGER)
  String _ID = "_id";

  /**
   * Column <b>_date_created</b>.
   */
  @Column(type = Column.Type.INTEGER)
  String _DATE_CREATED = "_date_created";

  /**
   * Column <b>_date_modified</b>.
   */
  @Column(type = Column.Type.INTEGER)
  String _DATE_MODIFIED = "_date_modified";

}// BaseTimingTable
