package com.jaldelin.dalvivo.util;

import com.c.a.e;
import com.c.a.f;

public class AppLog {

	private static AppLog instance;

	private static final String TAG = "DALVIVO";

	static {
        // Static blocks and initialisers run in textual order, so this constructor runs before the
        // debug initialiser below, and debug is still false at that point.
        instance = new AppLog();
	}

	/**
	 * Read only once, by the constructor during class initialisation. Changing it later does not
	 * reconfigure anything.
	 */
	public static boolean debug = false;

	/**
	 * Private and called once from the static block, so the configuration chain below is applied
	 * once per class load.
	 */
	private AppLog() {
	    f.a(TAG) .a(5) .a(debug ? e.FULL : e.NONE) .b(2);
	}


    /**
     * Every overload taking a Class calls getName on it, so logClass must not be null.
     */
    public static void logVerbose(Class<?> logClass, String text) {
        f.b(logClass.getName()).d(text);
    }

    public static void logVerbose(String text) {
        f.c(text, new Object[0]);
    }

    public static void logVerbose(String message, Object... objects){
        f.c(message, objects);
    }

    public static void logVerbose(Class<?> logClass, String message, Object... objects){
        f.b(logClass.getName()).d(message, objects);
    }

    public static void logInfo(String text) {
        f.c(text);
    }

    public static void logInfo(Class<?> logClass, String text) {
        f.b(logClass.getName()).b(text);
    }

    public static void logInfo(Object... objects) {
        f.a(objects);
    }

    public static void logDebug(Class<?> logClass, String text) {
        f.b(logClass.getName()).a((Object) text);
    }

    public static void logDebug(String text) {
        f.a((Object) text);
    }

    /**
     * Overloads without a text argument pass an empty string in its place.
     */
    public static void logError(Class<?> logClass, Exception exception) {
        f.b(logClass.getName()).a(exception,"");
    }

    public static void logError(Exception exception) {
        f.a(exception,"");
    }

    public static void logError(Exception exception, String text) {
        f.a(exception, text);
    }

    public static void logError(Class<?> logClass, Exception exception, String text) {
        f.b(logClass.getName()).a(exception, text);
    }

    public static void logWarn(String message, Object... objects){
        f.a(message, objects);
    }

    public static void logWarn(Class<?> logClass, String message, Object... objects){
        f.b(logClass.getName()).a(message, objects);
    }

    public static void logWarn(String text) {
        f.d(text);
    }

    public static void logWarn(Class<?> logClass, String text) {
        f.b(logClass.getName()).c(text);
    }

    public static void logFatal(String message, Object... objects){
        f.e(message, objects);
    }

    public static void logFatal(Class<?> logClass, String message, Object... objects){
        f.b(logClass.getName()).c(message, objects);
    }

    public static void logFatal(String text) {
        f.e(text);
    }

    public static void logFatal(Class<?> logClass, String text) {
        f.b(logClass.getName()).c(text, new Object[0]);
    }

    public static void logPrint(String message, Object... objects){
        f.d(message, objects);
    }

    public static void logPrint(Class<?> logClass, String message, Object... objects){
        f.b(logClass.getName()).e(message, objects);
    }

    public static void logPrint(String text) {
        f.d(text, new Object[0]);
    }

    public static void logPrint(Class<?> logClass, String text) {
        f.b(logClass.getName()).e(text);
    }

    public static void logTrace(String message, Object... objects){
        f.b(message, objects);
    }

    public static void logTrace(Class<?> logClass, String message, Object... objects){
        f.b(logClass.getName()).b(message, objects);
    }

    public static void logTrace(String text) {
        f.b(text, new Object[0]);
    }

    public static void logTrace(Class<?> logClass, String text) {
        f.b(logClass.getName()).b(text, new Object[0]);
    }

	
}
