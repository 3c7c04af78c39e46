package com.caldebex.valvirix.kPages.editprofile;

import lang.Unit;

import functions.Callback;

import runtime.Lambda;

/**
 * Carries the entered OTP into verifyEmailOtp through the static accessor, because that method is
 * private.
 */
final class EditProfileActivity$g$a$a extends Lambda implements Callback {
    final EditProfileActivity this$0;
    final String val$otp;

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        EditProfileActivity.access$verifyEmailOtp(this.this$0, this.val$otp);
    }

    EditProfileActivity$g$a$a(EditProfileActivity editProfileActivity, String otp) {
        super(0);
        this.this$0 = editProfileActivity;
        this.val$otp = otp;
    }
}
