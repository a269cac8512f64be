/*
 * Converts text chat messages between the IM SDK's element list and Android spannable text. When
 * sending, createMessage walks the editor's Editable in span order. Plain runs become text
 * elements. Each ImageSpan, whose covered characters are the decimal face index, becomes a face
 * element. When displaying, getMsgText rebuilds the same shape by appending the index digits and
 * covering them with an image span loaded from the emoticon assets. Both directions rely on a face
 * occupying exactly the digits of its index, and getSummary flattens faces to the labels stored
 * from the emoticonData table.
 */
package com.ixsara.besthouse.manager.im.msg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.mylibrary.utils.DisplayUtil;
import com.ixsara.besthouse.widget.CenterAlignImageSpan;
import com.rent.zona.commponent.R;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageByText extends IMessage {
    MessageByText(Object msg) {
        super(msg);
    }

    @Override
    public boolean renderChat(Context context, MessageViewHolder holder, List<IMessage> mDatas, int position) {
        TextView mTvLeftText;
        // Own messages use the right bubble and received ones the left; the local variable keeps
        // its left-side name in both cases.
        if (msg.isSelf()) {
            mTvLeftText = holder.mTvRightText;
        } else {
            mTvLeftText = holder.mTvLeftText;
        }
        mTvLeftText.setVisibility(View.VISIBLE);
        mTvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvLeftText.setTextColor(ContextCompat.getColor(context, R.color.text_strong));
        int padding = DisplayUtil.dp2px(context, 5);
        mTvLeftText.setPadding(padding, padding, padding, padding);
        // Copies the message's elements into a plain list because getMsgText works on a list
        // rather than on a TIMMessage.
        List<TIMElem> elemList = new ArrayList<>();
        for (int i = 0; i < msg.getElementCount(); i++) {
            elemList.add(msg.getElement(i));
        }
        mTvLeftText.setText(getMsgText(elemList, context));
        return false;
    }

    @Override
    TIMMessage createMessage(Object obj) {
        TIMMessage timMessage = new TIMMessage();
        //草稿添加进去
        if (obj instanceof TIMMessageDraft) {
            List<TIMElem> elemList = ((TIMMessageDraft) obj).getElems();
            for (TIMElem elem : elemList) {
                timMessage.addElement(elem);
            }
        } else {
            // Any payload that is not a draft must be an Editable; another type fails this cast
            // with ClassCastException.
            Editable editable = (Editable) obj;
            int len = editable.length();
            int startIndex = 0;
            ImageSpan[] imageSpans = editable.getSpans(0, len, ImageSpan.class);
            // Spans are sorted by start position so the text between faces is cut in reading
            // order; for example "ab" + face 12 + "c" yields text "ab", face 12, text "c".
            List<ImageSpan> imageSpansList = sortByIndex(editable, imageSpans);
            for (ImageSpan span : imageSpansList) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                //添加position之前的文字
                if (startIndex < start) {
                    TIMTextElem text = new TIMTextElem();
                    text.setText(editable.subSequence(startIndex, start).toString());
                    timMessage.addElement(text);
                }
                //添加表情
                TIMFaceElem faceElem = new TIMFaceElem();
                // The span covers the index digits appended by getMsgText, so the characters "12"
                // parse to face index 12.
                int index = Integer.parseInt(editable.subSequence(start, end).toString());
                faceElem.setIndex(index);
                // An index past the label table gets no data, and getSummary then contributes
                // nothing for that face.
                if (index < emoticonData.length)
                    faceElem.setData(emoticonData[index].getBytes(Charset.forName("UTF-8")));
                timMessage.addElement(faceElem);
                // The next text run starts right after this face's digits, so adjacent faces
                // produce no empty text element between them.
                startIndex = end;
            }
            //如果最后一个表情之后还有文字，startIndex 就会小于文字的长度
            if (startIndex < editable.length()) {
                TIMTextElem text = new TIMTextElem();
                text.setText(editable.subSequence(startIndex, editable.length()).toString());
                timMessage.addElement(text);
            }
        }
        return timMessage;
    }


    @Override
    public String getSummary() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            // Only text and face elements contribute to the summary; elements of any other type
            // are skipped.
            switch (msg.getElement(i).getType()) {
                case Text:
                    builder.append(((TIMTextElem) msg.getElement(i)).getText());
                    break;
                case Face:
                    byte[] data = ((TIMFaceElem) msg.getElement(i)).getData();
                    // Face data is the UTF-8 label written by createMessage, so the summary shows
                    // the label in place of the face.
                    if (data != null) {
                        String s = new String(data, Charset.forName("UTF-8"));
                        builder.append(s);
                    }
                    break;
            }
        }
        return builder.toString();
    }

    private List<ImageSpan> sortByIndex(Editable editable, ImageSpan[] imageSpans) {
        List<ImageSpan> sorted = new ArrayList<>(Arrays.asList(imageSpans));
        Collections.sort(sorted, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan arg0, ImageSpan arg1) {
                // Span starts are non-negative offsets within the text, so subtracting them cannot
                // overflow and gives ascending order.
                return editable.getSpanStart(arg0) - editable.getSpanStart(arg1);
            }
        });
        return sorted;
    }

    /**
     * Array position equals face index: createMessage stores the label at emoticonData[index] as
     * the face element's data.
     */
    private static final String[] emoticonData = {
            "[惊讶]",
            "[撇嘴]",
            "[色]",
            "[发呆]",
            "[得意]",
            "[流泪]",
            "[害羞]",
            "[闭嘴]",
            "[睡]",
            "[大哭]",
            "[尴尬]",
            "[发怒]",
            "[调皮]",
            "[龇牙]",
            "[微笑]",
            "[难过]",
            "[酷]",
            "[冷汗]",
            "[抓狂]",
            "[吐]",
            "[偷笑]",
            "[可爱]",
            "[白眼]",
            "[傲慢]",
            "[饿]",
            "[困]",
            "[惊恐]",
            "[流汗]",
            "[憨笑]",
            "[大兵]",
            "[奋斗]",
            "[咒骂]",
            "[疑问]",
            "[嘘]",
            "[晕]"
    };

    /**
     * 返回带有表情的文字
     *
     * @param elemList 消息元素列表
     */
    public SpannableStringBuilder getMsgText(List<TIMElem> elemList, Context context) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        for (int i = 0; i < elemList.size(); i++) {
            switch (elemList.get(i).getType()) {
                case Face:
                    TIMFaceElem faceElem = (TIMFaceElem) elemList.get(i);
                    // Records the offset before the digits are appended, so the span can be placed
                    // over exactly those characters.
                    int startIndex = spannable.length();
                    // If the asset cannot be opened, nothing is appended for this face, because
                    // the digits are only appended after the bitmap is ready.
                    try {
                        // The asset path is built from the index, so face 7 loads emoticon/7.gif,
                        // decoded by BitmapFactory as a still bitmap.
                        InputStream is = context.getAssets().open(String.format("emoticon/%d.gif", faceElem.getIndex()));
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Matrix matrix = new Matrix();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Scales the bitmap three times in each direction; a 20x20 image becomes
                        // 60x60 before it is wrapped in the span.
                        matrix.postScale(3f, 3f);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        ImageSpan imageSpan = new CenterAlignImageSpan(context, bitmap);
                        // The appended digits are the span's text, which is what createMessage
                        // parses back into an index.
                        spannable.append(String.valueOf(faceElem.getIndex()));
                        // The span length equals the digit count, for example 2 characters for
                        // index 12, so it covers the whole index and nothing else.
                        spannable.setSpan(imageSpan, startIndex, startIndex + getNumLength(faceElem.getIndex()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        is.close();
                    } catch (IOException err) {
                    }
                    break;
                case Text:
                    spannable.append(((TIMTextElem) elemList.get(i)).getText());
                    break;
            }
        }
        return spannable;
    }

    /**
     * Returns the decimal digit count: 7 gives 1 and 34 gives 2.
     */
    private int getNumLength(int count) {
        return String.valueOf(count).length();
    }
}
