/*
 * Renders each SportData as one item_sport_data cell, showing a label string that DataUtils picks
 * from its data type and its current value as text.
 */
package cn.elretix.smartgym.ui.challenge;

import android.content.Context;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.data.SportData;
import cn.elretix.smartgym.utils.DataUtils;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.util.List;

public class ChallengeSportDataAdapter extends CommonAdapter<SportData> {
    /**
     * Package-private, so it is created only from this package, as the activity does.
     */
    ChallengeSportDataAdapter(Context context, List<SportData> list) {
        super(context, list, R.layout.item_sport_data);
    }

    @Override
    public void onBindData(CommonViewHolder holder, SportData data, int index) {
        holder.setText(R.id.tv_sport_key,getContext().getString(DataUtils.valueOfKey(data.dataType,false)));
        holder.setText(R.id.tv_sport_value,data.value);
    }
}
