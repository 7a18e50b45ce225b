package app.measurement;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import dynamic.ObjectWrapper;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the remote measurement service, which the host app loads from another package and
 * which can't be had here. Its local interface is not an AppMeasurementDynamiteService, so the
 * library reaches it through the proxy, and every call crosses the binder as a parcel. It does the
 * work in memory and keeps what it received, for the tests and the README's example.
 */
public final class RemoteMeasurementService extends Binder {
  /** The interface token that the library's proxy writes. */
  static final String DESCRIPTOR = new AppMeasurementDynamiteServiceProxy(null).descriptor;

  public record Event(String origin, String name, Bundle params, boolean internal,
      boolean realtime, long timestamp) {}

  /** A setCurrentScreen call (screen set) or an onActivityResumed call (screen null). */
  public record ActivityCall(String activity, Bundle screen, long time) {}

  public record HealthData(int level, String message, Object error) {}

  private record Property(Object value, boolean internal) {}

  private final int maxUserProperties;
  private final Bundle defaults = new Bundle();
  private final Map<String, Map<String, Property>> userProperties = new LinkedHashMap<>();
  private final List<Event> events = new ArrayList<>();
  private final List<ActivityCall> screens = new ArrayList<>();
  private final List<ActivityCall> resumed = new ArrayList<>();
  private final List<HealthData> healthData = new ArrayList<>();
  private String appInstanceId;

  public RemoteMeasurementService(int maxUserProperties) {
    this.maxUserProperties = maxUserProperties;
  }

  public List<Event> events() {
    return events;
  }

  public List<ActivityCall> screens() {
    return screens;
  }

  public List<ActivityCall> resumed() {
    return resumed;
  }

  public List<HealthData> healthData() {
    return healthData;
  }

  public Object userProperty(String origin, String name) {
    Property property = userProperties.getOrDefault(origin, Map.of()).get(name);
    return property == null ? null : property.value;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    data.enforceInterface(DESCRIPTOR);
    Bundle answer = new Bundle();
    switch (code) {
      case 2: {
        String origin = data.readString();
        String name = data.readString();
        Bundle params = ParcelUtils.readTypedObject(data, Bundle.CREATOR);
        boolean internal = data.readInt() != 0;
        boolean realtime = data.readInt() != 0;
        long timestamp = data.readLong();
        if (name == null || name.isEmpty()) {
          reply.writeException(new IllegalArgumentException("Event name is empty"));
          return true;
        }
        Bundle merged = new Bundle(defaults);
        if (params != null) {
          merged.putAll(params);
        }
        events.add(new Event(origin, name, merged, internal, realtime, timestamp));
        break;
      }
      case 4: {
        Map<String, Property> properties =
            userProperties.computeIfAbsent(data.readString(), origin -> new LinkedHashMap<>());
        String name = data.readString();
        Object value = ObjectWrapper.unwrap(data.readStrongBinder());
        boolean internal = data.readInt() != 0;
        data.readLong();
        if (properties.containsKey(name) || properties.size() < maxUserProperties) {
          properties.put(name, new Property(value, internal));
        }
        break;
      }
      case 5: {
        String origin = data.readString();
        String name = data.readString();
        boolean includeInternal = data.readInt() != 0;
        Bundle found = new Bundle();
        userProperties.getOrDefault(origin, Map.of()).forEach((key, property) -> {
          if ((name == null || name.equals(key)) && (includeInternal || !property.internal)) {
            found.putSerializable(key, (Serializable) property.value);
          }
        });
        answer.putBundle(AppMeasurementImpl.RESULT_KEY, found);
        answer(data.readStrongBinder(), answer);
        break;
      }
      case 6:
        data.readString();
        answer.putInt(AppMeasurementImpl.RESULT_KEY, maxUserProperties);
        answer(data.readStrongBinder(), answer);
        break;
      case 17:
        if (appInstanceId == null) {
          appInstanceId = UUID.randomUUID().toString();
        }
        // fall through: both answer the ID, which is null until one was made
      case 16:
        answer.putString(AppMeasurementImpl.RESULT_KEY, appInstanceId);
        answer(data.readStrongBinder(), answer);
        break;
      case 25:
        resumed.add(new ActivityCall(className(data.readStrongBinder()), null, data.readLong()));
        break;
      case 27:
        screens.add(new ActivityCall(className(data.readStrongBinder()),
            ParcelUtils.readTypedObject(data, Bundle.CREATOR), data.readLong()));
        break;
      case 32: {
        Bundle params = ParcelUtils.readTypedObject(data, Bundle.CREATOR);
        if (params != null) {
          defaults.putAll(params);
        }
        answer.putBundle(AppMeasurementImpl.RESULT_KEY, new Bundle(defaults));
        answer(data.readStrongBinder(), answer);
        break;
      }
      case 33:
        healthData.add(new HealthData(data.readInt(), data.readString(),
            ObjectWrapper.unwrap(data.readStrongBinder())));
        break;
      default:
        return false;
    }
    reply.writeNoException();
    return true;
  }

  private static String className(IBinder wrapper) {
    Object object = ObjectWrapper.unwrap(wrapper);
    return object == null ? null : object.getClass().getName();
  }

  /** Calls the listener back as a remote would: code 1, the answer as a typed Bundle. */
  private static void answer(IBinder listener, Bundle answer) throws RemoteException {
    RemoteProxy proxy = new RemoteProxy(listener, listener.getInterfaceDescriptor()) {};
    Parcel call = proxy.obtainParcel();
    ParcelUtils.writeTypedObject(call, answer);
    proxy.send(1, call);
  }
}
