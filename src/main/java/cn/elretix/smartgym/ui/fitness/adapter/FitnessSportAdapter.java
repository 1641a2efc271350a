/*
 * Renders each SportData as a key and value row in item_fitness_device, with a line colored by the
 * data's type.
 */
package cn.elretix.smartgym.ui.fitness.adapter;

import android.content.Context;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.data.SportData;
import cn.elretix.smartgym.utils.ColorUtils;
import cn.elretix.smartgym.utils.DataUtils;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.util.List;

public class FitnessSportAdapter extends CommonAdapter<SportData> {
    public FitnessSportAdapter(Context context, List<SportData> data) {
        super(context, data, R.layout.item_fitness_device);
    }

    @Override
    public void onBindData(CommonViewHolder holder, SportData sportData, int pos) {
        // valueOfKey is called with true here (ResultDataAdapter passes false), and its result is
        // used as a string resource id. The same dataType also picks the line color through
        // ColorUtils.
        String keyText = getContext().getString(DataUtils.valueOfKey(sportData.dataType, true));
        holder.setText(R.id.tv_sport_key, keyText);
        holder.setText(R.id.tv_sport_value, sportData.value);
        holder.setBgColor(R.id.line, ColorUtils.getColorByDt(sportData.dataType));
    }
}
