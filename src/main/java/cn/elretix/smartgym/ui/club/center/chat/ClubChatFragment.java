/*
 * Runs a club chat screen as a RecyclerView over messageBeans, fed by text the user sends,
 * finished voice recordings and incoming ChartBean events through onEvent. A sent text becomes a
 * completed row and goes out at once through getChat().sendMsg. A voice recording becomes a
 * SENDING row, the file is uploaded as multipart, and only a successful upload sends a chat
 * message with the server path and completes the row. A failed upload marks the row as an error.
 * Every change to messageBeans is followed by an adapter notify call, and onDestroy cancels
 * uploads that are still open.
 */
package cn.elretix.smartgym.ui.club.center.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ChartBean;
import cn.elretix.api.bean.UploadVoiceResult;
import cn.elretix.api.upload.FileUploadObserver;
import cn.elretix.api.upload.UploadFileRequestBody;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.ui.club.adapter.ChatRecyclerAdapter;
import cn.elretix.smartgym.ui.club.base.BaseClubFragment;
import cn.elretix.smartgym.ui.club.bean.ChatConst;
import cn.elretix.smartgym.ui.club.bean.ChatMessageBean;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.widget.view.AudioRecordButton;
import cn.elretix.utils.log.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class ClubChatFragment extends BaseClubFragment {

    @BindView(R.id.message_et)
    EditText messageEt;
    @BindView(R.id.voice_bt)
    AudioRecordButton voiceBt;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_keyboard)
    ImageView ivKeyboard;
    @BindView(R.id.chart_rv)
    RecyclerView rvChart;
    private ChatRecyclerAdapter chatRecyclerAdapter;
    /**
     * Chat rows in display order; the type field picks the row kind: 0 received text, 1 own text,
     * 4 received voice, 5 own voice.
     */
    private List<ChatMessageBean> messageBeans = new ArrayList<>();
    // Voice uploads outlive the view (their rows live in messageBeans) and end with the fragment.
    private CompositeDisposable uploads = new CompositeDisposable();

    @Override
    public void initView() {
        initChatAdapter();
    }

    private void initChatAdapter() {
        // The adapter is built over messageBeans, so rows must be added to that list before the
        // adapter is notified.
        chatRecyclerAdapter = new ChatRecyclerAdapter(getContext(), messageBeans);
        LinearLayoutManager manager = LayoutManagerUtils.makeVertical(getContext());
        rvChart.setLayoutManager(manager);
        rvChart.setAdapter(chatRecyclerAdapter);

        // A finished recording is shown at once as SENDING and then uploaded. The chat
        // message is sent only after the upload returns a server path.
        voiceBt.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {

            // Nothing is shown while recording; a row appears only once onFinished runs.
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished(float voiceTime, String filePath) {
                // type 5: own voice message
                final ChatMessageBean chatMessageBean = new ChatMessageBean();
                chatMessageBean.type = 5;
                chatMessageBean.sendState = ChatConst.SENDING;
                chatMessageBean.voiceUrl = filePath;
                chatMessageBean.voiceTime = voiceTime;
                // The logged-in user must exist here, because headurl is read from it without a
                // check.
                chatMessageBean.headUrl = LoginUtils.getLoginUser().headurl;
                // The row is added before the upload starts, so the user sees the message right
                // away with its sending state.
                messageBeans.add(chatMessageBean);
                chatRecyclerAdapter.notifyDataSetChanged();

                File file = new File(filePath);
                FileUploadObserver<BaseResult<UploadVoiceResult>> callback = new FileUploadObserver<BaseResult<UploadVoiceResult>>() {

                    @Override
                    public void onUpLoadSuccess(final BaseResult<UploadVoiceResult> result) {
                        ChartBean chartBean = new ChartBean();
                        // "appvoi" is the same command string that onEvent switches on for voice
                        // messages.
                        chartBean.cmd = "appvoi";
                        chartBean.path = result.data.path;
                        // The club key is sent as chamberID to direct the message to this club's
                        // chat.
                        chartBean.chamberID = getClubBean().key;
                        getChat().sendMsg(chartBean);

                        // The row is completed once the send call returns, without waiting for the
                        // echo that onEvent also handles.
                        chatMessageBean.sendState = ChatConst.COMPLETED;
                        chatRecyclerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onUpLoadFail(final Throwable throwable) {
                        // Failure is matched by local file path, and only the first entry with
                        // that path is marked failed.
                        for (ChatMessageBean messageBean : messageBeans) {
                            if (filePath.equals(messageBean.voiceUrl)) {
                                messageBean.sendState = ChatConst.SENDERROR;
                                chatRecyclerAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    // Progress is ignored; the row stays SENDING until success or failure.
                    @Override
                    public void onProgress(final int progress) {
                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        // Each upload's disposable is collected so onDestroy can cancel it.
                        uploads.add(disposable);
                    }
                };
                // The same callback is passed to the request body and to subscribe below.
                UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, callback);
                // The file goes in the form field "voice" under its local file name.
                MultipartBody.Part body = MultipartBody.Part.createFormData("voice", file.getName(), uploadFileRequestBody);
                // Subscribing with the callback makes onSubscribe add this upload to uploads
                // before it runs.
                API.get().upload("https://upload.example/api/App/uploadVoice", body).subscribe(callback);
            }
        });
    }

    @Override
    public void onEvent(ChartBean bean) {

        // Messages carrying our own unionID are echoes of what this device sent. All others are
        // appended as received items. bean.unionID must be non-null.
        if (bean.unionID.equals(getUnionId())) {

            // bean.cmd must also be non-null, because a switch on a null String throws
            // NullPointerException.
            switch (bean.cmd) {
                case "appvoi":
                    // echo of our own voice message: mark it as sent
                    for (ChatMessageBean chatMessageBean : messageBeans) {
                        // Only own voice rows are checked, and the loop stops at the first row
                        // whose local path equals bean.data.
                        if (chatMessageBean.type == 5 && chatMessageBean.voiceUrl.equals(bean.data)) {
                            chatMessageBean.sendState = ChatConst.COMPLETED;
                            chatRecyclerAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                // The echo of our own text needs nothing, since the row was already marked
                // completed when it was sent.
                case "msg":
                    break;
            }
        } else {
            ChatMessageBean messageBean = new ChatMessageBean();
            // Received rows take the sender's avatar from the event, not from the logged-in user.
            messageBean.headUrl = bean.headurl;

            switch (bean.cmd) {
                case "msg":
                    // type 0: received text
                    messageBean.type = 0;
                    messageBean.content = bean.data;
                    break;
                case "appvoi":
                    // A voice event with no data or a zero length returns before any row is
                    // created or added.
                    if (bean.data == null || bean.timeLong == 0) return;
                    // type 4: received voice
                    messageBean.type = 4;
                    messageBean.voiceTime = bean.timeLong;
                    messageBean.voiceUrl = bean.data;
                    break;
            }
            messageBeans.add(messageBean);
            // The new row's index is the last one: a list of 3 grows to 4 and index 3 is inserted.
            chatRecyclerAdapter.notifyItemInserted(messageBeans.size() - 1);
        }
    }

    private void scrollToLast() {
        // Called only right after an add, so the size is at least 1 and the index is never
        // negative.
        rvChart.scrollToPosition(messageBeans.size() - 1);
    }

    @OnClick({R.id.send_tv, R.id.iv_voice, R.id.iv_keyboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_tv:
                // Only a truly empty field is rejected, so text of just spaces is still sent.
                if (TextUtils.isEmpty(messageEt.getText().toString())) {
                    ToastUtil.toastLong(SmartApp.getInstance(), "消息不能为空");
                    return;
                }
                ChartBean bean = new ChartBean();
                bean.cmd = "msg";
                bean.chamberID = getClubBean().key;
                bean.data = messageEt.getText().toString();
                // The field is cleared only after its text has been copied into bean.data.
                messageEt.setText("");

                // type 1: own text message
                ChatMessageBean messageBean = new ChatMessageBean();
                messageBean.type = 1;
                messageBean.content = bean.data;
                messageBean.headUrl = LoginUtils.getLoginUser().headurl;
                // Own text messages are marked sent immediately, without waiting for an echo.
                messageBean.sendState = ChatConst.COMPLETED;
                messageBeans.add(messageBean);
                scrollToLast();
                chatRecyclerAdapter.notifyDataSetChanged();

                // The message goes out after the local row is added, so the row shows even if
                // sending fails.
                getChat().sendMsg(bean);
                break;
            case R.id.iv_voice:
                showVoiceInput(true);
                break;
            case R.id.iv_keyboard:
                showVoiceInput(false);
                break;
        }
    }

    private void showVoiceInput(boolean voice) {
        // With voice true the text field and voice icon are hidden and the record button and
        // keyboard icon are shown; false does the reverse, so two of the four are always visible.
        ivVoice.setVisibility(voice ? View.GONE : View.VISIBLE);
        voiceBt.setVisibility(voice ? View.VISIBLE : View.GONE);
        ivKeyboard.setVisibility(voice ? View.VISIBLE : View.GONE);
        messageEt.setVisibility(voice ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_chat;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing after the base class's teardown cancels uploads still running when the
        // fragment ends.
        uploads.dispose();
    }
}
