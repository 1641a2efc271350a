/*
 * Binds SportData rows for the result layout: a key label resolved through DataUtils.valueOfKey,
 * plus the value text, each given a fixed text size.
 */
package cn.elretix.smartgym.ui.fitness.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.data.SportData;
import cn.elretix.smartgym.utils.DataUtils;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.util.List;

public class ResultDataAdapter extends CommonAdapter<SportData> {
    public ResultDataAdapter(Context context, List<SportData> data) {
        super(context, data, R.layout.item_data_list_result_data);
    }

    @Override
    public void onBindData(CommonViewHolder holder, SportData sportData, int pos) {
        TextView tvValue = holder.getView(R.id.tv_data_value);
        TextView tvKey = holder.getView(R.id.tv_data_key);
        tvKey.setText(getContext().getString(DataUtils.valueOfKey(sportData.dataType, false)));
        tvValue.setText(sportData.value);
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX is required; the
        // default sp unit would scale the value a second time. Both sizes are applied again on
        // every bind.
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dimen60));
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dimen33));
    }
}
