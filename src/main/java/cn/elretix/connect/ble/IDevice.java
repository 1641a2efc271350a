/*
 * Base class for one BLE device link: subclasses supply the service, read and write UUIDs, and
 * this class holds the gatt, both characteristics and one DeviceInfoEvent that incoming frames
 * update. After BleManager sets the gatt and characteristics, startHandle fills in name, address
 * and flag, enables notifications on the reader and schedules a security command every four
 * minutes. handleCmd decodes received hex frames into the event and posts it, and writeCmd frames
 * outgoing commands with the flag and a check value before writing them.
 */
package cn.elretix.connect.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import cn.elretix.connect.ble.cmd.Cmd20;
import cn.elretix.connect.ble.cmd.Cmd21;
import cn.elretix.connect.ble.cmd.Cmd23;
import cn.elretix.connect.ble.cmd.CmdA1;
import cn.elretix.connect.ble.cmd.CmdB0;
import cn.elretix.connect.ble.events.DeviceInfoEvent;
import cn.elretix.device.util.StringUtil;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Ble设备接口
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class IDevice {
    //设备命令标识
    private String FLAG = "fa";

    public String getFlag() {
        return FLAG;
    }

    /**
     * The standard Client Characteristic Configuration descriptor (0x2902), written to turn
     * notifications or indications on at the peripheral.
     */
    private static final String CLIENT_CONFIGURATION = "00002902-0000-1000-8000-00805f9b34fb";

    public abstract String getServiceUUID();

    public abstract String getWriteUUID();

    public abstract String getReadUUID();

    //所有设备共用的连接回调
    public static BleManager.MyBluetoothGattCallback gattCallback;

    /**
     * A single event object is updated and posted again, so subscribers receive the same instance
     * each time.
     */
    private DeviceInfoEvent event = new DeviceInfoEvent();

    private BluetoothGatt bluetoothGatt;

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public DeviceInfoEvent getEvent() {
        return event;
    }

    /**
     * Created on the thread that builds the device and runs its tasks on that thread's Looper.
     */
    private Handler handler = new Handler();

    //读取
    private BluetoothGattCharacteristic reader;
    //写入
    private BluetoothGattCharacteristic writer;

    public void setReader(BluetoothGattCharacteristic reader){
        this.reader=reader;
    }

    public void setWriter(BluetoothGattCharacteristic writer){
        this.writer=writer;
    }

    public void startHandle(String name, String address) {
        event.name = name;
        event.address = address;

        String[] split = address.split(":");
        // The flag grows only once: "fa" plus the second address octet in lower case, so address
        // "AA:BC:…" gives "fabc"; after that its length is 4 and it stays unchanged.
        if (FLAG.length() < 4) {
            FLAG += split[1].toLowerCase();
        }
        event.flag = getFlag();

        //打开通知
        if (reader != null) {
            int charaProp = reader.getProperties();
            // setCharacteristicNotification only enables delivery on the phone; the descriptor
            // write below asks the peripheral to send.
            if ((charaProp & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                bluetoothGatt.setCharacteristicNotification(reader, true);
            }
            BluetoothGattDescriptor descriptor = reader.getDescriptor(UUID.fromString(CLIENT_CONFIGURATION));
            byte[] value = null;
            // Notify wins over indicate when both are supported.
            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            } else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            }
            descriptor.setValue(value);
            bluetoothGatt.writeDescriptor(descriptor);
        }

        //清除已有的定时任务
        handler.removeCallbacksAndMessages(null);
        // The task sends once at once, then posts itself again every 240000 ms; the removal above
        // stops repeated startHandle calls from running parallel loops.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //每四分钟发送一次安全指令
                writeCmd(CmdB0.setSecurity(address));
                handler.postDelayed(this, 1000 * 60 * 4);
            }
        });
    }


    //处理接收到的指令
    public void handleCmd(String cmd) {
        Log.i("sodatest", "handleCmd***" + cmd);
        // The first four hex chars (the flag) and the last two are dropped: for "fabc200a1b", type
        // is "200a" and values is "0a". The switch key comes from type's first two chars via
        // StringUtil.charToHex.
        String type = cmd.substring(4, cmd.length() - 2);
        String values = cmd.substring(6, cmd.length() - 2);
        switch (StringUtil.charToHex(type.toCharArray(), 0, 2)) {
            case "20":
                Cmd20.parse(event, values.toCharArray());
                break;
            case "21":
                //回复A1指令
                writeCmd(CmdA1.parse(values));
                Cmd21.parse(event, values.toCharArray());
                break;
            case "22":
                Cmd21.parse(event, values.toCharArray());
                break;
            case "23":
                Cmd23.parse(event, values.toCharArray());
                break;
            default:
                return;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Being synchronized with a 100 ms sleep, writes run one at a time at least 100 ms apart, and
     * the calling thread, including the handler's thread, blocks meanwhile.
     */
    public synchronized boolean writeCmd(String cmd) {

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Needs event.address, which startHandle sets.
        String[] split = event.address.split(":");
        if (FLAG.length() < 4) {
            FLAG += split[1].toLowerCase();
        }
        event.flag = getFlag();

        // The outgoing frame is the flag, then the command, then the command's check value from
        // StringUtil.getCheckValue.
        String cmdstring = getFlag() + cmd + StringUtil.getCheckValue(cmd);
        Log.i("sodatest", "writeCmd***" + cmdstring);
        if (writer != null) {
            byte[] writebuffer = StringUtil.parseHexStringToBytes(cmdstring);
            //向服务Characteristic写入数据
            writer.setValue(writebuffer);
        } else {
            //失去连接的时候清空所有发送队列
            handler.removeCallbacksAndMessages(null);
        }
        // Returns false without a gatt or writer; otherwise it returns whether writeCharacteristic
        // started the write.
        if (bluetoothGatt == null || writer == null) {
            return false;
        } else
            //向终端发送写入命令
            return bluetoothGatt.writeCharacteristic(writer);
    }
}
