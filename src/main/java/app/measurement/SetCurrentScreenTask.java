/*
 * Reports an activity as the current screen and passes along only the screen entry from its saved
 * state.
 */
package app.measurement;

import android.app.Activity;
import android.os.Bundle;
import common.Preconditions;
import dynamic.ObjectWrapper;

/** Service call that handles asynchronously setting the current screen from an activity's saved state. */
final class SetCurrentScreenTask extends MeasurementTask {
  final Activity activity;
  final ActivityEventDispatcher dispatcher;
  final Bundle savedState;

  SetCurrentScreenTask(ActivityEventDispatcher dispatcher, Bundle savedState, Activity activity) {
    super(dispatcher.service, true);
    this.dispatcher = dispatcher;
    this.savedState = savedState;
    this.activity = activity;
  }

  @Override
  final void execute() {
    Bundle result;

    // A null savedState sends a null bundle. Otherwise a new Bundle is sent that holds at most the
    // one nested Bundle under the screen-service key, so no other saved-state entry is sent. If
    // the key is absent, or holds something that is not a Bundle, the new Bundle is sent empty
    // rather than null.
    if (savedState != null) {
      result = new Bundle();
      if (savedState.containsKey("com.google.app_measurement.screen_service")) {
        Object bundle = savedState.get("com.google.app_measurement.screen_service");

        if (bundle instanceof Bundle) {
          result.putBundle("com.google.app_measurement.screen_service", (Bundle) bundle);
        }
      }
    } else {
      result = null;
    }

    // This sends elapsedRealtime (read at creation), not startTime.
    Preconditions.checkNotNull(dispatcher.service.dynamiteService).setCurrentScreen(
        ObjectWrapper.wrap(activity), result, elapsedRealtime);
  }
}
