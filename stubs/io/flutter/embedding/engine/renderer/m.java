// Stand-in for the Flutter engine's surface producer class of this name; the engine is not served here.
package io.flutter.embedding.engine.renderer;

public class m {
}
