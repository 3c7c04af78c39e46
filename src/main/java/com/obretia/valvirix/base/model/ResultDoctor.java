package com.obretia.valvirix.base.model;

/** A doctor as the doctor list gives it (the chat's doctor when a consultation starts): the same fields as models.DoctorItem. */
public class ResultDoctor extends models.DoctorItem {
}
