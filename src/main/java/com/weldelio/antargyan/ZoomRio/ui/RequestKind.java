package com.weldelio.antargyan.ZoomRio.ui;

/**
 * The request a LoginRequestTask makes with ApiClient: get the access token, fetch the user's
 * value with it, or send data with it.
 */
enum RequestKind {
    TOKEN,
    FETCH,
    SEND
}
