package bratania.android.tfp;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.DatabaseUtils;
import android.net.Uri;

import bratania.android.simpleprovider.SimpleContract;
import bratania.android.simpleprovider.SimpleProvider;
import bratania.android.simpleprovider.annotation.Column;
import bratania.android.simpleprovider.annotation.Table;
import bratania.android.simpleprovider.database.BaseTimingTable;
import bratania.android.simpleprovider.services.CPOExecutor;
import bratania.android.simpleprovider.utils.CPOBuilder;
import bratania.android.simpleprovider.utils.Strings;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

import java.io.File;
import java.util.UUID;

/**
 * Provider for temporary files.
 * 
 */
public class TempFileProvider extends SimpleProvider
{

  /**
   * Contains columns in database of temporary files.
   * 
   */
  @Table("temp_files")
  public static interface TempFiles extends BaseTimingTable
  {

    /**
     * Column <b>file_path</b>.
     * <ul>
     * <li><b>Data type</b>: {@link String}</li>
     * <li><b>Input/Output</b>: input, output</li>
     * <li><b>Required</b>: no</li>
     * </ul>
     */
    @Column(type = Column.Type.TEXT)
    String COLUMN_FILE_PATH = "file_path";

    /**
     * Column <b>expiration_date</b>.
     * <ul>
     * <li><b>Data type</b>: {@link Long}</li>
     * <li><b>Input/Output</b>: input, output</li>
     * <li><b>Required</b>: no</li>
     * </ul>
     */
    @Column(type = Column.Type.INTEGER)
    String COLUMN_EXPIRATION_DATE = "expiration_date";

    /**
     * Column <b>tag</b>.
     * <ul>
     * <li><b>Data type</b>: {@link String}</li>
     * <li><b>Input/Output</b>: input, output</li>
     * <li><b>Required</b>: no</li>
     * </ul>
     */
    @Column(type = Column.Type.TEXT)
    String COLUMN_TAG = "tag";

  }// TempFiles

  /**
   * This is the default directory contains temporary files. It will be created
   * under {@link Context#MODE_PRIVATE}.
   */
  @NonNull
  public static final String DIR_TEMP_FILES = Strings.joinWith('.', "temp-file-provider",
      "12a35856-47d4-4822-a439-7b20b82ecdf9", "temp-files");

  /**
   * Creates a new temporary file. The file will be added to the list of
   * temporary files, with an expiration date.
   * 
   * @param context
   *          the application context
   * @param tempFileProviderClass
   *          your class extends {@link TempFileProvider}.
   * @param directory
   *          the directory where the new file should be created
   * @param expirationDate
   *          the expiration date of the file. Normally, this value will be
   *          {@code new Date().getTime() + delta}
   * @param prefix
   *          a prefix to <b>distinguish</b> a file from other files. Can be
   *          {@code null}.
   * @param suffix
   *          a suffix to <b>distinguish</b> a file from other files. Can be
   *          {@code null}.
   * @param tag
   *          normally used for searching files by a certain mark. Can be
   *          {@code null}.
   * @return a {@link File} object, {@code null} if the thread is interrupted
   * @see #newTempFile(Context, Class, File, long, CharSequence)
   * @see #newTempFile(Context, Class, long, CharSequence, CharSequence,
   *      CharSequence)
   * @see #newTempFile(Context, Class, long, CharSequence)
   * @see #newTempFile(Context, long, CharSequence, CharSequence, CharSequence)
   * @see #newTempFile(Context, long, CharSequence)
   */
  @Nullable
  public static File newTempFile(@NonNull Context context,
      @NonNull Class<? extends TempFileProvider> tempFileProviderClass, @NonNull File directory, long expirationDate,
      @Nullable CharSequence prefix, @Nullable CharSequence suffix, @Nullable CharSequence tag)
  {
    // Loops until it has a name that does not exist in directory yet. Only the name is chosen
    // here; the file itself is never created on disk by this method.
    File fNewFile = null;
    while (fNewFile == null || fNewFile.exists())
    {
      // Checked on every attempt, so an interrupted caller gets null and no row is inserted.
      // isInterrupted() leaves the interrupt flag set.
      if (Thread.currentThread().isInterrupted()) return null;
      // A random UUID plus the current millis makes a clash unlikely, so the loop normally runs
      // once. With prefix "img" and suffix "jpg" the name is "img__<uuid>__<millis>__jpg".
      String tmpFileName = UUID.randomUUID().toString() + "__" + System.currentTimeMillis();
      // A null prefix or suffix adds nothing. An empty one still adds its "__" separator, so "" as
      // prefix gives "__<uuid>__<millis>".
      if (prefix != null) tmpFileName = prefix + "__" + tmpFileName;
      if (suffix != null) tmpFileName += "__" + suffix;
      fNewFile = new File(directory, tmpFileName);
    }

    // The content URI comes from the provider class, so a subclass registers its files in its own
    // provider, not in TempFileProvider's.
    final Uri CONTENT_URI = SimpleContract.getContentUri(context, tempFileProviderClass, TempFiles.class);
    // The absolute path is stored because the File-based update and delete match rows by comparing
    // file_path with getAbsolutePath(). Storing any other form of the path would make those
    // lookups miss.
    final ContentProviderOperation.Builder B_CPO = CPOBuilder.newInsert(CONTENT_URI)
                                                             .withValue(TempFiles.COLUMN_FILE_PATH,
                                                                        fNewFile.getAbsolutePath())
                                                             .withValue(TempFiles.COLUMN_EXPIRATION_DATE,
                                                                        expirationDate);
    // With no tag the column is left out of the insert, so the row keeps the column's default.
    if (tag != null) B_CPO.withValue(TempFiles.COLUMN_TAG, tag.toString());
    // The insert is handed to CPOExecutor. Its result is not checked here, and the File is
    // returned regardless.
    CPOExecutor.IntentBuilder.newBatchOperations(context, null, CONTENT_URI.getAuthority())
                             .addOperations(B_CPO.build())
                             .start();
    return fNewFile;
  }// newTempFile()

  /**
   * The same as
   * {@link #newTempFile(Context, Class, File, long, CharSequence, CharSequence, CharSequence)}
   * , but only accepts the argument {@code tag}.
   * 
   * @see #newTempFile(Context, long, CharSequence, CharSequence, CharSequence)
   */
  @Nullable
  public static File newTempFile(@NonNull Context context,
      @NonNull Class<? extends TempFileProvider> tempFileProviderClass, @NonNull File directory, long expirationDate,
      @Nullable CharSequence tag)
  {
    return newTempFile(context, tempFileProviderClass, directory, expirationDate, null, null, tag);
  }

  /**
   * The same as
   * {@link #newTempFile(Context, Class, File, long, CharSequence, CharSequence, CharSequence)}
   * , but without {@code prefix}, {@code suffix} and {@code tag}.
   * 
   * @see #newTempFile(Context, long, CharSequence, CharSequence, CharSequence)
   */
  @Nullable
  public static File newTempFile(@NonNull Context context,
      @NonNull Class<? extends TempFileProvider> tempFileProviderClass, @NonNull File directory, long expirationDate)
  {
    return newTempFile(context, tempFileProviderClass, directory, expirationDate, null);
  }

  /**
   * The same as
   * {@link #newTempFile(Context, Class, File, long, CharSequence, CharSequence, CharSequence)}
   * , but with default directory which is {@link #DIR_TEMP_FILES}.
   * 
   * @see #newTempFile(Context, long, CharSequence, CharSequence, CharSequence)
   */
  @Nullable
  public static File newTempFile(@NonNull Context context,
      @NonNull Class<? extends TempFileProvider> tempFileProviderClass, long expirationDate,
      @Nullable CharSequence prefix, @Nullable CharSequence suffix, @Nullable CharSequence tag)
  {
    // Context.getDir() creates the private directory if it is missing, so callers of the
    // directory-less overloads need not create it.
    return newTempFile(context, tempFileProviderClass, context.getDir(DIR_TEMP_FILES, Context.MODE_PRIVATE),
        expirationDate, prefix, suffix, tag);
  }

  /**
   * The same as
   * {@link #newTempFile(Context, Class, long, CharSequence, CharSequence, CharSequence)}
   * , but only accepts the argument {@code tag}.
   * 
   * @see #newTempFile(Context, long, CharSequence, CharSequence, CharSequence)
   */
  @Nullable
  public static File newTempFile(@NonNull Context context,
      @NonNull Class<? extends TempFileProvider> tempFileProviderClass, long expirationDate,
      @Nullable CharSequence tag)
  {
    return newTempFile(context, tempFileProviderClass, expirationDate, null, null, tag);
  }

  /**
   * The same as
   * {@link #newTempFile(Context, Class, long, CharSequence)}, but without
   * {@code tag}.
   * 
   * @see #newTempFile(Context, long, CharSequence, CharSequence, CharSequence)
   */
  @Nullable
  public static File newTempFile(@NonNull Context context,
      @NonNull Class<? extends TempFileProvider> tempFileProviderClass, long expirationDate)
  {
    return newTempFile(context, tempFileProviderClass, expirationDate, null);
  }

  /**
   * The same as
   * {@link #newTempFile(Context, Class, File, long, CharSequence, CharSequence, CharSequence)}
   * , but with default {@link TempFileProvider} class.
   */
  @Nullable
  public static File newTempFile(@NonNull Context context, @NonNull File directory, long expirationDate,
      @Nullable CharSequence prefix, @Nullable CharSequence suffix, @Nullable CharSequence tag)
  {
    return newTempFile(context, TempFileProvider.class, directory, expirationDate, prefix, suffix, tag);
  }

  /**
   * The same as
   * {@link #newTempFile(Context, Class, File, long, CharSequence, CharSequence, CharSequence)}
   * , but only accepts the argument {@code tag}, and with default
   * {@link TempFileProvider} class.
   * 
   * @see #newTempFile(Context, long, CharSequence, CharSequence, CharSequence)
   */
  @Nullable
  public static File newTempFile(@NonNull Context context, @NonNull File directory, long expirationDate,
      @Nullable CharSequence tag)
  {
    return newTempFile(context, directory, expirationDate, null, null, tag);
  }

  /**
   * The same as
   * {@link #newTempFile(Context, Class, File, long, CharSequence, CharSequence, CharSequence)}
   * , but without {@code prefix}, {@code suffix} and {@code tag}, and with
   * default {@link TempFileProvider} class.
   * 
   * @see #newTempFile(Context, long, CharSequence, CharSequence, CharSequence)
   */
  @Nullable
  public static File newTempFile(@NonNull Context context, @NonNull File directory, long expirationDate)
  {
    return newTempFile(context, directory, expirationDate, null);
  }

  /**
   * The same as
   * {@link #newTempFile(Context, Class, File, long, CharSequence, CharSequence, CharSequence)}
   * , but with default directory and {@link TempFileProvider} class.
   */
  @Nullable
  public static File newTempFile(@NonNull Context context, long expirationDate, @Nullable CharSequence prefix,
      @Nullable CharSequence suffix, @Nullable CharSequence tag)
  {
    return newTempFile(context, TempFileProvider.class, expirationDate, prefix, suffix, tag);
  }

  /**
   * The same as
   * {@link #newTempFile(Context, Class, File, long, CharSequence, CharSequence, CharSequence)}
   * , but only accepts the argument {@code tag}, and with default directory
   * and {@link TempFileProvider} class.
   * 
   * @see #newTempFile(Context, long, CharSequence, CharSequence, CharSequence)
   */
  @Nullable
  public static File newTempFile(@NonNull Context context, long expirationDate, @Nullable CharSequence tag)
  {
    return newTempFile(context, expirationDate, null, null, tag);
  }

  /**
   * The same as {@link #newTempFile(Context, long, CharSequence)}, but without
   * {@code tag}.
   */
  @Nullable
  public static File newTempFile(@NonNull Context context, long expirationDate)
  {
    return newTempFile(context, expirationDate, null);
  }

  /**
   * Updates info about a file.
   * 
   * @param context
   *          the application context
   * @param tempFileProviderClass
   *          your class extends {@link TempFileProvider}.
   * @param id
   *          the file ID
   * @param newExpirationDate
   *          new expiration date. Set to {@code null} if it needs no changes
   * @param newTag
   *          new tag. Set to {@code null} to clear the current tag
   * @see #deleteTempFiles(Context, Class, Long...)
   * @see #deleteTempFiles(Context, Long...)
   * @see #deleteTempFile(Context, Class, File)
   * @see #deleteTempFile(Context, File)
   */
  public static void update(@NonNull Context context,
      @NonNull Class<? extends TempFileProvider> tempFileProviderClass, long id, @Nullable Long newExpirationDate,
      @Nullable CharSequence newTag)
  {
    // Targets a single row by its ID through the item URI.
    final Uri CONTENT_ITEM_URI = SimpleContract.getContentItemUri(context, tempFileProviderClass, TempFiles.class, id);
    // The tag is always written. A null newTag stores null and clears any existing tag.
    final ContentProviderOperation.Builder B_CPO = CPOBuilder.newUpdate(CONTENT_ITEM_URI)
                                                             .withValue(TempFiles.COLUMN_TAG, newTag != null ? newTag
                                                                                                                    .toString() : null);
    // The expiration date is written only when it is given, so null leaves the stored date as it
    // is.
    if (newExpirationDate != null) B_CPO.withValue(TempFiles.COLUMN_EXPIRATION_DATE, newExpirationDate);
    CPOExecutor.IntentBuilder.newBatchOperations(context, null, CONTENT_ITEM_URI.getAuthority())
                             .addOperations(B_CPO.build())
                             .start();
  }

  /**
   * The same as
   * {@link #update(Context, Class, long, Long, CharSequence)}, but only accept
   * the new expiration date.
   * 
   * @see #update(Context, long, CharSequence)
   */
  public static void update(@NonNull Context context, @NonNull Class<? extends TempFileProvider> tempFileProviderClass,
      long id, long newExpirationDate)
  {
    // Writes the expiration date alone, so the row's tag stays as it is.
    final Uri CONTENT_ITEM_URI = SimpleContract.getContentItemUri(context, tempFileProviderClass, TempFiles.class, id);
    CPOExecutor.IntentBuilder.newBatchOperations(context, null, CONTENT_ITEM_URI.getAuthority())
                             .addOperations(CPOBuilder.newUpdate(CONTENT_ITEM_URI)
                                                      .withValue(TempFiles.COLUMN_EXPIRATION_DATE, newExpirationDate)
                                                      .build())
                             .start();
  }

  /**
   * The same as
   * {@link #update(Context, Class, long, Long, CharSequence)}, but only accept
   * the new tag.
   * 
   * @see #update(Context, long, CharSequence)
   */
  public static void update(@NonNull Context context, @NonNull Class<? extends TempFileProvider> tempFileProviderClass,
      long id, @Nullable CharSequence newTag)
  {
    // The null date leaves the expiration unchanged; only the tag is written.
    update(context, tempFileProviderClass, id, null, newTag);
  }

  /**
   * The same as
   * {@link #update(Context, Class, long, Long, CharSequence)}, but with default
   * {@link TempFileProvider} class.
   */
  public static void update(@NonNull Context context, long id, @Nullable Long newExpirationDate,
      @Nullable CharSequence newTag)
  {
    update(context, TempFileProvider.class, id, newExpirationDate, newTag);
  }

  /**
   * The same as {@link #update(Context, long, Long, CharSequence)}, but only
   * accept the new expiration date.
   * 
   * @see #update(Context, long, CharSequence)
   */
  public static void update(@NonNull Context context, long id, long newExpirationDate)
  {
    update(context, TempFileProvider.class, id, newExpirationDate);
  }

  /**
   * The same as {@link #update(Context, long, Long, CharSequence)}, but only
   * accept the new tag.
   * 
   * @see #update(Context, long, CharSequence)
   */
  public static void update(@NonNull Context context, long id, @Nullable CharSequence newTag)
  {
    update(context, id, null, newTag);
  }

  /**
   * Updates info about a file.
   * 
   * @param context
   *          the application context
   * @param tempFileProviderClass
   *          your class extends {@link TempFileProvider}.
   * @param tempFile
   *          the file to be updated
   * @param newExpirationDate
   *          new expiration date. Set to {@code null} if it needs no changes
   * @param newTag
   *          new tag. Set to {@code null} to clear the current tag
   * @see #deleteTempFiles(Context, Class, Long...)
   * @see #deleteTempFiles(Context, Long...)
   * @see #deleteTempFile(Context, Class, File)
   * @see #deleteTempFile(Context, File)
   */
  public static void update(@NonNull Context context,
      @NonNull Class<? extends TempFileProvider> tempFileProviderClass, @NonNull File tempFile,
      @Nullable Long newExpirationDate, @Nullable CharSequence newTag)
  {
    // The row is found by its path rather than by ID, and every row with that path is updated.
    final Uri CONTENT_URI = SimpleContract.getContentUri(context, tempFileProviderClass, TempFiles.class);
    // The path is quoted with sqlEscapeString, which wraps it in single quotes and doubles any
    // inner quote. For example, /tmp/it's becomes '/tmp/it''s'. It must be the absolute path, to
    // match what newTempFile stored.
    final ContentProviderOperation.Builder B_CPO = CPOBuilder.newUpdate(CONTENT_URI,
                                                                        Strings.join(TempFiles.COLUMN_FILE_PATH,
                                                                                     '=',
                                                                                     DatabaseUtils.sqlEscapeString(tempFile
                                                                                         .getAbsolutePath())))
                                                             .withValue(TempFiles.COLUMN_TAG, newTag != null ? newTag
                                                                                                                    .toString() : null);
    if (newExpirationDate != null) B_CPO.withValue(TempFiles.COLUMN_EXPIRATION_DATE, newExpirationDate);
    CPOExecutor.IntentBuilder.newBatchOperations(context, null, CONTENT_URI.getAuthority())
                             .addOperations(B_CPO.build())
                             .start();
  }

  /**
   * The same as
   * {@link #update(Context, Class, File, Long, CharSequence)}, but only accept
   * the new expiration date.
   * 
   * @see #update(Context, File, CharSequence)
   */
  public static void update(@NonNull Context context, @NonNull Class<? extends TempFileProvider> tempFileProviderClass,
      @NonNull File tempFile, long newExpirationDate)
  {
    // Writes the expiration date alone, so the tag stays as it is.
    final Uri CONTENT_URI = SimpleContract.getContentUri(context, tempFileProviderClass, TempFiles.class);
    CPOExecutor.IntentBuilder.newBatchOperations(context, null, CONTENT_URI.getAuthority())
                             .addOperations(CPOBuilder.newUpdate(CONTENT_URI, TempFiles.COLUMN_FILE_PATH + "=?",
                                                                 new String[] { tempFile.getAbsolutePath() })
                                                      .withValue(TempFiles.COLUMN_EXPIRATION_DATE, newExpirationDate)
                                                      .build())
                             .start();
  }

  /**
   * The same as
   * {@link #update(Context, Class, File, Long, CharSequence)}, but only accept
   * the new tag.
   * 
   * @see #update(Context, File, CharSequence)
   */
  public static void update(@NonNull Context context, @NonNull Class<? extends TempFileProvider> tempFileProviderClass,
      @NonNull File tempFile, @Nullable CharSequence newTag)
  {
    update(context, tempFileProviderClass, tempFile, null, newTag);
  }

  /**
   * The same as
   * {@link #update(Context, Class, File, Long, CharSequence)}, but with default
   * {@link TempFileProvider} class.
   */
  public static void update(@NonNull Context context, @NonNull File tempFile, @Nullable Long newExpirationDate,
      @Nullable CharSequence newTag)
  {
    update(context, TempFileProvider.class, tempFile, newExpirationDate, newTag);
  }

  /**
   * The same as {@link #update(Context, File, Long, CharSequence)}, but only
   * accept the new expiration date.
   * 
   * @see #update(Context, File, CharSequence)
   */
  public static void update(@NonNull Context context, @NonNull File tempFile, long newExpirationDate)
  {
    update(context, TempFileProvider.class, tempFile, newExpirationDate);
  }

  /**
   * The same as {@link #update(Context, File, Long, CharSequence)}, but only
   * accept the new tag.
   * 
   * @see #update(Context, long, CharSequence)
   */
  public static void update(@NonNull Context context, @NonNull File tempFile, @Nullable CharSequence newTag)
  {
    update(context, tempFile, null, newTag);
  }

  /**
   * Deletes a temporary file and removes it from the list.
   * 
   * @param context
   *          the application context
   * @param tempFileProviderClass
   *          your class extends {@link TempFileProvider}.
   * @param tempFile
   *          the file to be deleted
   * @see #deleteTempFiles(Context, Class, Long...)
   * @see #deleteTempFiles(Context, Long...)
   */
  public static void deleteTempFile(@NonNull Context context,
      @NonNull Class<? extends TempFileProvider> tempFileProviderClass, @NonNull File tempFile)
  {
    // The result of delete() is ignored. The row is removed even if the file could not be deleted
    // or never existed.
    tempFile.delete();
    final Uri CONTENT_URI = SimpleContract.getContentUri(context, tempFileProviderClass, TempFiles.class);
    // Uses the same file_path = escaped-absolute-path condition as the File-based update, so both
    // match the same rows.
    CPOExecutor.IntentBuilder.newBatchOperations(context, null, CONTENT_URI.getAuthority())
                             .addOperations(CPOBuilder.newDelete(CONTENT_URI,
                                                                 TempFiles.COLUMN_FILE_PATH + "="
                                                                     + DatabaseUtils.sqlEscapeString(tempFile
                                                                         .getAbsolutePath()))
                                                      .build())
                             .start();
  }// deleteTempFile()

  /**
   * The same as {@link #deleteTempFile(Context, Class, File)}, but with default
   * {@link TempFileProvider} class.
   */
  public static void deleteTempFile(@NonNull Context context, @NonNull File tempFile)
  {
    deleteTempFile(context, TempFileProvider.class, tempFile);
  }

  /**
   * Deletes a list of temporary files in a specified ID list.
   * 
   * @param context
   *          the application context
   * @param tempFileProviderClass
   *          your class extends {@link TempFileProvider}.
   * @param tempFileIds
   *          IDs of the files
   * @see #deleteTempFile(Context, Class, File)
   * @see #deleteTempFile(Context, File)
   * @see #deleteTempFiles(Context, Long...)
   */
  public static void deleteTempFiles(@NonNull Context context,
      @NonNull Class<? extends TempFileProvider> tempFileProviderClass, @NonNull Long... tempFileIds)
  {
    // Deleting by ID is left to TempFileCleanerService. The provider class goes with it so the IDs
    // are resolved in the right provider.
    TempFileCleanerService.IntentBuilder.newCleaner(context)
                                        .setTempFileProviderClass(tempFileProviderClass)
                                        .setTempFileIds(tempFileIds)
                                        .start();
  }// deleteTempFiles()

  /**
   * The same as {@link #deleteTempFiles(Context, Class, Long...)}, but with
   * default {@link TempFileProvider} class.
   */
  public static void deleteTempFiles(@NonNull Context context, @NonNull Long... tempFileIds)
  {
    deleteTempFiles(context, TempFileProvider.class, tempFileIds);
  }

  @Override
  @Nullable
  public String getDatabaseFileName()
  {
    // Built from the same three parts as DIR_TEMP_FILES, joined with '.', so the database file and
    // the default directory have the same name.
    return Strings.joinWith('.', "temp-file-provider", "12a35856-47d4-4822-a439-7b20b82ecdf9",
        "temp-files");
  }

  @Override
  @Nullable
  public Class<?>[] getTableClassesContainers()
  {
    // This class is the container because its nested TempFiles interface carries the @Table
    // annotation.
    return new Class<?>[] { TempFileProvider.class };
  }

}// TempFileProvider
