package app.measurement;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementImplTest {
  @Test
  public void withoutServiceGetterAnswersNullPromptly() {
    AppMeasurementImpl impl = new AppMeasurementImpl(RuntimeEnvironment.getApplication(), null);
    long start = System.currentTimeMillis();
    assertNull(impl.getAppInstanceId());
    assertTrue(System.currentTimeMillis() - start < AppMeasurementImpl.RESULT_TIMEOUT_MILLIS);
  }
}
