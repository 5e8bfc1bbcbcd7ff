package com.weldelio.antargyan.ZoomRio.ui;

import java.io.IOException;

import okhttp3.OkHttpClient;

public class LoginRequestTask implements Runnable {
    final LoginActivity activity;
    ApiClient api;
    OkHttpClient client;
    private String input;
    private RequestKind kind;

    @Override
    public void run() {
        try {
            switch (kind) {
                case TOKEN:
                    activity.results[0] = api.requestToken(client, input);
                    break;
                case FETCH:
                    if (activity.results[0] != null) {
                        activity.results[1] = api.fetchValue(client, activity.results[0]);
                        activity.callback.onComplete();
                    }

                    break;
                case SEND:
                    if (activity.results[0] != null) {
                        activity.results[1] = api.sendData(client, input);
                        activity.callback.onComplete();
                    }

                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public LoginRequestTask(final LoginActivity activity, OkHttpClient client, ApiClient apiClient, RequestKind kind, String input) {
        this.activity = activity;
        this.client = client;
        this.api = apiClient;
        this.kind = kind;
        this.input = input;
    }
}
