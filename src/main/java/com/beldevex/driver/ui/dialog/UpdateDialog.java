/*
 * Offers an app update, downloads the package on a background thread and hands it to the system
 * installer once its signature matches the installed app. The version, description and download
 * address come either from a ConfigBean or from three strings, and are kept in the saved instance
 * state. In forced mode only one button shows, cancelling is off, and the back key posts a
 * ForceUpdateCancelEvent. The download thread reports progress, completion or failure to a
 * Handler, which updates a ProgressDialog, shows a toast or calls installApk.
 */
package com.beldevex.driver.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevex.driver.R;
import com.beldevex.driver.bean.ConfigBean;
import com.beldevex.driver.event.ForceUpdateCancelEvent;
import com.beldevex.driver.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * These are message codes for updateHandler. Progress messages carry the bytes read so far in
	 * arg1 and the total length in arg2.
	 */
	public static final int MESSAGE_PROGRESS = 1;
	public static final int MESSAGE_INSTALL = 2;
	public static final int MESSAGE_FAIL = 3;

	private ConfigBean config;
	private String updateDesc;
	private String apkUrl;
	private String version;

	private Handler updateHandler;

	private ProgressDialog progressDialog;
	private LinearLayout updateFrame;
	private TextView contentView;
	private Button forceButton;
	private Button cancelButton;
	private Button agreeButton;

	private boolean forceUpdate = false;

	private View rootView;

	/**
	 * The factories set fields directly rather than fragment arguments, so onSaveInstanceState has
	 * to copy those fields into the bundle.
	 */
	public static UpdateDialog create(boolean forceUpdate, ConfigBean config) {
		UpdateDialog dialog = new UpdateDialog();
		dialog.forceUpdate = forceUpdate;
		dialog.config = config;
		return dialog;
	}

	/**
	 * When no config is given, updateDesc must not be null, because updateViews calls replace on
	 * it.
	 */
	public static UpdateDialog create(boolean forceUpdate, String version,
			String updateDesc, String apkUrl) {
		UpdateDialog dialog = new UpdateDialog();
		dialog.forceUpdate = forceUpdate;
		dialog.version = version;
		dialog.updateDesc = updateDesc;
		dialog.apkUrl = apkUrl;
		return dialog;
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Restores what create() set when the framework rebuilds the fragment from saved state.
		if (savedInstanceState != null) {
			forceUpdate = savedInstanceState.getBoolean("forceUpdate");
			config = savedInstanceState.getParcelable("config");
			version = savedInstanceState.getString("version");
			updateDesc = savedInstanceState.getString("updateDesc");
			apkUrl = savedInstanceState.getString("apkUrl");
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		rootView = View.inflate(getActivity(), R.layout.dialog_update, null);
		builder.setView(rootView);
		initViews();
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Only the key-down half of a back press acts, so one press dismisses once.
				// Returning false leaves the key to the dialog's normal handling.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					if (forceUpdate) {
						EventBus.getDefault().post(new ForceUpdateCancelEvent());
					}

					dismiss();
				}
				return false;
			}

		});

		updateViews();
		return builder.create();
	}

	/**
	 * The framework re-creates this dialog through its empty constructor, so what create() set
	 * travels in the saved state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("forceUpdate", forceUpdate);
		outState.putParcelable("config", config);
		outState.putString("version", version);
		outState.putString("updateDesc", updateDesc);
		outState.putString("apkUrl", apkUrl);
	}

	private void updateViews() {
		// Forced mode shows only the force button and turns off cancelling; the normal mode offers
		// the cancel and agree buttons instead.
		if (forceUpdate) {
			setCancelable(false);
			forceButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			agreeButton.setVisibility(View.GONE);
		} else {
			setCancelable(true);
			forceButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			agreeButton.setVisibility(View.VISIBLE);
		}

		// The config text is used only when version, description and address are all non-empty;
		// otherwise the layout's own text stays. A '|' in the description becomes a line break, so
		// "a|b" shows as two lines.
		if (config != null) {
			if (!TextUtils.isEmpty(config.getCurrentVersion())
					&& !TextUtils.isEmpty(config.getUpdateDesc())
					&& !TextUtils.isEmpty(config.getUpdateUrl())) {
				String str = String.format("新版本：%s \n\n更新内容:\n%s",
						config.getCurrentVersion(),
						config.getUpdateDesc().replace("|", "\n"));
				contentView.setText(str);
			}
		} else {
			String str = String.format("新版本：%s \n\n更新内容:\n%s", version,
					updateDesc.replace("|", "\n"));
			contentView.setText(str);
		}

		// A new ProgressDialog on a 0 to 100 scale is made each time the dialog is built; the
		// handler shows it on the first progress message.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMax(100);

		// Handler() binds to the looper of the thread running onCreateDialog, so handleMessage
		// runs on that thread and can touch views while the download thread only sends messages.
		updateHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == MESSAGE_PROGRESS) {
					progressDialog.show();

					// This is the percentage of bytes read: 512 of 2048 bytes gives 0.25 * 100 =
					// 25. At 100 the progress dialog closes before the install message arrives.
					int progress = (int) ((float) msg.arg1 / msg.arg2 * 100);
					progressDialog.setProgress(progress);
					if (progress == 100) {
						progressDialog.dismiss();
					}
				} else if (msg.what == MESSAGE_FAIL) {
					ToastHelper.ShowToast("下载apk失败，请重试", getActivity());
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				} else if (msg.what == MESSAGE_INSTALL) {
					installApk();
				}
			}
		};
	}

	private View findView(int id) {
		return rootView.findViewById(id);
	}

	private void initViews() {
		updateFrame = (LinearLayout) findView(R.id.update_frame);
		contentView = (TextView) findView(R.id.update_content);
		forceButton = (Button) findView(R.id.update_id_force);
		cancelButton = (Button) findView(R.id.update_id_cancel);
		agreeButton = (Button) findView(R.id.update_id_agree);

		forceButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		agreeButton.setOnClickListener(this);
	}

	/**
	 * Streams the response body to a fixed file in the external storage root, in chunks of up to
	 * 1024 bytes. When the length is known it sends a progress message after each chunk, and at
	 * the end an install message. Protocol or I/O errors send a failure message instead.
	 */
	private void downloadApk(final String url) {
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength();
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {

						File file = new File(
								Environment.getExternalStorageDirectory(),
								"beldevex_dz_client.apk");
						fileOutputStream = new FileOutputStream(file);

						byte[] buf = new byte[1024];
						int ch = -1;
						long progress = 0;
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							progress += ch;
							// A content length of zero or less means the length is unknown, so no
							// progress is sent and the progress dialog never appears.
							if (length > 0) {
								Message m = new Message();
								m.what = MESSAGE_PROGRESS;
								m.arg1 = (int) progress;
								m.arg2 = (int) length;
								updateHandler.sendMessage(m);
							}
						}

					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}

					// This is sent only after the file has been closed, so installApk reads the
					// finished file.
					Message message = new Message();
					message.what = MESSAGE_INSTALL;
					updateHandler.sendMessage(message);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					Message message = new Message();
					message.what = MESSAGE_FAIL;
					updateHandler.sendMessage(message);
				} catch (IOException e) {
					e.printStackTrace();
					Message message = new Message();
					message.what = MESSAGE_FAIL;
					updateHandler.sendMessage(message);
				}
			};
		}.start();
	}

	private void installApk() {
		// Shared storage can be written by other apps, so only this app's package, signed like the
		// installed one, is handed to the installer.
		if (!isSignedLikeThisApp(new File(Environment.getExternalStorageDirectory(), "beldevex_dz_client.apk"))) {
			ToastHelper.ShowToast("下载apk失败，请重试", getActivity());
			return;
		}
		// The installer receives the same fixed file through a file URI with the package-archive
		// MIME type.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(),
						"beldevex_dz_client.apk")),
				"application/vnd.android.package-archive");

		getActivity().startActivity(intent);
	}

	/**
	 * Returns true only when the archive parses, has the same package name as this app, carries at
	 * least one signature and has a signature array equal to the installed app's. If this app's
	 * own package is not found, it returns false.
	 */
	private boolean isSignedLikeThisApp(File apk) {
		PackageManager manager = getActivity().getPackageManager();
		PackageInfo update = manager.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
		try {
			PackageInfo installed = manager.getPackageInfo(getActivity().getPackageName(), PackageManager.GET_SIGNATURES);
			return update != null && installed.packageName.equals(update.packageName)
					&& update.signatures != null && update.signatures.length > 0
					&& Arrays.equals(update.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		// The force and agree buttons start the same download, from the config's address when a
		// config was given and otherwise from apkUrl.
		if (v == forceButton) {
			// 下载APK
			if (config != null) {
				downloadApk(config.getUpdateUrl());
			} else {
				downloadApk(apkUrl);
			}
			onStop();
		} else if (v == cancelButton) {
			dismiss();
		} else if (v == agreeButton) {
			// 下载APK
			if (config != null) {
				downloadApk(config.getUpdateUrl());
			} else {
				downloadApk(apkUrl);
			}
			onStop();
		}
	}
}
