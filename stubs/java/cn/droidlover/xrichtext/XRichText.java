// Stand-in for XRichText (com.github.limedroid:XRichText), not served: a TextView that shows an
// HTML string as styled text.
package cn.droidlover.xrichtext;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class XRichText extends TextView {

    public XRichText(Context context) {
        this(context, null);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void text(String text) {
        setText(Html.fromHtml(text == null ? "" : text));
    }
}
