package cn.elretix.smartgym.widget.view;

import android.graphics.Bitmap;

/**
 * One runner on CircleRunView's track.
 */
public class User {
    /**
     * Round avatar; null draws the default one.
     */
    public Bitmap userIcon;
    /**
     * Distance run, in metres.
     */
    public float distance;
    /**
     * x and y on the track, written by CircleRunView.
     */
    public float[] curPosition = new float[2];
}
