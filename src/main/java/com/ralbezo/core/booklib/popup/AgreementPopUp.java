/*
 * Builds a dialog with no title and no cancel from popup_agreement. It reports the user's choice
 * as an empty message on the caller's Handler rather than through a callback, so the caller has to
 * handle both message codes. The dialog is created in the constructor but appears only when
 * ShowPopupFromButton is called.
 */
package com.ralbezo.core.booklib.popup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralbezo.core.booklib.R;

/**
 * 用户协议弹窗：同意发送 10000022，不同意发送 10000023
 */
public class AgreementPopUp {
    private final Dialog dialog;

    /**
     * @param text 协议内容，为 null 时用默认内容
     */
    public AgreementPopUp(Activity activity, final Handler handler, String text) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_agreement);
        // Back presses and taps outside cannot dismiss it, so the user can leave only through one
        // of the two buttons, each of which sends a message.
        dialog.setCancelable(false);
        if (text != null) {
            ((TextView) dialog.findViewById(R.id.agreement_text)).setText(text);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Any clicked view other than agreement_agree counts as disagree.
                handler.sendEmptyMessage(view.getId() == R.id.agreement_agree ? 10000022 : 10000023);
            }
        };
        dialog.findViewById(R.id.agreement_agree).setOnClickListener(listener);
        dialog.findViewById(R.id.agreement_disagree).setOnClickListener(listener);
    }

    /**
     * 从底部弹出
     */
    public void ShowPopupFromButton(Activity activity) {
        // A dialog cannot be shown for an activity that is finishing, so nothing is shown in that
        // case.
        if (!activity.isFinishing()) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }
}
