// Stand-ins for the Flutter engine (the host program, not rebuilt): the activity binding it hands a plugin.
package io.flutter.embedding.android

interface c_2
