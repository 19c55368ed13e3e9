/*
 * Aliases for a flow of values of any type and the collector that receives them.
 */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias DataFlow = Flow<Any?>

typealias Collector = FlowCollector<Any?>
