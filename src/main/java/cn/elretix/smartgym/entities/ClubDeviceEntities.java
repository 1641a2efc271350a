/*
 * Holds device workout readings as a string map, with the distance, calorie and step values under
 * fixed short keys, so those keys appear when the map is serialized.
 */
package cn.elretix.smartgym.entities;

import cn.elretix.utils.GsonUtils;

import java.util.HashMap;

/**
 * <p>
 * 文件描述：    俱乐部多功能设备，数据接口反回实体类
 * <p>
 */

public class ClubDeviceEntities extends HashMap<String,String> {

    private static final String DISTANCE ="dis";
    private static final String CAL ="kcal";
    private static final String STEP="count";

    public void putDis(String dis){
        this.put(DISTANCE,dis);
    }

    public void putCal(String cal){
        this.put(CAL,cal);
    }

    public void putStep(String step){
        this.put(STEP,step);
    }

    public String getDis(){
        return this.get(DISTANCE);
    }

    public String getCal(){
        return this.get(CAL);
    }

    public String getStep(){
        return this.get(STEP);
    }

    @Override
    public String toString() {
        // Gson serializes the map's entries, so the JSON holds only the keys put so far.
        return GsonUtils.toJson(this);
    }
}
