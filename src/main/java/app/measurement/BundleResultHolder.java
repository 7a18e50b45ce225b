/*
 * Carries one getter answer from the thread that delivers it to the caller waiting in getResult.
 * The bundle is stored before the latch opens, so the wait ends as soon as the answer is readable.
 */
package app.measurement;

import android.os.Bundle;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Receives the answer of a getter task, which its caller waits for. */
final class BundleResultHolder extends BundleReceiverStub {
  private final CountDownLatch received = new CountDownLatch(1);
  private volatile Bundle bundle;

  @Override
  public void onBundleReceived(Bundle bundle) {
    this.bundle = bundle;
    received.countDown();
  }

  /** The answer, or null when none came within the timeout. */
  Bundle getResult(long timeoutMillis) {
    try {
      received.await(timeoutMillis, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      // Restores the interrupt flag, and the caller then gets whatever has arrived so far,
      // possibly null.
      Thread.currentThread().interrupt();
    }
    return bundle;
  }
}
