package app.messaging

/** Marks the messaging holders. */
interface Contract
