/*
 * Reports a time-sync failure as an IOException, so callers catching IOException also catch it. It
 * carries the host, dispersion and delay as public fields.
 */
package com.instacart.library.truetime;

import java.io.IOException;
import java.util.Locale;

public class TrueTimeException extends IOException {

  public final float dispersion;
  public final float delay;
  public final String ntpHost;

  TrueTimeException(String message) {
    super(message);
    // With no host known, the fields fall back to "na" and zero values.
    this.ntpHost = "na";
    this.dispersion = 0f;
    this.delay = 0f;
  }

  TrueTimeException(String message, String host, float dispersion, float delay) {
    // The message is a format string filled with host, dispersion and delay in that order. For
    // example, "%s %.1f %.1f" with "h", 2f and 9f gives "h 2.0 9.0".
    super(String.format(Locale.getDefault(), message, host, dispersion, delay));
    this.ntpHost = host;
    this.delay = delay;
    this.dispersion = dispersion;
  }
}
