/*
 * Shows the live scale reading and body figures derived from it in a four-column grid. onStart
 * fetches the last stored weight and the next counter value; each device update keeps the device
 * and weight and recomputes the figures from that weight plus the logged-in user's height, age and
 * sex. onStop uploads the weight only when a reading arrived. The seven BodyData objects are
 * created once and only their value fields change, so the adapter keeps the same list and just
 * needs notifyDataSetChanged.
 */
package cn.elretix.smartgym.ui.weight;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.WeightDataBean;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.BodyScaleDevice;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.base.BaseSportActivity;
import cn.elretix.smartgym.utils.LoginUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/BodyScale")
public class BodyScaleActivity extends BaseSportActivity {

  @BindView(R.id.tv_last_weight) TextView tvLastWeight;
  @BindView(R.id.rv_weight_data) RecyclerView rvWeightData;
  @BindView(R.id.tv_weight) TextView tvWeight;
  private WeightDataAdapter weightDataAdapter;
  /**
   * Insertion order in initData sets the order of the grid cells.
   */
  private List<BodyData> bodyDataList = new ArrayList<>();
  private BodyData bmiData;
  private BodyData lbmData;
  private BodyData fatData;
  private BodyData jirouData;
  private BodyData waterData;
  private BodyData daixieData;
  private BodyData boneData;
  /**
   * Stays 0 until the first onDataChange, and onStop skips the upload while it is not positive.
   */
  private float weight;
  /**
   * Last stored counter plus one, e.g. "4" gives 5; stays 0 if the fetch has not succeeded before
   * onStop.
   */
  private int currency;
  private BodyScaleDevice bodyScaleDevice;

  /**
   * One decimal with at least one integer digit, e.g. 22.857 becomes "22.9".
   */
  private DecimalFormat formatter = new DecimalFormat("0.0");

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    // Must run before the adapter is built, because the adapter is given this list.
    initData();
    weightDataAdapter = new WeightDataAdapter(this, bodyDataList);
    // Four columns with seven entries give one full row and one row of three.
    rvWeightData.setLayoutManager(new GridLayoutManager(this, 4));
    rvWeightData.setAdapter(weightDataAdapter);
  }

  private void initData() {
    bmiData = new BodyData("BMI", "0");
    lbmData = new BodyData("去脂体重", "0");
    fatData = new BodyData("体脂", "0%");
    jirouData = new BodyData("肌肉", "0%");
    waterData = new BodyData("水分", "0%");
    daixieData = new BodyData("基础代谢", "0kcal");
    boneData = new BodyData("骨重", "0%");

    bodyDataList.add(bmiData);
    bodyDataList.add(lbmData);
    bodyDataList.add(fatData);
    bodyDataList.add(jirouData);
    bodyDataList.add(waterData);
    bodyDataList.add(daixieData);
    bodyDataList.add(boneData);
  }

  @Override protected void onStart() {
    super.onStart();
    API.get()
        .lastWeightData("Steelyard", 0, 0)
        .subscribe(new BaseActivity.BaseActivityObeserver<BaseResult<WeightDataBean.WeightData>>() {
          @Override public void onSuccess(BaseResult<WeightDataBean.WeightData> weightData) {
            tvLastWeight.setText(weightData.data.weight + "kg");
            currency = Integer.parseInt(weightData.data.currency) + 1;
          }
        });
  }

  @Override protected void onStop() {
    super.onStop();
    if (weight <= 0) {
      return;
    }
    // bodyScaleDevice is non-null here, since weight only turns positive inside onDataChange,
    // which sets the device first.
    API.get()
        .weightDataAdd(bodyScaleDevice.getDeviceId(), weight, 0, currency)
        .subscribe(new BaseActivity.BaseActivityObeserver<BaseResult<WeightDataBean.WeightData>>() {
          @Override public void onSuccess(BaseResult<WeightDataBean.WeightData> weightData) {

          }
        });
  }

  @Override public void onDataChange(BaseDevice device) {
    // Assumes every device reported to this screen is a BodyScaleDevice; any other type throws
    // ClassCastException.
    bodyScaleDevice = (BodyScaleDevice) device;
    tvWeight.setText(String.valueOf(device.getHardwareData().weight));

    float weightKg = device.getHardwareData().weight;
    weight = device.getHardwareData().weight;
    calulateData(weightKg);
  }

  private void calulateData(float weightKg) {
    // Falls back to 1.7 m; a stored height in cm is divided by 100, e.g. 175 becomes 1.75.
    float height = 1.7f;
    if (LoginUtils.getLoginUser().height > 0) {
      height = LoginUtils.getLoginUser().height / 100.f;
    }
    // Falls back to 20 only for a negative age, so an age of 0 is kept.
    int age = 20;
    if (LoginUtils.getLoginUser().age >= 0) {
      age = LoginUtils.getLoginUser().age;
    }

    // bmi
    float bmi = weightKg / height / height;
    // lbm
    float lbm = 0;
    float jirou = 0;

    // 基础代谢
    int daixie = 0;
    // sex 1 takes the first set of formulas; any other value takes the second, which subtracts
    // extra constants. Example for 70 kg, 1.75 m, age 30, sex 1: lbm is 57.2, fat 1 − 57.2/70 =
    // 18.3%, daixie 1085 + 700 − 165 = 1620, BMI 22.9.
    if (LoginUtils.getLoginUser().sex == 1) {
      lbm = 0.3911f * weightKg + 33.92f * height - 29.53f;
      jirou = (3.3f + 0.24f * weightKg + 7.8f * height - 0.1f * age) / weightKg;
      daixie = (int) (15.5f * weightKg + 400 * height - 5.5f * age);
    } else {
      lbm = 0.2956f * weightKg + 41.83f * height - 43.79f;
      jirou = (3.3f + 0.24f * weightKg + 7.8f * height - 0.1f * age - 6.6f) / weightKg;
      daixie = (int) (15.5f * weightKg + 400 * height - 5.5f * age - 158f);
    }

    // 体脂率
    float tizhi = 1 - lbm / weightKg;
    // 水分
    float shuifen = (0.72f * lbm) / weightKg;

    // 骨重
    float guzhong = (0.05f * lbm + 0.005f * age) / weightKg;

    bmiData.value = formatter.format(bmi);
    lbmData.value = formatter.format(lbm) + "kg";
    // Only the fat ratio is clamped, so a negative result shows as 0.0%; the other ratios are
    // shown as computed.
    fatData.value = formatter.format(tizhi <= 0 ? 0 : tizhi * 100) + "%";
    waterData.value = formatter.format(shuifen * 100) + "%";
    jirouData.value = formatter.format(jirou * 100) + "%";
    boneData.value = formatter.format(guzhong * 100) + "%";
    // daixie is an int, so it shows with a trailing ".0", e.g. "1620.0kcal".
    daixieData.value = formatter.format(daixie) + "kcal";
    // The objects in the list were changed in place, so a full refresh redraws every cell.
    weightDataAdapter.notifyDataSetChanged();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_body_scale;
  }
}
