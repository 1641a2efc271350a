package cn.elretix.api.bean;

/**
 * A travel route: X is longitude, Y latitude.
 */
public class TravelRouteBean {
    public int id;
    public double startX;
    public double startY;
    public double endX;
    public double endY;
    /**
     * Index of the last point reached; negative once the route is finished.
     */
    public double place;
}
