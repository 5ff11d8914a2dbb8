/*
 * Builds the body for posting step data: a user id plus a list of StepVOListBean entries, each
 * carrying a step count and a sync value as strings. Entries come either from the two-argument
 * constructor, which keeps the given list as is, or from setStepVOList, which converts
 * SportStepEachHourEntity records one by one. The getter returns the bean list, not the hourly
 * records the setter accepts.
 */
package cn.beldaren.watch.sdk.entitiy;

import cn.beldaren.watch.sdk.database.stepnumber.SportStepEachHourEntity;

import java.util.ArrayList;
import java.util.List;

public class SportStepDataPostEntity {

    private String userId;
    private List<StepVOListBean> stepVOList;

    public SportStepDataPostEntity() {
    }

    public SportStepDataPostEntity(String userId, List<StepVOListBean> stepVOList) {
        this.userId = userId;
        this.stepVOList = stepVOList;
    }

    public List<StepVOListBean> getStepVOList() {
        return stepVOList;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Replaces any earlier list with a fresh one in input order; a step number of 1200 becomes
     * "1200" and the timestamp becomes syncDate text the same way. An empty input gives an empty
     * list, and a null input throws NullPointerException at the loop.
     */
    public void setStepVOList(ArrayList<SportStepEachHourEntity> list) {
        this.stepVOList = new ArrayList<>();
        for (SportStepEachHourEntity entity : list) {
            stepVOList.add(new StepVOListBean(String.valueOf(entity.getStepNumber()), String.valueOf(entity.getTimeStamp())));
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "SportStepDataPostEntity{" +
                "userId='" + userId + '\'' +
                ", stepVOList=" + stepVOList +
                '}';
    }

    public static class StepVOListBean {

        private String stepNumber;
        private String syncDate;


        public StepVOListBean(String stepNumber, String syncDate) {
            this.stepNumber = stepNumber;
            this.syncDate = syncDate;
        }

        public String getStepNumber() {
            return stepNumber;
        }

        public String getSyncDate() {
            return syncDate;
        }

        public void setStepNumber(String stepNumber) {
            this.stepNumber = stepNumber;
        }

        public void setSyncDate(String syncDate) {
            this.syncDate = syncDate;
        }

        @Override
        public String toString() {
            return "StepVOListBean{" +
                    "stepNumber='" + stepNumber + '\'' +
                    ", syncDate='" + syncDate + '\'' +
                    '}';
        }
    }
}
