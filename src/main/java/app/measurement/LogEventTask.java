/*
 * Logs one event through the remote service without a callback, so a run that is skipped or fails
 * sends nothing further.
 */
package app.measurement;

import android.os.Bundle;
import common.Preconditions;

/** Service call that handles logging an event. */
final class LogEventTask extends MeasurementTask {
  final String eventName;
  final boolean internal;
  final String origin;
  final Bundle params;
  final boolean realtime;
  final Long timestamp;

  LogEventTask(AppMeasurementImpl service, Long timestamp, String origin, String eventName,
      Bundle params, boolean internal, boolean realtime) {
    super(service, true);
    this.timestamp = timestamp;
    this.origin = origin;
    this.eventName = eventName;
    this.params = params;
    this.internal = internal;
    this.realtime = realtime;
  }

  @Override
  final void execute() {
    // A caller-supplied timestamp wins, and null falls back to startTime, the wall clock read when
    // the task was built. For example, timestamp 1000 sends 1000 whatever the clock said, while
    // null sends startTime.
    long time = timestamp == null ? startTime : timestamp.longValue();
    Preconditions.checkNotNull(service.dynamiteService).logEvent(origin, eventName, params, internal, realtime, time);
  }
}
