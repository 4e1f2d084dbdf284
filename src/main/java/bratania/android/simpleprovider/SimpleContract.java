/*
 * Builds content URIs for the tables of a SimpleProvider subclass. It asks the package manager for
 * the authority the manifest declares for that provider, then appends the table's Table annotation
 * value and, for a single row, its id. The lookup runs on every call and nothing is cached.
 */
package bratania.android.simpleprovider;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import bratania.android.simpleprovider.annotation.Table;
import bratania.android.underdogs.NonNull;

/**
 * Builds the content URIs of a {@link SimpleProvider}'s tables.
 */
public final class SimpleContract
{

  private SimpleContract()
  {
  }

  /**
   * @return {@code content://<authority>/<table>}, with the authority that the manifest gives the
   *         provider
   */
  @NonNull
  public static Uri getContentUri(@NonNull Context context, @NonNull Class<? extends SimpleProvider> providerClass,
      @NonNull Class<?> table)
  {
    final String authority;
    // getProviderInfo fails with NameNotFoundException when no manifest entry names this provider
    // class.
    try
    {
      authority = context.getPackageManager()
                         .getProviderInfo(new ComponentName(context, providerClass), 0).authority;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      throw new IllegalArgumentException("Provider not declared: " + providerClass.getName(), e);
    }
    // The table class must carry a Table annotation; otherwise getAnnotation returns null and this
    // throws NullPointerException.
    return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                            .authority(authority)
                            .appendPath(table.getAnnotation(Table.class).value())
                            .build();
  }

  /**
   * @return {@code content://<authority>/<table>/<id>}
   */
  @NonNull
  public static Uri getContentItemUri(@NonNull Context context, @NonNull Class<? extends SimpleProvider> providerClass,
      @NonNull Class<?> table, long id)
  {
    return ContentUris.withAppendedId(getContentUri(context, providerClass, table), id);
  }

}// SimpleContract
