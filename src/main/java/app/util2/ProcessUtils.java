package app.util2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public abstract class ProcessUtils {
	/**
	 * Caches the first non-empty name found. An empty result stays empty, so the next call tries
	 * every source again.
	 */
	public static String processName = "";

	/**
	 * Get the current process name from {@link android.app.ActivityManager.RunningAppProcessInfo}
	 *
	 * @param ctx The context used to look up the activity service.
	 * @return The process name if successed otherwise empty string.
	 */
	public static String getProcessNameFromActivityManager(Context ctx) {
		// Returns empty if the service or process list is missing or no entry matches this pid.
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		if (mActivityManager != null) {
			List<ActivityManager.RunningAppProcessInfo> infoList = mActivityManager.getRunningAppProcesses();
			if (null != infoList) {
				for (ActivityManager.RunningAppProcessInfo info : infoList) {
					if (info.pid == pid) {
						return info.processName;
					}
				}
			}
		}

		return "";
	}

	/**
	 * Get the current process name from {@link android.app.Application}
	 *
	 * @return The process name if successed otherwise empty string.
	 */
	public static String getProcessNameFromApplication() {
		// Application.getProcessName exists only from API 28, so older versions get empty and fall
		// through.
		return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : "";
	}

	/**
	 * Reads ActivityThread by reflection. Any failure, or a non-String result, yields an empty
	 * string.
	 */
	public static String getProcessNameFromActivityThread() {
		try {
			Class<?> clsActivityThread = Class.forName("android.app.ActivityThread");
			Method fnCurrProcessName = clsActivityThread.getDeclaredMethod("currentProcessName");
			fnCurrProcessName.setAccessible(true);
			Object obCurrProcessName = fnCurrProcessName.invoke(null);
			if (obCurrProcessName instanceof String) {
				return (String) obCurrProcessName;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Tries Application, then ActivityThread, then ActivityManager. Not synchronized, so
	 * concurrent first calls may each resolve it.
	 */
	public static String getProcessName(Context ctx) {
		if (!TextUtils.isEmpty(processName)) {
			return processName;
		} else {
			if (!TextUtils.isEmpty(processName = getProcessNameFromApplication())) {
				return processName;
			} else if (!TextUtils.isEmpty(processName = getProcessNameFromActivityThread())) {
				return processName;
			}

			return processName = getProcessNameFromActivityManager(ctx);
		}
	}
}
