/*
 * Robolectric tests that drive AppMeasurementImpl against RemoteMeasurementService, then inspect
 * what the service recorded. Setters return before their tasks run, so tests call flush before
 * reading the service's lists. Getters need no flush, because their task runs after every earlier
 * one on the single task thread. The service built for each test keeps at most two user properties
 * per origin.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import dynamic.ObjectWrapper;
import java.lang.reflect.Proxy;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementImplTest {
  static final String SCREEN_KEY = "com.google.app_measurement.screen_service";

  private final RemoteMeasurementService service = new RemoteMeasurementService(2);
  private AppMeasurementImpl impl;

  @Before
  public void setUp() {
    impl = new AppMeasurementImpl(RuntimeEnvironment.getApplication(), service);
  }

  /** Waits until the tasks queued so far, and the ones they queue, have run. */
  private void flush() {
    // The first getter returns once every earlier task has run. Tasks queued by those tasks in the
    // meantime, such as health data from logException, sit behind it, so the second getter waits
    // for them too.
    impl.getMaxUserProperties("flush");
    impl.getMaxUserProperties("flush");
  }

  private static Bundle bundle(String key, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(key, value);
    return bundle;
  }

  @Test
  public void withoutServiceGetterAnswersNullPromptly() {
    // With a null binder there is no service. The test requires the getter to come back well
    // before RESULT_TIMEOUT_MILLIS, not merely to time out with null.
    impl = new AppMeasurementImpl(RuntimeEnvironment.getApplication(), null);
    long start = System.currentTimeMillis();
    assertNull(impl.getAppInstanceId());
    assertTrue(System.currentTimeMillis() - start < AppMeasurementImpl.RESULT_TIMEOUT_MILLIS);
  }

  @Test
  public void logsEvent() {
    impl.logEvent("app", "purchase", bundle("item", "book"), true, false, 500L);
    flush();
    RemoteMeasurementService.Event event = service.events().get(0);
    assertEquals("app", event.origin());
    assertEquals("purchase", event.name());
    assertEquals("book", event.params().getString("item"));
    assertTrue(event.internal());
    assertFalse(event.realtime());
    assertEquals(500L, event.timestamp());
  }

  @Test
  public void eventWithoutTimestampCarriesTaskStartTime() {
    // The null timestamp is filled in when the task is created inside logEvent, so it must fall
    // between before and after, not at flush time.
    long before = System.currentTimeMillis();
    impl.logEvent("app", "open", null, false, true, null);
    long after = System.currentTimeMillis();
    flush();
    long timestamp = service.events().get(0).timestamp();
    assertTrue(before <= timestamp && timestamp <= after);
  }

  @Test
  public void setsUserProperty() {
    impl.setUserProperty("app", "level", 7L, false);
    flush();
    assertEquals(7L, service.userProperty("app", "level"));
  }

  @Test
  public void readsUserProperties() {
    impl.setUserProperty("app", "level", 7L, false);
    impl.setUserProperty("app", "tier", "gold", true);
    // The service was built with a cap of 2, so this third name is dropped. The getters below see
    // only level and tier.
    impl.setUserProperty("app", "past_max", "dropped", false);
    Bundle visible = impl.getUserProperties("app", null, false);
    // Without internal properties, tier is hidden and level stands alone.
    assertEquals(7L, visible.get("level"));
    assertEquals(1, visible.size());
    Bundle all = impl.getUserProperties("app", null, true);
    assertEquals(2, all.size());
    assertEquals("gold", all.getString("tier"));
    assertEquals(1, impl.getUserProperties("app", "tier", true).size());
  }

  @Test
  public void getsAppInstanceIdAndCachedId() {
    // No ID exists before getAppInstanceId creates one, so the cached getter answers null here.
    assertNull(impl.getCachedAppInstanceId());
    String id = impl.getAppInstanceId();
    assertNotNull(id);
    assertEquals(id, impl.getAppInstanceId());
    assertEquals(id, impl.getCachedAppInstanceId());
  }

  @Test
  public void getsMaxUserProperties() {
    assertEquals(2, impl.getMaxUserProperties("app"));
  }

  @Test
  public void setsDefaultEventParameters() {
    impl.setDefaultEventParameters(bundle("a", "1"));
    Bundle defaults = impl.setDefaultEventParameters(bundle("b", "2"));
    // Defaults accumulate across calls: the second call returns both a and b.
    assertEquals("1", defaults.getString("a"));
    assertEquals("2", defaults.getString("b"));
    impl.logEvent("app", "open", bundle("b", "3"), false, false, 1L);
    flush();
    assertEquals("1", service.events().get(0).params().getString("a"));
    // Event params override the defaults key by key: b from the event wins, and a comes from the
    // defaults.
    assertEquals("3", service.events().get(0).params().getString("b"));
  }

  @Test
  public void refusedEventIsLoggedAndReportedAsHealthData() {
    // An empty name makes the service write an IllegalArgumentException into the reply, and send
    // rethrows it. The test expects it logged under the AppMeasurement tag and reported as health
    // data.
    impl.logEvent("app", "", null, false, false, 1L);
    flush();
    assertTrue(service.events().isEmpty());
    RemoteMeasurementService.HealthData health = service.healthData().get(0);
    assertEquals("Event name is empty", health.message());
    assertTrue(health.error() instanceof IllegalArgumentException);
    assertFalse(ShadowLog.getLogsForTag("AppMeasurement").isEmpty());
  }

  @Test
  public void disabledCallsReachNoServiceAndGettersAnswerNull() {
    impl.setMeasurementEnabled(false);
    impl.logEvent("app", "open", null, false, false, 1L);
    assertNull(impl.getAppInstanceId());
    impl.setMeasurementEnabled(true);
    // Still null after re-enabling, which shows that the disabled getAppInstanceId call never
    // reached the service to create an ID.
    assertNull(impl.getCachedAppInstanceId());
    assertTrue(service.events().isEmpty());
  }

  @Test
  public void activityCreatedSetsScreenFromSavedStateAndResumeIsSent() {
    Bundle screen = bundle("name", "home");
    Bundle saved = new Bundle();
    saved.putBundle(SCREEN_KEY, screen);
    // create and resume fire the dispatcher's two callbacks, and each queues one task.
    Robolectric.buildActivity(Activity.class).create(saved).resume();
    flush();
    RemoteMeasurementService.ActivityCall call = service.screens().get(0);
    assertEquals(Activity.class.getName(), call.activity());
    assertEquals("home", call.screen().getBundle(SCREEN_KEY).getString("name"));
    assertEquals(Activity.class.getName(), service.resumed().get(0).activity());
  }

  @Test
  public void savedStateWithoutScreenBundleSendsEmptyBundleAndNoStateSendsNull() {
    Robolectric.buildActivity(Activity.class).create(new Bundle());
    // A screen key holding a string instead of a bundle counts as no screen and gives the same
    // empty bundle as an empty state.
    Robolectric.buildActivity(Activity.class).create(bundle(SCREEN_KEY, "not a bundle"));
    Robolectric.buildActivity(Activity.class).create();
    flush();
    List<RemoteMeasurementService.ActivityCall> screens = service.screens();
    assertTrue(screens.get(0).screen().isEmpty());
    assertTrue(screens.get(1).screen().isEmpty());
    assertNull(screens.get(2).screen());
  }

  @Test
  public void asInterfaceGivesNullLocalObjectOrProxy() {
    assertNull(AppMeasurementDynamiteServiceStub.asInterface(null));
    AppMeasurementDynamiteService remote = AppMeasurementDynamiteServiceStub.asInterface(service);
    assertTrue(remote instanceof AppMeasurementDynamiteServiceProxy);
    remote.logHealthData(3, "low", ObjectWrapper.wrap(null), null, null);
    assertEquals(3, service.healthData().get(0).level());
    Binder binder = new Binder();
    // A java.lang.reflect.Proxy implementing the interface is attached as the binder's local
    // interface. asInterface must therefore return it as it is, instead of wrapping the binder in
    // a proxy.
    IInterface local = (IInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {AppMeasurementDynamiteService.class}, (proxy, method, args) -> binder);
    binder.attachInterface(local, RemoteMeasurementService.DESCRIPTOR);
    assertSame(local, AppMeasurementDynamiteServiceStub.asInterface(binder));
  }
}
