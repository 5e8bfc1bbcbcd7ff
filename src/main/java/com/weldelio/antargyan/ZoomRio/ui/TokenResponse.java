package com.weldelio.antargyan.ZoomRio.ui;

/**
 * JSON answer of the token request of ApiClient.requestToken (read with Gson): the access token.
 */
class TokenResponse {
    String token;
}
