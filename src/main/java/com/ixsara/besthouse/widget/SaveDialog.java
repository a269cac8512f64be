/*
 * A non-cancelable dialog that shows the save_image layout with a save area and a cancel area,
 * whose click handlers callers attach through the two setters.
 */
package com.ixsara.besthouse.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.example.zona.besthouse.R;

public class SaveDialog extends Dialog {

    protected LinearLayout saveLinear;//保存
    protected LinearLayout cancelLinear;//取消

    public SaveDialog(Context context) {
        super(context, R.style.SaveDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses do not dismiss it, so the handlers attached by callers have to close the
        // dialog.
        this.setCancelable(false);
        this.setContentView(R.layout.save_image);
        // These fields stay null until onCreate runs, which Dialog does on the first show() or
        // create(), so the setters must be called after that.
        saveLinear=(LinearLayout)findViewById(R.id.save_linear);
        cancelLinear=(LinearLayout)findViewById(R.id.cancel_linear);
    }

    public void setSaveClickLister(View.OnClickListener listener){
        saveLinear.setOnClickListener(listener);
    }

    public void setCancelClickLister(View.OnClickListener listener){
        cancelLinear.setOnClickListener(listener);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

}
