package app.measurement;

import common.Preconditions;

/** Service call that handles asynchronously retrieving the max user properties for an origin. */
final class GetScreenNameTask extends MeasurementTask {
  final BundleResultHolder callback;
  final String name;

  GetScreenNameTask(AppMeasurementImpl service, String some, BundleResultHolder bundleResultHolder) {
    super(service, true);
    name = some;
    callback = bundleResultHolder;
  }

  @Override
  final void execute() {
    // This asks for the max user properties of the origin held in name.
    Preconditions.checkNotNull(service.dynamiteService).getMaxUserProperties(name, callback);
  }

  @Override
  protected final void onSkipped() {
    // Replies with null so the receiver is answered on skip or failure.
    callback.onBundleReceived(null);
  }
}
