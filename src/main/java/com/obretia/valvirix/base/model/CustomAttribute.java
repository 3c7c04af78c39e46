package com.obretia.valvirix.base.model;

import java.io.Serializable;

/** One of the custom attributes a social sign-in sends with its customer (SocialLoginCustomer). */
public class CustomAttribute implements Serializable {
}
