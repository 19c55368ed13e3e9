/*
 * Interface exposing its configuration as a ConfigBundle, which carries no fields.
 */
package config

interface ConfigHolder {
    fun asSurface(): ConfigBundle
}

/** A bundle of camera configuration. */
class ConfigBundle
