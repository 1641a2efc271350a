package cn.elretix.api.bean;

/**
 * Total training time in minutes.
 */
public class TrainLevelBean {
    public int train_time;
}
