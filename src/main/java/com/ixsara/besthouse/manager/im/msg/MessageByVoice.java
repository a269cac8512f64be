/*
 * Renders and creates voice messages. renderChat shows the duration in the sender-side bubble,
 * prefetches the audio through checkFile without playing it, and on a tap calls checkFile again
 * with playback on. checkFile resolves a local file: the sender's original recording if it still
 * exists, otherwise a cache file from IMStorageManager named from the element's uuid and
 * timestamp, which is downloaded through the SDK when absent. playVoice then toggles MediaManager
 * playback along with the bubble's frame animation. A message whose timestamp IMStorageManager
 * reports as expired is neither fetched nor played.
 */
package com.ixsara.besthouse.manager.im.msg;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.utils.ToastUtil.ToastUtil;
import com.ixsara.besthouse.manager.im.IMStorageManager;
import com.ixsara.besthouse.manager.im.recordsound.listener.MediaPlayListener;
import com.ixsara.besthouse.manager.im.recordsound.manager.MediaManager;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MessageByVoice extends IMessage {
    MessageByVoice(Object msg) {
        super(msg);
    }

    @Override
    boolean renderChat(Context context, MessageViewHolder holder, List<IMessage> mDatas, int position) {
        // The first element is read as a sound element; the factory routes a message here only
        // when that element's type is Sound.
        TIMSoundElem timImageElem = (TIMSoundElem) msg.getElement(0);
        ImageView mIvVoice;
        LinearLayout mLlVoice;
        TextView mTvVoice;
        if (msg.isSelf()) {
            mIvVoice = holder.mIvRightIcon;
            mLlVoice = holder.mLlRightVoiceRoot;
            mTvVoice = holder.mTvRightVoiceTime;
        } else {
            mIvVoice = holder.mIvLeftIcon;
            mLlVoice = holder.mLlLeftVoiceRoot;
            mTvVoice = holder.mTvLeftVoiceTime;
        }
        mLlVoice.setVisibility(View.VISIBLE);
        // The icon's drawable must be an AnimationDrawable; it is shared by the click handler and
        // the playback callbacks.
        final AnimationDrawable frameAnimatio = (AnimationDrawable) mIvVoice.getDrawable();
        // Duration is in whole seconds, because createMessage divides the recorded milliseconds by
        // 1000.
        mTvVoice.setText(timImageElem.getDuration() + "″");
        //检查语音文件
        checkFile(context, false, frameAnimatio);
        mLlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a tap, an expired message shows an error toast, whereas checkFile on its own
                // returns silently.
                if (IMStorageManager.getInstance().isExpired(msg.timestamp())) {
                    ToastUtil.showToast(context, "播放错误");
                    return;
                }
                checkFile(context, true, frameAnimatio);
            }
        });
        return false;
    }

    @Override
    TIMMessage createMessage(Object obj) {
        // Any payload that is not a Map yields no message at all, and the caller receives null.
        if (!(obj instanceof Map)) {
            return null;
        }
        TIMMessage timMessage = new TIMMessage();
        TIMSoundElem timSoundElem = new TIMSoundElem();
        Map map = (Map) obj;
        // The map must hold a String path under "fileName" and a Long in milliseconds under
        // "duration"; 3500 ms becomes 3 seconds, because integer division truncates.
        timSoundElem.setPath((String) map.get("fileName"));
        timSoundElem.setDuration((Long) map.get("duration") / 1000);
        timMessage.addElement(timSoundElem);
        return timMessage;
    }

    private void playVoice(String fileName, final AnimationDrawable frameAnimatio) {
        // If any sound is playing, a tap stops it instead of starting this file. Only this
        // bubble's animation is reset to its first frame.
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
            frameAnimatio.stop();
            frameAnimatio.selectDrawable(0);
        } else {
            frameAnimatio.start();
            // Both completion and error stop the animation and show frame 0, so the icon returns
            // to its idle look either way.
            MediaManager.playSound(fileName, new MediaPlayListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    //停止动画
                    frameAnimatio.stop();
                    frameAnimatio.selectDrawable(0);
                }

                @Override
                public boolean onError(MediaPlayer player, int i, int i1) {
                    //停止动画
                    frameAnimatio.stop();
                    frameAnimatio.selectDrawable(0);
                    return false;
                }
            });
        }
    }

    /**
     * 检测路径
     *
     * @param isPlay         是否播放
     */
    private void checkFile(final Context context, final boolean isPlay, final AnimationDrawable frameAnimatio) {
        if (IMStorageManager.getInstance().isExpired(msg.timestamp())) {
            return;
        }
        TIMSoundElem timImageElem = (TIMSoundElem) msg.getElement(0);

        String fileName = "";
        // Only the sender has the original recording path; it is dropped if the file no longer
        // exists.
        if (msg.isSelf()) {
            fileName = timImageElem.getPath();
            if (!new File(fileName).exists())
                fileName = "";
        }

        if (TextUtils.isEmpty(fileName)) {
            // The cache name joins uuid, timestamp and extension; uuid "abc" with timestamp 1600
            // gives "abc1600.m4a".
            fileName = timImageElem.getUuid() + msg.timestamp() + ".m4a";
            final File fileTemp = IMStorageManager.getInstance().getVoiceFile(fileName, msg.timestamp());
            fileName = fileTemp.getAbsolutePath();
            final String finalFileName = fileName;
            if (!fileTemp.exists()) {
                // The download is asynchronous. Its callbacks play the file or report the error
                // only when this call was a tap.
                timImageElem.getSoundToFile(fileTemp.getAbsolutePath(), null, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        if (isPlay) {
                            ToastUtil.showToast(context, "播放错误");
                            LogUtil.d(getClass().getName(), s);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (isPlay) {
                            playVoice(finalFileName, frameAnimatio);
                        }
                    }
                });
                // Returns so nothing plays before the download finishes; onSuccess starts playback
                // instead.
                return;
            }
        }
        // Reached when the file already exists locally, whether it is the original recording or
        // the cached copy.
        if (isPlay) {
            playVoice(fileName, frameAnimatio);
        }
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }
}
