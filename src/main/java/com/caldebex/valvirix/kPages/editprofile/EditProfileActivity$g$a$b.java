package com.caldebex.valvirix.kPages.editprofile;

import lang.Unit;

import functions.Callback;

import runtime.Lambda;

/**
 * Triggers the private sendEmailOtp through its accessor when a resend is requested.
 */
final class EditProfileActivity$g$a$b extends Lambda implements Callback {
    final EditProfileActivity this$0;

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        EditProfileActivity.access$sendEmailOtp(this.this$0);
    }

    EditProfileActivity$g$a$b(EditProfileActivity editProfileActivity) {
        super(0);
        this.this$0 = editProfileActivity;
    }
}
