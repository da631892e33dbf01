package com.allerio.productninja;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Holds the process-wide application instance, preference accessors and image loader. The static
 * members work only after onCreate has run.
 */
public class ProductNinjaApp extends Application
{
	public static final String TAG = "App";

	private static SharedPreferences sPreferences;
	private static SharedPreferences.Editor sEditor;
	private static ProductNinjaApp instance;
	private static Context mContext;

	public static ImageLoader mImageLoader;
	public static DisplayImageOptions mDisplayImageOptions;

	public static ProductNinjaApp getInstance()
	{
		checkInstance();
		return instance;
	}

	/**
	 * Throws until onCreate has stored the instance, so code that runs earlier must not use these
	 * statics.
	 */
	public static void checkInstance()
	{
		if (instance == null)
		{
			throw new IllegalStateException("Application not created yet!");
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Set first so getInstance works for anything that onCreate triggers later.
		instance = this;
		mContext = this;
		// flurry logging off during init
		FlurryAgent.setLogEnabled(false);

		// init flurry
		FlurryAgent.init(this, Constants.FLURRY_KEY_PRODUCTNINJA);

		// Logging is off only while init runs.
		FlurryAgent.setLogEnabled(true);

		// get shared properties instance
		sPreferences = getSharedPreferences("m1Money_shared_pref", Context.MODE_PRIVATE);
		// One editor is shared by all put methods, and each put commits at once.
		sEditor = sPreferences.edit();

		// check for sd card folder path
		checkForFolder();

		// new Handler() binds to the calling thread's looper, which here is the main thread.
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.handler(new Handler())
				.build();
	}

	/**
	 * Same file as sPreferences, but fetched through getInstance, so it throws with a clear
	 * message before onCreate.
	 */
	public static SharedPreferences getSharedPreference()
	{
		return getInstance().getSharedPreferences("m1Money_shared_pref", Context.MODE_PRIVATE);
	}

	/**
	 * @param key          - key of the value
	 * @param defaultValue - default value string
	 * @return String - string value of the key
	 */
	public static String preferenceGetString(String key, String defaultValue)
	{
		return sPreferences.getString(key, defaultValue);
	}

	/**
	 * @param key   - key of value to be put
	 * @param value - string value to be put against the key
	 */
	public static void preferencePutString(String key, String value)
	{
		// commit() writes synchronously on the calling thread; its success result is discarded.
		sEditor.putString(key, value);
		sEditor.commit();
	}

	/**
	 * @param key          - key of the value
	 * @param defaultValue - default value integer
	 */
	public static int preferenceGetInt(String key, int defaultValue)
	{
		return sPreferences.getInt(key, defaultValue);
	}

	/**
	 * @param key   - key of value to be put
	 * @param value - integer value to be put against the key
	 */
	public static void preferencePutInt(String key, int value)
	{
		sEditor.putInt(key, value);
		sEditor.commit();
	}

	public static void preferencePutBoolean(String key, boolean value)
	{
		sEditor.putBoolean(key, value);
		sEditor.commit();
	}

	public static boolean preferenceGetBoolean(String key, boolean defaultValue)
	{
		return sPreferences.getBoolean(key, defaultValue);
	}

	public static boolean preferenceHasKey(String key)
	{
		return sPreferences.contains(key);
	}

	/**
	 * Returns an editor for the given preference file
	 *
	 * @param aPreferences - SharedPreferences object for the particular preference file
	 * @param aMode        - not used
	 */
	public static SharedPreferences.Editor getSharedPreferenceEditor(SharedPreferences aPreferences, int aMode)
	{
		return aPreferences.edit();
	}

	public static void showGeneralToast(String msg)
	{
		Toast.makeText(ProductNinjaApp.getInstance(), msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns whether external storage is mounted, not whether the folder exists. mkdir creates
	 * only the last path segment, and its result is ignored.
	 */
	public static boolean checkForFolder()
	{
		Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (isSDPresent)
		{
			// yes SD-card is present
			AppLog.e(TAG, "sd card is present good");
			final File folder = new File(Constants.SDFOLDER_PATH);
			if (folder.exists() && folder.isDirectory())
			{
				AppLog.e(TAG, "folder is already created");
			}
			else
			{
				folder.mkdir();
				AppLog.e(TAG, "folder created");
			}
		}
		else
		{
			AppLog.e(TAG, "no sdcard");
		}
		return isSDPresent;
	}

	public static void configureDefaultImageLoader(Context context)
	{
		File cacheDir = StorageUtils.getCacheDirectory(context);
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(context));

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory()
				.handler(new Handler())
				.build();
	}
}
