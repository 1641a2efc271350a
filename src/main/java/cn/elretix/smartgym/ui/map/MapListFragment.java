/*
 * Lists the map routes for the currently connected BLE device and shows how many there are.
 * initView sets up the list with an empty adapter, then asks BleManager for the current device.
 * With no device it stops there and the list stays empty. Otherwise it requests the routes by
 * device id and, on success, hands the data to MapListAdapter and sets the count label.
 */
package cn.elretix.smartgym.ui.map;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MapLineResult;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.ui.map.adapter.MapListAdapter;
import cn.elretix.smartgym.utils.LayoutManagerUtils;

public class MapListFragment extends BaseFragment {
    @BindView(R.id.map_num)
    TextView mapNum;
    @BindView(R.id.rv_map)
    RecyclerView rvMap;


    @Override
    public void initView() {
        MapListAdapter mapListAdapter = new MapListAdapter(getContext(), null);
        rvMap.setLayoutManager(LayoutManagerUtils.makeVertical(getContext()));
        rvMap.setAdapter(mapListAdapter);
        BaseDevice curDevice = BleManager.getInstance().getCurDevice();
        if (curDevice == null) {
            return;
        }
        API.get().getMapLine(curDevice.getDeviceId()).subscribe(new BaseFragmentObeserver<BaseResult<MapLineResult>>() {
            @Override
            public void onSuccess(BaseResult<MapLineResult> mapLineResultBaseResult) {
                mapListAdapter.setDataList(mapLineResultBaseResult.data.getData());
                // The count comes from the result's count field, not from the list size, followed
                // by 条路线; for example, 12 shows "12条路线".
                mapNum.setText(String.valueOf(mapLineResultBaseResult.data.getCount())
                        .concat("条路线"));

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_list;
    }
}
