package app.measurement;

import common.Preconditions;
import dynamic.ObjectWrapper;

/** Service call that handles asynchronously logging health data. */
final class LogHealthDataTask extends MeasurementTask {
  final String name;
  final Object value;

  LogHealthDataTask(AppMeasurementImpl service, boolean rf, int eventId, String values,
      Object varargs1, Object varargs2, Object varargs3) {
    // With false, a failure is logged without error reporting. No onSkipped override exists, so a
    // skipped or failed call has no callback.
    super(service, false);
    name = values;
    value = varargs1;
  }

  @Override
  final void execute() {
    // Only value is forwarded. The two trailing wrappers always carry null.
    Preconditions.checkNotNull(service.dynamiteService).logHealthData(5, this.name, ObjectWrapper.wrap(value),
        ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
  }
}
