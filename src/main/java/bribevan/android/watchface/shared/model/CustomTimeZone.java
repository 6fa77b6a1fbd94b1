/*
 * Fixed time-zone entry: an id, a minute offset, display strings and a key code set once at
 * construction, with getters that derive a millisecond offset and two display rows.
 */
package bribevan.android.watchface.shared.model;

public class CustomTimeZone {
    private int minuteOffset = 0;
    private String label = "";
    private String timeOffset = "";
    private String abbreviation = "";
    private String keyCodeForJoda = "";
    private int id = 0;

    /**
     * Argument order differs from the fields: the key code comes second, before the offset.
     */
    public CustomTimeZone(int inId,
                          String inKeyCodeForJoda,
                          int inMinuteOffset,
                          String inTimeOffset,
                          String inLabel,
                          String inAbbreviation) {
        id = inId;
        minuteOffset = inMinuteOffset;
        label = inLabel;
        timeOffset = inTimeOffset;
        abbreviation = inAbbreviation;
        keyCodeForJoda = inKeyCodeForJoda;
    }

    public int getId() {
        return id;
    }

    public int getOffsetInMinutes() {
        return minuteOffset;
    }

    /**
     * Multiplies in int: -300 minutes gives -18,000,000 ms.
     */
    public int getOffsetInMillis() {
        return minuteOffset * 60000;
    }

    public String getLabel() {
        return label;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    /**
     * Joins abbreviation and offset text, so "ABC" and "+01:00" give "ABC (+01:00)".
     */
    public String getRow1() {
        return abbreviation + " (" + timeOffset + ")";
    }

    public String getRow2() {
        return label;
    }

    public String getKeyCodeForJoda() {
        return keyCodeForJoda;
    }
}
