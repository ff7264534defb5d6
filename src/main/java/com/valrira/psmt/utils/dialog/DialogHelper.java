package com.valrira.psmt.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {
    private final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Tells that today's tasks are done: how many tasks, and the credits they earned.
     */
    public void showTaskDoneDialog(int taskCount, int credits) {
        new AlertDialog.Builder(context)
                .setTitle("任务完成")
                .setMessage("今天已完成" + taskCount + "个任务，获得" + credits + "积分")
                .setPositiveButton("知道了", null)
                .show();
    }
}
