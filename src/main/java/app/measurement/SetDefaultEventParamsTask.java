/*
 * Sets default event parameters remotely, stamped with startTime, and passes the callback as the
 * listener for the reply. When the task is skipped because measurement is disabled, or when
 * execute throws, the callback receives null instead.
 */
package app.measurement;

import android.os.Bundle;
import common.Preconditions;

/** Service call that handles asynchronously setting the default event parameters. */
final class SetDefaultEventParamsTask extends MeasurementTask {
  final BundleResultHolder callback;
  final Bundle params;

  SetDefaultEventParamsTask(AppMeasurementImpl service, Bundle params, BundleResultHolder receiver) {
    super(service, true);
    this.params = params;
    callback = receiver;
  }

  @Override
  final void execute() {
    Preconditions.checkNotNull(service.dynamiteService).setDefaultEventParameters(params, callback, startTime);
  }

  @Override
  protected final void onSkipped() {
    callback.onBundleReceived(null);
  }
}
