/*
 * Declares an empty provider type with no state and no methods.
 */
package profiles

class ProfilesProvider
