/*
 * Validates form fields for the screens that call it. Each method tests one field against fixed
 * rules. Through check, it either shows a short toast with the first broken rule's message and
 * returns false, or returns true without a toast. The single shared instance holds no state.
 */
package com.valrira.psmt.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Checks user input; a broken rule shows a toast and returns false.
 */
public class InputValidator {
    private static final InputValidator INSTANCE = new InputValidator();

    public static InputValidator getInstance() {
        return INSTANCE;
    }

    public boolean checkName(String name, Context context) {
        // The && stops at the first failure, so a null name never reaches trim() and only one
        // toast appears; the length counts chars after trimming.
        return check(context, name != null && !name.trim().isEmpty(), "姓名不能为空")
                && check(context, name.trim().length() <= 16, "姓名不能超过16个字");
    }

    public boolean checkNick(String nick, Context context) {
        return check(context, nick != null && !nick.trim().isEmpty(), "昵称不能为空")
                && check(context, nick.trim().length() <= 20, "昵称不能超过20个字");
    }

    public boolean validatePhone(String phone, Context context) {
        return check(context, phone != null && phone.matches("1\\d{10}"), "请输入正确的手机号");
    }

    public boolean validatePassword(String password, Context context) {
        return check(context, password != null && password.length() >= 6 && password.length() <= 16, "密码需为6-16位");
    }

    public boolean validateCaptcha(String captcha, Context context) {
        return check(context, captcha != null && captcha.matches("\\d+"), "请输入正确的验证码");
    }

    private static boolean check(Context context, boolean ok, String message) {
        if (!ok) {
            ToastUtil.show(context, message, Toast.LENGTH_SHORT);
        }
        return ok;
    }
}
