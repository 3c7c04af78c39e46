package com.obretia.valvirix.base.model;

/**
 * A customer's delivery address as the address screens send and receive it; a new one starts empty.
 */
public class MStarAddressModel {
}
