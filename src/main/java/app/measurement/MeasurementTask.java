package app.measurement;

/**
 * A task that runs a measurement operation. Execution is skipped while
 * measurement is disabled.
 */
abstract class MeasurementTask implements Runnable {
  final long elapsedRealtime;
  final boolean reportErrors;
  final AppMeasurementImpl service;
  final long startTime;

  MeasurementTask(AppMeasurementImpl service, boolean reportErrors) {
    this.service = service;
    // Both clocks are read at construction, so a queued task reports when it was submitted.
    // startTime is wall clock and elapsedRealtime is time since boot.
    startTime = service.clock.currentTimeMillis();
    elapsedRealtime = service.clock.elapsedRealtime();
    this.reportErrors = reportErrors;
  }

  /** Single method to complete for providing task implementations. */
  abstract void execute();

  /** Runs if the task is skipped or fails. Do not throw any exceptions. */
  protected void onSkipped() {}

  @Override
  public final void run() {
    // disabled is checked when the task runs, not when it is queued.
    if (service.disabled) {
      onSkipped();
      return;
    }

    try {
      execute();
    } catch (Exception e) {
      // onSkipped runs after logging so callbacks still get a null reply after a failure.
      service.logException(e, false, reportErrors);
      onSkipped();
    }
  }
}
