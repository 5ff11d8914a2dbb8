/*
 * Describes one sport record with a calorie value, a name and two time values held as text, and a
 * sport type held as an int, all moved through plain accessors.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

/**
 * Implements Serializable so Java serialization can write out an instance; every field is a String
 * or an int, and both serialize directly.
 */
public class SportRecordItemEntity implements Serializable {

    private String sportCalorie;
    private String sportName;
    private String sportTime;
    private String sportTimeStart;
    /**
     * Reads 0 when never set.
     */
    private int sportType;

    public String getSportCalorie() {
        return sportCalorie;
    }

    public String getSportName() {
        return sportName;
    }

    public String getSportTime() {
        return sportTime;
    }

    public String getSportTimeStart() {
        return sportTimeStart;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportCalorie(String sportCalorie) {
        this.sportCalorie = sportCalorie;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public void setSportTimeStart(String sportTimeStart) {
        this.sportTimeStart = sportTimeStart;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
