/*
 * Groups five strings, an int and a final string into one immutable record; the fields follow the
 * constructor order, so arguments must be passed in exactly that order.
 */
package x3;

public final class Session {

    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final int number;
    public final String last;

    public Session(String first, String second, String third, String fourth, String fifth, int number, String last) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.number = number;
        this.last = last;
    }
}
