/*
 * Serializable holder of one mutable boolean flag recording whether a permission was granted, set
 * at construction and changeable through its setter.
 */
package cn.beldaren.watch.sdk.calendar.util;

import java.io.Serializable;

public class BackendLocationPermissionChangedEntity implements Serializable {
    private boolean grantedFlag;

    public BackendLocationPermissionChangedEntity(boolean grantedFlag) {
        this.grantedFlag = grantedFlag;
    }

    public boolean isGrantedFlag() {
        return grantedFlag;
    }

    public void setGrantedFlag(boolean grantedFlag) {
        this.grantedFlag = grantedFlag;
    }
}
