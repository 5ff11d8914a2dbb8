/*
 * Pairs an int target id with a payload of the project's own Serializable type, set together by
 * the constructor. toString formats the payload through W100Utils rather than through the
 * payload's own toString.
 */
package cn.beldaren.watch.sdk.entitiy;

import cn.beldaren.message.Serializable;
import cn.beldaren.watch.sdk.utils.W100Utils;

/**
 *********************************
 * @目的: 消息Bean 和targetId
 *********************************
 */
public class MessageAndTargetId {
    private int targetId;
    /**
     * This is cn.beldaren.message.Serializable, not java.io.Serializable, so only payloads of that
     * type fit here.
     */
    private Serializable serializable;


    public MessageAndTargetId(int targetId, Serializable serializable) {
        this.targetId = targetId;
        this.serializable = serializable;
    }

    public Serializable getSerializable() {
        return serializable;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setSerializable(Serializable serializable) {
        this.serializable = serializable;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        // The payload appears under the label messageBase, while the field itself is named
        // serializable.
        return "MessageAndTargetId{" +
                "targetId=" + targetId +
                ", messageBase=" + W100Utils.toString(serializable) +
                '}';
    }
}
