/*
 * Holds the three abstract result shapes shared by the QuestsImpl$ call classes: accepting,
 * claiming and loading. Each overrides zzc to wrap a bare Status in the matching Quests result
 * type, so a subclass only has to supply the client call.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.Quests;

public final class QuestsImpl implements Quests {
    abstract static class AcceptImpl extends Games.BaseGamesApiMethodImpl {
        public AcceptQuestResult a(Status status) {
            // The final local copy lets the anonymous result capture the status.
            final Status status2 = status;
            return new AcceptQuestResult() {
                @Override
                public Status getStatus() {
                    return status2;
                }
            };
        }

        /**
         * Routes the base class's generic zzc to the typed a, so callers of either get the same
         * wrapped status.
         */
        @Override
        public Result zzc(Status status) {
            return a(status);
        }
    }

    abstract static class ClaimImpl extends Games.BaseGamesApiMethodImpl {
        public ClaimMilestoneResult a(Status status) {
            final Status status2 = status;
            return new ClaimMilestoneResult() {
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

    abstract static class LoadsImpl extends Games.BaseGamesApiMethodImpl {
        public LoadQuestsResult a(Status status) {
            final Status status2 = status;
            return new LoadQuestsResult() {
                @Override
                public Status getStatus() {
                    return status2;
                }

                // The load result holds only a status, so releasing it has nothing to free.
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
