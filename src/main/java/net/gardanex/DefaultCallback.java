/*
 * Abstract OkHttp Callback that adds no members, so subclasses must implement both callback
 * methods.
 */
package net.gardanex;

import okhttp3.Callback;

abstract class DefaultCallback implements Callback {
}
