package app.measurement;

import android.os.Parcelable;

/** Intercepts events before they are logged; the library's caller hands one in. */
public interface EventInterceptor extends Parcelable {}
