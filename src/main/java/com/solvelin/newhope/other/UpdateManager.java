/*
 * Checks a remote version endpoint for an app update, and can show a forced-update dialog, warn
 * about mobile data use, and download the APK to local storage with a progress dialog. checkUpdate
 * sends an EasyHttp GET built from updateUrl and passes the reply to VersionCheckCallback, which
 * receives this manager. downLoadApk does not download directly. It packs itself, the URL and a
 * join point into a DownloadApkInvoker closure and hands that to PermissionsAspect together with
 * its storage-permission annotation. startDownload takes the same three values that the closure
 * receives.
 */
package com.solvelin.newhope.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.PermissionCheck;
import com.solvelin.newhope.aop.PermissionsAspect;
import com.solvelin.newhope.http.request.AndroidVersionRequest;
import com.solvelin.newhope.ui.dialog.CommonDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.xutils.http.RequestParams;

import java.io.File;
import java.lang.annotation.Annotation;

import okhttp3.Call;

public class UpdateManager implements com.hjq.http.listener.OnHttpListener
{
	private static final String TAG = "UpdateManager";

	Activity activity;
	/**
	 * Only passed on to CommonDialog.Builder.setDbManager.
	 */
	private DbManager dialogRef;

	private String updateUrl;

	@SuppressLint("HandlerLeak")
	private Handler handler = new RefreshHandler(this);

	String title;

	String message;

	String content;

	public UpdateManager(Activity activity2, String url, DbManager ref)
	{
		this.activity = activity2;
		updateUrl = url;
		dialogRef = ref;
	}


	/**
	 * Reads title, message and content as they are at call time, so assign them first; unset
	 * fields reach the builder as null.
	 */
	final void showUpdateDialog()
	{
		CommonDialog.Builder normalMsgDialog = new CommonDialog.Builder(this.activity).setDbManager(dialogRef).setTitle(this.title).setForceUpdate(true).setMessage(this.message).setContent(this.content);
		normalMsgDialog.show();
	}

	public void checkUpdate()
	{
		com.hjq.http.EasyHttp.get(activity).api(new AndroidVersionRequest(updateUrl)).request(new VersionCheckCallback(this, this));
	}

	private static JoinPoint.StaticPart downLoadApkJoinPoint;

	@PermissionCheck({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void downLoadApk(final String s) {
		PermissionsAspect aspect = PermissionsAspect.aspectOf();

		try {
			JoinPoint joinPoint = Factory.makeJP(downLoadApkJoinPoint, this, this, s);
			Object[] args = new Object[]{this, s, joinPoint};
			// The closure holds this instance, the URL and the join point, so the aspect can
			// proceed with the same receiver and argument.
			Object proceedingJoinPoint = (new DownloadApkInvoker(args)).linkClosureAndJoinPoint(69648);
			Annotation annotation;
			// The annotation is looked up by reflection on the first call only, then reused from
			// the static field.
			if((annotation = downLoadApkAnnotation) == null) {
				annotation = UpdateManager.class.getDeclaredMethod("downLoadApk", String.class).getAnnotation(PermissionCheck.class);
				downLoadApkAnnotation = annotation;
			}

			aspect.aroundJoinPoint((ProceedingJoinPoint)proceedingJoinPoint, (PermissionCheck)annotation);
		} catch (Throwable throwable) {
			// Rethrows whatever the aspect throws, checked or not, without wrapping it.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Not cancelable, so the user must pick one of the two buttons.
	 */
	private void showMobileNetworkWarning(final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.MyDialogTheme);
		builder.setTitle("温馨提示");
		builder.setCancelable(false);
		builder.setMessage("您当前正在使用移动网络，继续下载将消耗流量,是否继续升级？");
		builder.setNegativeButton("取消", new UpdateDialogClickListener(this));
		builder.setPositiveButton("确定", new ConfirmDownloadListener(this, url));
		AlertDialog alert = builder.create();
		alert.show();
	}

	private static void initJoinPoints()
	{
		Factory factory;
		// Runs from the static initializer, so this static part exists before any downLoadApk call
		// builds a join point from it.
		downLoadApkJoinPoint = (factory = new Factory("UpdateManager.java", UpdateManager.class))
				.makeSJP("method-execution",
				factory.makeMethodSig("2", "downLoadApk", "com.solvelin.newhope.other.UpdateManager", "java.lang.String", "url", "", "void"), 138);
	}


	final static void startDownload(final UpdateManager updatemanager, final String url, JoinPoint joinPoint)
	{
		Util.createDirectory(AppConstants.APK_DIR);
		final ProgressDialog pb = new ProgressDialog(updatemanager.activity);
		pb.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pb.setMessage("正在下载更新");
		pb.setCanceledOnTouchOutside(false);
		pb.show();
		// APK_DIR is joined to the file name by plain concatenation, so it must end with a path
		// separator.
		final File file = new File(AppConstants.APK_DIR + "FDCow(4.4).apk");
		// The download is only requested when external storage is mounted.
		if (Environment.getExternalStorageState().equals("mounted"))
		{
			// The base address comes from the update.url system property, or the built-in default
			// when that property is unset.
			RequestParams params = new RequestParams(System.getProperty("update.url", "https://update.example:8090/") + "FDCow(4.4).apk");
			params.setSaveFilePath(AppConstants.APK_DIR + "FDCow(4.4).apk");
			// UpdateDownloadCallback gets the manager, progress dialog and target file.
			org.xutils.x.http().get(params,new UpdateDownloadCallback(updatemanager,pb,file));
		}
	}

	@Override
	public void onFail(Exception e) {

	}

	@Override
	public void onSucceed(Object o) {

	}

	@Override
	public void onStart(Call call) {
		com.hjq.http.listener.OnHttpListener.super.onStart(call);
	}

	@Override
	public void onEnd(Call call) {
		com.hjq.http.listener.OnHttpListener.super.onEnd(call);
	}

	static  {
		initJoinPoints();
	}

	/**
	 * Sends a message with what set to 1 to the RefreshHandler bound to this manager.
	 */
	Runnable sendMessageTask = () -> {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    };

	private static Annotation downLoadApkAnnotation;

	/**
	 * The cast is unchecked and erased, so the original throwable propagates unchanged, and the
	 * caller's throw only satisfies the compiler.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
