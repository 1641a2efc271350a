package cn.elretix.smartgym.entities;

import android.support.annotation.DrawableRes;

public class Challenge {
    public int time;//分钟
    public int distance;//公里
    /**
     * Stored as a float, but the adapter truncates it to an int before use.
     */
    public float level;//评级
    @DrawableRes
    public int imgRes;
}
