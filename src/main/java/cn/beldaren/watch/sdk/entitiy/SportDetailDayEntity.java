/*
 * Holds one day-view sport entry as a time label and a count, both set by the single two-argument
 * constructor and changeable afterwards through setters.
 */
package cn.beldaren.watch.sdk.entitiy;

public class SportDetailDayEntity {

    private String timeSportDetailDayItem;
    /**
     * Stored as an int, so the count is a whole number; toString prints it bare and the label
     * inside single quotes, e.g. label A with 300 gives timeSportDetailDayItem='A',
     * numSportDetailDayItem=300.
     */
    private int numSportDetailDayItem;

    public SportDetailDayEntity(String timeSportDetailDayItem, int numSportDetailDayItem) {
        this.timeSportDetailDayItem = timeSportDetailDayItem;
        this.numSportDetailDayItem = numSportDetailDayItem;
    }

    public int getNumSportDetailDayItem() {
        return numSportDetailDayItem;
    }

    public String getTimeSportDetailDayItem() {
        return timeSportDetailDayItem;
    }

    public void setNumSportDetailDayItem(int numSportDetailDayItem) {
        this.numSportDetailDayItem = numSportDetailDayItem;
    }

    public void setTimeSportDetailDayItem(String timeSportDetailDayItem) {
        this.timeSportDetailDayItem = timeSportDetailDayItem;
    }

    @Override
    public String toString() {
        return "SportDetailDayEntity{" +
                "timeSportDetailDayItem='" + timeSportDetailDayItem + '\'' +
                ", numSportDetailDayItem=" + numSportDetailDayItem +
                '}';
    }
}
