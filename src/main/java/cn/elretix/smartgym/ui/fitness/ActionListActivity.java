/*
 * Lists the action names of one teaching type and opens the player for that type. initView reads
 * "teach_type" (0 when absent), indexes the shared action list with it, and shows the type's name,
 * its action count and, through ActionListAdapter, its action names. The start button sends the
 * same teach_type to the "/ui/Action" route, which ActionActivity handles.
 */
package cn.elretix.smartgym.ui.fitness;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.data.ActionList;
import cn.elretix.smartgym.data.ActionListGetter;
import cn.elretix.smartgym.ui.sportcenter.adapter.ActionListAdapter;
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
     * Kept so the start button passes on the same type that was shown.
     */
    private int actionType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        actionType = getIntent().getIntExtra("teach_type", 0);
        ActionList actionList = ActionListGetter.getActionList();
        int actionSize = actionList.getActionList().get(actionType).getNum();
        titleBar.setLeftTitle(actionList.getActionList().get(actionType).getName());
        // The count comes from getNum(), so 8 shows "8" followed by the R.string.action text.
        tvActionSize.setText(String.valueOf(actionSize).concat(getString(R.string.action)));
        ActionListAdapter actionListAdapter = new ActionListAdapter(this, actionList.getActionList().get(actionType).getNameItem(), actionType);
        rvAction.setLayoutManager(LayoutManagerUtils.makeVertical(this));
        rvAction.setAdapter(actionListAdapter);
    }

    @OnClick(R.id.start_action)
    public void onViewClicked() {
        // The path matches ActionActivity's @Route, and the extra key matches the one it reads.
        ARouter.getInstance().build("/ui/Action").withInt("teach_type", actionType).navigation();
    }
}
