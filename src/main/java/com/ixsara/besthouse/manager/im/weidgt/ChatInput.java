/*
 * Input panel whose mode (none, text, emoticon, voice, more) decides which of the face grid, more
 * panel, talk button and text field show, and whether the keyboard is up. Typed text, recorded
 * voice files and gallery, camera and location actions all go to the ISendMessage made in the
 * constructor. The host must call setSendEvent and forward onActivityResult, because picked photos
 * and camera shots come back through it. The talk button's touch events drive recording: down
 * starts, up stops and sends if at least a second long, cancel stops and discards.
 */
package com.ixsara.besthouse.manager.im.weidgt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.im.IMStorageManager;
import com.ixsara.besthouse.manager.im.SendMessageManager;
import com.ixsara.besthouse.manager.im.weidgt.cb.InputCallback;
import com.ixsara.besthouse.widget.CenterAlignImageSpan;

import java.io.File;
import java.io.InputStream;

/**
 * The chat screen's input panel: text with emoticons, hold-to-talk voice notes, and the more panel
 * (gallery, camera, location). Every input goes out through a {@link SendMessageManager} to the
 * {@link InputCallback} set with {@link #setSendEvent}.
 */
public class ChatInput extends LinearLayout implements View.OnClickListener {
    /** Emoticons in assets/emoticon/0.gif .. 34.gif, in the order of MessageByText's names. */
    private static final int FACE_COUNT = 35;
    /** A shorter recording is not sent. */
    private static final long MIN_RECORD_MS = 1000;

    /**
     * setSendEvent and onActivityResult only forward to this object.
     */
    private final ISendMessage mSendManager;
    private final EditText mEtInput;
    private final TextView mTvVoice;
    private final TextView mTvTalk;
    private final TextView mTvMore;
    private final TextView mTvSend;
    private final View mFaces;
    private final View mMore;
    /**
     * Changed only by setInputMode; onClick reads it to decide which way each button toggles.
     */
    private InputMode mMode = InputMode.NONE;
    /**
     * Non-null only between a successful startRecord and the next stopRecord; stopRecord uses null
     * to ignore an up that has no recording behind it.
     */
    private MediaRecorder mRecorder;
    private File mRecordFile;
    /**
     * Taken from elapsedRealtime, so clock changes can't stretch or shrink the measured length.
     */
    private long mRecordStart;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        mSendManager = new SendMessageManager(context, null);
        mEtInput = findViewById(R.id.et_input);
        mTvVoice = findViewById(R.id.tv_input_voice);
        mTvTalk = findViewById(R.id.tv_input_talk);
        mTvMore = findViewById(R.id.tv_input_more);
        mTvSend = findViewById(R.id.tv_input_send);
        mFaces = findViewById(R.id.gl_input_faces);
        mMore = findViewById(R.id.ll_input_more);
        // One listener serves all eight views, told apart by id; et_input is included so a tap on
        // the field switches to TEXT even when it already has focus.
        for (int id : new int[]{R.id.tv_input_voice, R.id.tv_input_face, R.id.tv_input_more, R.id.tv_input_send,
                R.id.tv_input_gallery, R.id.tv_input_camera, R.id.tv_input_location, R.id.et_input}) {
            findViewById(id).setOnClickListener(this);
        }
        // The send button stands in for "more" while there is text.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing one character shows send and hides more; clearing the field, as after a
                // send, swaps them back.
                mTvSend.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                mTvMore.setVisibility(s.length() > 0 ? GONE : VISIBLE);
            }
        });
        mTvTalk.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopRecord(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord(false);
                        break;
                }
                // Returning true for every event claims the gesture, so after DOWN the button also
                // gets the UP or CANCEL that ends the recording.
                return true;
            }
        });
        addFaces();
    }

    public Editable getText() {
        return mEtInput.getText();
    }

    public void setText(SpannableStringBuilder text) {
        mEtInput.setText(text);
        // Puts the cursor after the new text.
        mEtInput.setSelection(mEtInput.length());
    }

    public void setSendEvent(InputCallback cb) {
        mSendManager.setSendEvent(cb);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mSendManager.onActivityResult(requestCode, resultCode, data);
    }

    public void setInputMode(InputMode mode) {
        mMode = mode;
        // Each panel shows only in its own mode; the text field hides only in VOICE, where the
        // talk button takes its place.
        mFaces.setVisibility(mode == InputMode.EMOTICON ? VISIBLE : GONE);
        mMore.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
        mTvTalk.setVisibility(mode == InputMode.VOICE ? VISIBLE : GONE);
        mEtInput.setVisibility(mode == InputMode.VOICE ? GONE : VISIBLE);
        // The label names the mode a tap would switch to.
        mTvVoice.setText(mode == InputMode.VOICE ? "键盘" : "语音");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only TEXT raises the keyboard; every other mode hides it so it can't cover the panels.
        if (mode == InputMode.TEXT) {
            mEtInput.requestFocus();
            imm.showSoftInput(mEtInput, 0);
        } else {
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_input_voice) {
            // Buttons toggle in pairs: voice and face go back to TEXT when pressed again, more
            // goes back to NONE; e.g. voice pressed while faces show goes straight to VOICE.
            setInputMode(mMode == InputMode.VOICE ? InputMode.TEXT : InputMode.VOICE);
        } else if (id == R.id.tv_input_face) {
            setInputMode(mMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
        } else if (id == R.id.tv_input_more) {
            setInputMode(mMode == InputMode.MORE ? InputMode.NONE : InputMode.MORE);
        } else if (id == R.id.et_input) {
            setInputMode(InputMode.TEXT);
        } else if (id == R.id.tv_input_send) {
            // An empty field sends nothing.
            if (mEtInput.length() > 0) {
                // The field's text, emoticon spans included, goes out with "0x11", and then the
                // field is cleared.
                mSendManager.send("0x11", mEtInput.getText());
                mEtInput.setText("");
            }
        } else if (id == R.id.tv_input_gallery) {
            mSendManager.onPickerPhoto();
        } else if (id == R.id.tv_input_camera) {
            mSendManager.onCamera();
        } else if (id == R.id.tv_input_location) {
            mSendManager.onSendLocation();
        }
    }

    /** One button per emoticon; a tap puts its index, drawn as the emoticon, at the cursor. */
    private void addFaces() {
        // 36 dp in pixels; at density 3 that is 108 px as minimum width and height.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < FACE_COUNT; i++) {
            final Bitmap face = loadFace(i);
            // An asset that is missing or can't be decoded leaves out that button, so the grid may
            // hold fewer than FACE_COUNT.
            if (face == null) continue;
            final int index = i;
            ImageView iv = new ImageView(getContext());
            iv.setImageBitmap(face);
            iv.setMinimumWidth(size);
            iv.setMinimumHeight(size);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The inserted text is the index itself, e.g. "12" for face 12, so the sent
                    // text carries the number and the image span only draws it.
                    SpannableString s = new SpannableString(String.valueOf(index));
                    // Scaled anew on each tap, three times each side: a 24×24 face becomes 72×72.
                    Bitmap big = Bitmap.createScaledBitmap(face, face.getWidth() * 3, face.getHeight() * 3, true);
                    s.setSpan(new CenterAlignImageSpan(getContext(), big), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // getSelectionStart gives -1 when there is no selection, so max moves the
                    // insert to the start.
                    mEtInput.getText().insert(Math.max(0, mEtInput.getSelectionStart()), s);
                }
            });
            ((ViewGroup) mFaces).addView(iv);
        }
    }

    private Bitmap loadFace(int index) {
        try (InputStream is = getContext().getAssets().open("emoticon/" + index + ".gif")) {
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            return null;
        }
    }

    private void startRecord() {
        // Without microphone permission it asks (request code 0x1f) and returns; mRecorder stays
        // null, so the following up is ignored and the user must press again.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0x1f);
            }
            return;
        }
        long now = System.currentTimeMillis();
        // The file name carries the current time in milliseconds.
        mRecordFile = IMStorageManager.getInstance().getVoiceFile("rec_" + now + ".m4a", now);
        try {
            mRecordFile.createNewFile();
            // MediaRecorder needs this order: source, format, encoder, output file, then prepare
            // and start.
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mRecordFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            // The start time is set only after start succeeded.
            mRecordStart = SystemClock.elapsedRealtime();
            mTvTalk.setText("松开 结束");
        } catch (Exception e) {
            // On any failure the recorder is freed and the empty file removed; mRecorder ends
            // null, so the following up does nothing.
            releaseRecorder();
            mRecordFile.delete();
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Ends the recording; sends it when asked and long enough, else drops the file. */
    private void stopRecord(boolean send) {
        if (mRecorder == null) {
            return;
        }
        // Measured before stopping; e.g. a press of 800 ms is under MIN_RECORD_MS, so it is not
        // sent.
        long duration = SystemClock.elapsedRealtime() - mRecordStart;
        try {
            // stop throws when no valid audio was captured; catching it makes sure the recorder is
            // still released.
            mRecorder.stop();
        } catch (RuntimeException ignored) {
            // nothing was recorded
        }
        releaseRecorder();
        mTvTalk.setText("按住 说话");
        // A release after 2500 ms sends that duration with the file path, and the file is kept for
        // the message.
        if (send && duration >= MIN_RECORD_MS) {
            mSendManager.onRecordMedia(duration, mRecordFile.getAbsolutePath());
            return;
        }
        // A too-short release shows a toast; a cancel drops the recording silently; in both cases
        // the file is deleted.
        if (send) {
            Toast.makeText(getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
        }
        mRecordFile.delete();
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            // Nulling marks that no recording is running for the next stopRecord.
            mRecorder = null;
        }
    }
}
