/*
 * Base for binder receivers. Call codes are checked against the interface token and passed to
 * dispatchTransaction, which subclasses override; anything unhandled falls back to Binder.
 */
package app.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Receiving side of a binder interface: checks the token and hands each call on. */
public abstract class RemoteStub extends Binder implements IInterface {
  RemoteStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above LAST_CALL_TRANSACTION are system transactions, such as interface queries, which
    // carry no token and go straight to Binder.
    if (code <= LAST_CALL_TRANSACTION) {
      data.enforceInterface(getInterfaceDescriptor());
      if (dispatchTransaction(code, data, reply, flags)) {
        return true;
      }
    }
    return super.onTransact(code, data, reply, flags);
  }

  /** Handles one call; false leaves it to Binder. */
  protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    return false;
  }
}
