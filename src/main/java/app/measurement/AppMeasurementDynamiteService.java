/*
 * Declares the remote measurement operations that the tasks in this package call: logging of
 * events, user properties and health data, activity lifecycle notices, screen, consent and ad-unit
 * exposure updates, and queries for IDs and properties. No method returns a value. Each query
 * instead takes a BundleListener that later receives its answer as a Bundle. Objects such as an
 * Activity or a property value travel as IObjectWrapper.
 * AppMeasurementDynamiteServiceStub.asInterface turns a binder into an instance, and
 * AppMeasurementDynamiteServiceProxy implements every method by writing its arguments into a
 * parcel.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import dynamic.IObjectWrapper;

/** Interface to dynamic GMS measurement service. */
public interface AppMeasurementDynamiteService extends IInterface {
  void setSessionTimeout(String name, long millis);
  void getConditionalUserProperties(String appId, String eventName, BundleListener bundleListener);
  void setUserProperty(String origin, String name, IObjectWrapper objectWrapper, boolean internal,
      long millis);
  void beginAdUnitExposure(IObjectWrapper objectWrapper, String adUnitId, String placement,
      long millis);
  void endAdUnitExposure(String adUnitId, long millis);
  void onActivityDestroyed(IObjectWrapper objectWrapper, long millis);
  void getAppInstanceId(BundleListener bundleListener);
  void getSessionId(IObjectWrapper objectWrapper, BundleListener bundleListener, long millis);
  void logEvent(String origin, String name, Bundle bundle, boolean internal, boolean realtime,
      long millis);
  void setEventInterceptor(IObjectWrapper objectWrapper, EventInterceptor eventInterceptor,
      long millis);
  /**
   * ActivityResumedTask passes elapsedRealtime here, and SetCurrentScreenTask does the same for
   * setCurrentScreen. LogEventTask, SetUserPropertyTask and SetDefaultEventParamsTask pass
   * startTime, or a caller-supplied timestamp in LogEventTask's case.
   */
  void onActivityResumed(IObjectWrapper objectWrapper, long millis);
  void getUserProperties(String origin, String name, boolean includeInternal,
      BundleListener bundleListener);
  void setConditionalUserProperty(Bundle bundle, long millis);
  void getGmpAppId(BundleListener bundleListener);
  void logHealthData(int level, String message, IObjectWrapper objectWrapper,
      IObjectWrapper objectWrapper2, IObjectWrapper objectWrapper3);
  void onActivityPaused(IObjectWrapper objectWrapper, long millis);
  void setDefaultEventParameters(Bundle bundle, BundleListener bundleListener, long millis);
  void getCurrentScreenName(BundleListener bundleListener);
  void getMaxUserProperties(String origin, BundleListener bundleListener);
  void setCurrentScreen(IObjectWrapper objectWrapper, Bundle bundle, long millis);
  void clearConditionalUserProperty(String origin, String name, Bundle bundle);
  void setConsent(Bundle bundle, long millis);
  void getCurrentScreenClass(BundleListener bundleListener);
  void getCachedAppInstanceId(BundleListener bundleListener);
  void onActivityStopped(IObjectWrapper objectWrapper, long millis);
  /**
   * The millis arguments come from a task's startTime or elapsedRealtime, read when the task was
   * created.
   */
  void setMeasurementEnabled(IObjectWrapper objectWrapper, long millis);
}
