package com.caldebex.valvirix.kPages.editprofile;

import androidx.lifecycle.LifecycleOwnerKt;

import utils.ViewCoroutines;

import com.caldebex.valvirix.kViews.CustomOtpView;

import runtime.Intrinsics;

/**
 * OTP view listener. Cancelling does nothing; entry and resend are each launched with the
 * activity's lifecycleScope, which is cancelled when the activity is destroyed.
 */
public final class EditProfileActivity$g$a implements CustomOtpView.OtpListener {
    final EditProfileActivity this$0;

    @Override
    public void onOtpCancelled() {
    }

    EditProfileActivity$g$a(EditProfileActivity editProfileActivity) {
        this.this$0 = editProfileActivity;
    }

    @Override
    public void onOtpEntered(String otp) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        EditProfileActivity editProfileActivity = this.this$0;
        ViewCoroutines.launch(editProfileActivity, LifecycleOwnerKt.getLifecycleScope(editProfileActivity), new EditProfileActivity$g$a$a(this.this$0, otp));
    }

    @Override
    public void onResendRequested() {
        EditProfileActivity editProfileActivity = this.this$0;
        ViewCoroutines.launch(editProfileActivity, LifecycleOwnerKt.getLifecycleScope(editProfileActivity), new EditProfileActivity$g$a$b(this.this$0));
    }
}
