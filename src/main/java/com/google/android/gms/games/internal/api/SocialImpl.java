/*
 * Defines the two abstract result shapes for invite calls: loading invites and updating an invite.
 * Each wraps a Status through a, and zzc returns that wrapper, so subclasses such as SocialImpl$1
 * to SocialImpl$5 supply only the client call.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.social.Social;

public class SocialImpl implements Social {
    abstract static class LoadSocialInvitesImpl extends Games.BaseGamesApiMethodImpl {
        public LoadInvitesResult a(Status status) {
            // A final local lets the anonymous invites result capture the status.
            final Status status2 = status;
            return new LoadInvitesResult() {
                @Override
                public Status getStatus() {
                    return status2;
                }

                // Only the status is held, so release is empty.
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

    abstract static class SocialInviteUpdateImpl extends Games.BaseGamesApiMethodImpl {
        public InviteUpdateResult a(Status status) {
            // Same capture; the update result has no release override.
            final Status status2 = status;
            return new InviteUpdateResult() {
                @Override
                public Status getStatus() {
                    return status2;
                }
            };
        }

        /**
         * Forwards the untyped hook to the typed a so both return the same wrapper.
         */
        @Override
        public Result zzc(Status status) {
            return a(status);
        }
    }
}
