package bribevan.android.watchface.shared.model;

/**
 * A package that may handle a pushed message; among the installed ones the highest weight wins.
 */
public class BestPackage {
    private String name;
    private int weight;
    private boolean current;
    private boolean installed;

    public BestPackage(String name, int weight) {
        this.name = name;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }
}
