/*
 * Wraps the system clocks in an instance that tasks read through AppMeasurementImpl.clock.
 * elapsedRealtime keeps counting steadily when the wall clock is changed.
 */
package common;

import android.os.SystemClock;

/** The clocks a measurement task reads when it is created. */
public class Clock {
  /** Wall-clock time in milliseconds. */
  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  /** Milliseconds since boot, including deep sleep. */
  public long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }
}
