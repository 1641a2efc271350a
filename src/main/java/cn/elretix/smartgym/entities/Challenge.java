package cn.elretix.smartgym.entities;

import android.support.annotation.DrawableRes;

public class Challenge {
    public int time;//分钟
    public int distance;//公里
    /**
     * The stars the challenge row shows.
     */
    public float level;//评级
    @DrawableRes
    public int imgRes;
}
