/*
 * Pairs a Status with a SettingsStates value as one immutable result, with both held as passed.
 */
package v4;

import com.google.android.gms.common.api.Status;

public final class SettingsResult {

    public final Status status;
    public final SettingsStates states;

    public SettingsResult(Status status, SettingsStates states) {
        this.status = status;
        this.states = states;
    }
}
