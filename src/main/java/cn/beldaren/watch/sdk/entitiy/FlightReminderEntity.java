/*
 * Models a flight reminder as a type string plus a MessageBean, which holds an address, an overall
 * status and a list of FlightInfosBean records. None of the three classes declares a constructor,
 * so every field starts null and is filled through setters. Every value, times and rates included,
 * is kept as a String, so no parsing or validation happens here.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.util.List;

/**
 * Top-level holder; its message stays null until setMessage is called, so readers must check it
 * before walking into the flight list.
 */
public class FlightReminderEntity {

    private MessageBean message;
    /**
     * Stored as given with no set of allowed values checked here.
     */
    private String type;

    public MessageBean getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Groups the address and status strings with the list of per-flight records.
     */
    public static class MessageBean {

        private String flightAddress;
        /**
         * Separate from each record's flightState and previousFlightStatus; the three status
         * strings are never compared or kept in sync here.
         */
        private String flightStatus;
        /**
         * Null until setFlightInfos is called; an empty list and a null list are both possible and
         * mean different things to callers.
         */
        private List<FlightInfosBean> flightInfos;

        public String getFlightAddress() {
            return flightAddress;
        }

        public String getFlightStatus() {
            return flightStatus;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the result change
         * this bean's contents.
         */
        public List<FlightInfosBean> getFlightInfos() {
            return flightInfos;
        }

        public void setFlightAddress(String flightAddress) {
            this.flightAddress = flightAddress;
        }

        public void setFlightStatus(String flightStatus) {
            this.flightStatus = flightStatus;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up here.
         */
        public void setFlightInfos(List<FlightInfosBean> flightInfos) {
            this.flightInfos = flightInfos;
        }

        /**
         * One flight's details as a flat set of twelve strings, eight of them described in the
         * field notes below.
         */
        public static class FlightInfosBean {
            /**
             * baggageTurntable : 行李转盘号
             * boardGate : 登机口
             * checkCounter : 值机柜台
             * flightDeptimePlanDate : 计划出发时间
             * flightHTerminal : 到达航站楼
             * flightNo : 航班号
             * ontimeRate : 准点率
             * previousFlightStatus : 前序航班状态
             */

            private String baggageTurntable;
            private String boardGate;
            private String checkCounter;
            /**
             * flightArr and flightDep have no entry in the field notes above and are plain strings
             * like the rest.
             */
            private String flightArr;
            private String flightDep;
            /**
             * Held as text with no date parsing, so its format is whatever the producer wrote.
             */
            private String flightDeptimePlanDate;
            private String flightHTerminal;
            private String flightName;
            private String flightNo;
            /**
             * Per-flight state, independent of the message-level flightStatus.
             */
            private String flightState;
            /**
             * A String rather than a number, so no range check or percentage conversion happens
             * here.
             */
            private String ontimeRate;
            private String previousFlightStatus;

            public String getBaggageTurntable() {
                return baggageTurntable;
            }

            public String getBoardGate() {
                return boardGate;
            }

            public String getCheckCounter() {
                return checkCounter;
            }

            public String getFlightArr() {
                return flightArr;
            }

            public String getFlightDep() {
                return flightDep;
            }

            public String getFlightDeptimePlanDate() {
                return flightDeptimePlanDate;
            }

            public String getFlightHTerminal() {
                return flightHTerminal;
            }

            public String getFlightName() {
                return flightName;
            }

            public String getFlightNo() {
                return flightNo;
            }

            public String getFlightState() {
                return flightState;
            }

            public String getOntimeRate() {
                return ontimeRate;
            }

            public String getPreviousFlightStatus() {
                return previousFlightStatus;
            }

            public void setBaggageTurntable(String baggageTurntable) {
                this.baggageTurntable = baggageTurntable;
            }

            public void setBoardGate(String boardGate) {
                this.boardGate = boardGate;
            }

            public void setCheckCounter(String checkCounter) {
                this.checkCounter = checkCounter;
            }

            public void setFlightArr(String flightArr) {
                this.flightArr = flightArr;
            }

            public void setFlightDep(String flightDep) {
                this.flightDep = flightDep;
            }

            public void setFlightDeptimePlanDate(String flightDeptimePlanDate) {
                this.flightDeptimePlanDate = flightDeptimePlanDate;
            }

            public void setFlightHTerminal(String flightHTerminal) {
                this.flightHTerminal = flightHTerminal;
            }

            public void setFlightName(String flightName) {
                this.flightName = flightName;
            }

            public void setFlightNo(String flightNo) {
                this.flightNo = flightNo;
            }

            public void setFlightState(String flightState) {
                this.flightState = flightState;
            }

            public void setOntimeRate(String ontimeRate) {
                this.ontimeRate = ontimeRate;
            }

            public void setPreviousFlightStatus(String previousFlightStatus) {
                this.previousFlightStatus = previousFlightStatus;
            }
        }
    }
}
