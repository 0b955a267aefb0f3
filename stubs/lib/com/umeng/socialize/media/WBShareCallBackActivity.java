// Stand-in for Umeng share (Weibo callback Activity): nothing calls back into it here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
