/*
 * Plain mutable record of an expandable item's id and height, and of whether the item or its icon
 * is animating.
 */
package bribevan.android.watchface.base.model;

public class ExpandItem {
    public boolean isIconAnimating;
    public boolean isAnimating;
    public int height;
    public int id;
}
