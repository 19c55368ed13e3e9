/*
 * Wraps one Bundle, stored as passed, in an immutable holder.
 */
package x5;

import android.os.Bundle;

public final class Extras {

    public final Bundle bundle;

    public Extras(Bundle bundle) {
        this.bundle = bundle;
    }
}
