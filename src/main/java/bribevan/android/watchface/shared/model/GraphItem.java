/*
 * Holds a list of float values with minimum and maximum bounds as public fields.
 */
package bribevan.android.watchface.shared.model;

import java.util.List;

public class GraphItem {
    public float minVal;
    public float maxVal;
    public List<Float> data;
}
