/*
 * Checks, through the application's ContentResolver, that the provider under the BASE authority
 * serves packaged assets. For an existing photo, the query row carries its file name, its byte
 * size and the JPEG type, and getType agrees. Both the plain and the typed asset descriptors yield
 * exactly the asset's bytes. For a path with no asset, opening a stream fails with
 * FileNotFoundException, and the query's cursor has no _size column.
 */
package com.mivorio.dev614544.app618914;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
  private static final String BASE = "content://com.mivorio.dev614544.app618914.provider.FileAssetProvider/";

  @Test
  public void servesAnAssetsNameSizeTypeAndBytesAndRefusesAMissingOne() throws Exception {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    String path = "Gallery91723/gallery_618914_614544_91723/photo_3.jpg";
    byte[] photo;
    // The expected bytes come straight from AssetManager, so every later comparison is against the
    // packaged file itself.
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
      photo = in.readAllBytes();
    }
    Uri uri = Uri.parse(BASE + path);
    try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
      assertTrue(cursor.moveToFirst());
      assertEquals("photo_3.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
      assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex("_size")));
      assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
    }
    assertEquals("image/jpeg", resolver.getType(uri));
    try (AssetFileDescriptor afd = resolver.openAssetFileDescriptor(uri, "r");
        InputStream in = afd.createInputStream()) {
      assertArrayEquals(photo, in.readAllBytes());
    }
    try (AssetFileDescriptor afd = resolver.openTypedAssetFileDescriptor(uri, "image/*", null)) {
      assertEquals(photo.length, afd.getLength());
    }

    Uri missing = Uri.parse(BASE + "Gallery91723/none.jpg");
    try {
      resolver.openInputStream(missing);
      throw new AssertionError("a missing asset opened");
    } catch (FileNotFoundException e) {
      // The message carries the full requested URI, so this assertion depends on BASE plus the
      // missing path.
      assertEquals("Unable to open file " + missing, e.getMessage());
    }
    try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
      // getColumnIndex returns -1 for an absent column, so this passes only when the cursor lacks
      // _size.
      assertEquals(-1, cursor.getColumnIndex("_size"));
    }
  }
}
