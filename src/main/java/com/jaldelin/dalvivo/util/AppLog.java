/*
 * A static facade over the Orhanobut Logger library. Each method forwards a message, a format
 * string with arguments, or an exception to the matching Logger call. The overloads that take a
 * Class first call Logger.t with that class's fully qualified name, which tags only the next
 * entry. The levels map as follows: verbose and trace go to v, debug, print and the Object-varargs
 * info go to d, warn goes to w, fatal goes to wtf, and error goes to e. A single private instance
 * is built at class load, and its constructor is the one place the Android adapter can be
 * registered.
 */
package com.jaldelin.dalvivo.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class AppLog {

	private static AppLog instance;

	private static final String TAG = "DALVIVO";

	static {
        // This runs when the class is first loaded. Static initializers run in textual order, so
        // it runs before the debug declaration below is reached. The constructor runs only this
        // once, so debug is read just this one time.
        instance = new AppLog();
	}

	/**
	 * The constructor is the only code that reads this flag.
	 */
	public static boolean debug = false;

	private AppLog() {
	    // Without an adapter the logger prints nothing.
	    if (debug) {
	        // Entries are tagged DALVIVO. Each entry shows five stack frames, after skipping two
	        // extra frames beyond the logger's own.
	        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag(TAG).methodCount(5).methodOffset(2).build()));
	    }
	}


    public static void logVerbose(Class<?> logClass, String text) {
        // The tag from Logger.t applies to the next entry only. For example, a call from this
        // class would be tagged com.jaldelin.dalvivo.util.AppLog.
        Logger.t(logClass.getName()).v(text);
    }

    public static void logVerbose(String text) {
        // The empty argument array sends the text through the message-plus-arguments overload with
        // nothing to substitute.
        Logger.v(text, new Object[0]);
    }

    public static void logVerbose(String message, Object... objects){
        Logger.v(message, objects);
    }

    public static void logVerbose(Class<?> logClass, String message, Object... objects){
        Logger.t(logClass.getName()).v(message, objects);
    }

    public static void logInfo(String text) {
        Logger.i(text);
    }

    public static void logInfo(Class<?> logClass, String text) {
        Logger.t(logClass.getName()).i(text);
    }

    public static void logInfo(Object... objects) {
        // The whole varargs array goes to Logger.d as a single object, so it is logged at debug
        // level, not info.
        Logger.d(objects);
    }

    public static void logDebug(Class<?> logClass, String text) {
        // The cast selects Logger.d(Object) rather than the message-with-varargs overload.
        Logger.t(logClass.getName()).d((Object) text);
    }

    public static void logDebug(String text) {
        Logger.d((Object) text);
    }

    public static void logError(Class<?> logClass, Exception exception) {
        // The stack trace carries the content here, so the message text is empty.
        Logger.t(logClass.getName()).e(exception,"");
    }

    public static void logError(Exception exception) {
        Logger.e(exception,"");
    }

    public static void logError(Exception exception, String text) {
        Logger.e(exception, text);
    }

    public static void logError(Class<?> logClass, Exception exception, String text) {
        Logger.t(logClass.getName()).e(exception, text);
    }

    public static void logWarn(String message, Object... objects){
        Logger.w(message, objects);
    }

    public static void logWarn(Class<?> logClass, String message, Object... objects){
        Logger.t(logClass.getName()).w(message, objects);
    }

    public static void logWarn(String text) {
        Logger.w(text);
    }

    public static void logWarn(Class<?> logClass, String text) {
        Logger.t(logClass.getName()).w(text);
    }

    public static void logFatal(String message, Object... objects){
        Logger.wtf(message, objects);
    }

    public static void logFatal(Class<?> logClass, String message, Object... objects){
        Logger.t(logClass.getName()).wtf(message, objects);
    }

    public static void logFatal(String text) {
        Logger.wtf(text);
    }

    public static void logFatal(Class<?> logClass, String text) {
        // The empty argument array selects the message-plus-arguments form of wtf.
        Logger.t(logClass.getName()).wtf(text, new Object[0]);
    }

    public static void logPrint(String message, Object... objects){
        Logger.d(message, objects);
    }

    public static void logPrint(Class<?> logClass, String message, Object... objects){
        Logger.t(logClass.getName()).d(message, objects);
    }

    public static void logPrint(String text) {
        Logger.d(text, new Object[0]);
    }

    public static void logPrint(Class<?> logClass, String text) {
        Logger.t(logClass.getName()).d(text);
    }

    public static void logTrace(String message, Object... objects){
        Logger.v(message, objects);
    }

    public static void logTrace(Class<?> logClass, String message, Object... objects){
        Logger.t(logClass.getName()).v(message, objects);
    }

    public static void logTrace(String text) {
        Logger.v(text, new Object[0]);
    }

    public static void logTrace(Class<?> logClass, String text) {
        Logger.t(logClass.getName()).v(text, new Object[0]);
    }

	
}
