/*
 * Holds a name, a count, a long version and a flag as one immutable record.
 */
package y3;

public final class Details {

    public final String name;
    public final int count;
    public final long version;
    public final boolean flag;

    public Details(String name, int count, long version, boolean flag) {
        this.name = name;
        this.count = count;
        this.version = version;
        this.flag = flag;
    }
}
