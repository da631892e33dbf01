/*
 * Hands out one writable JPEG file per request so another component can write a captured image
 * into it through a content URI. A call with the method name from resources reads catalogue and
 * lot ids from the extras, resolves their image directory, picks the next numbered file there and
 * creates it; openFile then serves that file. The target is kept in instance fields, so call must
 * come before openFile, and each call replaces the previous target. Query, insert, delete and
 * update all throw.
 */
package com.allerio.productninja;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Content provider to host the captured camera images
 */
public class LotImageContentProvider extends ContentProvider
{
	public static final Uri CONTENT_URI = Uri.parse("content://com.allerio.productninjademo/");
	static String TAG = LotImageContentProvider.class.getSimpleName();

	/**
	 * Kept between calls: when the extras lack a key, the previous value (0 before any call) is
	 * used again.
	 */
	int iCatalogueId, iLotId;
	String directoryPath;
	int fileCount;
	/**
	 * Set by call and read by openFile; only the most recent target is served.
	 */
	File mNewImageFile;
	private static final HashMap<String, String> MIME_TYPES = new HashMap<String, String>();
	static
	{
		// JPEG
		MIME_TYPES.put(".jpg", "image/jpeg");
		// Both suffixes give the same type; getType matches them against the end of the whole URI
		// string.
		MIME_TYPES.put(".jpeg", "image/jpeg");
	}

	@Override
	public boolean onCreate()
	{
		AppLog.d(TAG, "onCreate");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder)
	{
		throw new RuntimeException("Operation not supported");
	}

	@Override
	public String getType(Uri uri)
	{
		String path = uri.toString();
		// The match is case-sensitive, so ".../3.jpg" gives image/jpeg while ".../3.JPG" or a URI
		// with no extension gives null.
		for (final String extension : MIME_TYPES.keySet())
		{
			if (path.endsWith(extension))
				return (MIME_TYPES.get(extension));
		}
		return (null);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		throw new RuntimeException("Operation not supported");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		throw new RuntimeException("Operation not supported");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs)
	{
		throw new RuntimeException("Operation not supported");
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		// The requested mode is not consulted and the uri is used only in the exception message;
		// whatever call chose last is opened read-write.
		if (mNewImageFile != null && mNewImageFile.exists())
		{
			return (ParcelFileDescriptor.open(mNewImageFile,
					ParcelFileDescriptor.MODE_READ_WRITE));
		}
		throw new FileNotFoundException(uri.getPath());
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {

		// Any other method name skips all work and returns null.
		if (method.equals(getContext().getResources().getString(R.string.detail_content_provider_method)))
		{
			AppLog.d(TAG, "call");
			if (extras != null && extras.containsKey(Constants.IntentKeys.INTENTKEY_CATALOGUEID))
			{
				iCatalogueId = extras.getInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID);
				AppLog.d(TAG, "iCatalogueId "+iCatalogueId);
			}

			if (extras != null && extras.containsKey(Constants.IntentKeys.INTENTKEY_LOTSID))
			{
				iLotId = extras.getInt(Constants.IntentKeys.INTENTKEY_LOTSID);
				AppLog.d(TAG, "iLotId "+iLotId);
			}

			// The directory comes only from the two ids, so the same catalogue and lot always
			// write into the same folder.
			directoryPath = CommonMethods.getCapturedImageFileName(getContext(), iCatalogueId, iLotId);
			AppLog.d(TAG, "directoryPath" + directoryPath);
			fileCount = CommonMethods.getFileCount(directoryPath);
			AppLog.d(TAG, "fileCount " + fileCount);

			// next image gets the number after the last one in the folder
			if (fileCount > 0)
			{
				// Numbering example: if the highest photo number in the folder is 4, the new file
				// is 5.jpg.
				int lastPhotoNumber = CommonMethods.getLastPhotoNumber(new File(directoryPath));
				AppLog.d(TAG, "lastPhotoNumber "+lastPhotoNumber);
				mNewImageFile = new File(directoryPath + File.separator + (lastPhotoNumber + 1) + ".jpg");
				AppLog.d(TAG, "Images mNewImageFile "+mNewImageFile.getAbsolutePath());
			}
			else
			{
				// An empty or unreadable folder (count 0) starts at 1.jpg.
				mNewImageFile = new File(directoryPath + File.separator + 1 + ".jpg");
			}
			AppLog.d(TAG, "fileCount" + fileCount);
			AppLog.d(TAG, "mNewImageFile "+mNewImageFile.getAbsolutePath());
			try {
				// An existing file of that name is kept as is, not truncated here.
				if (!mNewImageFile.exists()) {
					mNewImageFile.createNewFile();
					AppLog.d(TAG, "File created at " + mNewImageFile.getAbsolutePath());
				}

				// Observers of the provider's root URI are told a new target exists.
				getContext().getContentResolver().notifyChange(CONTENT_URI, null);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// The result is always null, so callers learn nothing from the return value.
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
}
