/*
 * Pairs a version number with a ResultInfo as one immutable result.
 */
package x4;

import b4.ResultInfo;

public final class ClientEventResult {

    public final int version;
    public final ResultInfo info;

    public ClientEventResult(int version, ResultInfo info) {
        this.version = version;
        this.info = info;
    }
}
