package cn.elretix.smartgym.app;

import android.content.pm.PackageInfo;
import android.os.Process;

import butterknife.internal.DebouncingOnClickListener;

import cn.elretix.api.utils.RetrofitUtil;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.widget.view.MusicWindowManager;
import cn.elretix.smartgym.widget.view.StartBtnManager;

import com.tencent.bugly.beta.Beta;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

/**
 * The host's part under Robolectric (picked up by its "Test" prefix): an installed APK's dex
 * would give ARouter its route classes; here its route-map cache is filled as that scan would
 * leave it, then the app starts as written. Each test is a new start, as a new process would
 * be: EventBus's default bus starts empty, ARouter starts screens from this app, and the start
 * button's and music popups' singletons and the signed-in user in memory start empty.
 */
public class TestSmartApp extends SmartApp {
    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ARouter keeps the first app it was given; it would start screens from that one
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
            // Bugly names the process from /proc/<pid>/cmdline, absent for Robolectric's pid, and
            // then takes the pid for the name; Beta starts only in the process named here
            Beta.initProcessName = String.valueOf(Process.myPid());
            // ButterKnife's click debounce is re-enabled by a task the last test's looper dropped
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // the popups of the last test's screens would still count as showing (so are never
            // shown again), and the start button would keep that screen's interceptor
            for (Class<?> type : new Class<?>[]{StartBtnManager.class, MusicWindowManager.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            LoginUtils.setLoginedUser(null);
            RetrofitUtil.cmd = null;
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
    }
}
