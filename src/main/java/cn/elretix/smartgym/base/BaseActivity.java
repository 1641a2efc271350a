/*
 * An activity template that keeps the screen on and inflates the subclass layout. It binds views
 * with ButterKnife, registers with EventBus when useEventBus says so, and only then hands over to
 * initView. onDestroy unbinds and unregisters. The inner observer and post both add disposables to
 * the shared compositeDisposable, which onDestroy leaves uncleared.
 */
package cn.elretix.smartgym.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayoutId());
        // ButterKnife looks up views in the inflated content, so binding has to come after
        // setContentView.
        unbinder = ButterKnife.bind(this);
        if(useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Called last, so subclasses can already use bound views and receive EventBus events
        // inside initView.
        initView(savedInstanceState);
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract int getLayoutId();

    /**
     * Subclasses return true to subscribe to EventBus. Both register and unregister check this
     * value, so it must not change between onCreate and onDestroy.
     */
    protected boolean useEventBus(){
        return false;
    }

    /**
     * post tracks an outside subscription in the same composite that observers use.
     */
    protected void post(Disposable disposable){
        compositeDisposable.add(disposable);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
        if(useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Subscriptions join the activity's CompositeDisposable. BaseResult code 0 goes to onSuccess,
     * any other code to onError with the server msg; values that are not BaseResult, or that come
     * after the activity is destroyed, reach neither callback. They are not disposed then, so what
     * a screen sends as it closes still reaches the server.
     */
    public abstract class BaseActivityObeserver<T> implements Observer<T>{



        @Override
        public void onSubscribe(Disposable d) {
            LogUtil.i("onSubscribe");
            compositeDisposable.add(d);
        }

        @Override
        public void onNext(T t) {
            // Every value is logged as JSON, including values that never reach onSuccess.
            LogUtil.i("onNext" + GsonUtils.toJson(t));
            if (t instanceof BaseResult && !isDestroyed()) {
                BaseResult baseResult = (BaseResult) t;
                if (baseResult.code == 0) {
                    onSuccess(t);
                } else {
                    // The server msg becomes the Throwable message. For example, code 3 with msg
                    // "x" calls onError(new Throwable("x")), and the default onError only logs it.
                    onError(new Throwable(baseResult.msg));
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.i("onError");
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            LogUtil.i("onComplete");
        }
        public abstract void onSuccess(T t);
    }
}
