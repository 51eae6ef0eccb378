// Stand-in for the HMS client API, not Huawei's SDK: connect() answers on the main looper, as a
// service connection answers later, and the client is connected from then on.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HuaweiApiClient {

    public interface ConnectionCallbacks {

        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {

        private ConnectionCallbacks callbacks;

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * This stub drops the listener, so onConnectionFailed never runs, whereas HMS's client
         * calls it when a connection fails.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(callbacks);
        }
    }

    private final ConnectionCallbacks callbacks;
    private boolean connected;

    private HuaweiApiClient(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void connect(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                if (callbacks != null) {
                    callbacks.onConnected();
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }
}
