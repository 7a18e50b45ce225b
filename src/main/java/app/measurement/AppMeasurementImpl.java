package app.measurement;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import common.Clock;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The library's entry point: queues each measurement call as a task for the remote service. */
public class AppMeasurementImpl {
  /** The key under which the service answers a getter's result. */
  static final String RESULT_KEY = "r";
  static final long RESULT_TIMEOUT_MILLIS = 5000;
  private static final String TAG = "AppMeasurement";

  final Clock clock = new Clock();
  final AppMeasurementDynamiteService dynamiteService;
  volatile boolean disabled;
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
    BundleResultHolder holder = new BundleResultHolder();
    queue(new GetUserPropertiesTask(this, origin, name, includeInternal, holder));
    return answer(holder).getBundle(RESULT_KEY);
  }

  public String getAppInstanceId() {
    BundleResultHolder holder = new BundleResultHolder();
    queue(new GetAppInstanceIdTask(this, holder));
    return answer(holder).getString(RESULT_KEY);
  }

  public String getCachedAppInstanceId() {
    BundleResultHolder holder = new BundleResultHolder();
    queue(new FetchAppInstanceIdTask(this, holder));
    return answer(holder).getString(RESULT_KEY);
  }

  public int getMaxUserProperties(String origin) {
    BundleResultHolder holder = new BundleResultHolder();
    queue(new GetScreenNameTask(this, origin, holder));
    return answer(holder).getInt(RESULT_KEY);
  }

  public Bundle setDefaultEventParameters(Bundle params) {
    BundleResultHolder holder = new BundleResultHolder();
    queue(new SetDefaultEventParamsTask(this, params, holder));
    return answer(holder).getBundle(RESULT_KEY);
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

  private static Bundle answer(BundleResultHolder holder) {
    Bundle bundle = holder.getResult(RESULT_TIMEOUT_MILLIS);
    return bundle == null ? Bundle.EMPTY : bundle;
  }
}
