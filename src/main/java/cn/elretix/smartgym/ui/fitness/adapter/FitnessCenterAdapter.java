/*
 * Shows fitness center entries as cards with an image, a name and a time, loading the image by URL
 * through GlideLoader. The image base URL is fetched from DataManager once per adapter for the
 * given type. A card tap routes either to the action list or to the sport screen, depending on the
 * item's action value.
 */
package cn.elretix.smartgym.ui.fitness.adapter;

import android.content.Context;
import android.view.View;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.data.DataManager;
import cn.elretix.smartgym.entities.FitnessCenter;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.img.GlideLoader;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FitnessCenterAdapter extends CommonAdapter<FitnessCenter.FitnessCenterBean.FitnessListBean> {
    /**
     * Resolved in the constructor and never updated afterwards; every row shares it.
     */
    private String baseImageUrl;

    public FitnessCenterAdapter(Context context, int type, List<FitnessCenter.FitnessCenterBean.FitnessListBean> datas) {
        super(context, R.layout.item_fitness_center, datas);
        baseImageUrl = DataManager.getInstance().getBaseImageUrl(type);
    }

    @Override
    protected void convert(ViewHolder holder, FitnessCenter.FitnessCenterBean.FitnessListBean item, int position) {
        // Example: a base of B/ and an imgUrl of run give B/run.png. Because .png is always
        // appended, getImgUrl is expected to come without an extension.
        String url = baseImageUrl + item.getImgUrl()+".png";
        GlideLoader.loadImg(SmartApp.getInstance(), url, holder.getView(R.id.iv_fitness));
        holder.setText(R.id.tv_fitness_name, item.getName());
        holder.setText(R.id.tv_fitness_time, item.getTime());

        holder.setOnClickListener(R.id.card_fitness, view -> {

            // A nonzero action is passed as teach_type to /ui/ActionList. Zero sends the whole
            // item, serialized to JSON by GsonUtils, as fitness_sport to /ui/FitnessSport.
            if (item.getAction() != 0) {
                ARouter.getInstance().build("/ui/ActionList").withInt("teach_type", item.getAction()).navigation();
            } else {
                ARouter.getInstance().build("/ui/FitnessSport").withString("fitness_sport", GsonUtils.toJson(item)).navigation();
            }
        });
    }
}
