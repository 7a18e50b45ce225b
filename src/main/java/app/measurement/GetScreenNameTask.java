package app.measurement;

import common.Preconditions;

/** Service call that handles asynchronously retrieving the max user properties for an origin. */
final class GetScreenNameTask extends MeasurementTask {
  final BundleResultHolder callback;
  final String origin;

  GetScreenNameTask(AppMeasurementImpl service, String origin, BundleResultHolder receiver) {
    super(service, true);
    this.origin = origin;
    callback = receiver;
  }

  @Override
  final void execute() {
    // This asks for the max user properties of the origin.
    Preconditions.checkNotNull(service.dynamiteService).getMaxUserProperties(origin, callback);
  }

  @Override
  protected final void onSkipped() {
    // Replies with null so the receiver is answered on skip or failure.
    callback.onBundleReceived(null);
  }
}
