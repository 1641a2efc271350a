package cn.elretix.api.bean;

import java.util.List;

/**
 * The user's weighings, newest first.
 */
public class WeightDataBean {
    public List<WeightData> data;

    /**
     * A stored weighing. currency counts the weighings so far.
     */
    public static class WeightData {
        public String weight;
        public String currency;
        public String creat_time;
    }
}
