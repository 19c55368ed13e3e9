/*
 * Enumerates error codes; only the disabled location services case exists.
 */
package errors

enum class ErrorCode { locationServicesDisabled }
