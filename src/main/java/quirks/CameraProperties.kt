/*
 * Declares an empty camera properties type with no fields or behaviour.
 */
package quirks

class CameraProperties
