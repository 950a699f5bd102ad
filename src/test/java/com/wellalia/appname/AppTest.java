/*
 * Drives the app's WeChat callback activities under Robolectric through Example.answer and checks
 * that each decoded answer reaches the static handler, that an intent carrying the wrong token is
 * dropped, and that the manifest declares the push permission. Each test installs the shared
 * Feature as the handler before sending, because the activity hands the answer on while it is
 * being created.
 */
package com.wellalia.appname;

import static com.wellalia.appname.Example.WECHAT_TOKEN;
import static com.wellalia.appname.Example.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;
import io.dcloud.share.mm.AbsWXCallbackActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's answers reach the feature waiting for them, and the push permission is declared. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit builds a new AppTest for every test method, so received starts null in each test,
     * which intentNotFromWeChatIsNotHandedOn relies on.
     */
    private final Example.Feature feature = new Example.Feature();

    @Test
    public void loginCodeIsHandedOn() throws Exception {
        AbsWXCallbackActivity.handler = feature;
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code1";
        // isFinishing checks that the activity closed itself after handing the answer on.
        assertTrue(answer("WXEntryActivity", auth, WECHAT_TOKEN).isFinishing());
        assertEquals("code1", ((SendAuth.Resp) feature.received).code);
    }

    @Test
    public void intentNotFromWeChatIsNotHandedOn() throws Exception {
        AbsWXCallbackActivity.handler = feature;
        // With "other" in place of WECHAT_TOKEN the test expects the intent to be rejected, so
        // received stays null.
        answer("WXEntryActivity", new SendAuth.Resp(), "other");
        assertNull(feature.received);
    }

    @Test
    public void paymentResultIsHandedOn() throws Exception {
        AbsWXPayCallbackActivity.handler = feature;
        PayResp paid = new PayResp();
        paid.prepayId = "wx1";
        assertTrue(answer("WXPayEntryActivity", paid, WECHAT_TOKEN).isFinishing());
        // errCode was never set on paid, so 0 here is the field's default carried through the
        // bundle.
        assertEquals(0, feature.received.errCode);
        assertEquals("wx1", ((PayResp) feature.received).prepayId);
    }

    @Test
    public void pushPermissionIsDeclared() throws Exception {
        // getPermissionInfo throws NameNotFoundException for an undeclared permission, so getting
        // the same name back shows the manifest declares it.
        assertEquals(Manifest.permission.appname, RuntimeEnvironment.getApplication()
                .getPackageManager().getPermissionInfo(Manifest.permission.appname, 0).name);
    }
}
