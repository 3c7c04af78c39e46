package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import le.l_2;

import me.v_2;

import models.LabCertificate;

/**
 * Supplies each certificate's name for the joined names text. A null name becomes an empty string
 * rather than null.
 */
final class CertificateNameMapper extends v_2<CharSequence> implements l_2<LabCertificate, CharSequence> {
    public static final CertificateNameMapper INSTANCE = new CertificateNameMapper();

    CertificateNameMapper() {
        super(1);
    }

    @Override
    public final CharSequence i(LabCertificate it) {
        String name = it.getName();
        return name == null ? "" : name;
    }
}
