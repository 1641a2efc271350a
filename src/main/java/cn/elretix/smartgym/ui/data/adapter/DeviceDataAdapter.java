/*
 * Binds DeviceDataEntity records to item_data_list rows through CommonAdapter. Each row shows the
 * device's mac, a composed device name and a strip of four equal-width record cells, which are
 * built in code on every bind. Distance is divided by ten and shown with two decimals, and time is
 * passed through StringUtil.getTimeStr.
 */
package cn.elretix.smartgym.ui.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.elretix.api.bean.DeviceDataEntity;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.utils.StringUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.RecordDataView;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Each bound row fills the row's ll_data container with four RecordDataView cells (time, distance,
 * step, kcal), in place of any a recycled row held.
 */
public class DeviceDataAdapter extends CommonAdapter<DeviceDataEntity> {

    /**
     * Always gives two decimal places, so a dis of 57 becomes 5.7 and is shown as 5.70.
     */
    private DecimalFormat disFormat = new DecimalFormat("0.00");

    /**
     * The list is passed straight to CommonAdapter together with the item_data_list row layout.
     */
    public DeviceDataAdapter(Context context, List<DeviceDataEntity> datas) {
        super(context, datas, R.layout.item_data_list);

    }

    @Override
    public void onBindData(CommonViewHolder holder, DeviceDataEntity entity, int position) {
        //mac地址和type
        holder.setText(R.id.tv_device_address, entity.mac);
        String typeName = DeviceInfoManager.getInstance().getZhTypeNameByUsName(entity.deviceType);
        String deviceName;
        // A company that is null, empty or the placeholder "--" gets the prefix UnKnown instead,
        // so the name never starts with the bare placeholder; e.g. company "--" and type name T
        // gives "UnKnown--T".
        if (!TextUtils.isEmpty(entity.company) && !"--".equals(entity.company)) {
            deviceName = entity.company + "--" + typeName;
        } else {
            deviceName = "UnKnown--" + typeName;
        }
        holder.setText(R.id.tv_device_name, deviceName);

        LinearLayout linearLayout = holder.getView(R.id.ll_data);
        linearLayout.removeAllViews();
        // Width 0 with weight 1 splits ll_data into equal columns, and this one params object is
        // shared by all four cells.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        RecordDataView recordTime = new RecordDataView(getContext());
        recordTime.setKey(getContext().getString(R.string.time) + "min");
        recordTime.setValue(StringUtil.getTimeStr(entity.cost_time));

        RecordDataView recordDistance = new RecordDataView(getContext());
        recordDistance.setKey(getContext().getString(R.string.distance) + "km");
        // dis is divided by ten before formatting, e.g. 123 gives 12.30 under the km key.
        recordDistance.setValue(disFormat.format(entity.dis / 10f));

        RecordDataView recordStep = new RecordDataView(getContext());
        recordStep.setKey(getContext().getString(R.string.step) + "step");
        recordStep.setValue(String.valueOf(entity.step));

        RecordDataView recordCal = new RecordDataView(getContext());
        recordCal.setKey(getContext().getString(R.string.calorie1) + "kcal");
        recordCal.setValue(String.valueOf(entity.cal));

        recordTime.setLayoutParams(layoutParams);
        recordDistance.setLayoutParams(layoutParams);
        recordStep.setLayoutParams(layoutParams);
        recordCal.setLayoutParams(layoutParams);

        linearLayout.addView(recordTime);
        linearLayout.addView(recordDistance);
        linearLayout.addView(recordStep);
        linearLayout.addView(recordCal);

    }
}
