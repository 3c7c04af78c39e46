/*
 * Holds the abstract bases that the numbered PlayersImpl$ classes extend, one per result type.
 * Each base overrides zzc to turn a Status into its result by calling a named builder, so a
 * subclass only supplies zza, which forwards to a GamesClientImpl method. Five of the seven
 * builders return an anonymous result whose getStatus gives back the captured Status; the
 * profile-settings builder instead wraps a DataHolder, and the update-settings base returns the
 * Status itself.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.internal.player.ProfileSettingsEntity;

public final class PlayersImpl implements Players
{
    abstract static class LoadPlayersImpl extends Games.BaseGamesApiMethodImpl<LoadPlayersResult>
    {
        /**
         * The anonymous result captures only the Status, so its release has nothing to free and is
         * left empty.
         */
        public LoadPlayersResult buildLoadPlayersResult(final Status status)
        {
            return new LoadPlayersResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public void release() {
                }
            };
        }

        /**
         * Routing through the builder lets a subclass override buildLoadPlayersResult to change
         * what zzc returns.
         */
        @Override
        public LoadPlayersResult zzc(final Status status)
        {
            return buildLoadPlayersResult(status);
        }
    }

    abstract static class LoadXpForGameCategoriesResultImpl extends Games.BaseGamesApiMethodImpl<LoadXpForGameCategoriesResult>
    {
        public LoadXpForGameCategoriesResult buildXpForGameCategoriesResult(final Status status)
        {
            // This result type has no release method here; getStatus returns the Status given to
            // the builder.
            return new LoadXpForGameCategoriesResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }

        @Override
        public LoadXpForGameCategoriesResult zzc(final Status status)
        {
            return buildXpForGameCategoriesResult(status);
        }
    }

    abstract static class LoadXpStreamResultImpl extends Games.BaseGamesApiMethodImpl<LoadXpStreamResult>
    {
        public LoadXpStreamResult buildXpStreamResult(final Status status)
        {
            return new LoadXpStreamResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }

        @Override
        public LoadXpStreamResult zzc(final Status status)
        {
            return buildXpStreamResult(status);
        }
    }

    abstract static class LoadProfileSettingsResultImpl extends Games.BaseGamesApiMethodImpl<LoadProfileSettingsResult>
    {
        protected LoadProfileSettingsResult buildProfileSettingsResult(final Status status)
        {
            // Calls f on the Status, so a null status throws NullPointerException; the holder from
            // DataHolder.b is wrapped in ProfileSettingsEntity, which must implement
            // LoadProfileSettingsResult to compile.
            return new ProfileSettingsEntity(DataHolder.b(status.f()));
        }

        @Override
        protected LoadProfileSettingsResult zzc(final Status status)
        {
            return buildProfileSettingsResult(status);
        }
    }

    /**
     * The result type is Status itself, so the builder just returns its argument unchanged.
     */
    abstract static class UpdateProfileSettingsResultImpl extends Games.BaseGamesApiMethodImpl<Status>
    {
        protected Status convertStatus(final Status status)
        {
            return status;
        }

        @Override
        protected Status zzc(final Status status)
        {
            return convertStatus(status);
        }
    }

    abstract static class LoadStockProfileImagesImpl extends Games.BaseGamesApiMethodImpl<LoadStockProfileImagesResult>
    {
        protected LoadStockProfileImagesResult buildStockProfileImagesResult(final Status status)
        {
            // Like the players result, this captures only the Status, so release is empty.
            return new LoadStockProfileImagesResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public void release() {
                }
            };
        }

        @Override
        protected LoadStockProfileImagesResult zzc(final Status status)
        {
            return buildStockProfileImagesResult(status);
        }
    }

    abstract static class UpdateGamerProfileImpl extends Games.BaseGamesApiMethodImpl<UpdateGamerProfileResult>
    {
        protected UpdateGamerProfileResult buildUpdateGamerProfileResult(final Status status)
        {
            // Carries only the Status; nothing else about the profile update is returned.
            return new UpdateGamerProfileResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }

        @Override
        protected UpdateGamerProfileResult zzc(final Status status)
        {
            return buildUpdateGamerProfileResult(status);
        }
    }
}
