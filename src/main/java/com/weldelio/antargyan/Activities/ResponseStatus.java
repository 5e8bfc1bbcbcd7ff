package com.weldelio.antargyan.Activities;

/**
 * Status of the last request sent through {@link HttpRequestHelper}; the live-class list reads
 * {@code ResponseStatus.getStatusCode} after a GET made with that helper.
 */
public class ResponseStatus extends HttpRequestHelper {
}
