/*
 * Sets one user property remotely, wrapping the value, of any type, in an ObjectWrapper and
 * stamping it with startTime, the wall-clock time read when the task was built. There is no
 * callback, so nothing reaches the caller when a run is skipped or fails.
 */
package app.measurement;

import common.Preconditions;
import dynamic.ObjectWrapper;

/** Service call that handles asynchronously setting a user property. */
final class SetUserPropertyTask extends MeasurementTask {
  final boolean internal;
  final String name;
  final String origin;
  final Object value;

  SetUserPropertyTask(AppMeasurementImpl service, String origin, String name, Object value,
      boolean internal) {
    super(service, true);
    this.origin = origin;
    this.name = name;
    this.value = value;
    this.internal = internal;
  }

  @Override
  final void execute() {
    Preconditions.checkNotNull(service.dynamiteService).setUserProperty(origin, name, ObjectWrapper.wrap(value),
        internal, startTime);
  }
}
