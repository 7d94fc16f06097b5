package io.syvorix.safe360_2.events;

/**
 * Posted by the country and language interceptors on a 401 response
 */
public class LogoutEvent {
}
