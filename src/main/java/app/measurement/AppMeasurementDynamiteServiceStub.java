/*
 * Turns a binder into an AppMeasurementDynamiteService, choosing between a same-process
 * implementation and a parceling proxy.
 */
package app.measurement;

import android.os.IBinder;
import android.os.IInterface;

/** Binder stub for connecting to a Dynamite measurement provider. */
public abstract class AppMeasurementDynamiteServiceStub extends RemoteStub implements
    AppMeasurementDynamiteService {
  /**
   * Returns null for a null binder. If queryLocalInterface finds a local implementation for the
   * descriptor, that object is returned directly, so same-process calls skip parceling. Otherwise
   * the binder is wrapped in AppMeasurementDynamiteServiceProxy.
   */
  public static AppMeasurementDynamiteService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface iInterface = binder.queryLocalInterface(
        "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    if (iInterface instanceof AppMeasurementDynamiteService) {
      return (AppMeasurementDynamiteService) iInterface;
    }
    return new AppMeasurementDynamiteServiceProxy(binder);
  }

  protected AppMeasurementDynamiteServiceStub() {
    super(null);
  }
}
