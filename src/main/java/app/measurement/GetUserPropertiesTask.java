/*
 * Queries user properties for an origin and name, including internal ones when includeInternal is
 * set, and the answer arrives as a Bundle on the callback. When run skips the task because
 * measurement is disabled, or when execute throws, onSkipped hands the callback null instead.
 */
package app.measurement;

import common.Preconditions;

/** Service call that handles asynchronously retrieving user properties. */
final class GetUserPropertiesTask extends MeasurementTask {
  final BundleResultHolder callback;
  final boolean includeInternal;
  final String name;
  final String origin;

  GetUserPropertiesTask(AppMeasurementImpl service, String origin, String name,
      boolean includeInternal, BundleResultHolder receiver) {
    super(service, true);
    this.origin = origin;
    this.name = name;
    this.includeInternal = includeInternal;
    callback = receiver;
  }

  @Override
  final void execute() {
    Preconditions.checkNotNull(service.dynamiteService).getUserProperties(origin, name, includeInternal, callback);
  }

  @Override
  protected final void onSkipped() {
    callback.onBundleReceived(null);
  }
}
