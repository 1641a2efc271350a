package cn.elretix.smartgym.data;

import cn.elretix.smartgym.constants.DataType;

/**
 * One shown figure of a workout: its kind and its current text.
 */
public class SportData {
    @DataType
    public int dataType;
    public String value;

    public static SportData valueOf(@DataType int dataType, String value) {
        SportData data = new SportData();
        data.dataType = dataType;
        data.value = value;
        return data;
    }
}
