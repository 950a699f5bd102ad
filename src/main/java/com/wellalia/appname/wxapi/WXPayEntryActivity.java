/*
 * Declares an empty activity subclass, so all payment callback handling comes from the imported
 * base class.
 */
package com.wellalia.appname.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
