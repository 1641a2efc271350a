package cn.elretix.smartgym.ui.connect.adapter;

import android.content.Context;

import cn.elretix.ble.device.BaseDevice;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.data.DeviceList;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.util.List;

/**
 * Lists scanned devices and keeps at most one selected; curSelectAddress null means none. Tapping
 * the selected row again clears the selection and reports null.
 */
public class DeviceAdapter extends CommonAdapter<BaseDevice> {

  private SelectListener selectListener;
  private String curSelectAddress;

  public DeviceAdapter(Context context, List<BaseDevice> data, SelectListener selectListener) {
    super(context, data, R.layout.item_device);
    this.selectListener = selectListener;
  }

  @Override
  public void onBindData(CommonViewHolder viewHolder, BaseDevice item, int position) {

    // The selection is stored as the device's address, so it stays on that device when scan
    // results reorder or replace the list.
    viewHolder.setOnClickListener(R.id.ll_device, (v) -> {
      if (item.getAddress().equals(curSelectAddress)) {
        curSelectAddress = null;
        selectListener.onSelect(null);
      } else {
        curSelectAddress = item.getAddress();
        selectListener.onSelect(item);
      }
      // A full refresh is needed so the previously selected row also redraws as unselected.
      notifyDataSetChanged();
    });
    DeviceList.Bean bean = DeviceList.get(item.getDeviceType());
    String company = item.getDeviceCompany();
    String name = item.getDeviceName();
    // Without a DeviceList entry for the type, the label is the company name alone, with no "--"
    // part.
    viewHolder.setText(R.id.tv_device_name, bean != null ? company + "--" + bean.name : company);
    viewHolder.getView(R.id.ll_device).setSelected(item.getAddress().equals(curSelectAddress));
    viewHolder.setText(R.id.tv_device_id, name);
    viewHolder.setText(R.id.tv_device_address,
        item.getBluetoothDevice().getAddress() );
    viewHolder.setText(R.id.tv_device_rssi, String.valueOf(item.getRssi()));
  }

  public interface SelectListener {
    void onSelect(BaseDevice device);
  }
}
