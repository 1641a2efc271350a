package cn.elretix.stub.device;

import android.content.Context;

/**
 * A simulated treadmill, a stand-in for a real machine (see SimulatedDevice). It speaks the "fa"
 * protocol on service FEE7 (FEC8 notify, FEC7 write) and advertises the 06 00 fe 01 01 mark.
 * Frames both ways are: fa, the second address octet, the command with its payload, and the low
 * byte of the sum of command and payload; a frame that fails this is not taken.
 * The app's frames: a3 1e 00 asks for the limits (20) and the status (21); a2 v0 v1 v2v3 mode is a
 * control: mode f3 runs the belt, f4 pauses it, 00 with no value stops and ends the session,
 * 01/02/03/07 set a time (s) / distance (0.1 km) / calorie / step target from v0v1 (an idle
 * console then holds the session paused, f4, until it is started); a running or
 * paused control that carries values sets damp v0, slope v1 and speed v2v3 (0.1 km/h). A mode 50
 * to 8f picks program v0v1 of the three the limits report (4 in the program byte per program):
 * taken as a target is (figures cleared, an idle console held paused), program n sets the speed to
 * 2n km/h and the slope to 2n within the limits, and the status shows mode 50 + n - 1 until the belt
 * is started; another number is not taken. b0 (the security frame) and a1 (the echo
 * of a status) are taken without answer.
 * While a session is open it sends its figures (23) every second: time, distance, calories and
 * steps follow from the speed and slope it was set to and the time that passed; with a target they
 * count down, and the belt pauses when one is reached.
 */
public class Treadmill extends SimulatedDevice {
    static final int IDLE = 0;
    static final int RUNNING = 1;
    static final int PAUSED = 2;
    /** The runner the console assumes (kg), and the length of a step (m). */
    private static final double MASS = 65;
    private static final double STRIDE = 0.8;
    private static final int PROGRAMS = 3;

    final float minSpeed;
    final float maxSpeed;
    final int maxSlope;
    private final int octet;
    int state = IDLE;
    float speed;
    int slope;
    private int damp;
    double seconds;
    double km;
    double kcal;
    double steps;
    private int targetKind;
    private int program;
    private int fault;
    private double target;
    private long lastMillis;

    private final Runnable reportTick = new Runnable() {
        @Override
        public void run() {
            advance();
            report();
            handler.postDelayed(this, 1000);
        }
    };

    public Treadmill(Context context) {
        this(context, "AB:F1:00:00:00:01", "Treadmill-F1", "0000fee7-0000-1000-8000-00805f9b34fb",
                "0000fec8-0000-1000-8000-00805f9b34fb", "0000fec7-0000-1000-8000-00805f9b34fb",
                new byte[]{3, 0x03, (byte) 0xe7, (byte) 0xfe, 6, (byte) 0xff, 0x06, 0x00, (byte) 0xfe, 0x01, 0x01},
                1.0f, 14.0f, 15);
    }

    Treadmill(Context context, String address, String name, String service, String notify, String write,
              byte[] advertised, float minSpeed, float maxSpeed, int maxSlope) {
        super(context, address, name, service, notify, write, advertised);
        this.octet = Integer.parseInt(address.split(":")[1], 16);
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.maxSlope = maxSlope;
    }

    @Override
    protected void onNotifyEnabled() {
        handler.removeCallbacks(reportTick);
        handler.postDelayed(reportTick, 1000);
    }

    @Override
    protected void onLinkLost() {
        handler.removeCallbacks(reportTick);
    }

    /** Brings the figures up to now: only a running belt adds to them. */
    void advance() {
        long millis = now();
        if (state == RUNNING && lastMillis > 0) {
            double hours = (millis - lastMillis) / 3600000.0;
            double distance = speed * hours;
            seconds += hours * 3600;
            km += distance;
            steps += distance * 1000 / STRIDE;
            // oxygen cost of walking (below 8 km/h) or running on a grade, ml/kg/min (ACSM)
            double metresPerMinute = speed * 1000 / 60;
            double grade = slope / 100.0;
            double vo2 = speed < 8 ? 0.1 * metresPerMinute + 1.8 * metresPerMinute * grade + 3.5
                    : 0.2 * metresPerMinute + 0.9 * metresPerMinute * grade + 3.5;
            kcal += vo2 * MASS / 200 * hours * 60;
        }
        lastMillis = millis;
    }

    void start() {
        advance();
        state = RUNNING;
        program = 0;
        if (speed <= 0) {
            speed = minSpeed;
        }
    }

    void pause() {
        advance();
        if (state == RUNNING) {
            state = PAUSED;
        }
    }

    void clear() {
        seconds = km = kcal = steps = 0;
        targetKind = 0;
        program = 0;
    }

    void setSpeed(float value) {
        speed = Math.max(minSpeed, Math.min(maxSpeed, value));
    }

    void setSlope(int value) {
        slope = Math.max(0, Math.min(maxSlope, value));
    }

    /**
     * A fault on the console (a mode 40 to 4f, e.g. the safety key pulled): the belt stops and the
     * status shows the fault until it is cleared with 0.
     */
    public void fault(final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                pause();
                fault = code;
                send(status());
            }
        });
    }

    /** The stop key on the console: the session ends as with the app's stop frame (mode 00, no values). */
    public void pressStop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                control(new byte[9]);
            }
        });
    }

    @Override
    protected void onWrite(byte[] frame) {
        if (frame.length < 4 || u8(frame, 0) != 0xfa || u8(frame, 1) != octet) {
            return;
        }
        int sum = 0;
        for (int i = 2; i < frame.length - 1; i++) {
            sum += u8(frame, i);
        }
        if ((sum & 0xff) != u8(frame, frame.length - 1)) {
            return;
        }
        if (u8(frame, 2) == 0xa3) {
            send(frame(0x20, 0, maxSlope, PROGRAMS * 4, (int) (minSpeed * 10), (int) (maxSpeed * 10)));
            send(status());
        } else if (u8(frame, 2) == 0xa2 && frame.length == 9) {
            control(frame);
        }
    }

    private void control(byte[] frame) {
        int mode = u8(frame, 7);
        int value = u16(frame, 3);
        boolean hasValues = value != 0 || u16(frame, 5) != 0;
        advance();
        if (mode == 0x01 || mode == 0x02 || mode == 0x03 || mode == 0x07) {
            clear();
            targetKind = mode;
            target = mode == 0x02 ? value / 10.0 : value;
            if (state == IDLE) {
                state = PAUSED;
            }
            send(status());
            return;
        }
        if (mode >= 0x50 && mode <= 0x8f) {
            if (value < 1 || value > PROGRAMS) {
                return;
            }
            clear();
            program = value;
            setSpeed(2 * value);
            setSlope(2 * value);
            if (state == IDLE) {
                state = PAUSED;
            }
            send(status());
            return;
        }
        if (mode == 0xf3 || mode == 0xf4) {
            if (hasValues) {
                damp = u8(frame, 3);
                setSlope(u8(frame, 4));
                if (u16(frame, 5) > 0) {
                    setSpeed(u16(frame, 5) / 10f);
                }
            }
            if (mode == 0xf3) {
                start();
            } else {
                pause();
            }
        } else if (mode == 0x00 && !hasValues) {
            state = IDLE;
            speed = 0;
            slope = 0;
            clear();
        } else {
            return;
        }
        send(status());
    }

    /** Every second of an open session: the figures, and the pause at a reached target. */
    void report() {
        if (state == IDLE) {
            return;
        }
        double time = targetKind == 0x01 ? Math.max(0, target - seconds) : seconds;
        double distance = targetKind == 0x02 ? Math.max(0, target - km) : km;
        double calories = targetKind == 0x03 ? Math.max(0, target - kcal) : kcal;
        double count = targetKind == 0x07 ? Math.max(0, target - steps) : steps;
        // distance in 0.01 km marked by the top bit while it fits, else in 0.1 km; calories alike in 0.1 / 1
        int distanceField = distance < 40 ? 0x8000 | (int) (distance * 100) : (int) (distance * 10);
        int calorieField = calories < 400 ? 0x8000 | (int) (calories * 10) : (int) calories;
        send(frame(0x23, (int) time >> 8, (int) time, distanceField >> 8, distanceField,
                calorieField >> 8, calorieField, 0, (int) count >> 8, (int) count));
        double left = targetKind == 0x01 ? time : targetKind == 0x02 ? distance : targetKind == 0x03 ? calories : count;
        if (state == RUNNING && targetKind != 0 && left <= 0) {
            pause();
            send(status());
        }
    }

    private byte[] status() {
        int belt = state == RUNNING ? (int) (speed * 10 + 0.5f) : 0;
        return frame(0x21, damp, slope, belt >> 8, belt, fault != 0 ? fault : state == RUNNING ? 0xf3 : state == PAUSED ? (program > 0 ? 0x50 + program - 1 : 0xf4) : 0x00);
    }

    private byte[] frame(int command, int... payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) 0xfa;
        frame[1] = (byte) octet;
        frame[2] = (byte) command;
        int sum = command;
        for (int i = 0; i < payload.length; i++) {
            frame[3 + i] = (byte) payload[i];
            sum += payload[i] & 0xff;
        }
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }
}
