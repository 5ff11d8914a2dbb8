/*
 * Carries a weather answer as the {code, msg, data} envelope, with the place's city, condition and
 * three temperatures in the nested DataBean. Nothing in either class sets its fields, so they are
 * filled by deserialization and only read through the getters.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

/**
 * Weather of a place, from the server or from Flutter: the {code, msg, data} envelope.
 */
public class WeatherEntity implements Serializable {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "WeatherEntity{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }

    /**
     * Temperatures are plain ints: a reading absent from the source keeps Java's default 0, so a
     * real 0 degrees and a missing value look the same here.
     */
    public static class DataBean implements Serializable {
        private String city;
        private String weather;
        private int temperature;
        private int minTemperature;
        private int maxTemperature;

        public String getCity() {
            return city;
        }

        public String getWeather() {
            return weather;
        }

        public int getTemperature() {
            return temperature;
        }

        public int getMinTemperature() {
            return minTemperature;
        }

        public int getMaxTemperature() {
            return maxTemperature;
        }

        @Override
        public String toString() {
            return "DataBean{city='" + city + "', weather='" + weather + "', temperature=" + temperature
                    + ", minTemperature=" + minTemperature + ", maxTemperature=" + maxTemperature + "}";
        }
    }
}
