/* Stand-in for the MoEngage push library's content-provider contract (the library's inbox provider is not served by any registry): the inbox messages table's address. */
package com.moe.pushlibrary.providers;

import android.content.Context;
import android.net.Uri;

public final class ProviderContracts {

    private ProviderContracts() {
    }

    public static final class MessagesTable {
        private MessagesTable() {
        }

        public static Uri getInstance(Context context) {
            return Uri.parse("content://" + context.getPackageName() + ".moengage.provider/messages");
        }
    }
}
