/*
 * Routes every logging call in the app to the static orhanobut Logger, so output goes wherever the
 * added LogAdapter instances send it. Most methods are alternative names for the same few levels
 * (verbose, debug, info, warn, error and JSON), and choosing one name over another changes nothing
 * in what is printed. Tagged variants call the library's t(tag) first, which applies the tag to
 * that single call only.
 */
package logging;

import com.orhanobut.logger.LogAdapter;

/**
 * The app's logging facade: every call goes to the orhanobut logger, which prints through the log
 * adapters the app adds at start (AlrelioApp, the SDKs' Alrelio builders).
 */
public final class Logger {

    /**
     * Only the static methods are meant to be used; the private constructor keeps the class from
     * being instantiated.
     */
    private Logger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        com.orhanobut.logger.Logger.addLogAdapter(adapter);
    }

    /**
     * addLogTree and plant do exactly what addLogAdapter does: each added adapter receives every
     * later log call, and until one is added the library prints nothing.
     */
    public static void addLogTree(LogAdapter tree) {
        com.orhanobut.logger.Logger.addLogAdapter(tree);
    }

    public static void plant(LogAdapter tree) {
        com.orhanobut.logger.Logger.addLogAdapter(tree);
    }

    public static void debug(Object message) {
        com.orhanobut.logger.Logger.d(message);
    }

    public static void d(String message) {
        com.orhanobut.logger.Logger.d(message);
    }

    public static void d(String tag, String message) {
        com.orhanobut.logger.Logger.t(tag).d(message);
    }

    public static void log(String message) {
        com.orhanobut.logger.Logger.d(message);
    }

    public static void log(String tag, String message) {
        com.orhanobut.logger.Logger.t(tag).d(message);
    }

    public static void logWithTag(String tag, String message) {
        com.orhanobut.logger.Logger.t(tag).d(message);
    }

    public static void logDetail(String message) {
        com.orhanobut.logger.Logger.d(message);
    }

    public static void logObject(Object object) {
        com.orhanobut.logger.Logger.d(object);
    }

    public static void logJson(String json) {
        // The library pretty-prints the string as JSON; text it can't parse is logged as an error
        // rather than thrown.
        com.orhanobut.logger.Logger.json(json);
    }

    public static void verbose(String message) {
        com.orhanobut.logger.Logger.v(message);
    }

    public static void info(String message) {
        com.orhanobut.logger.Logger.i(message);
    }

    public static void info(String tag, Object message) {
        // String.valueOf turns a null message into the text "null", so null is never passed on to
        // the logger.
        com.orhanobut.logger.Logger.t(tag).i(String.valueOf(message));
    }

    public static void i(String message, Object... args) {
        // args are passed through unchanged for the library to format into message.
        com.orhanobut.logger.Logger.i(message, args);
    }

    public static void logInfo(String message) {
        com.orhanobut.logger.Logger.i(message);
    }

    public static void logMessage(String message) {
        com.orhanobut.logger.Logger.i(message);
    }

    public static void warn(String message) {
        com.orhanobut.logger.Logger.w(message);
    }

    public static void warning(String message) {
        com.orhanobut.logger.Logger.w(message);
    }

    public static void error(String message) {
        com.orhanobut.logger.Logger.e(message);
    }

    public static void error(String message, Throwable throwable) {
        // Both throwable overloads reach the same library call and differ only in parameter order;
        // either way the throwable's stack trace is printed after the message.
        com.orhanobut.logger.Logger.e(throwable, message);
    }

    public static void error(Throwable throwable, String message) {
        com.orhanobut.logger.Logger.e(throwable, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        com.orhanobut.logger.Logger.t(tag).e(throwable, message);
    }

    public static void e(Throwable throwable, String message) {
        com.orhanobut.logger.Logger.e(throwable, message);
    }

    public static void f(String tag, String message) {
        com.orhanobut.logger.Logger.t(tag).e(message);
    }

    public static void logError(String message) {
        com.orhanobut.logger.Logger.e(message);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        com.orhanobut.logger.Logger.t(tag).e(throwable, message);
    }
}
