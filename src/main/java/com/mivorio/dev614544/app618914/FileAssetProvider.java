/*
 * Content provider that serves files from the app's assets, using the URI path without its leading
 * slash as the asset name. Both open methods return a descriptor from AssetManager.openFd and turn
 * an IOException into a FileNotFoundException with a formatted message. query reports one row with
 * name, size when known, mime type and data. Every type is reported as image/jpeg, and insert,
 * update and delete change nothing.
 */
package com.mivorio.dev614544.app618914;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
  private AssetManager assets;

  /**
   * The message comes from a string resource formatted with the URI, read through the application
   * context.
   */
  private static String unableToOpenMessage(Uri uri) {
    return MivorioApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    return "image/jpeg";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public boolean onCreate() {
    assets = getContext().getAssets();
    return true;
  }

  @Override
  public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
    // Dropping the first character turns a path such as /img/a.jpg into the asset name img/a.jpg.
    String path = uri.getPath().substring(1);
    if (path == null)
      throw new FileNotFoundException(unableToOpenMessage(uri));
    try {
      // openFd only succeeds for assets stored uncompressed in the package; any other asset ends
      // in FileNotFoundException.
      return assets.openFd(path);
    } catch (IOException e) {
      throw new FileNotFoundException(unableToOpenMessage(uri));
    }
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) {
    return null;
  }

  @Override
  public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
    // Same mapping as openAssetFile; mimeTypeFilter and opts are not consulted.
    String path = uri.getPath().substring(1);
    if (path == null)
      throw new FileNotFoundException(unableToOpenMessage(uri));
    try {
      return assets.openFd(path);
    } catch (IOException e) {
      throw new FileNotFoundException(unableToOpenMessage(uri));
    }
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    String path = uri.getPath().substring(1);
    // Stays 0 when the asset cannot be opened, which also drops the _size column below.
    long size = 0;
    if (path != null) {
      try {
        AssetFileDescriptor afd = assets.openFd(path);
        if (afd != null) {
          size = afd.getLength();
          try {
            // The descriptor is opened only to read its length; a failure to close is ignored.
            afd.close();
          } catch (IOException ex) {
          }
        }
      } catch (IOException e) {
      }
    }
    // A zero-length asset is reported like a missing one. Example: a 2048-byte asset gives four
    // columns with _size 2048; a missing one gives three.
    final String columns[] = size == 0 ? new String[] { "_display_name", "mime_type", "_data" } : new String[] { "_display_name", "_size", "mime_type", "_data" };
    MatrixCursor cursor = new MatrixCursor(columns);
    // _display_name and _data both hold the last path segment, not a file system path.
    cursor.addRow(size == 0 ? new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() } : new Object[] { uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment() });
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
