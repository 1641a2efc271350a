/*
 * Fills each item_weight_data cell with a BodyData's key and value, reading value at bind time so
 * in-place updates show after a refresh.
 */
package cn.elretix.smartgym.ui.weight;

import android.content.Context;

import cn.elretix.smartgym.R;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.util.List;

class WeightDataAdapter extends CommonAdapter<BodyData>{

  WeightDataAdapter(Context context, List<BodyData> datas) {
    super(context, datas, R.layout.item_weight_data);
  }

  @Override public void onBindData(CommonViewHolder holder, BodyData item, int position) {
    holder.setText(R.id.tv_data_key, item.key);
    holder.setText(R.id.tv_data_value, item.value);
  }
}
