package com.caldebex.valvirix.kPages.editprofile;

import common.ViewExtensionsKt;

import lang.Unit;

import android.widget.Button;

import functions.BiCallback;

import runtime.Intrinsics;
import runtime.Lambda;

import bindings.ActivityEditProfileBinding;

/**
 * Field-watcher callback. The field index is ignored, and only the enabled flag decides the save
 * button's state and alpha.
 */
final class EditProfileActivity$m extends Lambda implements BiCallback {
    final ActivityEditProfileBinding $this_onEach;

    EditProfileActivity$m(ActivityEditProfileBinding binding) {
        super(2);
        this.$this_onEach = binding;
    }

    @Override
    public Object invoke(Object first, Object second) {
        invoke(((Number) first).intValue(), ((Boolean) second).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int index, boolean enabled) {
        Button btnSaveChanges = this.$this_onEach.btnSaveChanges;
        Intrinsics.checkNotNullExpressionValue(btnSaveChanges, "btnSaveChanges");
        ViewExtensionsKt.setEnabledWithAlpha(btnSaveChanges, enabled);
    }
}
