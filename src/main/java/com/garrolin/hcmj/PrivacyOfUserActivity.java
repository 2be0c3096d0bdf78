/*
 * Shows a fixed privacy-policy text on a screen and offers one button that opens WebMainActivity.
 */
package com.garrolin.hcmj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvirel.hcmj.huawei.R;

public class PrivacyOfUserActivity extends Activity {
    private Button backBut;
    /**
     * The whole policy is a single constant, and its embedded newline characters are the only
     * paragraph breaks the TextView shows.
     */
    private final String textContent = "汉川麻将尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，我们会按照本隐私权政策的规定使用和披露您的个人信息。\n我们将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，我们不会将这些信息对外披露或向第三方提供\n我们会不时更新本隐私权政策。您在同意我们服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于我们服务使用协议不可分割的一部分。\n1.适用范围\na)为保障您正常使用我们的服务，维护游戏基础功能的正常运行，优化游戏产品性能，提升您的游戏体验并保障您的账号安全，\n我们会收集您的设备ID、设备名称、设备类型和版本、系统版本、IP地址、设备识别符（如 IMEI、IMSI、MAC地址）、应用ID、网络类型等信息。 \nb)在您使用汉川麻将网络服务，汉川麻将将自动接收并记录的您的手机上的信息，包括但不限于您的健康数据、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\n2.信息的使用\na)在获得您的数据之后，我们会将其上传至服务器，以生成您的排行榜数据，以便您能够更好地使用服务。\n3.信息披露\na)我们不会将您的信息披露给不受信任的第三方。\nb)根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\nc)如您出现违反中国有关法律、法规或者相关规则的情况，需要向第三方披露；\n4.信息存储和交换\n我们收集的有关您的信息和资料将保存在我们及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或我们收集信息和资料所在地的境外并在境外被访问、存储和展示。\n5.信息安全\na)在使用我们网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对方披露自己的个人信息，如联络方式或者邮政地址。\n请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，请您立即联络我们客服，以便我们采取相应措施。\n\n产品名称：汉川麻将 开发者： 示例工作室\n琼ICP备16003487号-1\n出版号：ISBN 978-7-498-01993-6";
    private TextView txtOne;

    private void RegisterClickEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout activity_main2 must contain views with ids txtOne and open_webview1, or
        // findViewById returns null and the calls below throw.
        setContentView(R.layout.activity_main2);
        this.txtOne = findViewById(R.id.txtOne);
        this.txtOne.setText(this.textContent);
        this.backBut = findViewById(R.id.open_webview1);
        this.backBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished before WebMainActivity starts, so pressing back
                // can return to the policy screen.
                PrivacyOfUserActivity.this.startActivity(new Intent(PrivacyOfUserActivity.this, WebMainActivity.class));
            }
        });
    }
}
