/*
 * Plain serializable holder for one alarm row; its only logic is compareTo, which orders alarms by
 * the time string alone.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

/**
 * One alarm: time "HH:mm", its slot (上午/下午), its repeat text, on/off, whether it is stored on the
 * server, its row in the list and the pending change (CrudState). Lists sort by time.
 */
public class ClockListEntity implements Serializable, Comparable<ClockListEntity> {
    private int id;
    private String time;
    private String timeSlot;
    private String timeWhen;
    private boolean checked;
    private boolean synchronizeNetwork;
    private int position;
    /**
     * A bare int; nothing in this class limits which values it takes.
     */
    private int crudState;
    /**
     * Set by neither constructor and not used in ordering, so it stays null until setTriggerTime
     * is called.
     */
    private String triggerTime;

    /**
     * For building an alarm field by field; every field starts at its default value.
     */
    public ClockListEntity() {
    }

    /**
     * Leaves id, position and crudState at 0, synchronizeNetwork false and triggerTime null, so
     * callers must set those separately.
     */
    public ClockListEntity(String time, String timeSlot, String timeWhen, boolean checked) {
        this.time = time;
        this.timeSlot = timeSlot;
        this.timeWhen = timeWhen;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getTimeWhen() {
        return timeWhen;
    }

    public void setTimeWhen(String timeWhen) {
        this.timeWhen = timeWhen;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSynchronizeNetwork() {
        return synchronizeNetwork;
    }

    public void setSynchronizeNetwork(boolean synchronizeNetwork) {
        this.synchronizeNetwork = synchronizeNetwork;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCrudState() {
        return crudState;
    }

    public void setCrudState(int crudState) {
        this.crudState = crudState;
    }

    public String getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(String triggerTime) {
        this.triggerTime = triggerTime;
    }

    /**
     * String.valueOf turns a null time into the text "null", so sorting never throws
     * NullPointerException; since 'n' sorts after every digit, an alarm with no time lands after
     * "23:59". Only time is compared, so two alarms at "07:30" compare as 0 whatever their slot,
     * repeat text or switch.
     */
    @Override
    public int compareTo(ClockListEntity o) {
        // "HH:mm" strings sort in time order
        return String.valueOf(time).compareTo(String.valueOf(o.time));
    }

    @Override
    public String toString() {
        return "ClockListEntity{" +
                "id=" + id +
                ", time='" + time + '\'' +
                ", timeSlot='" + timeSlot + '\'' +
                ", timeWhen='" + timeWhen + '\'' +
                ", checked=" + checked +
                ", synchronizeNetwork=" + synchronizeNetwork +
                ", position=" + position +
                ", crudState=" + crudState +
                ", triggerTime='" + triggerTime + '\'' +
                '}';
    }
}
