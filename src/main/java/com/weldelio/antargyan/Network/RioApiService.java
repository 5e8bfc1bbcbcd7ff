package com.weldelio.antargyan.Network;

/** Retrofit service interface for the app's own backend calls, in the style of {@link ApiService}. */
public interface RioApiService {
}
