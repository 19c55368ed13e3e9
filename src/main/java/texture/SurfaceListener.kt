/*
 * Interface for receiving a surface producer, or null, and for clearing the surface.
 */
package texture

import io.flutter.embedding.engine.renderer.m

interface SurfaceListener {
    fun setSurfaceProducer(producer: m?)

    fun clearSurface()
}

/** Holds the surface producer in use. */
class SurfaceSlot {
    var producer: m? = null
}
