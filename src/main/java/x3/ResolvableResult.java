/*
 * Carries one Intent, set once in the constructor and never replaced.
 */
package x3;

import android.content.Intent;

public final class ResolvableResult {

    public final Intent intent;

    public ResolvableResult(Intent intent) {
        this.intent = intent;
    }
}
