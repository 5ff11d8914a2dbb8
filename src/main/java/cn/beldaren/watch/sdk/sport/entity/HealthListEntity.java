/*
 * A mutable record of one health item, holding a name, an icon resource id and an item id. The
 * constructor sets only the name and the icon id.
 */
package cn.beldaren.watch.sdk.sport.entity;

public class HealthListEntity {

    /**
     * The constructor does not set this, so it reads 0 until setHealthItemId is called.
     */
    private int healthItemId;
    private String healthItemName;
    private int healthItemIconRsId;


    public HealthListEntity(String healthItemName, int healthItemIconRsId) {
        this.healthItemName = healthItemName;
        this.healthItemIconRsId = healthItemIconRsId;
    }


    public int getHealthItemIconRsId() {
        return healthItemIconRsId;
    }

    public int getHealthItemId() {
        return healthItemId;
    }

    public String getHealthItemName() {
        return healthItemName;
    }

    public void setHealthItemIconRsId(int healthItemIconRsId) {
        this.healthItemIconRsId = healthItemIconRsId;
    }

    public void setHealthItemId(int healthItemId) {
        this.healthItemId = healthItemId;
    }

    public void setHealthItemName(String healthItemName) {
        this.healthItemName = healthItemName;
    }

}
