package com.valrira.psmt.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valrira.psmt.utils.ScreenUtils;

/**
 * Builds an AlertDialog (android.app, the type the callers hold). The dialog exists from the start, so every
 * setter works before or after create(); window size and background are applied by show().
 */
public class MyDailogBuilder {

    public interface OnDialogPositiveListener {
        void onPositiveClick(AlertDialog dialog);
    }

    public interface OnDialogNegativeListener {
        void onClick(AlertDialog dialog);
    }

    private final Context context;
    private final AlertDialog dialog;
    private float widthRatio;
    private boolean transparentBackground;

    public MyDailogBuilder(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
    }

    public MyDailogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public MyDailogBuilder setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    /** A plain "取消" button that only closes the dialog. */
    public MyDailogBuilder setNegativeButton() {
        return setNegativeButton("取消", null);
    }

    public MyDailogBuilder setNegativeButton(String text, final OnDialogNegativeListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });
        return this;
    }

    public MyDailogBuilder setPositiveButton(String text, final OnDialogPositiveListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onPositiveClick(dialog);
            }
        });
        return this;
    }

    /**
     * fill: the view is the whole dialog (the callers' own layouts with their own close buttons), without the
     * frame's spacing around it.
     */
    public MyDailogBuilder setView(View view, boolean fill) {
        if (fill) {
            dialog.setView(view, 0, 0, 0, 0);
        } else {
            dialog.setView(view);
        }
        return this;
    }

    /** Width of the dialog as a share of the screen width. */
    public MyDailogBuilder setWidthRatio(float ratio) {
        widthRatio = ratio;
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyDailogBuilder setCancelOnTouchOutside() {
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public MyDailogBuilder setTransparentBackground() {
        transparentBackground = true;
        return this;
    }

    /** Returns the builder; the dialog is not laid out yet, so buttons set after this still appear. */
    public MyDailogBuilder create() {
        return this;
    }

    public AlertDialog show() {
        dialog.show();
        // the window's layout is reset while the dialog is first shown, so size and background come after
        Window window = dialog.getWindow();
        if (window != null) {
            if (transparentBackground) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if (widthRatio > 0) {
                window.setLayout((int) (ScreenUtils.getScreenWidth(context) * widthRatio),
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        return dialog;
    }
}
