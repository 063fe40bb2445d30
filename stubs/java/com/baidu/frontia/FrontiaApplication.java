// Stand-in for Baidu's Frontia SDK class FrontiaApplication; not the real SDK.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
