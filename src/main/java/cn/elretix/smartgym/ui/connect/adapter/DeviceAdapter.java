package cn.elretix.smartgym.ui.connect.adapter;

import android.content.Context;

import cn.elretix.ble.device.BaseDevice;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.data.DeviceList;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.util.List;

/**
 * Lists scanned devices and keeps at most one selected; curSelectPos -1 means none. Tapping the
 * selected row again clears the selection and reports null.
 */
public class DeviceAdapter extends CommonAdapter<BaseDevice> {

  private SelectListener selectListener;
  private int curSelectPos = -1;

  public DeviceAdapter(Context context, List<BaseDevice> data, SelectListener selectListener) {
    super(context, data, R.layout.item_device);
    this.selectListener = selectListener;
  }

  @Override
  public void onBindData(CommonViewHolder viewHolder, BaseDevice item, int position) {

    // The selection is stored as an adapter position, so it follows whatever item is at that index
    // on later binds.
    viewHolder.setOnClickListener(R.id.ll_device, (v) -> {
      if (curSelectPos == position) {
        curSelectPos = -1;
        selectListener.onSelect(null);
      } else {
        curSelectPos = position;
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
    viewHolder.getView(R.id.ll_device).setSelected(curSelectPos == position);
    viewHolder.setText(R.id.tv_device_id, name);
    viewHolder.setText(R.id.tv_device_address,
        item.getBluetoothDevice().getAddress() );
    viewHolder.setText(R.id.tv_device_rssi, String.valueOf(item.getRssi()));
  }

  public interface SelectListener {
    void onSelect(BaseDevice device);
  }
}
