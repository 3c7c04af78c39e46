/*
 * Provides the four abstract result shapes used by the SnapshotsImpl$ calls: commit, delete, load
 * and open. Each a method wraps a Status in the matching Snapshots result, and zzc returns that
 * wrapper, so subclasses only need to supply the client call through zza and their own a.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

public final class SnapshotsImpl implements Snapshots {
    abstract static class CommitImpl extends Games.BaseGamesApiMethodImpl {
        public CommitSnapshotResult a(Status status) {
            // A final local copy lets the anonymous commit result capture the status.
            final Status status2 = status;
            return new CommitSnapshotResult() {
                @Override
                public Status getStatus() {
                    return status2;
                }
            };
        }

        /**
         * Forwards to a so the base class's untyped hook and the typed method give the same
         * result.
         */
        @Override
        public Result zzc(Status status) {
            return a(status);
        }
    }

    abstract static class DeleteImpl extends Games.BaseGamesApiMethodImpl {
        public DeleteSnapshotResult a(Status status) {
            // Same capture pattern; the delete result exposes only this status.
            final Status status2 = status;
            return new DeleteSnapshotResult() {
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

    abstract static class LoadImpl extends Games.BaseGamesApiMethodImpl {
        public LoadSnapshotsResult a(Status status) {
            final Status status2 = status;
            return new LoadSnapshotsResult() {
                @Override
                public Status getStatus() {
                    return status2;
                }

                // The load result wraps no data beyond the status, so release has nothing to free.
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

    abstract static class OpenImpl extends Games.BaseGamesApiMethodImpl {
        public OpenSnapshotResult a(Status status) {
            // The open result, like commit and delete, carries the status alone and declares no
            // release.
            final Status status2 = status;
            return new OpenSnapshotResult() {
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
}
