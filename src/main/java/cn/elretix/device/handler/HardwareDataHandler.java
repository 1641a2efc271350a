/*
 * Drives the BLE exchange with one fitness device on the main looper. startHandle stores the name
 * and address, builds a four-character flag from "fa" plus the address's second octet, and turns
 * on notifications on the reader. It then restarts two repeating messages: SECURITY queues a
 * CmdHandler command every four minutes, and QUEUE writes the head of commonds every 100 ms.
 * Outgoing commands enter the list only through writeCmd, and send wraps each one with the flag
 * and a checksum. Incoming frames go to handleCmd, which needs the CmdHandler that startHandle
 * creates and dispatches on a two-character head.
 */
package cn.elretix.device.handler;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.elretix.device.SmartDevice;
import cn.elretix.device.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class HardwareDataHandler implements Handler.Callback{

    /**
     * UUID of the standard Client Characteristic Configuration descriptor (0x2902); writing it on
     * the reader asks the device to push notifications or indications.
     */
    private static final String CLIENT_CONFIGURATION = "00002902-0000-1000-8000-00805f9b34fb";
    private static final String RUNNING_SERVICE = "0000fee7-0000-1000-8000-00805f9b34fb";
    private static final String RUNNING_READ = "0000fec8-0000-1000-8000-00805f9b34fb";
    private static final String RUNNING_WRITE = "0000fec7-0000-1000-8000-00805f9b34fb";

    /**
     * flag starts as the two characters "fa" and grows once to this length by appending the second
     * address octet, e.g. "C8:F1:..." gives "faf1"; the length check stops any further appends.
     */
    private static final int FLAG_LENGTH = 4;

    private String flag = "fa";
    private static final int SECURITY = 0;
    private static final int QUEUE = 1;
    private static final int ALIVE = 2;

    private SmartDevice mSmartDevice;
    private CmdHandler mCmdHandler;
    private Handler handler;
    /**
     * FIFO of hex command strings: writeCmd appends, and the QUEUE message sends the head and then
     * removes it.
     */
    private List<String> commonds;
    private BluetoothGattCharacteristic reader;
    private BluetoothGattCharacteristic writer;

    public HardwareDataHandler(SmartDevice smartDevice){
        mSmartDevice = smartDevice;
        // Bound to the main looper with this class as callback, so handleMessage and the loops it
        // re-posts run on the main thread.
        handler = new Handler(Looper.getMainLooper(),this);
        commonds = new ArrayList<>();
    }

    private String getFlag(){
        return flag;
    }

    public CmdHandler getCmdHandler(){
        return mCmdHandler;
    }

    public void setReader(BluetoothGattCharacteristic reader) {
        this.reader = reader;
    }

    public void setWriter(BluetoothGattCharacteristic writer) {
        this.writer = writer;
    }

    /**
     * mCmdHandler is made on the first call; every call (one per connection) sets up notification
     * and the loops again. The address needs at least two colon-separated parts, or arr[1] throws.
     */
    public void startHandle(String name,String address){

        if(mCmdHandler == null) mCmdHandler = new CmdHandler();
        mSmartDevice.getHardwareData().ble_name = name;
        mSmartDevice.getHardwareData().address = address;
        String[] arr = address.split(":");
        if(flag.length() < FLAG_LENGTH){
            flag += arr[1].toLowerCase();
        }
        mSmartDevice.getHardwareData().flag = getFlag();

        if(reader != null) {
            int properties = reader.getProperties();
            // Local delivery is switched on only when the characteristic can notify or indicate;
            // the descriptor write below tells the device itself to start sending.
            if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                mSmartDevice.getBluetoothGatt().setCharacteristicNotification(reader, true);
            }

            BluetoothGattDescriptor clientConfig = reader.getDescriptor(UUID.fromString(CLIENT_CONFIGURATION));
            byte[] val = null;
            // Notification wins when both properties are set; with neither, val stays null.
            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                val = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            } else if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                val = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            }
            clientConfig.setValue(val);
            mSmartDevice.getBluetoothGatt().writeDescriptor(clientConfig);
        }

        // Drops loops left from an earlier call so that repeated startHandle calls don't double
        // the timers. SECURITY queues its first command at once. When startHandle runs on the main
        // thread, that message is handled only after the clear below, so its command survives the
        // clear.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(SECURITY);
        handler.sendEmptyMessage(ALIVE);
        commonds.clear();
        handler.sendEmptyMessage(QUEUE);
    }

    public void handleCmd(String cmd){
        Log.i("sodatest", "handleCmd***"+cmd);
        // Frames are read as four flag characters, a two-character head, the data and a
        // two-character trailer. For "faf1" + "20" + "0a0b" + "xx", the head is "20" and the data
        // is "0a0b"; flag_str starts at the head, so charToHex takes its first two characters.
        String flag_str = cmd.substring(4,cmd.length()- 2);
        String data = cmd.substring(6,cmd.length()- 2);
        String head = StringUtil.charToHex(flag_str.toCharArray(),0,2);
        char[] arr = data.toCharArray();
        // Every frame refreshes aliveTime. A frame with an unknown head is not parsed but still
        // reaches onDataChanged.
        mSmartDevice.getHardwareData().aliveTime = System.currentTimeMillis();
        switch (head){
            case "20":
                mCmdHandler.parse20(mSmartDevice.getHardwareData(),arr);
                break;
            case "21":

                // The reply is queued, so it goes out on a later QUEUE tick rather than at once.
                String ret = mCmdHandler.parseA1(data);

                writeCmd(ret);
            case "22":
                mCmdHandler.parse22(mSmartDevice.getHardwareData(),arr);
                break;
            case "23":
                mCmdHandler.parse23(mSmartDevice.getHardwareData(),arr);
                // A "00:00" time returns before onDataChanged, so listeners are not told about
                // this frame.
                if("00:00".equals(mSmartDevice.getHardwareData().curTime)){
                    return;
                }
                break;
        }
        mSmartDevice.onDataChanged();
    }

    public void writeCmd(String command){
        commonds.add(command);
    }

    private void send(String command){
        String[] arr = mSmartDevice.getHardwareData().address.split(":");
        // Repeats the one-time growth from startHandle using the stored address; once the flag has
        // four characters this step does nothing.
        if(flag.length() < FLAG_LENGTH){
            flag += arr[1].toLowerCase();
        }
        mSmartDevice.getHardwareData().flag = getFlag();
        // The checksum covers only the command, not the flag. Example: flag "faf1" and command
        // "2001" give 0x20+0x01=0x21, so "faf1200121" is turned into five bytes.
        String command_last = getFlag() + command + StringUtil.getCheckValue(command);
        Log.i("sodatest", "writeCmd***" + command_last);

        if(writer != null) {
            byte[] data = StringUtil.parseHexStringToBytes(command_last);
            writer.setValue(data);
        }else{

            // Removing all messages cancels the SECURITY repeat. When send is called from the
            // QUEUE case, that case re-posts itself after send returns.
            handler.removeCallbacksAndMessages(null);
        }

        // The value was already set on writer above; the write happens only when both gatt and
        // writer exist.
        if(mSmartDevice.getBluetoothGatt() == null || writer == null) return;
        mSmartDevice.getBluetoothGatt().writeCharacteristic(writer);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what){
            case SECURITY:
                // Every 240000 ms (60*1000*4) a command built from the device address is queued,
                // not sent directly, so it waits behind earlier commands.
                String command = mCmdHandler.parseB0(mSmartDevice.getAddress());
                writeCmd(command);
                handler.sendEmptyMessageDelayed(SECURITY,60*1000*4);
                break;

            case QUEUE:
                // At most one command is written per 100 ms tick. The head is removed only after
                // send, and the loop re-posts itself whether or not the list was empty.
                if(commonds.size() > 0){
                    String first = commonds.get(0);
                    if(!TextUtils.isEmpty(first)){
                        send(first);
                        commonds.remove(0);
                    }
                }
                handler.sendEmptyMessageDelayed(QUEUE,100);
                break;

        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * The service and characteristic UUIDs are exposed as strings, ready for UUID.fromString.
     */
    public String getReadUUID(){
        return RUNNING_READ;
    }

    public String getServiceUUID(){
        return RUNNING_SERVICE;
    }

    public String getWriteUUID(){
        return RUNNING_WRITE;
    }


}
