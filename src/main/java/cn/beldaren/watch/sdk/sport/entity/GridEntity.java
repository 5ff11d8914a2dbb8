/*
 * A serializable holder of three public strings, a value with a top and a bottom text, all set by
 * the constructor.
 */
package cn.beldaren.watch.sdk.sport.entity;

import java.io.Serializable;

public class GridEntity implements Serializable {

    public String value;
    public String top;
    public String bottom;

    public GridEntity(String value, String top, String bottom) {
        this.value = value;
        this.top = top;
        this.bottom = bottom;
    }

}
