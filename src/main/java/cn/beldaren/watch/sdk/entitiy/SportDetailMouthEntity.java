/*
 * Holds one month-view sport entry as a time label and a count; it has the same shape as the day
 * entry but also offers an empty constructor.
 */
package cn.beldaren.watch.sdk.entitiy;

public class SportDetailMouthEntity {

    private String timeSportDetailMouthItem;
    private int numSportDetailMouthItem;

    /**
     * Leaves the label null and the count 0 until the setters run, so toString then shows
     * timeSportDetailMouthItem='null', numSportDetailMouthItem=0.
     */
    public SportDetailMouthEntity(){}


    public SportDetailMouthEntity(String timeSportDetailMouthItem, int numSportDetailMouthItem) {
        this.timeSportDetailMouthItem = timeSportDetailMouthItem;
        this.numSportDetailMouthItem = numSportDetailMouthItem;
    }

    public int getNumSportDetailMouthItem() {
        return numSportDetailMouthItem;
    }

    public String getTimeSportDetailMouthItem() {
        return timeSportDetailMouthItem;
    }

    /**
     * No range check: a negative or any other int is stored as given.
     */
    public void setNumSportDetailMouthItem(int numSportDetailMouthItem) {
        this.numSportDetailMouthItem = numSportDetailMouthItem;
    }

    public void setTimeSportDetailMouthItem(String timeSportDetailMouthItem) {
        this.timeSportDetailMouthItem = timeSportDetailMouthItem;
    }

    @Override
    public String toString() {
        return "SportDetailMouthEntity{" +
                "timeSportDetailMouthItem='" + timeSportDetailMouthItem + '\'' +
                ", numSportDetailMouthItem=" + numSportDetailMouthItem +
                '}';
    }
}
