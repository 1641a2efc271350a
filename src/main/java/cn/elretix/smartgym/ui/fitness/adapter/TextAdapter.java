/*
 * Puts each string in the list into the tv_intro view of its own item_text_intro row.
 */
package cn.elretix.smartgym.ui.fitness.adapter;

import android.content.Context;

import cn.elretix.smartgym.R;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.util.List;

public class TextAdapter extends CommonAdapter<String> {

    public TextAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_text_intro);
    }

    @Override
    public void onBindData(CommonViewHolder holder, String text, int pos) {
        holder.setText(R.id.tv_intro,text);
    }
}
