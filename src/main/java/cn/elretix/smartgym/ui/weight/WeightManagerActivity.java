/*
 * Binds an empty record list to the adapter, then sends two API requests that do not depend on
 * each other. The last-weight answer fills the header text. The record answer appends one row per
 * record and refreshes the list.
 */
package cn.elretix.smartgym.ui.weight;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.WeightDataBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's last weight and the list of weight records, one row per record: its time and weight.
 */
@Route(path = "/ui/WeightManager")
public class WeightManagerActivity extends BaseActivity {

  @BindView(R.id.tv_last_weight) TextView tvLastWeight;
  @BindView(R.id.rv_weight_record) RecyclerView rvWeightRecord;
  /**
   * The adapter holds this same list object, so rows added here show once it is notified.
   */
  private List<BodyData> recordList = new ArrayList<>();
  private WeightDataAdapter weightDataAdapter;

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    weightDataAdapter = new WeightDataAdapter(this, recordList);
    rvWeightRecord.setLayoutManager(new LinearLayoutManager(this));
    rvWeightRecord.setAdapter(weightDataAdapter);

    API.get()
        .lastWeightData("Steelyard", 0, 0)
        .subscribe(new BaseActivityObeserver<BaseResult<WeightDataBean.WeightData>>() {
          @Override public void onSuccess(BaseResult<WeightDataBean.WeightData> weightData) {
            // The weight is shown with "kg" appended: a weight of 65.5 reads "65.5kg".
            tvLastWeight.setText(weightData.data.weight + "kg");
          }
        });
    API.get()
        .weightDataRecord(1)
        .subscribe(new BaseActivityObeserver<BaseResult<WeightDataBean>>() {
          @Override public void onSuccess(BaseResult<WeightDataBean> weightDataBean) {
            // Each record becomes a BodyData of its creation time and weight text. Rows are
            // appended after any already in the list.
            for (WeightDataBean.WeightData weightData : weightDataBean.data.data) {
              recordList.add(new BodyData(weightData.creat_time, weightData.weight + "kg"));
            }
            // Needed because the list was changed outside the adapter, which cannot see the change
            // by itself.
            weightDataAdapter.notifyDataSetChanged();
          }
        });
  }

  @Override public int getLayoutId() {
    return R.layout.activity_weight_manager;
  }
}
