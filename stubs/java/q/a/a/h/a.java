package q.a.a.h;

import java.util.Map;

/**
 * Stand-in for the Flutter page-stack plugin's native router (the plugin is not served by any
 * registry): the plugin calls it when Dart opens a native page.
 */
public interface a {
    void openContainer(String routerUrl, Map<String, Object> params);
}
