/*
 * Keeps at most one dialog in a static field. Every show and dismiss is routed to the main thread,
 * where close dismisses the previous dialog and clears the field before a new one is built. A call
 * from a background thread is posted, so it runs after any work already queued on the main thread.
 */
package com.example.mylibrary.weidgt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import com.example.mylibrary.R;

/** One app-wide "please wait" dialog. dismiss may be called from any thread. */
public class AlertDialogWait {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Dialog dialog;

    public static void showWait(Context context, String msg) {
        runOnMain(() -> {
            // Dismisses a dialog that is still showing, so a second showWait replaces it instead
            // of stacking a second dialog.
            close();
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.mylibrary_dialog_wait);
            // A transparent window background leaves only the layout's drawn area visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) dialog.findViewById(R.id.mylibrary_wait_text)).setText(msg);
            // Taps outside do not close the dialog. Cancelable is left unchanged, so the back key
            // still can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }

    /** The same dialog with a layout of the caller's own as its content. */
    public static void showWait(Context context, int layoutRes) {
        runOnMain(() -> {
            close();
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutRes);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }

    public static void dismiss() {
        runOnMain(AlertDialogWait::close);
    }

    private static void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog is not showing, so a dialog already closed
        // with back is dropped too.
        dialog = null;
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the action runs at once, so a show followed by a dismiss keeps its
        // order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
