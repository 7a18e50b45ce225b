package app.measurement;

import common.Preconditions;

/** Service call that handles asynchronously retrieving the max user properties for an origin. */
final class GetScreenNameTask extends MeasurementTask {
  final BundleResultHolder callback;
  final String name;
  final AppMeasurementImpl service7;

  GetScreenNameTask(AppMeasurementImpl service, String some, BundleResultHolder bundleResultHolder) {
    super(service, true);
    service7 = service;
    name = some;
    callback = bundleResultHolder;
  }

  @Override
  final void execute() {
    // This asks for the max user properties of the origin held in name.
    Preconditions.checkNotNull(service7.dynamiteService).getMaxUserProperties(name, callback);
  }

  @Override
  protected final void onSkipped() {
    // Replies with null so the receiver is answered on skip or failure.
    callback.onBundleReceived(null);
  }
}
