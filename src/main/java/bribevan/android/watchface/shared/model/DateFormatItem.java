/*
 * Holds an id, a date-format pattern and a sample of its output, all replaceable through setters.
 */
package bribevan.android.watchface.shared.model;

public class DateFormatItem {
    private String dateExample = "";
    private String dateFormat = "";
    private int id = 0;

    /**
     * Takes the pattern before the example, though the fields declare the example first; swapping
     * them would store each in the other's slot.
     */
    public DateFormatItem(int inId,
                          String inDateFormat,
                          String inDateExample
                          ) {
        id = inId;
        dateExample = inDateExample;
        dateFormat = inDateFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }
    public void setDateFormat(String inDateFormat) {
        dateFormat = inDateFormat;
    }

    public String getDateExample() {
        return dateExample;
    }
    public void setDateExample(String inDateExample) {
        dateExample = inDateExample;
    }

    public int getId() {
        return id;
    }

    public void setId(int inId) {
        id = inId;
    }
}
