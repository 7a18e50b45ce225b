package app.measurement;

import common.Preconditions;
import dynamic.ObjectWrapper;

/** Service call that handles asynchronously logging health data. */
final class LogHealthDataTask extends MeasurementTask {
  final String message;
  final Object error;

  LogHealthDataTask(AppMeasurementImpl service, boolean rf, int level, String message,
      Object error, Object varargs2, Object varargs3) {
    // With false, a failure is logged without error reporting. No onSkipped override exists, so a
    // skipped or failed call has no callback.
    super(service, false);
    this.message = message;
    this.error = error;
  }

  @Override
  final void execute() {
    // Only error is forwarded. The two trailing wrappers always carry null.
    Preconditions.checkNotNull(service.dynamiteService).logHealthData(5, message, ObjectWrapper.wrap(error),
        ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
  }
}
