/*
 * Asks the remote service for the app instance ID with the callback as listener. A run that is
 * skipped or fails still answers the callback, with null.
 */
package app.measurement;

import common.Preconditions;

/** Service call that handles asynchronously fetching the app instance ID. */
final class GetAppInstanceIdTask extends MeasurementTask {
  final BundleResultHolder callback;

  GetAppInstanceIdTask(AppMeasurementImpl service, BundleResultHolder receiver) {
    super(service, true);
    callback = receiver;
  }

  @Override
  final void execute() {
    Preconditions.checkNotNull(service.dynamiteService).getAppInstanceId(callback);
  }

  @Override
  protected final void onSkipped() {
    callback.onBundleReceived(null);
  }
}
