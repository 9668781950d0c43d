/*
 * Wraps a jUPnP device so that equality and hashing follow the wrapped device. It also builds a
 * readable label from the device's friendly name or display string.
 */
package app.upnp.state;

import org.jupnp.model.meta.Device;

public class DlnaDevice {

    public Device wrapped;

    public DlnaDevice(Device wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DlnaDevice that = (DlnaDevice) o;
        // The wrapped device must be non-null here, and in hashCode and toString as well.
        return wrapped.equals(that.wrapped);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    public Device getWrapped() {
        return wrapped;
    }
    @Override
    public String toString() {
        String name;
        // The friendly name is used only when details exist and carry one, so a device without
        // details falls back to its display string.
        if (wrapped.getDetails() != null && wrapped.getDetails().getFriendlyName() != null) {
            name = wrapped.getDetails().getFriendlyName();
        } else {
            name = wrapped.getDisplayString();
        }
        // Devices that are not fully loaded yet are marked with a trailing asterisk.
        if (wrapped.isFullyHydrated()) {
            return name;
        } else {
            return name + " *";
        }
    }

}
