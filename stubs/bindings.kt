// Stand-in for the Flutter engine (the host program, not rebuilt): the binding a plugin is attached with.
package bindings

interface PluginBinding
