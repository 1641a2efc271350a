/*
 * Binds each club to a row showing its name and a label built from its group's device-type name
 * and member count. Tapping a row opens the club centre with the club as JSON and the union id,
 * but only while a BLE device is connected; otherwise a long toast is shown instead.
 */
package cn.elretix.smartgym.ui.club.adapter;

import android.content.Context;
import android.view.View;

import cn.elretix.api.bean.ClubBean;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.adapter.CommonAdapter;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class ClubListAdapter extends CommonAdapter<ClubBean> {
    /**
     * Read when a row is tapped, not when it is bound, so a later setUnionId also applies to rows
     * already on screen.
     */
    private String unionId;
    public ClubListAdapter(Context context, List<ClubBean> dataList) {
        super(context, dataList, R.layout.item_club_list);
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public void onBindData(CommonViewHolder holder, ClubBean data, int pos) {
        holder.setText(R.id.tv_club_name, data.name);
        String deviceName = DeviceInfoManager.getInstance().getDeviceTypeName(data.group);
        String deviceGroup = deviceName + getContext().getString(R.string.group);
        // Appends the member count in parentheses; for example, num 12 makes the label end with
        // "(12人)".
        deviceGroup = deviceGroup.concat("(").concat(String.valueOf(data.num)).concat("人)");
        holder.setText(R.id.tv_club_group, deviceGroup);
        holder.setOnClickListener(R.id.fl_club, view -> {
            // The device is checked at tap time, so a connection lost after binding blocks
            // navigation.
            if (null == BleManager.getInstance().getCurDevice()) {
                ToastUtil.toastLong(SmartApp.getInstance(), "设备连接已断开");
                return;
            }
            ARouter.getInstance().build("/ui/ClubCenter").withString("club_bean", GsonUtils.toJson(data)).withString("union_id", unionId).navigation();
        });
    }
}
