package com.renmetia;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** Logs each uncaught exception to the files dir, then hands it to the handler from before. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  public static final String CRASH_LOG = "crash.log";

  private static final CrashHandler INSTANCE = new CrashHandler();

  private Context mContext;
  private Thread.UncaughtExceptionHandler mDefaultHandler;

  public static CrashHandler getInstance() {
    return INSTANCE;
  }

  public void init(Context context) {
    mContext = context.getApplicationContext();
    Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
    // MainActivity runs this each time it is created: keep the handler from before the first.
    if (current != this) {
      mDefaultHandler = current;
    }
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    File file = new File(mContext.getFilesDir(), CRASH_LOG);
    try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
      writer.println("thread: " + thread.getName());
      ex.printStackTrace(writer);
    } catch (IOException e) {
      Log.e("CrashHandler", "writing " + file + " failed", e);
    }
    if (mDefaultHandler != null) {
      mDefaultHandler.uncaughtException(thread, ex);
    }
  }
}
