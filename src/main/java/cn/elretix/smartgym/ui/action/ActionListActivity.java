/*
 * Lists the steps of one tutorial chosen by the teach_type extra, showing the step count and an
 * adapter row per step name, and opens ActionActivity for that tutorial when the start button is
 * tapped.
 */
package cn.elretix.smartgym.ui.action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.data.ActionList;
import cn.elretix.smartgym.data.DataManager;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.smartgym.widget.view.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/ui/ActionList")
public class ActionListActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_action_size)
    TextView tvActionSize;
    @BindView(R.id.rv_action)
    RecyclerView rvAction;
    /**
     * Zero-based tutorial index, shared between initView and the start click.
     */
    private int actionType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // teach_type arrives one-based here; subtracting one gives the list index, e.g. 3 becomes
        // 2.
        actionType = getIntent().getIntExtra("teach_type", 0) - 1;
        DataManager dataManager = DataManager.getInstance();
        ActionList actionList = dataManager.getActionList();
        // The count text comes from getNum while the rows come from the name list, so the two are
        // read separately.
        int size = actionList.getActionList().get(actionType).getNum();
        titleBar.setLeftTitle(actionList.getActionList().get(actionType).getName());
        tvActionSize.setText(String.valueOf(size).concat(getString(R.string.action)));

        ActionListAdapter actionListAdapter = new ActionListAdapter(this, actionList.getActionList().get(actionType).getNameItem(), actionType);

        rvAction.setLayoutManager(LayoutManagerUtils.makeVertical(this));
        rvAction.setAdapter(actionListAdapter);
    }

    @OnClick(R.id.start_action)
    public void onViewClicked() {
        // Sends the already zero-based index, which ActionActivity uses without adjusting, plus
        // the tutorial name for its title bar.
        ARouter.getInstance().build("/ui/Action").withInt("teach_type", actionType)
                .withString("teach_name", DataManager.getInstance().getActionList().getActionList().get(actionType).getName()).navigation();
    }
}
