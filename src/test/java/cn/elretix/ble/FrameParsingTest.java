package cn.elretix.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.FitnessDevice;
import cn.elretix.ble.device.LjjDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.utils.BodyScaleDataHelper;
import cn.elretix.ble.utils.LjjDataHelper;
import cn.elretix.ble.utils.StringUtil;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The rules by which the ble code reads and writes the machines' frames. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameParsingTest {

    private static FitnessDevice fitness() {
        String address = "AB:F1:00:00:00:09";
        return new FitnessDevice(ShadowBluetoothDevice.newInstance(address), "T", "c", address, 2);
    }

    private static String sent(FitnessDevice device, ControlEvent event) {
        return StringUtil.bytesToHexString(device.pkgData(device.parseControlEvent(event)));
    }

    @Test
    public void faCommandsAreFlaggedAndSummed() {
        FitnessDevice device = fitness();
        assertEquals("faf1a31e00c1", sent(device, ControlEvent.valueOf(-1)));
        assertEquals("faf1a200000000f395", sent(device, ControlEvent.valueOf(8)));
        device.getHardwareData().curModel = "f3";
        assertEquals("faf1a200000023f3b8", sent(device, ControlEvent.valueOf(5, 3.5f)));
        assertEquals("faf1a20000000000a2", sent(device, ControlEvent.valueOf(10)));
        assertEquals("00", device.getHardwareData().curModel);
        // a 2.5 minute target is 150 s on the wire and in downTime (issue 11, item 5)
        assertEquals("faf1a2009600000139", sent(device, ControlEvent.valueOf(0, 2.5f)));
        assertEquals("02:30", device.getHardwareData().downTime);
        assertEquals(150, device.getHardwareData().downIntTime);
        // a second machine found later is flagged with its own address octet
        String address = "AB:F0:00:00:00:0A";
        FitnessDevice bike = new FitnessDevice(ShadowBluetoothDevice.newInstance(address), "B", "c", address, 2);
        assertEquals("faf0a31e00c1", sent(bike, ControlEvent.valueOf(-1)));
    }

    @Test
    public void faLimitsAndStatus() {
        FitnessDevice device = fitness();
        HardwareData data = device.getHardwareData();
        sent(device, ControlEvent.valueOf(-1));   // the first frame out sets the flag parse20 reads
        assertNull(device.parseReceiveData("faf1200a0f0c0a8c00"));
        assertEquals(10, data.maxDamp, 0);
        assertEquals(15, data.maxSlope, 0);
        assertEquals(3, data.maxProgramCount);
        assertEquals(1.0f, data.minSpeed, 0);
        assertEquals(14.0f, data.maxSpeed, 0);
        device.parseReceiveData("faf1200a0f0c008c00");
        assertEquals(1.0f, data.minSpeed, 0);   // no minimum given: 1

        // a 21 status is echoed as a1 + payload, which goes out whole (issue 11, item 10)
        String reply = device.parseReceiveData("faf1210005003cf300");
        assertEquals("a10005003cf3", reply);
        assertEquals("faf1a10005003cf3d5", StringUtil.bytesToHexString(device.pkgData(reply)));
        assertEquals(6.0f, data.curSpeed, 0);
        assertNull(device.parseReceiveData("faf12200050000f300"));
        assertEquals(6.0f, data.curSpeed, 0);   // no speed while running keeps the last one
        device.parseReceiveData("faf1210000000041ff");
        assertTrue(data.error);
        device.parseReceiveData("faf123003c8123001948006400");
        device.parseReceiveData("faf1210000000000ff");
        assertFalse(data.error);
        assertEquals("00:00", data.curTime);   // idle clears the figures
        assertEquals(0, data.curDistance, 0);
    }

    @Test
    public void faLiveData() {
        FitnessDevice device = fitness();
        HardwareData data = device.getHardwareData();
        device.parseReceiveData("faf123003c8123001948006400");
        assertEquals("01:00", data.curTime);
        assertEquals(60, data.intCurTime);
        assertEquals(2.91f, data.curDistance, 0.001f);   // top bit: hundredths
        assertEquals(25, data.curCalorie, 0);
        assertEquals(72, data.curPulse, 0);
        assertEquals(100, data.curCount);
        device.parseReceiveData("faf123003c0123801948006400");
        assertEquals(29.1f, data.curDistance, 0.001f);   // else tenths
        assertEquals(2.5f, data.curCalorie, 0.001f);     // top bit on calories: tenths
        // counting down: the machine reports the time left
        device.parseControlEvent(ControlEvent.valueOf(0, 2.5f));
        device.parseReceiveData("faf123005a0000000000000000");
        assertEquals(60, data.intCurTime);
        // a 120 s target picked on the console counts down the same way
        device.parseReceiveData("faf1210078000001ff");
        device.parseReceiveData("faf123005a0000000000000000");
        assertEquals(30, data.intCurTime);
    }

    @Test
    public void ljjFrames() {
        String address = "C0:F1:00:00:00:08";
        LjjDevice device = new LjjDevice(ShadowBluetoothDevice.newInstance(address), "eslinker", "c", address, 2);
        HardwareData data = device.getHardwareData();
        assertEquals("a90101238a", StringUtil.bytesToHexString(device.pkgData(device.parseControlEvent(ControlEvent.valueOf(5, 3.5f)))));
        assertEquals("01018c", device.parseControlEvent(ControlEvent.valueOf(5, 20f)));   // clamped to 14.0
        assertEquals("010108", device.parseControlEvent(ControlEvent.valueOf(5, 0.5f)));  // and to 0.8
        device.parseReceiveData("a90a040878000cdb");
        assertEquals(0.8f, data.minSpeed, 0);
        assertEquals(12.0f, data.maxSpeed, 0);
        assertEquals(12, data.maxSlope, 0);
        assertEquals("04010c", device.parseControlEvent(ControlEvent.valueOf(4, 20f)));   // clamped to 12

        device.parseReceiveData("a90301ab");
        assertTrue(data.error);
        // counting down from 2 minutes: the time shown is what is left
        assertEquals("", device.parseControlEvent(ControlEvent.valueOf(0, 2f)));
        assertNull(device.parseReceiveData("a90201480004d201f40000640014002300"));
        assertFalse(data.error);
        assertEquals(12.34f, data.curCalorie, 0.001f);
        assertEquals(0.5f, data.curDistance, 0.001f);
        assertEquals(100, data.curCount);
        assertEquals(20, data.realTime);
        assertEquals(72, data.curPulse, 0);
        assertEquals("01:40", data.curTime);
        assertEquals("02", data.curModel);
        device.parseReceiveData("a902014800ff00");   // too short: ignored
        assertEquals(100, data.curCount);

        device.parseReceiveData("a9090106a7");
        assertEquals(0, data.curSpeed, 0);
        device.parseReceiveData("a9090102a3");
        assertEquals(0.8f, data.curSpeed, 0);   // running starts at the lowest speed

        // the speed-up key on a phone with a decimal comma (the helper as a start there makes it)
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            new LjjDataHelper().parseRecData(device, "a905010365");
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(0.9f, data.curSpeed, 0.001f);
    }

    @Test
    public void bodyScaleWeight() {
        HardwareData data = new HardwareData();
        assertNull(BodyScaleDataHelper.getInstance().parseRecData(data, "cf00000005a90075"));
        assertEquals(72.5f, data.weight, 0.001f);
    }
}
