package cn.elretix.stub.device;

import android.content.Context;

/**
 * A simulated "eslinker" treadmill, a stand-in for a real machine (see SimulatedDevice). It speaks
 * the "a9" protocol on service FFF0 (FFF1 notify, FFF2 write): frames are a9, a type, the payload
 * length, the payload and the XOR of all bytes before it; a frame that fails this is not taken.
 * The app's frames: 08 (handshake) gets the limits (0a) and the status (09); a3 starts the belt
 * (status 02), 01 sets the speed in 0.1 km/h (answered by e0 with the speed taken) and 01 with 0
 * stops the belt (status 06), 04 sets the slope (answered by e1), f0 clears the figures of a
 * stopped belt, 0a asks for the limits again; a0 (the app's heartbeat) needs no answer.
 * While the belt runs it sends its figures (02) every second, computed as the treadmill's.
 */
public class EslinkerTreadmill extends Treadmill {

    public EslinkerTreadmill(Context context) {
        super(context, "C0:F1:00:00:00:02", "eslinker", "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb",
                new byte[]{3, 0x03, (byte) 0xf0, (byte) 0xff}, 0.8f, 12.0f, 12);
    }

    @Override
    protected void onWrite(byte[] frame) {
        int xor = 0;
        for (byte b : frame) {
            xor ^= b & 0xff;
        }
        if (frame.length < 4 || u8(frame, 0) != 0xa9 || xor != 0) {
            return;
        }
        int value = u8(frame, 3);
        switch (u8(frame, 1)) {
            case 0x08:
                if (u8(frame, 2) == 0x01) {
                    send(limits());
                    send(status());
                }
                break;
            case 0x0a:
                send(limits());
                break;
            case 0xa3:
                if (state != RUNNING) {
                    // the belt starts at its lowest speed
                    speed = 0;
                }
                start();
                send(status());
                break;
            case 0x01:
                if (value == 0) {
                    pause();
                    send(figures());
                    send(status());
                } else {
                    advance();
                    setSpeed(value / 10f);
                    send(frame(0xe0, Math.round(speed * 10)));
                }
                break;
            case 0x04:
                advance();
                setSlope(value);
                send(frame(0xe1, slope));
                break;
            case 0xf0:
                if (state != RUNNING) {
                    clear();
                }
                break;
            default:
                break;
        }
    }

    @Override
    void report() {
        if (state == RUNNING) {
            send(figures());
        }
    }

    /** pulse, calories (0.01 kcal, 3 bytes), distance (m), steps (3 bytes), time (s), speed (0.1 km/h) */
    private byte[] figures() {
        int calories = (int) (kcal * 100);
        int metres = (int) (km * 1000);
        int count = (int) steps;
        int time = (int) seconds;
        int belt = state == RUNNING ? Math.round(speed * 10) : 0;
        return frame(0x02, 0, calories >> 16, calories >> 8, calories, metres >> 8, metres,
                count >> 16, count >> 8, count, time >> 8, time, belt >> 8, belt);
    }

    private byte[] limits() {
        return frame(0x0a, (int) (minSpeed * 10), (int) (maxSpeed * 10), 0, maxSlope);
    }

    /** 00 before the first run, 02 running, 06 stopped. */
    private byte[] status() {
        return frame(0x09, state == RUNNING ? 0x02 : state == PAUSED ? 0x06 : 0x00);
    }

    private byte[] frame(int type, int... payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) 0xa9;
        frame[1] = (byte) type;
        frame[2] = (byte) payload.length;
        int xor = 0xa9 ^ type ^ payload.length;
        for (int i = 0; i < payload.length; i++) {
            frame[3 + i] = (byte) payload[i];
            xor ^= payload[i] & 0xff;
        }
        frame[frame.length - 1] = (byte) xor;
        return frame;
    }
}
