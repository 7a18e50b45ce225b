/*
 * Implements the measurement service interface on the calling side of a binder. Each method takes
 * a parcel from obtainParcel and writes its arguments in parameter order. Strings, longs and ints
 * are written directly, and booleans, bundles and interfaces go through ParcelUtils. It then hands
 * the parcel to send with a number that differs across all 26 methods. A parcel is read back in
 * the order it was written, so the write sequence and the number together form the contract with
 * the receiving side, and reordering writes or changing a number breaks it. Every method is void,
 * and any answer arrives later on the BundleListener passed in.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import dynamic.IObjectWrapper;

/** Event proxy for a Dynamite remote measurement service. */
public final class AppMeasurementDynamiteServiceProxy extends RemoteProxy implements
    AppMeasurementDynamiteService {
  /**
   * This is the same descriptor string that AppMeasurementDynamiteServiceStub.asInterface looks up
   * with queryLocalInterface.
   */
  AppMeasurementDynamiteServiceProxy(IBinder remote) {
    super(remote, "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
  }

  @Override
  public final void setSessionTimeout(String name, long value) {
    Parcel data = obtainParcel();
    data.writeString(name);
    data.writeLong(value);
    send(24, data);
  }

  @Override
  public final void getConditionalUserProperties(String appId, String eventName,
      BundleListener receiver) {
    Parcel data = obtainParcel();
    data.writeString(appId);
    data.writeString(eventName);
    // The listener goes into the parcel as an interface rather than as data, which gives the
    // receiving side something to answer through later. Every query method in this class passes
    // its listener this way.
    ParcelUtils.writeStrongInterface(data, receiver);
    send(10, data);
  }

  @Override
  public final void setUserProperty(String origin, String name, IObjectWrapper value,
      boolean internal, long timestamp) {
    Parcel data = obtainParcel();
    data.writeString(origin);
    data.writeString(name);
    ParcelUtils.writeStrongInterface(data, value);
    ParcelUtils.writeBoolean(data, internal);
    data.writeLong(timestamp);
    send(4, data);
  }

  @Override
  public final void beginAdUnitExposure(IObjectWrapper context, String adUnitId, String placement, long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, context);
    data.writeString(adUnitId);
    data.writeString(placement);
    data.writeLong(timestamp);
    send(15, data);
  }

  @Override
  public final void endAdUnitExposure(String adUnitId, long timestamp) {
    Parcel data = obtainParcel();
    data.writeString(adUnitId);
    data.writeLong(timestamp);
    send(23, data);
  }

  /**
   * The four activity lifecycle calls (destroyed, resumed, paused, stopped) share one layout, the
   * wrapper then the timestamp, and differ only in the number given to send.
   */
  @Override
  public final void onActivityDestroyed(IObjectWrapper activity, long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, activity);
    data.writeLong(timestamp);
    send(29, data);
  }

  @Override
  public final void getAppInstanceId(BundleListener receiver) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, receiver);
    send(17, data);
  }

  /**
   * getSessionId writes two interfaces back to back, the activity wrapper first and then the
   * listener, followed by the timestamp.
   */
  @Override
  public final void getSessionId(IObjectWrapper activity, BundleListener receiver,
      long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, activity);
    ParcelUtils.writeStrongInterface(data, receiver);
    data.writeLong(timestamp);
    send(31, data);
  }

  @Override
  public final void logEvent(String origin, String name, Bundle params, boolean internal,
      boolean realtime, long timestamp) {
    Parcel data = obtainParcel();
    data.writeString(origin);
    data.writeString(name);
    ParcelUtils.writeTypedObject(data, params);
    // internal and realtime are both booleans written one after the other, so swapping these two
    // lines would swap their meanings on the receiving side without any type error.
    ParcelUtils.writeBoolean(data, internal);
    ParcelUtils.writeBoolean(data, realtime);
    data.writeLong(timestamp);
    send(2, data);
  }

  @Override
  public final void setEventInterceptor(IObjectWrapper context, EventInterceptor interceptor, long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, context);
    ParcelUtils.writeTypedObject(data, interceptor);
    data.writeLong(timestamp);
    send(1, data);
  }

  @Override
  public final void onActivityResumed(IObjectWrapper activity, long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, activity);
    data.writeLong(timestamp);
    send(25, data);
  }

  @Override
  public final void getUserProperties(String origin, String name, boolean includeInternal, BundleListener receiver) {
    Parcel data = obtainParcel();
    data.writeString(origin);
    data.writeString(name);
    ParcelUtils.writeBoolean(data, includeInternal);
    ParcelUtils.writeStrongInterface(data, receiver);
    send(5, data);
  }

  @Override
  public final void setConditionalUserProperty(Bundle params, long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeTypedObject(data, params);
    data.writeLong(timestamp);
    send(8, data);
  }

  @Override
  public final void getGmpAppId(BundleListener receiver) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, receiver);
    send(21, data);
  }

  /**
   * This is the only method that starts with an int. LogHealthDataTask fills the last two wrappers
   * with wrapped nulls, so only the first wrapper carries an object from that path.
   */
  @Override
  public final void logHealthData(int level, String message, IObjectWrapper error, IObjectWrapper objectWrapper2, IObjectWrapper objectWrapper3) {
    Parcel parcel = obtainParcel();
    parcel.writeInt(level);
    parcel.writeString(message);
    ParcelUtils.writeStrongInterface(parcel, error);
    ParcelUtils.writeStrongInterface(parcel, objectWrapper2);
    ParcelUtils.writeStrongInterface(parcel, objectWrapper3);
    send(33, parcel);
  }

  @Override
  public final void onActivityPaused(IObjectWrapper activity, long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, activity);
    data.writeLong(timestamp);
    send(26, data);
  }

  @Override
  public final void setDefaultEventParameters(Bundle params, BundleListener receiver, long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeTypedObject(data, params);
    ParcelUtils.writeStrongInterface(data, receiver);
    data.writeLong(timestamp);
    send(32, data);
  }

  @Override
  public final void getCurrentScreenName(BundleListener receiver) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, receiver);
    send(22, data);
  }

  @Override
  public final void getMaxUserProperties(String origin, BundleListener receiver) {
    Parcel data = obtainParcel();
    data.writeString(origin);
    ParcelUtils.writeStrongInterface(data, receiver);
    send(6, data);
  }

  /**
   * params may be null: SetCurrentScreenTask passes null when the activity had no saved state.
   */
  @Override
  public final void setCurrentScreen(IObjectWrapper activity, Bundle params, long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, activity);
    ParcelUtils.writeTypedObject(data, params);
    data.writeLong(timestamp);
    send(27, data);
  }

  @Override
  public final void clearConditionalUserProperty(String origin, String name, Bundle params) {
    Parcel data = obtainParcel();
    data.writeString(origin);
    data.writeString(name);
    ParcelUtils.writeTypedObject(data, params);
    send(9, data);
  }

  @Override
  public final void setConsent(Bundle params, long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeTypedObject(data, params);
    data.writeLong(timestamp);
    send(44, data);
  }

  @Override
  public final void getCurrentScreenClass(BundleListener receiver) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, receiver);
    send(19, data);
  }

  /**
   * getCachedAppInstanceId and getAppInstanceId write exactly the same parcel, just the listener,
   * and differ only in the number passed to send.
   */
  @Override
  public final void getCachedAppInstanceId(BundleListener receiver) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, receiver);
    send(16, data);
  }

  @Override
  public final void onActivityStopped(IObjectWrapper activity, long timestamp) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, activity);
    data.writeLong(timestamp);
    send(28, data);
  }

  @Override
  public final void setMeasurementEnabled(IObjectWrapper objectWrapper, long timestamp) {
    Parcel data = obtainParcel();
    // The wrapper goes first and the timestamp second, and the remote reads
    // them in that order.
    ParcelUtils.writeStrongInterface(data, objectWrapper);
    data.writeLong(timestamp);
    send(30, data);
  }
}
