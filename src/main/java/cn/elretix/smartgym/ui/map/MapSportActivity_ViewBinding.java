/*
 * Connects MapSportActivity to its layout. The constructor finds each required view under source,
 * casts it and stores it in the activity's fields. Clicks on the start button, the control panel
 * and the music button are routed to onViewClicked through debouncing listeners. unbind clears
 * those fields and listeners, and a second call throws.
 */
package cn.elretix.smartgym.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

import com.baidu.mapapi.map.MapView;

public class MapSportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MapSportActivity target;

  /**
   * Kept so that unbind can remove their click listeners.
   */
  private View viewStart;
  private View viewMusic;
  private View viewControl;

  @UiThread
  public MapSportActivity_ViewBinding(MapSportActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSportActivity_ViewBinding(final MapSportActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view has the wrong
    // type.
    target.llySportData = Utils.findRequiredViewAsType(source, R.id.lly_sport_data, "field 'llySportData'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    View view;
    // The start view serves both as the tvStart field and as a click source.
    view = Utils.findRequiredView(source, R.id.start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.start, "field 'tvStart'", TextView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_ll, "field 'llControl' and method 'onViewClicked'");
    target.llControl = Utils.castView(view, R.id.control_ll, "field 'llControl'", LinearLayout.class);
    viewControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The music button gets no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.controller_music, "method 'onViewClicked'");
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llySportData = null;
    target.titleBar = null;
    target.mapView = null;
    target.tvStart = null;
    target.llControl = null;

    // Removing the listeners stops these views from calling back into the released activity.
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewControl.setOnClickListener(null);
    viewControl = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
  }
}
