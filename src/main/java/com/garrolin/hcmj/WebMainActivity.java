/*
 * Shows a privacy-consent screen before the game activity, or skips it when consent is already
 * stored. onCreate reads the PrivacyRights flag and, if it is unset, builds the notice with init
 * and wires the buttons in RegisterClickEvent. The handlers form a two-state dialog keyed by the
 * buttons' current labels: a first refusal swaps in the reminder text and relabels both buttons,
 * and a second refusal closes the activity. 去同意 restores the first state, and accepting in the
 * first state stores the flag and opens MainActivity.
 */
package com.garrolin.hcmj;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvirel.hcmj.huawei.R;

import demo.MainActivity;

public class WebMainActivity extends Activity {
    private TextView txtOne;
    private Button refuseBut;
    private Button consentBut;
    private SpannableString span;
    /**
     * Notice shown first; the link spans in init are placed by character offset into this exact
     * text.
     */
    private final String _textContent_1 = "      亲爱的用户，感谢您一直以来的支持！\n" +
            "为了更好的保护您的权益，同时遵守相关监管要求，请您充分阅读并理解《隐私权限保护政策》和《用户协议》：\n" +
            "为向您提供基本服务，我们会遵循正当，合法，必要的原则收集和使用必要的信息";

    /**
     * Reminder shown after the first refusal; it carries no link spans.
     */
    private final String _textContent_2 = "\n\n\n    您需要同意《隐私权限政策》才能继续使用我们的服务哦";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // The file "data" and key "PrivacyRights" must match those written in SetDataPersistence.
        // With no notice to show, this activity finishes after launching MainActivity.
        if(getSharedPreferences("data",MODE_PRIVATE).getBoolean("PrivacyRights",false)){
            startActivity(new Intent(WebMainActivity.this, MainActivity.class));
            finish();
        }else{
            setContentView(R.layout.activity_main);
            refuseBut = findViewById(R.id.open_webview);
            consentBut= findViewById(R.id.open_Unity);
            txtOne = findViewById(R.id.txtOne);
            init();
            RegisterClickEvent();
        }
    }

    /**
     * Resets the labels and the notice to the first state; it runs from onCreate and again when
     * 去同意 is pressed, which is how the dialog returns from the reminder.
     */
    private void init(){
        refuseBut.setText("拒绝");
        refuseBut.setTextSize(25);
        consentBut.setText("同意");
        consentBut.setTextSize(25);
        span = new SpannableString(_textContent_1);
        // Offsets 57–65 and 68–72 are end-exclusive positions in _textContent_1; if the text
        // shrinks below them setSpan throws, so they must move with any edit to it.
        span.setSpan(new URLSpan("tel:4155551212"), 57, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new URLSpan("tel:4155551212"), 68, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtOne.setText(span);
    }

    private void RegisterClickEvent(){
        txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label check makes the notice open PrivacyOfUserActivity only in the first
                // state; after a refusal the consent button reads 去同意 and clicks on the text do
                // nothing.
                if("同意".contentEquals(consentBut.getText())){
                    startActivity(new Intent(WebMainActivity.this, PrivacyOfUserActivity.class));
                }
            }
        });

        refuseBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拒绝 marks a first refusal; any other label (暂不) means the user has refused twice.
                if("拒绝".contentEquals(refuseBut.getText())){
                    span =new SpannableString(_textContent_2);
                    txtOne.setText(span);
                    refuseBut.setText("暂不");
                    consentBut.setText("去同意");
                }
                else{
                    finish();
                }
            }
        });

        consentBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("同意".contentEquals(consentBut.getText())){
                    SetDataPersistence();
                    startActivity(new Intent(WebMainActivity.this, MainActivity.class));
                }
                else{
                    init();
                }
            }
        });
    }

    private void SetDataPersistence(){
        SharedPreferences preferences = getSharedPreferences("data",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("PrivacyRights",true);
        // commit writes synchronously, so the flag is stored before MainActivity starts and the
        // next launch skips the notice.
        editor.commit();
    }
}
