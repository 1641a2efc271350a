/*
 * Fills each diary row with the entry's city, content, creation time and a weather icon. A long
 * press on a row opens a confirmation dialog. Confirming calls the delete API with the entry's id.
 * When a result arrives, the entry is removed from the adapter's list, the rows are redrawn, the
 * dialog closes and a success toast is shown.
 */
package cn.elretix.smartgym.ui.daily.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.DiaryBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;
import cn.elretix.utils.log.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DailyDetailAdapter extends CommonAdapter<DiaryBean.DataBean> {

  public DailyDetailAdapter(Context context, List<DiaryBean.DataBean> dataList) {
    super(context, dataList, R.layout.item_diarylist);
  }

  @Override
  public void onBindData(final CommonViewHolder viewHolder, final DiaryBean.DataBean itemData,
      final int position) {

    viewHolder.setText(R.id.city_tv, itemData.getCity());
    viewHolder.setText(R.id.content_tv, itemData.getContent());
    viewHolder.setText(R.id.tv_create_time, itemData.getCreat_time());
    // Only these three weather values set an image. For any other value, the icon view is left as
    // it was.
    switch (itemData.getWeather()) {
      case "晴天":
        viewHolder.setImageResource(R.id.weather_iv, R.drawable.qing);
        break;
      case "阴天":
        viewHolder.setImageResource(R.id.weather_iv, R.drawable.ying);
        break;
      case "雨天":
        viewHolder.setImageResource(R.id.weather_iv, R.drawable.yu);
        break;
    }
    viewHolder.setLongClickListener(R.id.ll_daily, (v) -> {
      // A new dialog is built on every long press, and its buttons capture this row's item and
      // position.
      Dialog dialog = new Dialog(getContext(), R.style.CustomDialog);
      View messageView = View.inflate(getContext(), R.layout.dialog_message, null);
      TextView message = messageView.findViewById(R.id.message_tv);
      message.setText("确认删除日记?");
      messageView.findViewById(R.id.cancel_tv).setOnClickListener((vv) -> dialog.dismiss());
      messageView.findViewById(R.id.confirm_tv).setOnClickListener((vv) -> {
        // The id is turned into a string by concatenation, because the delete call takes a string.
        API.get().diaryDel(itemData.getId() + "").subscribe(new Observer<BaseResult<List>>() {

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseResult<List> result) {
            // Removes by the position captured when the row was bound. notifyDataSetChanged then
            // rebinds every row, so the rows below get their new positions.
            getDataList().remove(position);
            notifyDataSetChanged();
            dialog.dismiss();
            ToastUtil.toastLong(SmartApp.getInstance(), "删除成功");
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
      });
      dialog.setContentView(messageView);
      dialog.show();
      return false;
    });
  }
}
