/*
 * Base for binder proxies. obtainParcel starts each call with the interface token, the subclass
 * appends the arguments, and send performs a synchronous transact and surfaces the remote outcome.
 */
package app.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a binder interface: parcels a call and sends it to the remote object. */
public abstract class RemoteProxy implements IInterface {
  final String descriptor;
  private final IBinder remote;

  RemoteProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  /** A parcel that starts with this interface's token. */
  final Parcel obtainParcel() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  /** Sends the call and throws the exception that the remote side wrote, if any. */
  final void send(int code, Parcel data) {
    Parcel reply = Parcel.obtain();
    try {
      // Flags 0 make the call two-way, so transact blocks until the remote side has filled reply.
      remote.transact(code, data, reply, 0);
      reply.readException();
    } catch (RemoteException e) {
      throw new RuntimeException(e);
    } finally {
      // Both parcels are recycled even when readException throws, so callers must not touch data
      // after send.
      data.recycle();
      reply.recycle();
    }
  }
}
