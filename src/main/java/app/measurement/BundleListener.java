package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

/** Listener for when a bundle is received. */
public interface BundleListener extends IInterface {
  /**
   * Bundle may be null, because tasks pass null when a call is skipped or fails.
   */
  void onBundleReceived(Bundle bundle);
}
