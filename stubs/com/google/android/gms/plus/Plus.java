/*
 * Stand-in for Play services' Google+ API (play-services-plus is not served, and the service is
 * gone): a real GoogleApiClient API whose client needs the Plus service, so a connection fails
 * as on a device without it; no current person and no account name.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {

    private Plus() {
    }

    public static final class PlusOptions implements Api.ApiOptions.Optional {
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }

    static final class PlusClient extends GmsClient<IInterface> {
        PlusClient(Context context, Looper looper, ClientSettings settings,
                   GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            super(context, looper, 2, settings, callbacks, listener);
        }

        @Override
        protected String getStartServiceAction() {
            return "com.google.android.gms.plus.service.START";
        }

        @Override
        protected String getServiceDescriptor() {
            return "com.google.android.gms.plus.internal.IPlusService";
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            return null;
        }
    }

    private static final Api.ClientKey<PlusClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<PlusOptions> API = new Api<>("Plus.API",
            new Api.AbstractClientBuilder<PlusClient, PlusOptions>() {
                @Override
                public PlusClient buildClient(Context context, Looper looper, ClientSettings settings, PlusOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener listener) {
                    return new PlusClient(context, looper, settings, callbacks, listener);
                }
            }, CLIENT_KEY);

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public interface People {
        Person getCurrentPerson(GoogleApiClient client);
    }

    public interface Account {
        String getAccountName(GoogleApiClient client);

        void clearDefaultAccount(GoogleApiClient client);
    }

    /**
     * Always returns null in this stub, whatever the client, unlike the real PeopleApi, which
     * gives the signed-in user's profile once the client is connected.
     */
    public static final People PeopleApi = client -> null;

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient client) {
            // Always the empty string in this stub, unlike the real AccountApi, which gives the
            // name of the account the connected client signed in with.
            return "";
        }

        // Does nothing in this stub, whereas the real call clears the account chosen as the
        // client's default.
        @Override
        public void clearDefaultAccount(GoogleApiClient client) {
        }
    };
}
