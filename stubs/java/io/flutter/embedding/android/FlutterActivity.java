package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for the Flutter host's activity: on create it asks the subclass for its engine through
 * provideFlutterEngine, as the real one does, and makes a new engine when none is given. It draws
 * nothing (there is no Dart UI here).
 */
public class FlutterActivity extends Activity {
    private FlutterEngine mFlutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFlutterEngine = provideFlutterEngine(this);
        if (mFlutterEngine == null) {
            mFlutterEngine = new FlutterEngine(this);
        }
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public FlutterEngine getFlutterEngine() {
        return mFlutterEngine;
    }
}
