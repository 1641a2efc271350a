/*
 * Binds the chat fragment's views and clicks: the text field, record button, voice and keyboard
 * icons and the chat list are found under the source view and stored in the fragment. Clicks on
 * the voice icon, keyboard icon and send button all go to the fragment's onViewClicked, which
 * tells them apart by view id. The caller has to supply the inflated root view, and unbind may run
 * only once.
 */
package cn.elretix.smartgym.ui.club.center.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.AudioRecordButton;

public class ClubChatFragment_ViewBinding implements Unbinder {
  private ClubChatFragment target;

  private View ivVoiceView;

  private View ivKeyboardView;

  private View sendTvView;

  /**
   * Every id looked up here must exist under source, or the lookup throws.
   */
  @UiThread
  public ClubChatFragment_ViewBinding(final ClubChatFragment target, View source) {
    this.target = target;

    View view;
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.message_et, "field 'messageEt'", EditText.class);
    target.voiceBt = Utils.findRequiredViewAsType(source, R.id.voice_bt, "field 'voiceBt'", AudioRecordButton.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    // A debouncing listener drops a click that arrives while another click is still being handled,
    // so a fast double tap on the voice icon toggles the input only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "field 'ivKeyboard' and method 'onViewClicked'");
    target.ivKeyboard = Utils.castView(view, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    ivKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvChart = Utils.findRequiredViewAsType(source, R.id.chart_rv, "field 'rvChart'", RecyclerView.class);
    // The send button has no fragment field, so this binding keeps the only reference needed to
    // detach it.
    view = Utils.findRequiredView(source, R.id.send_tv, "method 'onViewClicked'");
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubChatFragment target = this.target;
    // Nulling target right after this check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageEt = null;
    target.voiceBt = null;
    target.ivVoice = null;
    target.ivKeyboard = null;
    target.rvChart = null;

    // Clearing the listeners stops the views from calling into the fragment after unbinding.
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivKeyboardView.setOnClickListener(null);
    ivKeyboardView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
