/*
 * Declares an empty camera configuration type with no state or behaviour.
 */
package camera

class CameraConfig
