/*
 * Shows paged training summaries in a pull-to-refresh list. Each page from dataList is appended to
 * dataBeanList. Each summary row carries its date, total calories and an inner list of per-device
 * records drawn by DeviceDataAdapter. page is the next page to ask for: it rises only after a page
 * is appended, and a refresh resets it to 1 and empties the list first. Load-more and refresh both
 * end in getDataList, which stops both spinners on success or error.
 */
package cn.elretix.smartgym.ui.data.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.DatasBean;
import cn.elretix.api.bean.DeviceDataEntity;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.ui.data.adapter.DeviceDataAdapter;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.adapter.CommonAdapter;
import cn.elretix.utils.log.ToastUtil;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DataListFragment extends BaseFragment {
    @BindView(R.id.rv_data_list)
    RecyclerView rvDataList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter<DatasBean.Data> dataAdapter;
    private int page = 1;
    private String curDate = "";
    private int lastTitleIndex = -1;
    /**
     * TypeToken captures the generic HashMap type, so Gson can rebuild the map values as
     * DeviceDataEntity objects.
     */
    private Type deviceMapType = new TypeToken<HashMap<String, DeviceDataEntity>>() {
    }.getType();
    private List<DatasBean.Data> dataBeanList = new ArrayList<>();

    @Override
    public void initView() {
        rvDataList.setLayoutManager(new LinearLayoutManager(getContext()));
        dataAdapter = new CommonAdapter<DatasBean.Data>(getContext(), dataBeanList, R.layout.item_data_list_header) {
            @Override
            public void onBindData(CommonViewHolder commonViewHolder, DatasBean.Data data, int position) {
                commonViewHolder.setText(R.id.tv_time, data.date);

                commonViewHolder.setText(R.id.tv_cal, getString(R.string.consume).concat("  ") + String.valueOf(data.sumCal) + "kcal");
                RecyclerView recyclerViewChild = commonViewHolder.getView(R.id.rv_device_data);
                // Each bind gives the recycled inner RecyclerView a new layout manager and a new
                // DeviceDataAdapter, so a row never keeps another summary's devices.
                recyclerViewChild.setLayoutManager(LayoutManagerUtils.makeVertical(getContext()));

                // data.arr is written to JSON and read back as a string-keyed map, which turns its
                // entries into DeviceDataEntity; the keys are then dropped, and the row order
                // follows HashMap iteration rather than any fixed order.
                HashMap<String, DeviceDataEntity> deviceDataEntityHashMap = GsonUtils.fromJson(GsonUtils.toJson(data.arr), deviceMapType);
                List<DeviceDataEntity> deviceList = new ArrayList<>();
                // When the parse gives null, the inner list is simply left empty.
                if (deviceDataEntityHashMap != null) {
                    Set<String> keys = deviceDataEntityHashMap.keySet();
                    for (String key : keys) {
                        deviceList.add(deviceDataEntityHashMap.get(key));
                    }
                }
                recyclerViewChild.setAdapter(new DeviceDataAdapter(getContext(), deviceList));

            }
        };
        rvDataList.setAdapter(dataAdapter);
        initRefreshLayout();
        // The first page is requested as soon as the adapter and the refresh listener are in
        // place.
        getDataList();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getDataList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts at page 1 and empties the list before fetching, so
                // pages are not appended twice; the list is told at once, so a failed fetch
                // leaves no rows behind that the adapter no longer holds.
                page = 1;
                curDate = "";
                dataBeanList.clear();
                dataAdapter.notifyDataSetChanged();
                getDataList();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void getDataList() {
        API.get().dataList(page).subscribe(new BaseFragmentObeserver<BaseResult<DatasBean>>() {
            @Override
            public void onSuccess(BaseResult<DatasBean> datasBeanBaseResult) {
                // The spinners stop first, so both load-more and refresh end whatever the response
                // holds.
                hideRefresh();
                if (datasBeanBaseResult.data != null) {
                    // A page is appended only while the list is not already larger than the
                    // reported count; e.g. count 25 with 20 rows held appends the page and
                    // advances page, while 26 rows held only shows a toast.
                    if (dataBeanList.size() > datasBeanBaseResult.data.count) {
                        ToastUtil.toastLong(SmartApp.getInstance(), "没有更多了");
                    } else {
                        page++;
                        dataBeanList.addAll(datasBeanBaseResult.data.data);
                        dataAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.toastLong(SmartApp.getInstance(), "没有更多了");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideRefresh();
            }
        });

    }

    /**
     * Both finish calls run, so one helper serves the load-more path and the refresh path.
     */
    private void hideRefresh() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_list;
    }
}
