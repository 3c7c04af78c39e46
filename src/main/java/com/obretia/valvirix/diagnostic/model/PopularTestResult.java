package com.obretia.valvirix.diagnostic.model;

import java.io.Serializable;

/**
 * The "result" of a popular-test answer (PopularTestResponse). No caller reads a member of it yet.
 */
public class PopularTestResult implements Serializable {
}
