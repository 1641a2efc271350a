package cn.elretix.smartgym.utils;

import java.util.List;

public class MapDisUtils {

    /**
     * Sum of a route's segment lengths in metres, in kilometres.
     */
    public static float getDis(List<Integer> dis) {
        float sum = 0;
        if (dis != null) {
            for (Integer d : dis) {
                sum += d;
            }
        }
        return sum / 1000f;
    }
}
