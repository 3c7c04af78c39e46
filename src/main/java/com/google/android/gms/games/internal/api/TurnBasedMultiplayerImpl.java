/*
 * Holds six abstract call bases for turn-based multiplayer requests. Each extends the Games base
 * call and differs only in the result type it builds from a Status. Subclasses in this package
 * supply zza, which casts the client to GamesClientImpl and forwards their stored arguments. Each
 * base supplies zzc, which returns a result carrying nothing but the given Status. Adding a new
 * request kind means adding a base here with its own zzc and result factory.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class TurnBasedMultiplayerImpl implements TurnBasedMultiplayer {

    abstract static class CancelMatchImpl extends Games.BaseGamesApiMethodImpl {
        @Override
        public Result zzc(Status status) {
            // The factory below has a narrower return type, so subclasses and callers in this
            // package get a typed CancelMatchResult without a cast.
            return a(status);
        }

        /**
         * Returns a CancelMatchResult that only reports the captured status. It holds no match
         * data.
         */
        public CancelMatchResult a(final Status status) {
            return new CancelMatchResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }
    }

    abstract static class InitiateMatchImpl extends Games.BaseGamesApiMethodImpl {
        @Override
        public Result zzc(Status status) {
            return a(status);
        }

        /**
         * Returns an InitiateMatchResult that only reports the captured status. It holds no match
         * data.
         */
        public TurnBasedMultiplayer.InitiateMatchResult a(final Status status) {
            return new TurnBasedMultiplayer.InitiateMatchResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }
    }

    abstract static class LeaveMatchImpl extends Games.BaseGamesApiMethodImpl {
        @Override
        public Result zzc(Status status) {
            return a(status);
        }

        /**
         * Returns a LeaveMatchResult that only reports the captured status. It holds no match
         * data.
         */
        public TurnBasedMultiplayer.LeaveMatchResult a(final Status status) {
            return new TurnBasedMultiplayer.LeaveMatchResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }
    }

    abstract static class LoadMatchImpl extends Games.BaseGamesApiMethodImpl {
        @Override
        public Result zzc(Status status) {
            return a(status);
        }

        /**
         * Returns a LoadMatchResult that only reports the captured status. It holds no match data.
         */
        public TurnBasedMultiplayer.LoadMatchResult a(final Status status) {
            return new TurnBasedMultiplayer.LoadMatchResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }
    }

    abstract static class LoadMatchesImpl extends Games.BaseGamesApiMethodImpl {
        @Override
        public Result zzc(Status status) {
            return a(status);
        }

        /**
         * The LoadMatchesResult built here also has a release method, left empty because the
         * result holds nothing but the status.
         */
        public TurnBasedMultiplayer.LoadMatchesResult a(final Status status) {
            return new TurnBasedMultiplayer.LoadMatchesResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public void release() {
                }
            };
        }
    }

    /**
     * The base for calls that send match data; subclasses TurnBasedMultiplayerImpl$4 and $5 pass
     * their arrays through zza, and this class only provides the status-only UpdateMatchResult.
     */
    abstract static class UpdateMatchImpl extends Games.BaseGamesApiMethodImpl {
        @Override
        public Result zzc(Status status) {
            return a(status);
        }

        /**
         * Returns an UpdateMatchResult that only reports the captured status. It holds no match
         * data.
         */
        public TurnBasedMultiplayer.UpdateMatchResult a(final Status status) {
            return new TurnBasedMultiplayer.UpdateMatchResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }
    }
}
