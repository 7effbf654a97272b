/*
 * Shows a non-cancelable update prompt for the VersionInfoBean given to newInstance. The a0e
 * button installs an APK already saved under the app's external "compose" files directory, or
 * downloads it through ComposeManager and installs it once the download succeeds. Installing asks
 * for REQUEST_INSTALL_PACKAGES at runtime and then starts an ACTION_VIEW intent. A receiver
 * registered in onCreate and removed in onDestroy closes the dialog when this app's own package is
 * replaced. Version state is kept in MMKV under "latest_ver", "pass_update" and "versionDot".
 */
package com.talrera.module.common;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.ExposedDialogFragment;

import com.dravitor.wheretogo.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talrera.bean.VersionInfoBean;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpDownloadAdapter;
import com.talrera.compose.util.ToastUtil;
import com.talrera.util.APPUtils;
import com.talrera.view.ShapeText;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateDialog extends ExposedDialogFragment implements View.OnClickListener {

	/**
	 * Read from the "data" argument in onCreate; it is null when newInstance got null, and
	 * onViewCreated then stops early.
	 */
	private VersionInfoBean version;
	private MyBroadCastReceiver receiver;
	/**
	 * The IntentFilter in onCreate and the receiver both match this action, so the two must stay
	 * the same string.
	 */
	private String packageReplacedAction = "android.intent.action.MY_PACKAGE_REPLACED";
	private Context context;

	/**
	 * Builds the APK path from the external "compose" files directory with newestVersion as the
	 * file name. onViewCreated, onClick and the download callback all test this same path, and a
	 * fixed fallback name is used when version is null.
	 */
	private File getApkFile() {
		String verName = version != null ? version.newestVersion : "a/a/a";

		return new File(context.getExternalFilesDir("compose").getAbsolutePath(), verName);
	}

	private void installApk(File apkFile) {
		// Does nothing when the file is missing or is a directory, so no installer starts without
		// a finished file.
		if (!apkFile.isFile()) {
			return;
		}

		XXPermissions.with(context).permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean all) {
						// Saved before the installer starts, so the version is recorded even if
						// the user cancels the install.
						MMKV.defaultMMKV().encode("latest_ver", version.newestVersion);
						Intent intent = new Intent("android.intent.action.VIEW");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Uri uri;
						if (APPUtils.sdk(Build.VERSION_CODES.N)) { //Android 7.0及以上
							//第二个参数为过Manifest中provider中的authorities属性
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							// The authority must match the provider declared in the manifest; the
							// read grant above lets the installer open the content URI.
							uri = FileProvider.getUriForFile(context, "com.dravitor.wheretogo.fileprovider" , apkFile);
						} else {
							uri = Uri.fromFile(apkFile);
						}

						intent.setDataAndType(uri, "application/vnd.android.package-archive");
						UpdateDialog.this.context.startActivity(intent);
					}

					@Override
					public void onDenied(List<String> permissions, boolean never) {
						ToastUtil.show("请到设置-允许安装未知来源处允许安装本应用才可升级");
					}
				});
	}

	/**
	 * The version goes in as a Serializable under "data" so it survives fragment recreation; a
	 * null version leaves the key out and onCreate reads null.
	 */
	public static UpdateDialog newInstance(VersionInfoBean version) {
		Bundle args = new Bundle();
		if (version != null) {
			args.putSerializable("data", version);
		}

		UpdateDialog fragment = new UpdateDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("advertise_name", "升级新版本");
		paramMap.put("advertise_type", "其他");
		paramMap.put("advertise_id", "");
		paramMap.put("target_url", "");
		APPUtils.eventPoint("PlanPopupClick", paramMap);
		switch (v.getId()) {
			case R.id.a0e:
				// When this version's APK is already on disk it is installed at once, and the
				// return skips dismissing, so the dialog stays open behind the installer.
				final File apkFile = getApkFile();
				if (apkFile.isFile()) {
					installApk(apkFile);
					return;
				}

				File file = context.getExternalCacheDir();

				if (file != null) {

					// Only the text before the first "#" is used, so for a value of the form A#B
					// the download uses A; an empty or non-http part returns without dismissing.
					String[] realDownload = version.downloadAddr.split("#");

					if (TextUtils.isEmpty(realDownload[0]) || !realDownload[0].startsWith("http")) {
						ToastUtil.show("请配置正确的下载更新链接");
						return;
					}

					ComposeManager.download(getActivity(), realDownload[0], version.newestVersion, new HttpDownloadAdapter() {
						@Override
						public void onDownloadFail(@Nullable File downloadFile, @Nullable Throwable throwable) {
							super.onDownloadFail(downloadFile, throwable);

							ToastUtil.show("下载失败");
						}

						@Override
						public void onDownloadStart(@Nullable File downloadFile) {
							super.onDownloadStart(downloadFile);

							ToastUtil.show("后台下载中...");
						}

						@Override
						public void onDownloadSuccess(@Nullable File downloadFile) {
							super.onDownloadSuccess(downloadFile);
							ToastUtil.show("下载完成");

							// Installs from getApkFile() rather than downloadFile, so the download
							// must land on the path getApkFile builds.
							installApk(getApkFile());
						}
					});
				}

				break;

			case R.id.yv:
				// Skipping records the offered version and sets pass_update. The dialog is then
				// dismissed, as it also is once a download starts or when there is no cache
				// directory.
				MMKV.defaultMMKV().encode("latest_ver", version.newestVersion);
				MMKV.defaultMMKV().encode("pass_update", true);
				break;
		}
		dismissAllowingStateLoss();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		version = (VersionInfoBean)getArguments().getSerializable("data");

		setStyle(STYLE_NO_TITLE, R.style.gw);
		context = getContext();
		// Back presses and outside touches are ignored, so only the buttons or the
		// package-replaced receiver close the dialog.
		setCancelable(false);
		IntentFilter filter = new IntentFilter();
		filter.addAction(packageReplacedAction);
		filter.addDataScheme("package");
		receiver = new MyBroadCastReceiver();
		// Paired with unregisterReceiver in onDestroy, where receiver is set to null so it is not
		// unregistered twice.
		context.registerReceiver(receiver, filter);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr, container, false);
	}

	@Override
	public void onDestroy() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	/**
	 * When the replaced package is this app, clears "versionDot" and closes the dialog.
	 */
	private class MyBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (TextUtils.equals(intent.getAction(), packageReplacedAction)) {
				Uri uri = intent.getData();
				String packageName = uri.getSchemeSpecificPart();
				if (TextUtils.equals(packageName, UpdateDialog.this.context.getPackageName())) {
					MMKV.defaultMMKV().encode("versionDot", false);
					dismissAllowingStateLoss();
				}
			}
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final ShapeText mustUpdateLay = view.findViewById(R.id.yv);

		if (version == null) {
			return;
		}

		// A mustUpdate of 2 hides the yv skip button; since the dialog is not cancelable, a0e is
		// then the only way out.
		if (version.mustUpdate == 2) {
			mustUpdateLay.setVisibility(View.GONE);
		}

		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("sf_msg_title", "发现新版本");
		paramMap.put("advertise_type", "其他");
		APPUtils.eventPoint("PlanPopupDisplay", paramMap);

		TextView contentTv = view.findViewById(R.id.adn);
		TextView versionTv = view.findViewById(R.id.agq);
		contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

		if (version != null) {
			contentTv.setText(version.verIntro);
			versionTv.setText(version.newestVersion);
		}

		view.findViewById(R.id.yv).setOnClickListener(this);
		view.findViewById(R.id.a0e).setOnClickListener(this);

		TextView updateTv = view.findViewById(R.id.a0e);

		// When the APK is already present, the a0e label becomes the install-now text.
		File apkFile = getApkFile();
		if (apkFile.isFile()) {
			updateTv.setText("立即安装");
		}
	}
}
