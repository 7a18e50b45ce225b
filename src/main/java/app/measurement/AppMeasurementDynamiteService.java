package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import dynamic.IObjectWrapper;

/** Interface to dynamic GMS measurement service. */
public interface AppMeasurementDynamiteService extends IInterface {
  /**
   * AppMeasurementDynamiteServiceProxy marshals every method here. Adding or reordering parameters
   * means its writes must change to match. Results come back only through a BundleListener, since
   * every method returns void.
   */
  void setSessionTimeout(String somePackage, long millis);
  void getConditionalUserProperties(String somePackage, String iid, BundleListener bundleListener);
  void setUserProperty(String somePackage, String iid, IObjectWrapper objectWrapper, boolean rf,
      long millis);
  void beginAdUnitExposure(IObjectWrapper objectWrapper, String somePackage, String someClass,
      long millis);
  void endAdUnitExposure(String somePackage, long millis);
  void onActivityDestroyed(IObjectWrapper objectWrapper, long millis);
  void getAppInstanceId(BundleListener bundleListener);
  void getSessionId(IObjectWrapper objectWrapper, BundleListener bundleListener, long millis);
  void logEvent(String somePackage, String name, Bundle bundle, boolean rf, boolean rf2,
      long millis);
  void setEventInterceptor(IObjectWrapper objectWrapper, EventInterceptor eventInterceptor,
      long millis);
  void onActivityResumed(IObjectWrapper objectWrapper, long millis);
  void getUserProperties(String somePackage, String someNamedParam1, boolean rf1,
      BundleListener bundleListener);
  void setConditionalUserProperty(Bundle bundle, long millis);
  void getGmpAppId(BundleListener bundleListener);
  /**
   * The proxy writes arguments in this declared order after the leading int.
   */
  void logHealthData(int number, String somePackage, IObjectWrapper objectWrapper,
      IObjectWrapper objectWrapper2, IObjectWrapper objectWrapper3);
  void onActivityPaused(IObjectWrapper objectWrapper, long millis);
  void setDefaultEventParameters(Bundle bundle, BundleListener bundleListener, long millis);
  void getCurrentScreenName(BundleListener bundleListener);
  void getMaxUserProperties(String somePackage, BundleListener bundleListener);
  void setCurrentScreen(IObjectWrapper objectWrapper, Bundle bundle, long millis);
  void clearConditionalUserProperty(String somePackage, String someString, Bundle bundle);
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
