/*
 * Shows a ranking list in a RecyclerView, one row per RankingBean, numbered by position, and lets
 * the user praise a row. Each row's calorie and praise counts come from the first non-null of a
 * daily, monthly or overall field. A praise tap calls the praise API for the row's id and, on
 * success, raises the count in the bean itself and redraws that row, so the list stays the single
 * source of what is shown.
 */
package cn.elretix.smartgym.ui.rank.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.RankingBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.utils.img.GlideLoader;
import cn.elretix.utils.log.ToastUtil;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list by reference; the praise handler edits its beans in place.
     */
    private List<RankingBean> data;

    public RankingAdapter(List<RankingBean> d) {
        data = d;
    }

    /**
     * Replaces the list and redraws all rows; the previous list is no longer read.
     */
    public void setData(List<RankingBean> d) {
        data = d;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
        return new Hollder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ranking, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int i) {
        final RankingBean bean = data.get(i);
        Hollder hollder = (Hollder) h;
        // The background is reset on every bind because holders are reused between rows.
        hollder.bg_item.setBackgroundColor(Color.WHITE);
        // Rank shown is one-based, e.g. position 0 displays 1.
        hollder.number_tv.setText(String.valueOf(i + 1));
        GlideLoader.loadCircleImg(SmartApp.getInstance(), bean.headurl, hollder.head_iv);
        hollder.name_tv.setText(bean.nickname);
        // Daily takes priority over monthly, then overall; e.g. a bean with day_cal null and
        // month_cal 350 shows 350.
        if (bean.day_cal != null){
            hollder.calorie_tv.setText(String.valueOf(bean.day_cal));
        }else if (bean.month_cal != null){
            hollder.calorie_tv.setText(String.valueOf(bean.month_cal));
        }else if (bean.cal != null) {
            hollder.calorie_tv.setText(String.valueOf(bean.cal));
        }
        if (bean.day_praise != null){
            hollder.paise_tv.setText(String.valueOf(bean.day_praise));
        }else if (bean.month_praise != null){
            hollder.paise_tv.setText(String.valueOf(bean.month_praise));
        }else if (bean.praise != null) {
            hollder.paise_tv.setText(String.valueOf(bean.praise));
        }
        // is_praise of 1 marks a row the user already praised; any other value shows the unpraised
        // icon.
        if (bean.is_praise == 1) {
            hollder.paise_iv.setBackgroundResource(R.drawable.zan);
        } else {
            hollder.paise_iv.setBackgroundResource(R.drawable.zanno);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    final class Hollder extends RecyclerView.ViewHolder {
        //item_bg
        @BindView(R.id.item_bg)
        ImageView bg_item;
        //名次
        @BindView(R.id.number_tv)
        TextView number_tv;
        //头像
        @BindView(R.id.head_iv)
        ImageView head_iv;
        //名字
        @BindView(R.id.name_tv)
        TextView name_tv;
        //卡路里数
        @BindView(R.id.calorie_tv)
        TextView calorie_tv;
        //点赞数
        @BindView(R.id.paise_tv)
        TextView paise_tv;
        //点赞图标
        @BindView(R.id.paise_iv)
        ImageView paise_iv;

        Hollder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * ButterKnife.bind in the constructor wires this through the binding class, which
         * debounces the click.
         */
        @OnClick(R.id.paise_ll)
        void paise_ll() {
            // The position is read at click time, not bind time, since the holder may have been
            // rebound to another row.
            RankingBean bean = data.get(getAdapterPosition());
            if (bean.is_praise == 1) {
                ToastUtil.toastLong(SmartApp.getInstance(),"亲已经点过赞了哦");
            } else {
                // Only rows not yet praised reach the API; the bean is changed only when the
                // result code is 0, and a non-zero code or a failed request just shows a toast.
                API.get().praiseUpdate(bean.id).subscribe(result -> {
                    if (result.code == 0) {
                        if (bean.day_praise != null){
                            bean.day_praise += 1;
                        }else if (bean.month_praise != null){
                            bean.month_praise += 1;
                        }else if (bean.praise != null) {
                            // The overall count is held as a string, so it is parsed, incremented
                            // and written back, e.g. 7 becomes 8.
                            int p = Integer.valueOf(bean.praise);
                            p = p + 1;
                            bean.praise = String.valueOf(p);
                        }
                        bean.is_praise = 1;
                        // The praised row is looked up again, as this holder may show another row
                        // by now (or none); a row no longer listed needs no redraw.
                        int position = data.indexOf(bean);
                        if (position >= 0) {
                            notifyItemChanged(position);
                        }
                    } else {
                        ToastUtil.toastLong(SmartApp.getInstance(),"点赞失败");
                    }
                }, e -> {
                    ToastUtil.toastLong(SmartApp.getInstance(),"点赞失败");
                });
            }
        }
    }
}
