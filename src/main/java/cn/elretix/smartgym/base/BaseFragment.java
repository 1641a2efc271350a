/*
 * A fragment template whose lifecycle follows the view. onCreateView inflates the layout, binds
 * it, registers with EventBus if asked, then calls initView. onDestroyView undoes all three and
 * clears every tracked request. The inner observer passes only BaseResult code 0 to onSuccess and
 * sends everything else to onError.
 */
package cn.elretix.smartgym.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.elretix.api.bean.BaseResult;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Template for fragments bound per view: binding, EventBus registration and the tracked requests
 * follow the view, not the fragment, since the view can be rebuilt while the fragment lives.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment system. Attaching it here as
        // well would give the view two parents.
        View view = inflater.inflate(getLayoutId(), container, false);
        Log.d("BaseFragment", "onCreateView");
        unbinder = ButterKnife.bind(this, view);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs every resume; this method adds no other behavior.
        Logger.logd("FragmentonResume");
    }

    public abstract void initView();

    public abstract int getLayoutId();

    /**
     * Must return the same value in onCreateView and onDestroyView, because register and
     * unregister each check it.
     */
    protected boolean useEventBus() {
        return false;
    }


    protected void post(Disposable disposable) {
        compositeDisposable.add(disposable);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("BaseFragment", "onDestroyView");
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // clear disposes every tracked request but keeps the composite usable, so requests made
        // after the view is rebuilt can still be tracked. dispose would make later adds get
        // disposed at once.
        compositeDisposable.clear();
    }

    public abstract class BaseFragmentObeserver<T> implements Observer<T> {


        @Override
        public void onSubscribe(Disposable d) {
            LogUtil.i("onSubscribe");
            // When the fragment is not added, the disposable is not tracked, so onDestroyView's
            // clear will not cancel that request.
            if (!isAdded()) {
                return;
            }
            compositeDisposable.add(d);
        }

        @Override
        public void onNext(T t) {

            // Any value that is not a BaseResult with code 0, including a server error code, goes
            // to onError with the generic message "fail". For example, code 1 gives onError(new
            // Exception("fail")), and the server msg is dropped.
            if (t instanceof BaseResult && ((BaseResult) t).code == 0) {
                onSuccess(t);
                // Logging happens only after onSuccess returns normally, so failing values are not
                // logged here.
                LogUtil.i("onNext" + GsonUtils.toJson(t));
            } else {
                onError(new Exception("fail"));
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
