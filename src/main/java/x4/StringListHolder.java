/*
 * Pairs a string with a list of strings; the list is stored without copying.
 */
package x4;

import java.util.List;

public final class StringListHolder {

    public final String text;
    public final List<String> values;

    public StringListHolder(String text, List<String> values) {
        this.text = text;
        this.values = values;
    }
}
