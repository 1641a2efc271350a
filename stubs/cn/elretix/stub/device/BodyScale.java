package cn.elretix.stub.device;

import android.content.Context;

/**
 * A simulated body scale named "Body-Scale", a stand-in for a real one (see SimulatedDevice), on
 * service FFF0 (FFF1 notify). When someone steps on it, it notifies the settled weight: bytes 4-5
 * hold 20 x kg - 1 (0.05 kg steps), after a header byte and three status bytes, then a reserved byte
 * and the low byte of the sum. Nothing is written to it.
 */
public class BodyScale extends SimulatedDevice {
    private float weight;

    public BodyScale(Context context) {
        super(context, "AB:E0:00:00:00:03", "Body-Scale", "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb",
                new byte[]{3, 0x03, (byte) 0xf0, (byte) 0xff});
    }

    /** Someone of this weight (kg) steps on: reported now if the app listens, else once it does. */
    public void stepOn(float kilograms) {
        weight = kilograms;
        if (isLinked()) {
            onNotifyEnabled();
        }
    }

    @Override
    protected void onNotifyEnabled() {
        if (weight > 0) {
            int raw = Math.round(weight * 20) - 1;
            byte[] frame = {(byte) 0xcf, 0, 0, 0, (byte) (raw >> 8), (byte) raw, 0, 0};
            int sum = 0;
            for (byte b : frame) {
                sum += b & 0xff;
            }
            frame[7] = (byte) sum;
            send(frame);
        }
    }

    @Override
    protected void onWrite(byte[] frame) {
    }
}
