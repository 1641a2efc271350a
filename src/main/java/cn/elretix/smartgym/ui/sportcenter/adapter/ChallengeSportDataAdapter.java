/*
 * Shows each SportData as a key–value row, resolving its data type to a string resource and
 * showing the value text unchanged.
 */
package cn.elretix.smartgym.ui.sportcenter.adapter;

import android.content.Context;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.data.SportData;
import cn.elretix.smartgym.utils.DataUtils;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.util.List;

public class ChallengeSportDataAdapter extends CommonAdapter<SportData> {

    public ChallengeSportDataAdapter(Context context, List<SportData> list) {
        super(context, list, R.layout.item_sport_data);
    }

    @Override
    public void onBindData(CommonViewHolder holder, SportData item, int position) {
        // Passes false to valueOfKey, where FitnessSportAdapter passes true for the same data
        // types.
        holder.setText(R.id.tv_sport_key, getContext().getString(DataUtils.valueOfKey(item.dataType, false)));
        holder.setText(R.id.tv_sport_value, item.value);
    }

}
