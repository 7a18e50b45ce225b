package dynamic;

import android.os.IInterface;

/** An object wrapped so that it can be handed across a binder. */
public interface IObjectWrapper extends IInterface {}
