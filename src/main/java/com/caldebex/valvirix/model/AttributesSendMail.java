package com.caldebex.valvirix.model;

import java.io.Serializable;

/** The attributes block of an e-mail send request (SendEmailRequest). */
public class AttributesSendMail implements Serializable {
}
