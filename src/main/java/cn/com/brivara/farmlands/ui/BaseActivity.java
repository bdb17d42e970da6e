/*
 * Base activity that locks every screen to portrait and gives subclasses one spinner-style
 * progress dialog, plus a static con pointing at the most recently created activity. The dialog is
 * built in onCreate, so the show and dismiss helpers are meant to be called after super.onCreate;
 * before that, only showProgressDialog(String) guards against a null dialog, and it simply does
 * nothing. Each show first dismisses a dialog already on screen, then sets the message and shows
 * it again.
 */
package cn.com.brivara.farmlands.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.brivara.farmlands.R;

public class BaseActivity extends AppCompatActivity {
	private ProgressDialog dialog;
	public static Context con;

	public ProgressDialog getDialog() {
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("TAG", "onProgressChanged 0");
		dialog = new ProgressDialog(this, R.style.LoadingDialog);
		// Each new activity overwrites con, so it refers to the latest one created.
		con = this;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Shows a fixed downloading message; unlike the String overload, it has no null check.
	 */
	public void showProgressDialog() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.setMessage("正在下载中请稍后...");
		dialog.show();
	}
	public void showToast(String text){
		Toast.makeText(this,text,Toast.LENGTH_LONG).show();
	}

	public void showProgressDialog(String msg) {
		if (dialog == null) {
			return;
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.setMessage(msg);
		dialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void dismissProgressDialog() {
		dialog.dismiss();
	}

	public static void show() {
	}

	@Override
	protected void onDestroy() {
		// con lets go of a destroyed activity, so the activity can be collected.
		if (con == this) {
			con = null;
		}
		super.onDestroy();
	}
}
