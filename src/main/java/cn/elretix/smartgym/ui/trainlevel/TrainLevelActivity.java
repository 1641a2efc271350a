/*
 * Shows the user's training level against a fixed level table. initView fills a list with every
 * level from Xunliandengji. onStart fetches the user's total training time from the server on each
 * start. setTrainLevel then finds the current level, shows its name and icon, and sets the
 * progress bar toward the next level.
 */
package cn.elretix.smartgym.ui.trainlevel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.TrainLevelBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.data.Xunliandengji;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.utils.img.GlideLoader;
import cn.elretix.utils.language.LanguageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

@Route(path = "/ui/TrainLevel")
public class TrainLevelActivity extends BaseActivity {


    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.progress_pb)
    ProgressBar progressPb;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.level_rv)
    RecyclerView levelRv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_train_level;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        levelRv.setLayoutManager(LayoutManagerUtils.makeVertical(this));
        // Each entry is one row, with position 0 being the first entry of the table.
        List<Xunliandengji.Bean> beans = new Xunliandengji().get();
        CommonAdapter<Xunliandengji.Bean> adater = new CommonAdapter<Xunliandengji.Bean>(this, R.layout.item_trainlevel, beans) {

            @Override
            protected void convert(ViewHolder holder, Xunliandengji.Bean bean, int position) {
                GlideLoader.loadImg(SmartApp.getInstance(), bean.iconResId, holder.getView(R.id.levelicon_iv));
                // The language picks the Chinese or English field for both name and time.
                holder.setText(R.id.levelname_tv, LanguageUtils.isZh() ? bean.name : bean.nameUs);
                holder.setText(R.id.leveltime_tv, LanguageUtils.isZh() ? bean.time : bean.timeUs);
                // The count falls by 100 per row: with 5 levels, position 0 shows 500 and position
                // 4 shows 100.
                holder.setText(R.id.level_tv, (beans.size() - position) * 100 + getString(R.string.people_in_this_level));
            }
        };
        levelRv.setAdapter(adater);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requested again on every onStart, so the level reflects the latest training time
        // whenever the screen returns to view.
        API.get().myTrainLevel().subscribe(new BaseActivityObeserver<BaseResult<TrainLevelBean>>() {
            @Override
            public void onSuccess(BaseResult<TrainLevelBean> baseResult) {
                setTrainLevel(baseResult.data);
            }
        });
    }

    /**
     * 设置用户训练等级
     *
     * @param trainLevelBean
     */
    public void setTrainLevel(TrainLevelBean trainLevelBean) {
        // A fresh table is read here rather than reusing the adapter's list.
        List<Xunliandengji.Bean> beans = new Xunliandengji().get();
        Xunliandengji.Bean curLevel = null;
        Xunliandengji.Bean nextLevel = null;
        int curPosition = 0;
        int additionMinutes = 0;
        // Keeps the last level whose count is strictly below train_time; additionMinutes is the
        // minutes past that count. If train_time is at or below every count, level 0 is used with
        // 0 minutes. Example: counts 0, 60, 180 and train_time 100 give level 1 with 40 min.
        for (int i = 0; i < beans.size(); ++i) {
            Xunliandengji.Bean bean = beans.get(i);
            if (trainLevelBean.train_time > bean.count) {
                curPosition = i;
                additionMinutes = trainLevelBean.train_time - bean.count;
            }
        }
        curLevel = beans.get(curPosition);
        nameTv.setText(LanguageUtils.isZh() ? curLevel.name : curLevel.nameUs);
        GlideLoader.loadImg(this, curLevel.iconResId, iconIv);

        // Minutes beyond the current level's count, e.g. "40min" for train_time 100 at count 60.
        tvCurTime.setText(String.valueOf(additionMinutes).concat("min"));
        // Not the last level: the bar spans the gap to the next count. With counts 60 and 180 and
        // 40 extra minutes, max is 120, progress 40 and timeTv shows "120min".
        if (curPosition < beans.size() - 1) {
            ++curPosition;
            nextLevel = beans.get(curPosition);
            timeTv.setText(String.valueOf(nextLevel.count - curLevel.count).concat("min"));
            progressPb.setMax(nextLevel.count - curLevel.count);
            progressPb.setProgress(additionMinutes);
        } else {
            //最高了
            progressPb.setMax(100);
            // On the last level the bar is shown full, and timeTv is left unchanged.
            progressPb.setProgress(100);
        }
    }

}
