/*
 * valueOf stores the command in a static field and returns one shared instance; getCmd reports the
 * latest value.
 */
package cn.elretix.ble.event;

public class DeviceCmdEvent {
    private static final DeviceCmdEvent EVENT = new DeviceCmdEvent();
    private static String cmd;

    public static DeviceCmdEvent valueOf(String cmd) {
        DeviceCmdEvent.cmd = cmd;
        return EVENT;
    }

    public String getCmd() {
        return cmd;
    }
}
