package app.measurement;

import common.Preconditions;

/** Service call that handles asynchronously fetching the cached app instance ID. */
final class FetchAppInstanceIdTask extends MeasurementTask {
  final BundleResultHolder callback;

  FetchAppInstanceIdTask(AppMeasurementImpl service, BundleResultHolder receiver) {
    super(service, true);
    callback = receiver;
  }

  @Override
  final void execute() {
    // checkNotNull throws when dynamiteService is null. run then catches the exception, logs it
    // and calls onSkipped.
    Preconditions.checkNotNull(service.dynamiteService).getCachedAppInstanceId(callback);
  }

  @Override
  protected final void onSkipped() {
    // Replies with null so the receiver still gets an answer when the call is skipped or fails.
    callback.onBundleReceived(null);
  }
}
