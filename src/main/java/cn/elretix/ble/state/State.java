/*
 * Four connection states: connected, failed, disconnected, connecting.
 */
package cn.elretix.ble.state;

public enum State {
    CONNECTED, FAIL, DISCONNECTED, CONNECTING
}
