/*
 * Shows bundled image assets as a grid of square thumbnails and lets the user open one, set it as
 * wallpaper or share it. onCreate sizes the cells from the display and builds PhotoAdapter with
 * this activity as its click listener. Taps reach openContent, and long-press menu items reach
 * onContextItemSelected, which either shares a content URI or runs setWallpaper, possibly after a
 * storage permission request whose answer comes back through onRequestPermissionsResult.
 * setWallpaper copies the asset into the public Pictures folder, registers it with MediaStore and
 * offers a "set as" chooser, with WallpaperManager as a fallback. A receiver registered in
 * onCreate and unregistered in onDestroy shows a success toast while wallpaperSetPending is set.
 */
package com.mivorio.dev614544.app618914;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery91723 extends MivorioActivity
		implements PhotoClickListener {
	
	/**
	 * Starts as WHITE; onCreate swaps in ColorResolver.getWindowColor only while the value still
	 * equals WHITE.
	 */
	int customWindowColor = Color.WHITE;
	
	private static MivorioActivity.ParentChecker parentReachability = new MivorioActivity.ParentChecker();
	/**
	 * These flags are static because PhotoViewHolder is a static nested class and reads them
	 * directly. canSetWallpaper is fixed once, when the class loads.
	 */
	private static boolean canShare = true;
	private static boolean canSetWallpaper = !DeviceSupport.isWallpaperBlocked();
	private int selectedIndex = -1;
	/**
	 * Set just before WallpaperManager.setStream and cleared on failure or after the toast, so the
	 * receiver reports a wallpaper change only while this flag is up.
	 */
	private boolean wallpaperSetPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// WALLPAPER_CHANGED can arrive for changes made elsewhere; without this check every
			// such change would show the toast.
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
	}
	}

	/**
	 * Both are computed in onCreate from the display size; itemSize is the square cell edge in
	 * pixels handed to the adapter.
	 */
	private int itemSize = 0;
	private int columnCount = 0;
	private int layoutType = 1;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	
	
	PhotoAdapter adapter;
	
	/**
	 * Item count comes from a string array resource, and every thumbnail is fetched through the
	 * shared ThumbnailCache. Adapter positions are also used by the activity to index
	 * Gallery91723_photo_files, so the two arrays are read by the same index.
	 */
	public static final class PhotoAdapter extends  RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
		private final LayoutInflater inflater;
		private ThumbnailCache imageCache = null;
		Resources resources;
		String[] fileNames;
		private int thumbSize;
		private PhotoClickListener clickListener;
		
		int fileListResId = R.array.Gallery91723_photo_index_files;
	
		public PhotoAdapter(Context context, int size, PhotoClickListener listener) {
			inflater = LayoutInflater.from(context);
			imageCache = ThumbnailCache.getInstance(context);
			resources = context.getResources();
			fileNames = resources.getStringArray(fileListResId);
			thumbSize = size;
			clickListener = listener;
		}
		
		@Override
		public final int getItemCount() {
			return fileNames.length;
		}
		
		@Override
		public final void onBindViewHolder(final PhotoViewHolder viewHolder, int position)
		{
			// Make sure holder and image view are valid
			if (viewHolder != null && viewHolder.thumbnail != null) {
				// Same asset folder prefix that getAssetPath uses for full images.
				String assetPath = "Gallery91723/gallery_618914_614544_91723/" + fileNames[position];
				ThumbnailLoadTask task = new ThumbnailLoadTask(viewHolder.thumbnail, assetPath);
				// The tag records which asset this view is waiting for. It is cleared when the
				// cache hands back a drawable at once; otherwise the view keeps the tag and the
				// ThumbnailLoadTask bound to this view and path is left with the cache.
				viewHolder.thumbnail.setTag(assetPath);
				BitmapDrawable drawable = imageCache.get(assetPath, task);
				if (drawable != null) {
					viewHolder.thumbnail.setImageDrawable(drawable);
					viewHolder.thumbnail.setTag(null);
				}
			}
		}
		
		@Override
		public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Create a new view.
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(v, thumbSize, clickListener);
		}
		
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private PhotoClickListener photoClickListener;
			public PhotoViewHolder(View v, int size, PhotoClickListener listener) {
				super(v);
				photoClickListener = listener;
				v.setOnClickListener(this);
				// The context-menu listener is attached only when at least one menu action is
				// allowed, so a long press never opens a menu with no items.
				if (canSetWallpaper || canShare) {
					v.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = v.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces each thumbnail to a size by size square, so the grid cells match the
					// width computed in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
				}
			}
			
			@Override
			public void onClick(View v) {
				if (photoClickListener != null) {
					// getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an item is
					// being laid out or removed; the value is passed on unchanged.
					int position = getAdapterPosition();
					photoClickListener.openContent(position);
				}
			}
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (canSetWallpaper) {
					// The item id carries the adapter position and the group id selects the
					// action: 1 for wallpaper, 3 for share. onContextItemSelected decodes both.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (canShare) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
			
		}
	}

	int permissionRequestCode;
	private int selectedItemId;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = item.getItemId();
		// A -1 id is the NO_POSITION case from the view holder, so no asset can be resolved and
		// the default handling is used.
		if (position == -1) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
			case 1:
				if (canSetWallpaper) {
					// The rationale dialog's listener reads this field when clicked, while the
					// direct request below passes a literal 2; both must match case 2 in
					// onRequestPermissionsResult.
					permissionRequestCode = 2;
					// Kept in a field because, when a permission request is needed, the wallpaper
					// is set later from onRequestPermissionsResult rather than here.
					selectedItemId = position;
					if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							// Only the positive button requests the permission; Cancel dismisses
							// the dialog and the wallpaper is not set.
							String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int buttonId) {
									switch (buttonId) {
										case DialogInterface.BUTTON_POSITIVE:
											ActivityCompat.requestPermissions(Gallery91723.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													permissionRequestCode);
											break;
									}
								}
							};
							new android.support.v7.app.AlertDialog.Builder(this)
									.setMessage(message)
									.setPositiveButton(android.R.string.ok, listener)
									.setNegativeButton(android.R.string.cancel, listener)
									.create().show();

							return true;
						} else {
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									2);
							return true;
						}
					}
					// Reached only when the storage permission is already granted.
					setWallpaper(selectedItemId);
				}
				return true;
			// No menu item is added with group 2, so this case just falls through to returning
			// true.
			case 2:
				break;
			case 3:
				if (canShare) {
					Intent shareTarget = null;
					if (canShare) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					String assetName = getAssetPath(position);
					if (assetName != "") {
							// The stream URI names the app's FileAssetProvider authority followed
							// by the asset path, so the receiving app reads the image through that
							// provider.
							intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev614544.app618914.provider.FileAssetProvider/" + assetName));
							shareTarget = Intent.createChooser(intent, getString(R.string.share_using));
						}
					}

					if (shareTarget != null) {
					startActivity(shareTarget);
					return true;
				}
				}
				break;
			default:
				return super.onContextItemSelected(item);
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		switch (requestCode) {

			case 2:
				// grantResults can be empty when the request is interrupted; a denial or an empty
				// result leaves the wallpaper unset with no message.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(selectedItemId);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Copies the asset into the public Pictures folder and returns a file URI for the new copy, or
	 * null when the position has no asset path or the copy fails.
	 */
	private Uri copyAssetToGallery(int position, boolean makeWallpaperName) {
		Uri assetUri = null;
		String assetPath = getAssetPath(position);
		File target = null;
		if (assetPath != "") {
			assetUri = Uri.parse(assetPath);
		} else {
			return null;
		}
		
		if (assetUri == null) {
			return null;
		}
		
		String fileName = assetUri.getLastPathSegment();
		// Takes the extension from the last dot, for example "sunset.jpg" gives ".jpg".
		String extension = fileName.substring(fileName.lastIndexOf("."));
		String baseFileName = "image";
		String collectionName = "Money Wallpaper";
		if (makeWallpaperName) {
			if (fileName != null && !"".equals(fileName)) {
				extension = fileName.substring(fileName.lastIndexOf("."));
			} else {
				extension = ".jpg";
			}
			baseFileName = "wallpaper";
		} else if (fileName != null && !"".equals(fileName)) {
			baseFileName = fileName;
		} else {
			extension = ".jpg";
			baseFileName = "image";
		}
		
		
		File path = null;
		// From API 8 the public Pictures directory is used; older releases build the same Pictures
		// path under the storage root by hand. Both end in a fixed collection subfolder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + collectionName);
		} else {
			path = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + collectionName);
		}
		if (!path.exists()) {
			// mkdirs also creates any missing parent folders.
			path.mkdirs();
		}
		
		Uri targetUri = null;
		String folderName = path.getAbsolutePath();
		if (folderName != null) {
			String targetFilePath = uniqueFileUri(folderName, baseFileName, extension);

			if (targetFilePath != null) {
				targetUri = Uri.parse(targetFilePath);
				if (targetUri != null) {
					target = new File(targetUri.getPath());
				}
			}
		}
		
		if (target != null) {
			try {
				// openFd works only for assets stored uncompressed in the APK; for a compressed
				// asset it throws IOException and this method returns null.
				copyStream(this.getResources().getAssets().openFd(assetPath), new FileOutputStream(target));

				// The media scan asks the system to index the new file, which lets setWallpaper
				// find its MediaStore row by path.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri);
				this.sendBroadcast(mediaScanIntent);
			} catch (IOException e) {
				e.printStackTrace();
				targetUri = null;
			}
		}
		return targetUri;
	}
	
	private static String uniqueFileUri(String folderName, String name, String extension) {
		String targetFilePath = name + extension;
		File target = new File(folderName, targetFilePath);
		int i = 0;
		while (target.exists()) {
			i++;
			targetFilePath = name + i + extension;
			target = new File(folderName, targetFilePath);
		}
		return ((ContentResolver.SCHEME_FILE + "://") + folderName + File.separator + targetFilePath);
	}

	/**
	 * Copies in 8 KB chunks until read returns -1, then closes both streams. Closing the buffered
	 * output flushes its last partial chunk, so the finally block is needed for a complete file.
	 * Errors are printed and rethrown.
	 */
	private static void copyStream(AssetFileDescriptor afd, OutputStream target) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			byte[] buffer = new byte[8192];
			int size;
			is = new BufferedInputStream(afd.createInputStream());
			os = new BufferedOutputStream(target);
			while ((size = is.read(buffer)) != -1) {
				os.write(buffer, 0, size);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
		}

	}
	
	/**
	 * The position must lie within the Gallery91723_photo_files array, otherwise the array access
	 * throws. An empty entry yields "", which callers treat as no asset.
	 */
	private String getAssetPath(int position) {
		String assetPath =
				"";
		String[] files = getResources().getStringArray(R.array.Gallery91723_photo_files);
		if (files[position] != "") {
			assetPath = "Gallery91723/gallery_618914_614544_91723/" + files[position];
		}
		return assetPath;
	}
	
	/**
	 * Below API 9, when WallpaperHelper.isExternalStorageWritable() is false, the asset stream goes
	 * straight to WallpaperManager. Otherwise the image is copied to the gallery and handed to a
	 * "set as" chooser.
	 */
	private void setWallpaper(int position) {
		// The same flag both gates the whole method and selects wallpaper naming in
		// copyAssetToGallery.
		boolean makeWallpaperName = canSetWallpaper;
		if (makeWallpaperName) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isExternalStorageWritable()) {
				String assetName = getAssetPath(position);
				if (assetName != "") {
					try {
						// Raised before setStream so the WALLPAPER_CHANGED broadcast it triggers
						// finds the flag set and shows the success toast.
						wallpaperSetPending = true;
						InputStream stream = getResources().getAssets().open(assetName);
						WallpaperManager.getInstance(this).setStream(stream);
						stream.close();
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperSetPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
					
				}
			} else if (makeWallpaperName) {
				String assetName = getAssetPath(position);
				if (assetName != "") {
					Uri targetUri = copyAssetToGallery(position, makeWallpaperName);
					if (targetUri == null) {
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						return;
					}
					File imageFile = new File(targetUri.getPath());
					String filePath = imageFile.getAbsolutePath();
					Uri uri = null;
					ContentResolver cr = getContentResolver();
					// Looks for an existing MediaStore row whose DATA column equals the copied
					// file's absolute path, as indexed by the media scan.
					Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{filePath}, null);
					if (cursor != null && cursor.moveToFirst()) {
						int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
						uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					} else if (imageFile.exists()) {
						ContentValues values = new ContentValues();
						// Below API 29 the new row simply points at the already copied file
						// through the DATA column.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
							values.put(MediaStore.Images.Media.DATA, filePath);
						} else {
							// From API 29 the media provider names the row's file itself (newer releases
							// refuse _data), so the new row is given the photo's bytes.
							values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFile.getName());
							values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + imageFile.getParentFile().getName());
						}
						uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						// On API 29 and later the inserted row has no bytes yet, so the asset is
						// streamed into it; a failed copy drops the URI and no chooser is shown.
						if (uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							try {
								copyStream(getResources().getAssets().openFd(assetName), cr.openOutputStream(uri));
							} catch (IOException e) {
								uri = null;
							}
						}
					}
					if (cursor != null) {
						cursor.close();
					}
					
					if (uri != null) {
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(uri, "image/*");
						intent.putExtra("mimeType", "image/*");
						// The grant flags let the chosen app open the MediaStore URI, which it
						// could not read otherwise.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

						String chooserTitle = getString(R.string.set_as_chooser_title);
						Intent chooser = Intent.createChooser(intent, chooserTitle);
						chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						getActivityTitleForAnalytics();
						try {
							startActivity(chooser);
						} catch (ActivityNotFoundException ex) {
							if (WallpaperHelper.hasWallpaperChooser()) {
								WallpaperHelper.openWallpaperChooser(this);
							} else {
								try {
									if (assetName != "") {
										try {
											wallpaperSetPending = true;
											InputStream stream = getResources().getAssets().open(assetName);
											WallpaperManager.getInstance(this).setStream(stream);
											stream.close();
											getActivityTitleForAnalytics();
										} catch (IOException e) {
											wallpaperSetPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								} catch (NullPointerException e) {
									// wallpaper could not be set; nothing else to fall back to
								}
							}
						}
					}
				}
			}
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered here and removed in onDestroy, so the receiver lives exactly as long as the
		// activity.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, intentFilter);
		
		if (customWindowColor == Color.WHITE) {
			customWindowColor = ColorResolver.getWindowColor(this);
		}
		
		setToolbarTitle(R.string.Gallery91723_activity_title);
		
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Cell edge is a third of the shorter side, then the column count is rounded up and
			// the edge recomputed to fill the width. For 1080x1920: min(360, 640) = 360, columns
			// 1080/360 = 3, no round-up, edge 360. For 1000x1920: min(333, 640) = 333, 1000/333 =
			// 3 but 3.003 > 3 so 4 columns, edge 1000/4 = 250.
			itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / itemSize;
			if (columnCount < (double) display.getWidth() / itemSize) {
				columnCount += 1;
			}
			itemSize = display.getWidth() / columnCount;
			
			// Item size never depends on content, which lets RecyclerView skip re-measuring itself
			// on adapter changes.
			recyclerView.setHasFixedSize(true);
			
			switch (layoutType) {
				case 0:  // linear
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:  // grid
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			
			recyclerView.setLayoutManager(layoutManager);
			
			adapter = new PhotoAdapter(this, itemSize, this);
			
			if (layoutType == 1) {
				// Spacing is added only in grid mode; layoutType is 1 here, so the grid path is
				// the one taken.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			
			recyclerView.setAdapter(adapter);
		}
		
		// Loaded once at creation and again from onDelayedAdLoad.
		AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}
	
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery91723_activity_title);
	}
	@Override
	protected boolean isParentReachable() {
		// Uses the shared static checker with the "material" key.
		return parentReachability.hasParent(this, "material");
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	/**
	 * Resolves the content activity by class name at run time; if the class cannot be loaded, the
	 * tap does nothing.
	 */
	@Override
	public void openContent(int position) {
	
		Intent intent;
		
		
			try {
				intent = new Intent(this, Class.forName("com.mivorio.dev614544.app618914.Gallery91723_Content"));
			} catch (ClassNotFoundException e) {
				// Content activity not available; nothing to open
				return;
			}

		// CLEAR_TOP reuses an existing content activity instance on the back stack, and
		// "index_position" tells it which image to show.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("index_position", position);

		Navigator.start(this, intent);
		return;
	}

}
