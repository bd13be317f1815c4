/*
 * Holds a serializable boolean flag, false after construction, that subclasses set directly and
 * callers read through isEnabled.
 */
package com.bralerix.font;

import java.io.Serializable;

public class SerializableFlag implements Serializable {
    protected boolean enabled;

    public SerializableFlag() {
        enabled = true;
        enabled = false;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
