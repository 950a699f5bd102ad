/*
 * Declares an empty activity subclass, so all callback handling comes from the imported base
 * class.
 */
package com.wellalia.appname.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
