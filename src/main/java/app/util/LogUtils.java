/*
 * Builds log tags from the calling code's stack frame; logVerbose and logDebug return at once
 * unless debugEnabled is set.
 */
package app.util;

import android.text.TextUtils;

public abstract class LogUtils {

	/**
	 * 标签前缀
	 */
	public static final String TAG_PRE = "[TVRV_LOG]";

	public static boolean debugEnabled;

	/**
	 * 获取调出Log方法的类。
	 *
	 * @return String TAG
	 */
	public static String callerTag() {
		StackTraceElement appStackElement = new Throwable().getStackTrace()[2];

		String callClassName = appStackElement.getClassName();
		callClassName = callClassName.substring(
				callClassName.lastIndexOf(".") + 1);
		String logTag = String.format("%s.%s(L:%d)",
				callClassName,
				appStackElement.getMethodName(),
				appStackElement.getLineNumber());

		if (TextUtils.isEmpty(TAG_PRE)) {
			return logTag;
		} else {
			return TAG_PRE + ":" + logTag;
		}
	}

	public static void logVerbose(String logMessage) {
		if (!debugEnabled) {
			return;
		}

		String tag = callerTag();
	}

	public static void logDebug(String logMessage) {
		if (!debugEnabled) {
			return;
		}

		String tag = callerTag();
	}

}
