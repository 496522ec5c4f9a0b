// Stand-in for the MiYu SDK's application class (outside code, not rebuilt): a plain Application.
package com.app.yjy.game;

import android.app.Application;

public class MiYuGameApplication extends Application {
}
