package io.syvorix.safe360_2.events;

/**
 * This event is called when server response with 401 on any request
 */
public class UnauthorizedEvent {
}
