package com.allerio.productninja.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.allerio.productninja.R;
import com.allerio.productninja.TwoButtonDialogListener;
import com.allerio.productninja.activity.BaseActivity;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the version published on the app store's page of this package, off the main thread, and
 * when it is newer than the installed versionName posts to the handler a dialog offering the store
 * page. A forced offer can only be closed by updating. A failed or unreadable answer shows nothing.
 */
public class UpdateRunnable implements Runnable {
	static String TAG = UpdateRunnable.class.getSimpleName();
	private Activity mActivity;
	private Handler mHandler;
	private boolean isForced;

	public UpdateRunnable(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public UpdateRunnable force(boolean isForced) {
		this.isForced = isForced;
		return this;
	}

	public void start() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			final String storeUrl = Constants.STORE_DETAILS_URL + mActivity.getPackageName();
			String page = Utils.convertStreamToString(new URL(storeUrl).openStream());
			Matcher matcher = Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([^<\\s]+)").matcher(page);
			String installedVersion = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
			if (matcher.find() && isNewer(matcher.group(1), installedVersion)) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!mActivity.isFinishing())
							showUpdateDialog(storeUrl);
					}
				});
			}
		} catch (Exception e) {
			AppLog.e(TAG, "update check failed " + e);
		}
	}

	private void showUpdateDialog(final String storeUrl) {
		Dialog dialog = BaseActivity.showDialogWithTwoOption(mActivity, mActivity.getString(R.string.app_name),
				mActivity.getString(R.string.update_message), new TwoButtonDialogListener() {
					@Override
					public void onPositiveButtonClick(Dialog dialog, int reqCode) {
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
					}

					@Override
					public void onNegativeButtonClick(Dialog dialog, int reqCode) {
						dialog.dismiss();
					}
				}, 1, mActivity.getString(R.string.update_btn_update), mActivity.getString(R.string.update_btn_later));
		if (isForced) {
			dialog.setCancelable(false);
			dialog.findViewById(R.id.dialog_btn_cancel).setVisibility(View.GONE);
		}
	}

	/**
	 * Compares dotted version numbers part by part, e.g. 1.10 is newer than 1.9.
	 */
	private static boolean isNewer(String published, String installed) {
		String[] publishedParts = published.split("\\."), installedParts = installed.split("\\.");
		for (int i = 0; i < Math.max(publishedParts.length, installedParts.length); i++) {
			int publishedPart = i < publishedParts.length ? Integer.parseInt(publishedParts[i]) : 0;
			int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0;
			if (publishedPart != installedPart)
				return publishedPart > installedPart;
		}
		return false;
	}
}
