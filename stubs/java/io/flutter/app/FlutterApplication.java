package io.flutter.app;

import android.app.Application;

/**
 * Stand-in for the Flutter host's application class (the Flutter embedding is not served by any
 * registry). The real one starts the Flutter loader; with no Dart runtime here there is nothing to load.
 */
public class FlutterApplication extends Application {
}
