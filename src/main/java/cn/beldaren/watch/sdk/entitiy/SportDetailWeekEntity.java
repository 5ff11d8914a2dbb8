/*
 * Holds one week-view sport entry as a time label and a count, with four constructors so a caller
 * can supply either value, both or neither.
 */
package cn.beldaren.watch.sdk.entitiy;

public class SportDetailWeekEntity {

    private String timeSportDetailWeekItem;
    private int numSportDetailWeekItem;

    public SportDetailWeekEntity() {
    }


    /**
     * Sets only the count; the label stays null, so new SportDetailWeekEntity(5) prints
     * timeSportDetailWeekItem='null', numSportDetailWeekItem=5.
     */
    public SportDetailWeekEntity(int numSportDetailWeekItem) {
        this.numSportDetailWeekItem = numSportDetailWeekItem;
    }

    /**
     * Sets only the label; the count keeps the int default of 0 until setNumSportDetailWeekItem is
     * called, so a zero count and an unset one look the same.
     */
    public SportDetailWeekEntity(String timeSportDetailWeekItem) {
        this.timeSportDetailWeekItem = timeSportDetailWeekItem;
    }

    public SportDetailWeekEntity(String timeSportDetailWeekItem, int numSportDetailWeekItem) {
        this.timeSportDetailWeekItem = timeSportDetailWeekItem;
        this.numSportDetailWeekItem = numSportDetailWeekItem;
    }

    public int getNumSportDetailWeekItem() {
        return numSportDetailWeekItem;
    }

    public String getTimeSportDetailWeekItem() {
        return timeSportDetailWeekItem;
    }

    public void setNumSportDetailWeekItem(int numSportDetailWeekItem) {
        this.numSportDetailWeekItem = numSportDetailWeekItem;
    }

    public void setTimeSportDetailWeekItem(String timeSportDetailWeekItem) {
        this.timeSportDetailWeekItem = timeSportDetailWeekItem;
    }

    @Override
    public String toString() {
        return "SportDetailWeekEntity{" +
                "timeSportDetailWeekItem='" + timeSportDetailWeekItem + '\'' +
                ", numSportDetailWeekItem=" + numSportDetailWeekItem +
                '}';
    }
}
