/*
 * Supplies three weather images to an adapter view, one item for each drawable in imgs. Each row's
 * inflated item_weather layout is reused through a Holder stored in the view's tag.
 */
package cn.elretix.smartgym.ui.around;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elretix.smartgym.R;

public class WeatherAdapter extends BaseAdapter {
    /**
     * The order is fixed. getCount follows this array's length, and getView uses position directly
     * as the index.
     */
    private int[] imgs = new int[]{R.drawable.qingcai, R.drawable.yingcaii, R.drawable.yucai};

    @Override
    public int getCount() {
        return imgs.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // Holder is built once. Otherwise the tag already holds the cached views.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(parent.getContext(), R.layout.item_weather, null);
            holder.weather_iv = convertView.findViewById(R.id.weather_iv);
            holder.weather_ll = convertView.findViewById(R.id.weather_ll);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.weather_iv.setBackgroundResource(imgs[position]);
        return convertView;
    }


    static class Holder {
        public ImageView weather_iv;
        public LinearLayout weather_ll;
    }
}
