/*
 * Builds, shows and returns a two-button AlertDialog through one eagerly made instance, sending
 * each button's click to the caller's PromptCallBack.
 */
package com.ixsara.besthouse.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixsara.besthouse.manager.cb.PromptCallBack;

/**
 * Builds the app's simple prompt dialogs.
 */
public class DialogManager {

    /**
     * Made when the class loads, so getInstance needs no null check or locking.
     */
    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows a prompt that only its two buttons close: positive calls onPositive, negative calls
     * onCancel; each gets the dialog to dismiss.
     */
    public AlertDialog shorPromptDialog(Context context, String title, String message, String positive,
                                        String negative, final PromptCallBack callBack) {
        // With setCancelable(false), back and outside taps do nothing, so one of the two buttons
        // is the only way to leave the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null callBack is accepted; the button then only closes the dialog, as
                        // AlertDialog buttons do after their listener.
                        if (callBack != null) {
                            callBack.onPositive(dialog);
                        }
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onCancel(dialog);
                        }
                    }
                })
                .create();
        // The dialog is already showing when it is returned, so the caller can keep it to dismiss
        // later.
        dialog.show();
        return dialog;
    }
}
