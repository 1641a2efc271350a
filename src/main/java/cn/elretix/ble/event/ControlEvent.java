/*
 * Every valueOf overload fills one shared instance and returns it, so each call overwrites what
 * earlier callers hold. Each overload sets only its own fields: after valueOf(3, 1.5f, "a") and
 * then valueOf(4), floatValue stays 1.5 and valueString stays a.
 */
package cn.elretix.ble.event;

public class ControlEvent {
    public int type = 0;
    public float floatValue;
    public String valueString;
    public boolean stop;

    private static final ControlEvent event = new ControlEvent();

    public static ControlEvent valueOf(int type) {
        event.type = type;
        return event;
    }

    public static ControlEvent valueOf(int type, float value, String valueString) {
        event.type = type;
        event.floatValue = value;
        event.valueString = valueString;
        return event;
    }

    public static ControlEvent valueOf(int type, float value) {
        event.type = type;
        event.floatValue = value;
        return event;
    }

    public static ControlEvent valueOf(int type, String value) {
        event.type = type;
        event.valueString = value;
        return event;
    }
}
