/*
 * Keeps one process-wide floating start button in a PopupWindow and turns each click on it into a
 * start ControlEvent posted on the default EventBus. Callers get the single instance, may install
 * an interceptor, and call show and dismiss around the screens that need the button. The window is
 * built on first use from the application context. An installed interceptor that returns true
 * swallows the click.
 */
package cn.elretix.smartgym.widget.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared floating start button; posts a start control event when clicked.
 */
public class StartBtnManager implements View.OnClickListener {
    private PopupWindow btnWindow;
    private static StartBtnManager instance;

    private StartInterceptor interceptor;

    /**
     * Creates the instance on the first call, checking for null again inside the class lock.
     */
    public static StartBtnManager getInstance() {
        if (instance == null) {
            synchronized (StartBtnManager.class) {
                if (instance == null) {
                    instance = new StartBtnManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one interceptor is kept: a later call replaces the earlier one, and null removes it.
     */
    public void setInterceptor(StartInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    private PopupWindow getBtnWindow() {
        if (btnWindow == null) {
            // Inflated from the application context with no parent, so the popup's size comes from
            // the explicit width and height set below.
            View contentView = LayoutInflater.from(SmartApp.getInstance()).inflate(R.layout.layout_start_btn, null, false);
            Button startBt = contentView.findViewById(R.id.bt_start);
            startBt.setOnClickListener(this);
            btnWindow = new PopupWindow();
            btnWindow.setTouchable(true);
            // The window is square, with dimen200 in pixels used for both width and height.
            int widthHeight = SmartApp.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen200);
            btnWindow.setWidth(widthHeight);
            btnWindow.setHeight(widthHeight);
            btnWindow.setContentView(contentView);
            btnWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return btnWindow;
    }

    public void show(View view) {
        // The isShowing check turns repeated show calls into no-ops. The anchor view only supplies
        // the window token, and the button is placed at the centre with zero offset.
        if (!getBtnWindow().isShowing()) {
            getBtnWindow().showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    public void dismiss() {
        if (getBtnWindow().isShowing()) {
            getBtnWindow().dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The interceptor is asked first; if it returns true, no event is posted.
        if (interceptor != null && interceptor.onIntercept()) {
            return;
        }
        EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.START));
    }

    public interface StartInterceptor {
        boolean onIntercept();
    }
}
