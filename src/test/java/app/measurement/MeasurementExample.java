/*
 * Walks through the host app's calls against RemoteMeasurementService. One activity is created
 * with a saved screen and resumed, events and user properties are logged, the getters' answers are
 * printed, and everything the service recorded is then dumped. Nothing is asserted, so the test
 * passes as long as nothing throws.
 */
package app.measurement;

import android.app.Activity;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's example: the host app's part, against the stand-in service of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementExample {
  @Test
  public void run() {
    RemoteMeasurementService service = new RemoteMeasurementService(25);
    AppMeasurementImpl measurement =
        new AppMeasurementImpl(RuntimeEnvironment.getApplication(), service);

    Bundle screen = new Bundle();
    screen.putString("screen_name", "home");
    Bundle savedState = new Bundle();
    savedState.putBundle("com.google.app_measurement.screen_service", screen);
    Robolectric.buildActivity(Activity.class).create(savedState).resume();

    Bundle params = new Bundle();
    params.putString("item", "book");
    measurement.logEvent("app", "purchase", params, false, false, 1700000000000L);
    // A null timestamp makes the event carry the time its task was created.
    measurement.logEvent("app", "open", null, false, true, null);
    // The service refuses the empty name, so this call appears under health data rather than among
    // the events.
    measurement.logEvent("app", "", null, false, false, null);
    measurement.setUserProperty("app", "level", 7L, false);
    measurement.setUserProperty("app", "tier", "gold", true);

    // Each getter blocks until all earlier tasks have run, so the lists are complete by the last
    // one. The health task, queued while this first getter waited, sits behind it and runs before
    // the next getter's task.
    System.out.println(
        "user properties: " + show(measurement.getUserProperties("app", null, true)));
    System.out.println("app instance ID: " + measurement.getAppInstanceId());
    System.out.println("cached app instance ID: " + measurement.getCachedAppInstanceId());
    System.out.println("max user properties: " + measurement.getMaxUserProperties("app"));
    Bundle defaults = new Bundle();
    defaults.putString("currency", "EUR");
    System.out.println(
        "default parameters: " + show(measurement.setDefaultEventParameters(defaults)));

    for (RemoteMeasurementService.ActivityCall call : service.screens()) {
      System.out.println(
          "screen set: " + call.activity() + " " + show(call.screen()) + " at " + call.time());
    }
    for (RemoteMeasurementService.ActivityCall call : service.resumed()) {
      System.out.println("activity resumed: " + call.activity() + " at " + call.time());
    }
    for (RemoteMeasurementService.Event event : service.events()) {
      System.out.println("event: " + event.origin() + " " + event.name() + " "
          + show(event.params()) + " internal=" + event.internal() + " realtime="
          + event.realtime() + " at " + event.timestamp());
    }
    for (RemoteMeasurementService.HealthData health : service.healthData()) {
      System.out.println("health data: " + health.message() + " (" + health.error() + ")");
    }
  }

  /** A bundle's entries, nested bundles included. */
  private static String show(Object value) {
    // Non-bundles, null included, print through String.valueOf. Bundles recurse, so a nested
    // screen prints as {screen_name=home} inside its parent.
    if (!(value instanceof Bundle)) {
      return String.valueOf(value);
    }
    Bundle bundle = (Bundle) value;
    StringBuilder out = new StringBuilder("{");
    for (String key : bundle.keySet()) {
      // out.length() is 1 only right after the opening brace, so the separator goes before every
      // entry but the first.
      out.append(out.length() > 1 ? ", " : "").append(key).append('=')
          .append(show(bundle.get(key)));
    }
    return out.append('}').toString();
  }
}
