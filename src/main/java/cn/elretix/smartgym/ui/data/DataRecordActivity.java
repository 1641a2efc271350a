/*
 * Hosts three fragments (day plan, chart, data list) in one container behind a three-tab
 * TabLayout. The first fragment is added when the tabs are built. The others are added the first
 * time their tab is selected. After that, a fragment is only shown when its tab is selected and
 * hidden when its tab is left, so it keeps its state across tab switches. The fragments, titles
 * and isAdd arrays are indexed by tab position, so their order must match the tab order.
 */
package cn.elretix.smartgym.ui.data;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.ui.data.fragments.DataLineChartFragment;
import cn.elretix.smartgym.ui.data.fragments.DataListFragment;
import cn.elretix.smartgym.ui.data.fragments.DayPlanFragment;
import cn.elretix.smartgym.widget.view.CustomTabView;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/ui/DataCenter")
public class DataRecordActivity extends FragmentActivity implements TabLayout.OnTabSelectedListener {

  @BindView(R.id.tab_club)
  TabLayout dataTab;
  @BindView(R.id.back_iv)
  LinearLayout backIv;

  private  DayPlanFragment dayPlanFragment=new DayPlanFragment();
  private  DataLineChartFragment chartLineFragment=new DataLineChartFragment();
  private  DataListFragment dataListFragment=new DataListFragment();

  private  Fragment[] fragments= {dayPlanFragment, chartLineFragment, dataListFragment};
  /**
   * Static, so every instance shares it. Each initTabLayout overwrites all three entries before
   * they are used.
   */
  private  static  String[] titles=new String[3];

  /**
   * Per-instance flags, one per tab position, that are true once the fragment at that position has
   * been added to the container.
   */
  private  boolean []isAdd=new boolean[3];

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The three fragments are this instance's own and are added afresh below, so none is restored
    // from a saved state (after a rotation the restored ones would show under the new ones).
    super.onCreate(null);
    setContentView(R.layout.activity_datarecord);
    ButterKnife.bind(this);
    initTabLayout();
  }

  private void initTabLayout() {
     titles[0]=getString(R.string.daily_plan);
    titles[1]=getString(R.string.graph);
    titles[2]=getString(R.string.data_list);



    for (String tabTitle : titles) {
      CustomTabView customTabView = new CustomTabView(this);
      customTabView.setTabName(tabTitle);
      dataTab.addTab(dataTab.newTab().setCustomView(customTabView).setTag(tabTitle));
    }
    // The first added tab is already selected before this listener is attached, so no callback
    // adds fragment 0. The next line adds it by hand.
    dataTab.addOnTabSelectedListener(this);
    getSupportFragmentManager().beginTransaction().add(R.id.fragment,fragments[0]).commitAllowingStateLoss();
    isAdd[0]=true;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
     // Switching from tab 0 to tab 1 first hides fragments[0] in onTabUnselected. Then the
     // fragment at position 1 is added and flagged, and on later visits it is only shown.
     if(isAdd[tab.getPosition()]){
       getSupportFragmentManager().beginTransaction().show(fragments[tab.getPosition()]).commitAllowingStateLoss();
     }else {
       getSupportFragmentManager().beginTransaction().add(R.id.fragment,fragments[tab.getPosition()]).commitAllowingStateLoss();
       isAdd[tab.getPosition()]=true;
     }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    getSupportFragmentManager().beginTransaction().hide(fragments[tab.getPosition()]).commitAllowingStateLoss();
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @OnClick({R.id.back_iv})
  void back() {
    // Closes this screen. The binding calls it from the back view's click listener.
    finish();
  }
}
