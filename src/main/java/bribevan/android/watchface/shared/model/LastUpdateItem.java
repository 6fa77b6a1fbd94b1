/*
 * Holds an id, a name, a timeout in milliseconds and the time of the last reset. The constructor
 * stamps the current time, so a new item starts with no elapsed time, and resetLastUpdate restarts
 * it.
 */
package bribevan.android.watchface.shared.model;

public class LastUpdateItem {

    private String name;
    private long lastUpdate;
    private long maxTime;
    private int id;

    public LastUpdateItem(int id, String name, long maxTime) {
        this.id = id;
        this.name = name;
        this.maxTime = maxTime;
        resetLastUpdate();
    }

    public void resetLastUpdate() {
        lastUpdate = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getName() {
        return name;
    }
}
