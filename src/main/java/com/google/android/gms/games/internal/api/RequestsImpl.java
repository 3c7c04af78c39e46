/*
 * Defines the four abstract result shapes used by the RequestsImpl$ calls: summary loads, request
 * loads, sends and updates. Each turns a Status into the matching Requests result through a, and
 * its zzc override returns that same object, so every subclass only supplies the client call.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.request.Requests;

public final class RequestsImpl implements Requests {
    abstract static class LoadRequestSummariesImpl extends Games.BaseGamesApiMethodImpl {
        public LoadRequestSummariesResult a(Status status) {
            // Copied into a final local so the anonymous result can capture it.
            final Status status2 = status;
            return new LoadRequestSummariesResult() {
                @Override
                public Status getStatus() {
                    return status2;
                }

                // Nothing to free: the summary result keeps only the captured status.
                @Override
                public void release() {
                }
            };
        }

        /**
         * The typed a is the single place that builds the result; zzc just widens it to Result.
         */
        @Override
        public Result zzc(Status status) {
            return a(status);
        }
    }

    abstract static class LoadRequestsImpl extends Games.BaseGamesApiMethodImpl {
        public LoadRequestsResult a(Status status) {
            final Status status2 = status;
            return new LoadRequestsResult() {
                @Override
                public Status getStatus() {
                    return status2;
                }

                // Empty release, like the summary result, since only a status is held.
                @Override
                public void release() {
                }
            };
        }

        @Override
        public Result zzc(Status status) {
            return a(status);
        }
    }

    /**
     * The send result is built from the status alone and declares no release override.
     */
    abstract static class SendRequestImpl extends Games.BaseGamesApiMethodImpl {
        public SendRequestResult a(Status status) {
            final Status status2 = status;
            return new SendRequestResult() {
                @Override
                public Status getStatus() {
                    return status2;
                }
            };
        }

        @Override
        public Result zzc(Status status) {
            return a(status);
        }
    }

    abstract static class UpdateRequestsImpl extends Games.BaseGamesApiMethodImpl {
        public UpdateRequestsResult a(Status status) {
            final Status status2 = status;
            return new UpdateRequestsResult() {
                @Override
                public Status getStatus() {
                    return status2;
                }

                // Empty because the update result keeps only the captured status.
                @Override
                public void release() {
                }
            };
        }

        @Override
        public Result zzc(Status status) {
            return a(status);
        }
    }
}
