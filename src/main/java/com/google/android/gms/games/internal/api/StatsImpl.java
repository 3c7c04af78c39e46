/*
 * Holds LoadsImpl, the abstract base for stats calls. Its zzc turns a bare Status into a
 * LoadPlayerStatsResult, so subclasses such as StatsImpl$1 only have to supply zza.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.stats.Stats;

public final class StatsImpl implements Stats {

    abstract static class LoadsImpl extends Games.BaseGamesApiMethodImpl {
        @Override
        public Result zzc(Status status) {
            return a(status);
        }

        /**
         * The anonymous result holds just the captured status and no data, which is why release
         * has an empty body.
         */
        public Stats.LoadPlayerStatsResult a(final Status status) {
            return new Stats.LoadPlayerStatsResult() {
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
}
