/*
 * Maps a lab certificate to the text shown for it, turning a null name into an empty string so the
 * joined certificate line never shows null.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import models.LabCertificate;

final class CertificateNameMapper extends Lambda<CharSequence> implements Function1<LabCertificate, CharSequence> {
    /**
     * Keeps no state, so one shared instance serves every join.
     */
    public static final CertificateNameMapper INSTANCE = new CertificateNameMapper();

    CertificateNameMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(LabCertificate it) {
        String name = it.getName();
        return name == null ? "" : name;
    }
}
