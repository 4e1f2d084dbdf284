/*
 * Static factory methods that return ContentProviderOperation builders for assert-query, delete,
 * insert and update operations. The base overload of each kind calls the matching
 * ContentProviderOperation factory. Longer overloads chain withValues and withSelection onto that
 * builder, and shorter ones delegate with null selection arguments. newOperations gathers finished
 * operations into a new mutable list.
 */
package bratania.android.simpleprovider.utils;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.net.Uri;

import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Convenient methods to create instances of {@link ContentProviderOperation.Builder ContentProviderOperation.Builder}.
 * 
 */
public final class CPOBuilder {
    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private CPOBuilder() {
    }

    @NonNull
    public static Builder newAssertQuery(@NonNull Uri uri, @NonNull ContentValues values) {
        // This builds on the one-argument overload, so every assert-query overload starts from the
        // same platform builder.
        return newAssertQuery(uri).withValues(values);
    }

    @NonNull
    public static Builder newAssertQuery(@NonNull Uri uri, @NonNull String selection, @Nullable String[] selectionArgs,
            @NonNull ContentValues values) {
        // Values are applied first through the two-argument overload, then the selection and its
        // arguments.
        return newAssertQuery(uri, values).withSelection(selection, selectionArgs);
    }

    @NonNull
    public static Builder newAssertQuery(@NonNull Uri uri) {
        return ContentProviderOperation.newAssertQuery(uri);
    }

    @NonNull
    public static Builder newAssertQuery(@NonNull Uri uri, @NonNull String selection, @Nullable String[] selectionArgs) {
        return newAssertQuery(uri).withSelection(selection, selectionArgs);
    }

    @NonNull
    public static Builder newAssertQuery(@NonNull Uri uri, @NonNull String selection, @NonNull ContentValues values) {
        // Selection arguments are passed as null, so the selection is applied without bound
        // arguments.
        return newAssertQuery(uri, selection, null, values);
    }

    @NonNull
    public static Builder newAssertQuery(@NonNull Uri uri, @NonNull String selection) {
        // The cast is required: a bare null would match both the String[] and ContentValues
        // three-argument overloads, and the call would be ambiguous.
        return newAssertQuery(uri, selection, (String[]) null);
    }

    @NonNull
    public static Builder newDelete(@NonNull Uri uri, @NonNull String selection, @Nullable String[] selectionArgs) {
        return newDelete(uri).withSelection(selection, selectionArgs);
    }

    @NonNull
    public static Builder newDelete(@NonNull Uri uri) {
        return ContentProviderOperation.newDelete(uri);
    }

    @NonNull
    public static Builder newDelete(@NonNull Uri uri, @NonNull String selection) {
        // No cast is needed here because newDelete has only one three-argument overload.
        return newDelete(uri, selection, null);
    }

    @NonNull
    public static Builder newInsert(@NonNull Uri uri, @NonNull ContentValues values) {
        return newInsert(uri).withValues(values);
    }

    @NonNull
    public static Builder newInsert(@NonNull Uri uri) {
        return ContentProviderOperation.newInsert(uri);
    }

    @NonNull
    public static ArrayList<ContentProviderOperation> newOperations(@Nullable ContentProviderOperation... operations) {
        // A new list is created on each call, so callers can append more operations to it.
        final ArrayList<ContentProviderOperation> result = new ArrayList<ContentProviderOperation>();
        // Null or empty varargs give an empty list. For example, newOperations(a, b) returns [a,
        // b] in argument order.
        if (operations != null && operations.length > 0) {
            Collections.addAll(result, operations);
        }
        return result;
    }

    @NonNull
    public static Builder newUpdate(@NonNull Uri uri) {
        return ContentProviderOperation.newUpdate(uri);
    }

    @NonNull
    public static Builder newUpdate(@NonNull Uri uri, @NonNull ContentValues values) {
        return newUpdate(uri).withValues(values);
    }

    @NonNull
    public static Builder newUpdate(@NonNull Uri uri, @NonNull String selection, @Nullable String[] selectionArgs,
            @NonNull ContentValues values) {
        return newUpdate(uri, values).withSelection(selection, selectionArgs);
    }

    @NonNull
    public static Builder newUpdate(@NonNull Uri uri, @NonNull String selection, @NonNull ContentValues values) {
        return newUpdate(uri, selection, null, values);
    }

    @NonNull
    public static Builder newUpdate(@NonNull Uri uri, @NonNull String selection, @Nullable String[] selectionArgs) {
        return newUpdate(uri).withSelection(selection, selectionArgs);
    }

    @NonNull
    public static Builder newUpdate(@NonNull Uri uri, @NonNull String selection) {
        // As in newAssertQuery, the cast selects the String[] overload over the ContentValues one.
        return newUpdate(uri, selection, (String[]) null);
    }
}
