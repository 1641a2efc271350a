package cn.elretix.api.bean;

/**
 * One device's totals for a day of DatasBean.
 */
public class DeviceDataEntity {
    public String mac;
    /**
     * English type name, as in devices.json.
     */
    public String deviceType;
    public String company;
    /**
     * Seconds.
     */
    public int cost_time;
    /**
     * Tenths of a kilometre.
     */
    public float dis;
    public int step;
    public float cal;
}
