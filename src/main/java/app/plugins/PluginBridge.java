/*
 * Declares a plugin contract taking a context and two bindings at attach, plus a separate activity
 * binding.
 */
package app.plugins;

import android.content.Context;

import io.flutter.embedding.android.c_2;

import bindings.PluginBinding;

public interface PluginBridge {
    void attachToEngine(Context context,
                        PluginBinding pluginBinding,
                        c_2 activityBinding);

    /**
     * Receives only the activity binding, without the context or plugin binding.
     */
    void bindActivity(c_2 activityBinding);
}
