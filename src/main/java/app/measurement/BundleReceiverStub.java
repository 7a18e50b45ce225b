/*
 * Receives Bundle results from the remote service: an incoming transaction is decoded here, and
 * subclasses get the Bundle through onBundleReceived.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

/** Listener for when a bundle is received. */
public abstract class BundleReceiverStub extends RemoteStub implements BundleListener {
  public BundleReceiverStub() {
    super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Code 1 carries one typed Bundle, and writeNoException then marks the reply as successful.
    // Any other code returns false, leaving that transaction unhandled.
    switch (code) {
      case 1:
        Bundle bundle = ParcelUtils.readTypedObject(data, Bundle.CREATOR);
        onBundleReceived(bundle);
        reply.writeNoException();
        return true;
      default:
        return false;
    }
  }
}
