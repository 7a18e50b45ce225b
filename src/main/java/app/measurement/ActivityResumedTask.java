package app.measurement;

import android.app.Activity;
import common.Preconditions;
import dynamic.ObjectWrapper;

/** Service call that handles asynchronously dispatching the activity state to the dynamite layer. */
final class ActivityResumedTask extends MeasurementTask {
  final Activity activity;
  final ActivityEventDispatcher dispatcher;

  ActivityResumedTask(ActivityEventDispatcher dispatcher, Activity activity) {
    // The task uses the dispatcher's service, so the disabled check and the clocks are the
    // dispatcher's.
    super(dispatcher.service, true);
    this.dispatcher = dispatcher;
    this.activity = activity;
  }

  @Override
  final void execute() {
    // elapsedRealtime is the reading from creation, the same clock SetCurrentScreenTask
    // sends.
    Preconditions.checkNotNull(dispatcher.service.dynamiteService).onActivityResumed(
        ObjectWrapper.wrap(activity), elapsedRealtime);
  }
}
