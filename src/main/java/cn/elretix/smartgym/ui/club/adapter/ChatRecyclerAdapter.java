/*
 * Renders a chat conversation in a RecyclerView, choosing among four row layouts from each
 * message's type: text and voice, each either received (left) or sent (right). Sent rows show a
 * send-state indicator that spins while sending and turns into a resend button on failure,
 * reported through SendErrorListener. Voice rows size their bubble from the clip length, mark
 * unread clips from unReadPosition, and play audio through MediaManager. voicePlayPosition tracks
 * the playing row so that rebinding and stopPlayVoice can restore or reset its animation, and
 * voice taps are also reported through VoiceIsRead.
 */
package cn.elretix.smartgym.ui.club.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.ui.club.bean.ChatConst;
import cn.elretix.smartgym.ui.club.bean.ChatMessageBean;
import cn.elretix.smartgym.utils.FileSaveUtil;
import cn.elretix.smartgym.utils.MediaManager;
import cn.elretix.utils.img.GlideLoader;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<ChatMessageBean> messageList = new ArrayList<>();
    private Context context;
    /**
     * Shared by every sending row and replaced on each bind that needs a spinner; each row's view
     * keeps the animation it was started with.
     */
    private Animation loadingAnimation;
    /**
     * Adapter positions of unread voice messages, stored as strings; a voice row shows its unread
     * dot when its position's text, such as "3" for position 3, is in the list.
     */
    public List<String> unReadPosition = new ArrayList<>();

    /**
     * Position of the voice row currently playing, or -1 when none; the same number is used as the
     * id of that row's animation view.
     */
    private int voicePlayPosition = -1;

    private int mMinItemWith;// 设置对话框的最小宽度
    private int mMaxItemWith;// 设置对话框的最大宽度

    /**
     * Created in the constructor, so it is bound to the Looper of the thread that builds the
     * adapter.
     */
    public Handler handler;

    private SendErrorListener sendErrorListener;

    public void setSendErrorListener(SendErrorListener sendErrorListener) {
        this.sendErrorListener = sendErrorListener;
    }

    private VoiceIsRead voiceIsRead;

    public void setVoiceIsReadListener(VoiceIsRead voiceIsReadListener) {
        this.voiceIsRead = voiceIsReadListener;
    }

    /**
     * messages is stored as given, not copied, so changes the caller makes to that list appear
     * after the matching notify calls.
     */
    public ChatRecyclerAdapter(Context context, List<ChatMessageBean> messages) {
        this.context = context;
        messageList = messages;
        mLayoutInflater = LayoutInflater.from(context);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Bubble width limits come from the screen width; on a 1080 px wide screen the maximum is
        // 540 px and the minimum 162 px.
        mMaxItemWith = (int) (outMetrics.widthPixels * 0.50f);
        mMinItemWith = (int) (outMetrics.widthPixels * 0.15f);
        handler = new Handler();
    }



    /**
     * View types 0 and 1 are received and sent text, and 4 and 5 are received and sent voice. The
     * codes come straight from ChatMessageBean.type through getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgfrom_list_item, parent, false);
                holder = new FromUserMsgViewHolder(view);
                break;
            case 1:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msgto_list_item, parent, false);
                holder = new ToUserMsgViewHolder(view);
                break;
            case 4:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_voicefrom_list_item, parent, false);
                holder = new FromUserVoiceViewHolder(view);
                break;
            case 5:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_voiceto_list_item, parent, false);
                holder = new ToUserVoiceViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again for this position, so the cast below matches the holder created
        // for the same code.
        ChatMessageBean entity = messageList.get(position);
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 0:
                FromUserMsgViewHolder fromUserMsgViewHolder = (FromUserMsgViewHolder) holder;
                fromMsgUserLayout(fromUserMsgViewHolder, entity, position);
                break;
            case 1:
                ToUserMsgViewHolder toUserMsgViewHolder = (ToUserMsgViewHolder) holder;
                toMsgUserLayout(toUserMsgViewHolder, entity, position);
                break;
            case 4:
                FromUserVoiceViewHolder fromUserVoiceViewHolder = (FromUserVoiceViewHolder) holder;
                fromVoiceUserLayout(fromUserVoiceViewHolder, entity, position);
                break;
            case 5:
                ToUserVoiceViewHolder toUserVoiceViewHolder = (ToUserVoiceViewHolder) holder;
                toVoiceUserLayout(toUserVoiceViewHolder, entity, position);
                break;
        }
    }

    /**
     * The type value is used unchanged as the view type, so only 0, 1, 4 and 5 get a holder from
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        //记得在实体做类型判断判断赋值
        return messageList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    //好友左侧
    class FromUserMsgViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private TextView content;

        FromUserMsgViewHolder(View itemView) {
            super(itemView);
            headicon = itemView.findViewById(R.id.tb_other_user_icon);
            content = itemView.findViewById(R.id.content);
        }
    }

    /**
     * Called with the row's position whenever a voice bubble, received or sent, is tapped, just
     * before playback starts.
     */
    public interface VoiceIsRead {
        public abstract void voiceOnClick(int position);
    }

    //自己右侧
    class ToUserMsgViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private TextView content;
        private ImageView sendFailImg;

        ToUserMsgViewHolder(View itemView) {
            super(itemView);
            headicon = itemView.findViewById(R.id.tb_my_user_icon);
            content = itemView.findViewById(R.id.mycontent);
            sendFailImg = itemView.findViewById(R.id.mysend_fail_img);
        }
    }

    //好友左侧
    class FromUserVoiceViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private LinearLayout voice_group;
        private TextView voice_time;
        private View receiver_voice_unread;
        private FrameLayout voice_image;
        private View voice_anim;

        FromUserVoiceViewHolder(View itemView) {
            super(itemView);
            headicon = itemView.findViewById(R.id.tb_other_user_icon);
            voice_group = itemView.findViewById(R.id.voice_group);
            voice_time = itemView.findViewById(R.id.voice_time);
            receiver_voice_unread = itemView.findViewById(R.id.receiver_voice_unread);
            voice_image = itemView.findViewById(R.id.voice_receiver_image);
            voice_anim = itemView.findViewById(R.id.id_receiver_recorder_anim);
        }
    }

    //自己右侧
    class ToUserVoiceViewHolder extends RecyclerView.ViewHolder {
        private ImageView headicon;
        private LinearLayout voice_group;
        private TextView voice_time;
        private View receiver_voice_unread;
        private FrameLayout voice_image;
        private View voice_anim;
        private ImageView sendFailImg;

        /**
         * This holder never looks up receiver_voice_unread, so it stays null and the unread checks
         * in toVoiceUserLayout skip it.
         */
        ToUserVoiceViewHolder(View itemView) {
            super(itemView);
            headicon = itemView.findViewById(R.id.tb_my_user_icon);
            voice_group = itemView.findViewById(R.id.voice_group);
            voice_time = itemView.findViewById(R.id.voice_time);
            voice_image = itemView.findViewById(R.id.voice_image);
            voice_anim = itemView.findViewById(R.id.id_recorder_anim);
            sendFailImg = itemView.findViewById(R.id.mysend_fail_img);
        }
    }

    private void fromMsgUserLayout(FromUserMsgViewHolder fromUserMsgViewHolder, ChatMessageBean msgObj, int position) {
        GlideLoader.loadCircleImg(context, msgObj.headUrl, fromUserMsgViewHolder.headicon);
        fromUserMsgViewHolder.content.setVisibility(View.VISIBLE);
        fromUserMsgViewHolder.content.setText(msgObj.content);

    }

    private void fromVoiceUserLayout(final FromUserVoiceViewHolder fromUserVoiceViewHolder, final ChatMessageBean msgObj, final int position) {
        GlideLoader.loadCircleImg(context, msgObj.headUrl, fromUserVoiceViewHolder.headicon);
        fromUserVoiceViewHolder.voice_group.setVisibility(View.VISIBLE);
        // The dot is hidden first because the holder may come from an unread row; it is shown
        // again only if this position is in unReadPosition.
        if (fromUserVoiceViewHolder.receiver_voice_unread != null)
            fromUserVoiceViewHolder.receiver_voice_unread.setVisibility(View.GONE);
        if (null != fromUserVoiceViewHolder.receiver_voice_unread && null != unReadPosition) {
            for (String unReadPos : unReadPosition) {
                if (unReadPos.equals(position + "")) {
                    fromUserVoiceViewHolder.receiver_voice_unread.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // The position becomes the view's id so the click handler can record which row is playing
        // and stopPlayVoice can later find this view with findViewById.
        fromUserVoiceViewHolder.voice_anim.setId(position);
        // When the playing row is bound again, for example after scrolling back into view, its
        // animated background restarts; every other row gets the static frame.
        if (position == voicePlayPosition) {
            fromUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.receiver_voice_node_playing003);
            fromUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.voice_play_receiver);
            ((AnimationDrawable) fromUserVoiceViewHolder.voice_anim.getBackground()).start();
        } else {
            fromUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.receiver_voice_node_playing003);
        }
        // On a tap the handler clears the unread dot, stops the current clip, marks this row as
        // playing, starts its animation, reports the tap and then plays.
        fromUserVoiceViewHolder.voice_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromUserVoiceViewHolder.receiver_voice_unread != null)
                    fromUserVoiceViewHolder.receiver_voice_unread.setVisibility(View.GONE);
                fromUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.receiver_voice_node_playing003);
                // This must run before voicePlayPosition is overwritten, because it uses the old
                // value to find and reset the row that was playing.
                stopPlayVoice();

                voicePlayPosition = fromUserVoiceViewHolder.voice_anim.getId();
                fromUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.voice_play_receiver);
                ((AnimationDrawable) fromUserVoiceViewHolder.voice_anim.getBackground()).start();

                // The local file is preferred; when voicePath is null or empty, or the file does
                // not exist, the remote voiceUrl is played instead.
                String voicePath = msgObj.voicePath == null ? "" : msgObj.voicePath;
                File file = new File(voicePath);
                if (voicePath.equals("") || !FileSaveUtil.isFileExists(file)) {
                    voicePath = msgObj.voiceUrl == null ? "" : msgObj.voiceUrl;
                }
                if (voiceIsRead != null) {
                    voiceIsRead.voiceOnClick(position);
                }
                MediaManager.playSound(voicePath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the playing marker is cleared and this holder's view
                        // returns to the static frame.
                        voicePlayPosition = -1;
                        fromUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.receiver_voice_node_playing003);
                    }
                });
            }
        });
        // The clip length is shown to one decimal, rounding half up, so 3.45 is shown as 3.5".
        // Going through String.valueOf rounds the float's printed digits rather than its exact
        // binary expansion.
        float second = msgObj.voiceTime;
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(second));
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        second = bigDecimal.floatValue();
        fromUserVoiceViewHolder.voice_time.setText(second + "\"");

        ViewGroup.LayoutParams layoutParams = fromUserVoiceViewHolder.voice_image.getLayoutParams();
        // The bubble grows from the minimum width by one sixtieth of the maximum per second. On a
        // 1080 px screen a 6 second clip gives 162 + 540 / 60 × 6 = 216 px and a 60 second clip
        // gives 702 px; longer clips keep growing past that.
        float extraWidth = mMaxItemWith / 60f * msgObj.voiceTime;
        layoutParams.width = (int) (mMinItemWith + extraWidth);
        fromUserVoiceViewHolder.voice_image.setLayoutParams(layoutParams);
    }

    //自己
    private void toMsgUserLayout(ToUserMsgViewHolder toUserMsgViewHolder, ChatMessageBean msgObj, final int position) {
        GlideLoader.loadCircleImg(context, msgObj.headUrl, toUserMsgViewHolder.headicon);
        // SENDING shows a spinner, COMPLETED hides the indicator and SENDERROR shows a resend
        // icon. Any other value leaves the indicator as the recycled view had it.
        switch (msgObj.sendState) {
            case ChatConst.SENDING:
                loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.update_loading_progressbar_anim);
                LinearInterpolator interpolator = new LinearInterpolator();
                loadingAnimation.setInterpolator(interpolator);
                // The spinner repeats until clearAnimation is called.
                loadingAnimation.setRepeatCount(Animation.INFINITE);
                toUserMsgViewHolder.sendFailImg.setBackgroundResource(R.drawable.xsearch_loading);
                toUserMsgViewHolder.sendFailImg.startAnimation(loadingAnimation);
                loadingAnimation.startNow();
                toUserMsgViewHolder.sendFailImg.setVisibility(View.VISIBLE);
                // A holder recycled from a failed row must not resend that row's message.
                toUserMsgViewHolder.sendFailImg.setOnClickListener(null);
                break;
            case ChatConst.COMPLETED:
                // A recycled holder may still be spinning from SENDING, so the animation is
                // cleared before hiding.
                toUserMsgViewHolder.sendFailImg.clearAnimation();
                toUserMsgViewHolder.sendFailImg.setVisibility(View.GONE);
                break;
            case ChatConst.SENDERROR:
                toUserMsgViewHolder.sendFailImg.clearAnimation();
                toUserMsgViewHolder.sendFailImg.setBackgroundResource(R.drawable.msg_state_fail_resend_pressed);
                toUserMsgViewHolder.sendFailImg.setVisibility(View.VISIBLE);
                toUserMsgViewHolder.sendFailImg.setOnClickListener(e -> {
                    if (sendErrorListener != null) {
                        sendErrorListener.onClick(position);
                    }
                });
                break;
        }
        toUserMsgViewHolder.content.setVisibility(View.VISIBLE);
        toUserMsgViewHolder.content.setText(msgObj.content);
    }

    /**
     * Called with the row's position when the resend icon of a failed sent message is tapped.
     */
    public interface SendErrorListener {
        public abstract void onClick(int position);
    }

    private void toVoiceUserLayout(final ToUserVoiceViewHolder toUserVoiceViewHolder, final ChatMessageBean msgObj, final int position) {
        GlideLoader.loadCircleImg(context, msgObj.headUrl, toUserVoiceViewHolder.headicon);
        // Same send-state handling as toMsgUserLayout: a spinner while sending, hidden when
        // completed, a resend icon on error, and no change for other states.
        switch (msgObj.sendState) {
            case ChatConst.SENDING:
                loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.update_loading_progressbar_anim);
                LinearInterpolator interpolator = new LinearInterpolator();
                loadingAnimation.setInterpolator(interpolator);
                loadingAnimation.setRepeatCount(Animation.INFINITE);
                toUserVoiceViewHolder.sendFailImg.setBackgroundResource(R.drawable.xsearch_loading);
                toUserVoiceViewHolder.sendFailImg.startAnimation(loadingAnimation);
                loadingAnimation.startNow();
                toUserVoiceViewHolder.sendFailImg.setVisibility(View.VISIBLE);
                toUserVoiceViewHolder.sendFailImg.setOnClickListener(null);
                break;
            case ChatConst.COMPLETED:
                toUserVoiceViewHolder.sendFailImg.clearAnimation();
                toUserVoiceViewHolder.sendFailImg.setVisibility(View.GONE);
                break;
            case ChatConst.SENDERROR:
                toUserVoiceViewHolder.sendFailImg.clearAnimation();
                toUserVoiceViewHolder.sendFailImg.setBackgroundResource(R.drawable.msg_state_fail_resend_pressed);
                toUserVoiceViewHolder.sendFailImg.setVisibility(View.VISIBLE);
                toUserVoiceViewHolder.sendFailImg.setOnClickListener(e -> {
                    if (sendErrorListener != null) {
                        sendErrorListener.onClick(position);
                    }
                });
                break;
        }

        GlideLoader.loadCircleImg(context, msgObj.headUrl, toUserVoiceViewHolder.headicon);
        toUserVoiceViewHolder.voice_group.setVisibility(View.VISIBLE);
        if (toUserVoiceViewHolder.receiver_voice_unread != null)
            toUserVoiceViewHolder.receiver_voice_unread.setVisibility(View.GONE);
        if (null != toUserVoiceViewHolder.receiver_voice_unread && null != unReadPosition) {
            for (String unReadPos : unReadPosition) {
                if (unReadPos.equals(position + "")) {
                    toUserVoiceViewHolder.receiver_voice_unread.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // As for received voice, the position doubles as the animation view's id for
        // stopPlayVoice.
        toUserVoiceViewHolder.voice_anim.setId(position);
        if (position == voicePlayPosition) {
            // Sent rows use adj as the static frame and voice_play_send as the animation.
            toUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.adj);
            toUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.voice_play_send);
            ((AnimationDrawable) toUserVoiceViewHolder.voice_anim.getBackground()).start();
        } else {
            toUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.adj);
        }
        toUserVoiceViewHolder.voice_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toUserVoiceViewHolder.receiver_voice_unread != null)
                    toUserVoiceViewHolder.receiver_voice_unread.setVisibility(View.GONE);
                toUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.adj);
                stopPlayVoice();

                voicePlayPosition = toUserVoiceViewHolder.voice_anim.getId();
                toUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.voice_play_send);
                ((AnimationDrawable) toUserVoiceViewHolder.voice_anim.getBackground()).start();

                // Sent voice plays only from voiceUrl, with no local-file lookup; a null URL
                // becomes an empty path.
                String voicePath = msgObj.voiceUrl == null ? "" : msgObj.voiceUrl;
                if (voiceIsRead != null) {
                    voiceIsRead.voiceOnClick(position);
                }
                MediaManager.playSound(voicePath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        voicePlayPosition = -1;
                        toUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.adj);
                    }
                });
            }
        });
        float second = msgObj.voiceTime;
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(second));
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        second = bigDecimal.floatValue();
        toUserVoiceViewHolder.voice_time.setText(second + "\"");

        ViewGroup.LayoutParams layoutParams = toUserVoiceViewHolder.voice_image.getLayoutParams();
        float extraWidth = mMaxItemWith / 60f * msgObj.voiceTime;
        layoutParams.width = (int) (mMinItemWith + extraWidth);
        toUserVoiceViewHolder.voice_image.setLayoutParams(layoutParams);
    }

    /**
     * 停止语音播放
     */
    private void stopPlayVoice() {
        // Does nothing when no row is marked as playing.
        if (voicePlayPosition != -1) {
            // context must be an Activity, because the playing row's view is looked up in its
            // whole view tree by the id set during binding.
            Activity activity = (Activity) context;
            // The lookup gives null when no view currently carries that id, for example after the
            // row has scrolled away; playback is still paused and the marker is still cleared.
            View voice = activity.findViewById(voicePlayPosition);
            if (voice != null) {
                // Type 4 is a received voice row. Every other type gets the sent static frame.
                if (getItemViewType(voicePlayPosition) == 4) {
                    voice.setBackgroundResource(R.drawable.receiver_voice_node_playing003);
                } else {
                    voice.setBackgroundResource(R.drawable.adj);
                }
            }
            MediaManager.pause();
            voicePlayPosition = -1;
        }
    }
}
