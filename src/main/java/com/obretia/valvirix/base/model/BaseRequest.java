package com.obretia.valvirix.base.model;

import java.io.Serializable;

/** Common parent of the request bodies sent to the servers. */
public class BaseRequest implements Serializable {
}
