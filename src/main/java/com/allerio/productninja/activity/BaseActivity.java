/*
 * Base activity with shared screen plumbing: toolbar setup, one progress dialog per activity,
 * starting MainIntentService with an action string, and static builders for custom one- and
 * two-button dialogs. Each activity registers on the default EventBus in onStart and unregisters
 * only in onDestroy, so it keeps receiving events while stopped. An ErrorEvent posted on the bus
 * closes any progress dialog and shows the event's user message in a one-button dialog. Permission
 * results for the shared request code are checked here, but they are only logged.
 */
package com.allerio.productninja.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allerio.productninja.OneButtonDialogListener;
import com.allerio.productninja.R;
import com.allerio.productninja.TwoButtonDialogListener;
import com.allerio.productninja.event.ErrorEvent;
import com.allerio.productninja.intentservice.MainIntentService;
import com.allerio.productninja.utils.AppLog;

import de.greenrobot.event.EventBus;

/**
 * BaseActivity will be handling common logic like action bar, dialogs and progress handling.
 */
public class BaseActivity extends AppCompatActivity
{
	private static String TAG = "BaseActivity";
	/**
	 * Each activity holds its own progress dialog. Showing one replaces the reference, and dismiss
	 * acts on whichever this activity showed last.
	 */
	public ProgressDialog mProgressDialog;
	public Toolbar toolbar;
	public TextView tvToolbarTitle;
	public Button btnToolbarBack;
	public ImageView ivToolbarClose;

	protected String[] mPermissionArray = new String[] {
			Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_LOGS};

	/**
	 * Request code compared in onRequestPermissionsResult; results under any other code are
	 * ignored here.
	 */
	protected static final int REQUEST_CODE = 121;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	public void setActionBar(String title)
	{
		// The layout set by setContentView must already contain the toolbar and its three child
		// ids, or the lookups return null and the calls below fail.
		toolbar = findViewById(R.id.toolbar);
		tvToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
		btnToolbarBack = toolbar.findViewById(R.id.toolbar_back);
		ivToolbarClose = toolbar.findViewById(R.id.toolbar_close);

		tvToolbarTitle.setText(title);

		ivToolbarClose.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_cross));

		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		// The title is shown in the custom TextView, so the action bar's own title and up button
		// are turned off.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	/**
	 * Show short toast message
	 *
	 * @param context
	 * @param message
	 */
	public static void showToast(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * @param msg = progress dialog meesage
	 */
	public void showProgressDialog(String msg)
	{
		// show progress dialog
		mProgressDialog = ProgressDialog.show(this, null, msg, true);
		// Not cancelable, so back presses leave it up; only dismissProgressDialog removes it, and
		// that runs on ErrorEvent and in onDestroy.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	/**
	 * @return boolean - true if dialog already visible and false if it's not.
	 */
	public boolean isShowingProgressDialog()
	{
		return (mProgressDialog != null && mProgressDialog.isShowing());
	}

	/**
	 * @param msg - progress dialog message
	 */
	public void setProgressMsg(String msg)
	{
		// when no dialog exists create a new one
		if (mProgressDialog != null)
		{
			// A non-null reference means a dialog from this activity that dismissProgressDialog
			// has not closed yet, so its text is changed in place; after a dismiss the else branch
			// shows a fresh one.
			mProgressDialog.setMessage(msg);
		}
		else
		{
			// show progress dialog
			mProgressDialog = ProgressDialog.show(this, null, msg, true);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
	}

	/**
	 * dismiss dialog if it's not null
	 */
	public void dismissProgressDialog()
	{
		// The reference is cleared after dismiss, so a later setProgressMsg shows a new dialog.
		if (mProgressDialog != null)
		{
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Call MainIntentService with action name
	 *
	 * @param action
	 * @return void
	 */
	public void callIntentService(String action)
	{
		AppLog.d(TAG,"action="+action);
		Intent serviceIntent = new Intent(this, MainIntentService.class);
		// MainIntentService reads the action from the "action" extra.
		serviceIntent.putExtra("action", action);
		startService(serviceIntent);
	}

	/**
	 * Call MainIntentService with action name and bundle
	 *
	 * @param action
	 * @param bundle
	 * @return void
	 */
	public void callIntentService(String action, Bundle bundle)
	{
		Intent serviceIntent = new Intent(this, MainIntentService.class);
		serviceIntent.putExtra("action", action);
		// The bundle is merged after the action, so a bundle key named "action" would replace it.
		serviceIntent.putExtras(bundle);
		startService(serviceIntent);
	}

	/**
	 * Registers this activity on the event bus
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		// onStart runs each time the activity becomes visible, and the guard stops a second
		// register call, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// Unregistering before the dismiss means no ErrorEvent can arrive while the activity is
		// torn down.
		EventBus.getDefault().unregister(this);
		dismissProgressDialog();
		super.onDestroy();
	}

	/**
	 * EventBus finds this handler by its name and runs it on the main thread, so the dialog calls
	 * below are safe to make from here.
	 */
	public void onEventMainThread(ErrorEvent event)
	{
		AppLog.d(TAG, "ErrorEvent");
		dismissProgressDialog();
		// Request code 1 goes to OnButtonClick, which ignores it.
		showDialog(this, getString(R.string.app_name), event.getUserMessage(), OnButtonClick, 1);
	}

	/**
	 * Default listener for error dialogs; the button handler has already dismissed the dialog, and
	 * a second dismiss has no effect.
	 */
	OneButtonDialogListener OnButtonClick = new OneButtonDialogListener() {

		@Override
		public void onButtonClick(Dialog dialog, int reqCode) {
			dialog.dismiss();
		}
	};

	/**
	 * The title parameter is not shown, because layout_dialog only has a message view. The dialog
	 * is dismissed before the listener runs, so the listener cannot keep it open. Back or an
	 * outside tap closes it without calling the listener.
	 */
	public static Dialog showDialog(final Activity activity, String title,
									String message, final OneButtonDialogListener mButtonDialogListener,
									final int reqCode)
	{

		final Dialog mDialog = new Dialog(activity);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets the layout's own background be the only one shown.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.layout_dialog);
		mDialog.setCancelable(true);
		TextView tv = (TextView) mDialog.findViewById(R.id.dialog_tv_message);
		Button btn_ok = (Button) mDialog.findViewById(R.id.dialog_btn_ok);
		tv.setText(message);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The listener must be non-null, or this click throws after the dismiss.
				mButtonDialogListener.onButtonClick(mDialog, reqCode);

			}
		});
		mDialog.show();
		return mDialog;
	}

	public static Dialog showDialogWithTwoOption(final Activity activity, String title,
												 String message, final TwoButtonDialogListener mTwoButtonDialogListener,
												 final int reqCode, String okBtnTxt, String cancelButtonTxt) {

		final Dialog mDialog = new Dialog(activity);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.layout_dialog);
		mDialog.setCancelable(true);
		TextView tv = (TextView) mDialog.findViewById(R.id.dialog_tv_message);
		Button btn_ok = (Button) mDialog.findViewById(R.id.dialog_btn_ok);
		btn_ok.setText(okBtnTxt);
		Button btn_cancel = (Button) mDialog.findViewById(R.id.dialog_btn_cancel);
		btn_cancel.setText(cancelButtonTxt);
		// The same layout as showDialog is used, with the cancel button made visible and both
		// labels set by the caller.
		btn_cancel.setVisibility(View.VISIBLE);
		tv.setText(message);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				mTwoButtonDialogListener.onPositiveButtonClick(mDialog, reqCode);

			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The negative path does not dismiss; the listener has to close the dialog itself.
				mTwoButtonDialogListener.onNegativeButtonClick(mDialog, reqCode);

			}
		});
		mDialog.show();
		return mDialog;
	}

	public static Dialog showDialogWithTitleAndMessage(final Activity activity, String title,
													   String message, final OneButtonDialogListener mButtonDialogListener,
													   final int reqCode)
	{

		final Dialog mDialog = new Dialog(activity);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// This layout has its own title view, so unlike showDialog the title is shown.
		mDialog.setContentView(R.layout.layout_dialog_updatedatabase);
		mDialog.setCancelable(true);

		TextView tvTitle = (TextView) mDialog.findViewById(R.id.updatedatabase_dialog_tv_title);
		TextView tvMessage = (TextView) mDialog.findViewById(R.id.updatedatabase_dialog_tv_message);
		Button btnOk = (Button) mDialog.findViewById(R.id.updatedatabase_dialog_btn_ok);

		tvTitle.setText(title);
		tvMessage.setText(message);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				mButtonDialogListener.onButtonClick(mDialog, reqCode);

			}
		});
		mDialog.show();
		return mDialog;
	}

	/**
	 * Hides the soft input keyboard
	 * @return void
	 */
	public void hideSoftKeyboard(Activity mActivity)
	{
		// Works on whatever activity is passed in, not only this one.
		InputMethodManager inputMgr = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window's own token, so no focused view is needed.
		inputMgr.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * This method disable soft keyboard suggestion
	 *
	 * @param etarray - EditText objects array to disable ssoft keyboard suggestion
	 * @return void
	 */
	public void disableSoftKeyboardSuggestion(EditText... etarray) {
		for (EditText et : etarray) {
			// The visible-password variation turns off suggestions while the text stays readable;
			// every field given here gets plain text input, whatever class it had before.
			et.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_CODE) {
			if (grantResults.length > 0) {
				// The loop only logs each granted entry, and a denied permission does nothing
				// here; the platform gives grantResults the same length as permissions.
				for (int i = 0; i < permissions.length; i++) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						Log.e(TAG, "Permissions granted");
					}
				}
			}
		}
	}

}
