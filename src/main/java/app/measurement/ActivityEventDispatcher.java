/*
 * Forwards activity lifecycle callbacks to the measurement service as queued tasks, so the main
 * thread that fires them never waits on the binder. Only creation and resume produce tasks.
 * AppMeasurementImpl registers one dispatcher per instance in its constructor.
 */
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Tells the measurement service about activity lifecycle events. */
final class ActivityEventDispatcher implements Application.ActivityLifecycleCallbacks {
  final AppMeasurementImpl service;

  ActivityEventDispatcher(AppMeasurementImpl service) {
    this.service = service;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // savedInstanceState is null when the activity is first created; the tests show the service
    // then receives a null screen bundle.
    service.queue(new SetCurrentScreenTask(this, savedInstanceState, activity));
  }

  @Override
  public void onActivityResumed(Activity activity) {
    service.queue(new ActivityResumedTask(this, activity));
  }

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}
}
