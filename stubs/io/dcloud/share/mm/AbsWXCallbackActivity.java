package io.dcloud.share.mm;

import android.app.Activity;
import android.os.Bundle;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for the app framework's WeChat login/share callback (its SDK is not served): hands
 * WeChat's answer, decoded by the WeChat SDK, on to {@link #handler}.
 */
public abstract class AbsWXCallbackActivity extends Activity {
    /** Set by the share/login feature that waits for WeChat's answer. */
    public static IWXAPIEventHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), handler);
        finish();
    }
}
