package com.caldebex.valvirix.kPages.editprofile;

import common.ViewExtensionsKt;

import android.widget.Button;

import runtime.Intrinsics;

import bindings.ActivityEditProfileBinding;

/**
 * Posted 275 ms after an email-only save is confirmed; it disables the save button.
 */
public final class EditProfileActivity$e$a implements Runnable {
    final EditProfileActivity f$0;

    public EditProfileActivity$e$a(EditProfileActivity editProfileActivity) {
        this.f$0 = editProfileActivity;
    }

    @Override
    public final void run() {
        ActivityEditProfileBinding binding = EditProfileActivity.access$getBinding$p(this.f$0);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        Button btnSaveChanges = binding.btnSaveChanges;
        Intrinsics.checkNotNullExpressionValue(btnSaveChanges, "btnSaveChanges");
        ViewExtensionsKt.setEnabledWithAlpha(btnSaveChanges, false);
    }
}
