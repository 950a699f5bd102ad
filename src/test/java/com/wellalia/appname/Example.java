/*
 * Plays WeChat answering the app. answer packs a response into a bundle, sends it with the WeChat
 * SDK's MMessageActV2, takes the intent Robolectric recorded, resolves it to the declared callback
 * activity and builds that activity through its lifecycle. Feature is the listener set as the
 * activities' static handler and keeps the last answer. Handlers must be set before answer is
 * called, since the activity reads its handler while it is created.
 */
package com.wellalia.appname;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;
import io.dcloud.share.mm.AbsWXCallbackActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays WeChat, returning a login code and a cancelled payment to the app's callback
 * activities, and prints what each handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Put under "wx_token_key" on the started intent; AppTest passes another string to show that
     * such an intent is not handed on.
     */
    static final String WECHAT_TOKEN = "com.tencent.mm.openapi.token";

    /** Keeps the answer that an activity handed on to the feature waiting for it. */
    static class Feature implements IWXAPIEventHandler {
        /**
         * Null until onResp runs, and it stays null when the intent is rejected; each later answer
         * overwrites it.
         */
        BaseResp received;

        public void onReq(BaseReq req) {
        }

        public void onResp(BaseResp resp) {
            received = resp;
        }
    }

    /** Sends resp as WeChat does to the app's activity wxapi.name, which Android then starts. */
    static Activity answer(String name, BaseResp resp, String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // For example, a package com.example.app with name WXEntryActivity gives
        // com.example.app.wxapi.WXEntryActivity.
        args.targetClassName = args.targetPkgName + ".wxapi." + name;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Robolectric does not launch the activity here; it only records the started intent, which
        // the next line reads.
        MMessageActV2.send(app, args);
        // The token is added after sending, so the caller decides whether the intent looks as if
        // it came from WeChat.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", token);
        // resolveActivity returns null when the manifest declares no matching activity, so a
        // missing declaration fails here with a NullPointerException.
        String started = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup runs onCreate through onResume, so the answer has been handed on before this
        // returns.
        return Robolectric.buildActivity(Class.forName(started).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Test
    public void weChatReturns() throws Exception {
        Feature login = new Feature();
        Feature pay = new Feature();
        // Each callback activity reads its own static handler, so login and pay keep their answers
        // apart.
        AbsWXCallbackActivity.handler = login;
        AbsWXPayCallbackActivity.handler = pay;
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "021LoginCode";
        answer("WXEntryActivity", auth, WECHAT_TOKEN);
        System.out.println("WXEntryActivity handed on code " + ((SendAuth.Resp) login.received).code);
        PayResp cancelled = new PayResp();
        // A set error code shows that the value made it through the bundle and the SDK to the
        // handler.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer("WXPayEntryActivity", cancelled, WECHAT_TOKEN);
        System.out.println("WXPayEntryActivity handed on errCode " + pay.received.errCode);
    }
}
