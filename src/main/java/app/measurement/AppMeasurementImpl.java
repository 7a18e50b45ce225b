/*
 * Each measurement call becomes a MeasurementTask, given this instance, that runs on one
 * background thread in submission order. Setters return at once. Getters hand their task a
 * BundleResultHolder and block the caller until the service answers under RESULT_KEY or the
 * timeout passes. The constructor also hooks an ActivityEventDispatcher into the application, so
 * lifecycle events join the same queue. The disabled flag is shared between the caller threads and
 * the task thread.
 */
package app.measurement;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import common.Clock;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Function;

/** The library's entry point: queues each measurement call as a task for the remote service. */
public class AppMeasurementImpl {
  /** The key under which the service answers a getter's result. */
  static final String RESULT_KEY = "r";
  /**
   * How long a getter blocks its caller; after 5000 ms without an answer the getter reports the
   * empty answer.
   */
  static final long RESULT_TIMEOUT_MILLIS = 5000;
  private static final String TAG = "AppMeasurement";

  final Clock clock = new Clock();
  final AppMeasurementDynamiteService dynamiteService;
  /**
   * Written by setMeasurementEnabled on the caller's thread and by logException on whichever
   * thread failed, so volatile keeps the latest value visible across threads.
   */
  volatile boolean disabled;
  /**
   * A single thread means tasks never overlap and run in the order they were queued, so a getter's
   * task runs only after every earlier task.
   */
  private final Executor executor = Executors.newSingleThreadExecutor();

  public AppMeasurementImpl(Context context, IBinder service) {
    dynamiteService = AppMeasurementDynamiteServiceStub.asInterface(service);
    ((Application) context.getApplicationContext())
        .registerActivityLifecycleCallbacks(new ActivityEventDispatcher(this));
  }

  /** Runs the task on the background thread, after the tasks queued before it. */
  void queue(MeasurementTask task) {
    executor.execute(task);
  }

  public void logEvent(String origin, String name, Bundle params, boolean internal,
      boolean realtime, Long timestamp) {
    queue(new LogEventTask(this, timestamp, origin, name, params, internal, realtime));
  }

  public void setUserProperty(String origin, String name, Object value, boolean internal) {
    queue(new SetUserPropertyTask(this, origin, name, value, internal));
  }

  public Bundle getUserProperties(String origin, String name, boolean includeInternal) {
    return answer(holder -> new GetUserPropertiesTask(this, origin, name, includeInternal, holder))
        .getBundle(RESULT_KEY);
  }

  public String getAppInstanceId() {
    return answer(holder -> new GetAppInstanceIdTask(this, holder)).getString(RESULT_KEY);
  }

  public String getCachedAppInstanceId() {
    return answer(holder -> new FetchAppInstanceIdTask(this, holder)).getString(RESULT_KEY);
  }

  public int getMaxUserProperties(String origin) {
    return answer(holder -> new GetScreenNameTask(this, origin, holder)).getInt(RESULT_KEY);
  }

  public Bundle setDefaultEventParameters(Bundle params) {
    return answer(holder -> new SetDefaultEventParamsTask(this, params, holder))
        .getBundle(RESULT_KEY);
  }

  public void setMeasurementEnabled(boolean enabled) {
    disabled = !enabled;
  }

  /** Logs a failed call; disable stops later tasks, report sends the error as health data. */
  void logException(Exception e, boolean disable, boolean report) {
    Log.e(TAG, "Measurement call failed", e);
    if (disable) {
      disabled = true;
    }
    if (report) {
      queue(new LogHealthDataTask(this, false, 5, e.getMessage(), e, null, null));
    }
  }

  /** Queues the getter task and waits for the service's answer; no answer gives an empty one. */
  private Bundle answer(Function<BundleResultHolder, MeasurementTask> getter) {
    BundleResultHolder holder = new BundleResultHolder();
    queue(getter.apply(holder));
    Bundle bundle = holder.getResult(RESULT_TIMEOUT_MILLIS);
    // Bundle.EMPTY makes a missing answer read as the getter's default: null for strings and
    // bundles, and 0 from getMaxUserProperties.
    return bundle == null ? Bundle.EMPTY : bundle;
  }
}
