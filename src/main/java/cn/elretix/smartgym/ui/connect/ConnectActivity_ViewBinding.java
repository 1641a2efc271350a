/*
 * Assigns ConnectActivity's seven view fields from a root view and routes the connect button's
 * clicks to onViewClicked. unbind nulls every field, detaches the click listener, and throws if it
 * is called after the bindings are already cleared.
 */
package cn.elretix.smartgym.ui.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.smartgym.widget.view.WaveView;

public class ConnectActivity_ViewBinding implements Unbinder {
  private ConnectActivity target;

  /**
   * The raw button view, kept so unbind can detach its listener after target.btConnect has been
   * nulled.
   */
  private View btConnectView;

  @UiThread
  public ConnectActivity_ViewBinding(ConnectActivity target) {
    // The window's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.llSearching = Utils.findRequiredViewAsType(source, R.id.ll_searching, "field 'llSearching'", FrameLayout.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    View view;
    // One lookup serves both the btConnect field and the click binding. The description string
    // names both uses for the missing-view error, and castView then checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.bt_connect, "field 'btConnect' and method 'onViewClicked'");
    target.btConnect = Utils.castView(view, R.id.bt_connect, "field 'btConnect'", Button.class);
    btConnectView = view;
    // Debounced, so rapid taps do not post several connect requests or open several loading
    // dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.waveView = null;
    target.llSearching = null;
    target.rvDevices = null;
    target.btConnect = null;
    target.tvIntro = null;
    target.llDevice = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // activity.
    btConnectView.setOnClickListener(null);
    btConnectView = null;
  }
}
