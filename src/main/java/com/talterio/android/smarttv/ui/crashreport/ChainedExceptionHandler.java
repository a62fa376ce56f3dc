/*
 * Stores an uncaught exception's trace through CrashHandler, then forwards it to the handler that
 * was the default before install.
 */
package com.talterio.android.smarttv.ui.crashreport;

class ChainedExceptionHandler implements Thread.UncaughtExceptionHandler {

	@Override
    public void uncaughtException(Thread thread, Throwable ex) {
        CrashHandler.saveException(ex);
        CrashHandler.defaultHandler.uncaughtException(thread, ex);
    }
	
}
