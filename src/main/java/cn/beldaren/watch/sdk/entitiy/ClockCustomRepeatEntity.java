/*
 * Pairs a custom alarm-repeat label with a checked flag.
 */
package cn.beldaren.watch.sdk.entitiy;

/**
 * 闹钟自定义重复实体。
 */
public class ClockCustomRepeatEntity {
    private String customRepeat;
    /**
     * Defaults to false because the constructor takes only the label, so selection state must be
     * applied afterwards through setChecked.
     */
    private boolean isChecked;

    public ClockCustomRepeatEntity(String customRepeat) {
        this.customRepeat = customRepeat;
    }

    public String getCustomRepeat() {
        return customRepeat;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCustomRepeat(String customRepeat) {
        this.customRepeat = customRepeat;
    }
}
