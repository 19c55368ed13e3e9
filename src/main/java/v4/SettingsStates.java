/*
 * Records six final flags set once in the constructor: for GPS, network and BLE, whether each is
 * present and whether it is usable.
 */
package v4;

import parcel.creators.ParcelCreator;

public final class SettingsStates {

    public static final ParcelCreator CREATOR = new ParcelCreator(7);

    public final boolean gpsUsable;
    public final boolean networkUsable;
    public final boolean bleUsable;
    public final boolean gpsPresent;
    public final boolean networkPresent;
    public final boolean blePresent;

    /**
     * The constructor takes the three usable flags before the three present flags, so swapping
     * them at a call site still compiles but mixes up their meanings.
     */
    public SettingsStates(boolean gpsUsable, boolean networkUsable, boolean bleUsable, boolean gpsPresent, boolean networkPresent, boolean blePresent) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
        this.bleUsable = bleUsable;
        this.gpsPresent = gpsPresent;
        this.networkPresent = networkPresent;
        this.blePresent = blePresent;
    }
}
