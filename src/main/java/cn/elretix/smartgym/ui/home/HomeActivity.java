/*
 * Hosts the app's four main tabs, each paired by index with a fragment shown in a ViewPager.
 * Selecting a tab sets the title and the pager page, and swiping the pager selects the matching
 * tab through TabLayoutOnPageChangeListener, so the two stay in step both ways. On each start, if
 * a local sign exists, the user's info is fetched and announced as a LoginEvent over EventBus. The
 * back key is intercepted so that the activity finishes only on a second press within two seconds.
 */
package cn.elretix.smartgym.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.utils.RetrofitUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.login.LoginEvent;
import cn.elretix.smartgym.otherlogin.BaseOtherLoginActivity;
import cn.elretix.smartgym.ui.fitness.FitnessFragment;
import cn.elretix.smartgym.ui.home.adapter.FragmentsPageAdapter;
import cn.elretix.smartgym.ui.mine.MineFragment;
import cn.elretix.smartgym.ui.news.NewsFragment;
import cn.elretix.smartgym.ui.rank.view.RankMvpFragment;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.utils.PermissionUtils;
import cn.elretix.smartgym.widget.view.TabView;
import cn.elretix.smartgym.widget.view.TitleBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseOtherLoginActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.home_vp)
    ViewPager homeVp;

    //定义一个int数组装tab的文字
    private int[] tabNames;
    //定义一个int数组装tab的icon
    private int[] selectorIcon = new int[]{R.drawable.selector_fitness
            , R.drawable.selector_news
            , R.drawable.selector_rank
            , R.drawable.selector_mine};

    //定义fragment数据装要显示的fragment
    private Fragment[] fragments = new Fragment[4];

    //点击两次退出程序的标志
    private boolean isExit;

    /**
     * Fragments are created along with the activity object, before onCreate. Their index order
     * must match tabNames and selectorIcon, since index i is the tab, its title and its page.
     */
    public HomeActivity() {
        fragments[0] = new FitnessFragment();
        fragments[1] = new NewsFragment();
        fragments[2] = new RankMvpFragment();
        fragments[3] = new MineFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before initView, which reads tabLayout, titleBar and homeVp.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, not only the first, so returning to this screen fetches the user
        // info again. With an empty or missing local sign, nothing is requested.
        if (!TextUtils.isEmpty(LoginUtils.getLocalSign()))
        {
            // The sign is stored in RetrofitUtil.cmd before myInfo is called.
            RetrofitUtil.cmd = LoginUtils.getLocalSign();
            API.get().myInfo().subscribe(new Observer<BaseResult<MyInfoBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResult<MyInfoBean> result) {
                    // The fetched user is cached through LoginUtils before the event is posted,
                    // and the event carries login=true along with the same data.
                    LoginEvent e = new LoginEvent();
                    LoginUtils.setLoginedUser(result.data);
                    e.login = true;
                    e.bean = result.data;
                    EventBus.getDefault().post(e);
                }

                // Errors are not reported, so a failed request leaves the cached user and the UI
                // as they were.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public void initView(@Nullable Bundle savedInstanceState) {
        tabNames = new int[]{R.string.fitness, R.string.zixun, R.string.ranking, R.string.mine};

        //设置title
        titleBar.setCenterTitle(R.string.fitness);

        //事件监听
        tabLayout.addOnTabSelectedListener(this);

        //循环加入tab
        for (int i = 0; i < tabNames.length; i++) {
            //创建tab
            TabLayout.Tab tab = tabLayout.newTab();
            //用自定义View填充tab
            TabView tabView = new TabView(this);

            //设置选择器icon和tab文字
            tabView.setIcon(selectorIcon[i]);
            tabView.setTabName(tabNames[i]);

            //加入tab
            tab.setCustomView(tabView);
            // The listener is registered before the tabs are added, so it also receives the
            // selection TabLayout makes when the first tab is added.
            tabLayout.addTab(tab);
        }

        //配置FragmentPageAdapter
        FragmentsPageAdapter fragmentsPageAdapter = new FragmentsPageAdapter(getSupportFragmentManager(),fragments);
        // The pager gets its adapter only after the tabs exist, and the same fragments array gives
        // it one page per tab.
        homeVp.setAdapter(fragmentsPageAdapter);
        // A limit of 4 with four pages keeps every page retained once created, so switching tabs
        // does not destroy and rebuild fragment views.
        homeVp.setOffscreenPageLimit(4);

        //ViewPager监听变化
        homeVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        //确保拥有ble的相关权限
        PermissionUtils.checkBlePermission(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position indexes tabNames, so tab order must match that array. After a swipe,
        // setCurrentItem targets the page that is already shown.
        int i = tab.getPosition();
        //设置切换后的标题显示
        titleBar.setCenterTitle(tabNames[i]);
        // Runs on every switch, so the title bar's right button starts hidden on each page.
        titleBar.showRightBt(false);
        //使ViewPager显示相应页面
        homeVp.setCurrentItem(i);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * 捕捉按返回键事件  需点击两次才退出软件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses go to the double-press check instead of reaching the default handling
            // that would finish the activity.
            exitBy2Click();
            return false;
        }
        return false;
    }

    /**
     * 点击两次退出程序
     */
    private void exitBy2Click() {
        // Example: a press at 0 s sets the flag and shows the toast. A second press at 1.5 s finds
        // the flag set and finishes, while one at 2.5 s finds it reset and starts the cycle again.
        if (!isExit) {
            isExit = true; // 准备退出

            Toast.makeText(this, getString(R.string.exit_app), Toast.LENGTH_SHORT).show();

            // A new Timer is created for each first press, and its own task cancels it once the
            // reset has run.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's own thread, not the UI thread, which then ends.
                    isExit = false; // 取消退出
                    timer.cancel();
                }
            }, 2000); // 2秒后取消退出状态
        } else {
            finish();
        }
    }
}
