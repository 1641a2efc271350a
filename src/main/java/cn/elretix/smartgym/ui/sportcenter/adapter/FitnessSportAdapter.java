/*
 * Shows each SportData as a key–value row with a coloured line, like the challenge adapter but
 * with a fitness-device item layout.
 */
package cn.elretix.smartgym.ui.sportcenter.adapter;

import android.content.Context;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.data.SportData;
import cn.elretix.smartgym.utils.ColorUtils;
import cn.elretix.smartgym.utils.DataUtils;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.util.List;

public class FitnessSportAdapter extends CommonAdapter<SportData> {

    public FitnessSportAdapter(Context context, List<SportData> list) {
        super(context, list, R.layout.item_fitness_device);
    }

    @Override
    public void onBindData(CommonViewHolder holder, SportData item, int position) {
        holder.setText(R.id.tv_sport_key, getContext().getString(DataUtils.valueOfKey(item.dataType, true)));
        holder.setText(R.id.tv_sport_value, item.value);
        // The line's background colour is picked from the data type, so rows of the same type
        // share a colour.
        holder.setBgColor(R.id.line, ColorUtils.getColorByDt(item.dataType));
    }

}
