/*
 * Routes the library's messages to android.util.Log at debug, info or warn level, but only while
 * the static enabled flag is true.
 */
package com.instacart.library.truetime;

import android.util.Log;

class Logger {

  private static boolean enabled = false;

  static void debug(String tag, String message) {
    if (enabled) {
      Log.d(tag, message);
    }
  }

  static void info(String tag, String message) {
    if (enabled) {
      Log.i(tag, message);
    }
  }

  static void warn(String tag, String message) {
    if (enabled) {
      Log.w(tag, message);
    }
  }
}
