/*
 * Pairs the inherited row id, user and device with one sport record message, allocated at
 * construction so its getter returns an object.
 */
package cn.beldaren.watch.sdk.database.fromwatch.sportrecord;

import cn.beldaren.watch.sdk.database.fromwatch.FromWatchEntity;
import cn.beldaren.watch.w100.messages.Sport_record;

public class SportRecordFromWatchEntity extends FromWatchEntity {
    private Sport_record sport_record = new Sport_record();

    public Sport_record getSport_record() {
        return sport_record;
    }

    public void setSport_record(Sport_record sport_record) {
        this.sport_record = sport_record;
    }
}
