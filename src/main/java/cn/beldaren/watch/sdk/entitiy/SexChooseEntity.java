/*
 * Pairs a sex label with a checked flag; the flag starts false because the constructor sets only
 * the label, and only setChecked changes it.
 */
package cn.beldaren.watch.sdk.entitiy;

public class SexChooseEntity {

    private String sex;
    private boolean isChecked;

    public SexChooseEntity(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
