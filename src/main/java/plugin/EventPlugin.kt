/*
 * Holds the current event sink; null means no sink is attached.
 */
package plugin

import channel.EventSink

/** A plugin whose events go to eventSink while one is attached. */
class EventPlugin {
    var eventSink: EventSink? = null
}
