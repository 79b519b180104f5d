/*
 * Shows a non-cancellable agreement dialog whose message links two bracketed titles to
 * PrivacyActivity. Agreement is recorded in shared preferences, file "LuckyPrivacy", key "first".
 * showIfFirstLaunch reads that flag and builds and shows the dialog only while it is still true;
 * agreeing writes false, so later launches skip the dialog, while disagreeing writes nothing.
 * onCreate sets the layout, finds the views, builds the message and binds the buttons, and show
 * rebuilds the message each time the dialog is shown. Callbacks reach the caller through listener
 * after the dialog has been dismissed.
 */
package com.evrizo.drawing.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.activity.PrivacyActivity;

public class PrivacyDialogHelper extends Dialog {
    public interface PrivacyDialogCallback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Public and also settable through setListener; both button handlers skip the callback when it
     * is null.
     */
    public PrivacyDialogCallback listener;

    private TextView messageView;
    private Button positiveButton, negativeButton;
    private View divider;

    private String message;
    /**
     * Decides in updateContent whether the negative button and its divider are shown; it starts
     * false, so both stay visible.
     */
    private boolean hideButtons = false;

    public PrivacyDialogHelper(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void bindClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Written after dismiss and before the callback, so the flag is already false when
                // onAgree runs; apply writes to disk in the background.
                getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
    }

    /**
     * Must run after setContentView, because the lookups return views from that layout.
     */
    private void initViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        TextView titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        divider = findViewById(R.id.column_line);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // Indexes count characters from zero: 9 to 13 covers the four characters inside the first
        // pair of book-title brackets, and 16 to 20 covers those inside the second pair, with the
        // brackets excluded.
        spannable.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        // The first title opens PrivacyActivity with 1 and the second with 0.
        spannable.setSpan(span1, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannable);
        ForegroundColorSpan s1=new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan s2=new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // Each title gets its own colour span object, because setting one span instance again
        // would move it rather than add a second range.
        spannable.setSpan(s2,  9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(s1,  16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod turns taps on the clickable spans into onClick calls; without it the
        // titles would only be coloured.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the colour spans are added, so the shown text carries both the click
        // spans and the colour spans.
        messageView.setText(spannable);

    }

    /**
     * Rebuilds the same message as initViews, replacing the text taken from the message field,
     * then applies hideButtons. It runs on every show, so the button state follows hideButtons at
     * that moment.
     */
    private void updateContent() {
        messageView.setText(message);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        spannable.setSpan(span1, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannable);
        ForegroundColorSpan s1 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan s2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        spannable.setSpan(s2,  9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(s1,  16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannable);
        if(hideButtons){
            divider.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns whether the dialog was shown; a missing flag counts as a first launch, so a fresh
     * install shows the dialog.
     */
    public static boolean showIfFirstLaunch(Context context, PrivacyDialogCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        boolean isFirstApp = sp.getBoolean("first", true);
        if (isFirstApp) {
            new PrivacyDialogHelper(context)
                    .setListener(callback)
                    .show();
        }
        return isFirstApp;
    }



    public PrivacyDialogHelper setListener(PrivacyDialogCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog_layout);
        // Neither back presses nor outside taps close the dialog, so only the two buttons end it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
        updateContent();
        bindClickListeners();
    }

    @Override
    public void show() {
        super.show();
        updateContent();
    }
}
