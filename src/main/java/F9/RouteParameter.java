package F9;

import java.util.Map;

/**
 * One parameter of a route: a named plain value, or (unnamed) a map of named parameters.
 */
public class RouteParameter {

    private final String name;
    private final String value;
    private final Map<String, RouteParameter> parameters;

    public RouteParameter(String name, String value) {
        this.name = name;
        this.value = value;
        this.parameters = null;
    }

    public RouteParameter(String name, Map<String, RouteParameter> parameters) {
        this.name = name;
        this.value = null;
        this.parameters = parameters;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Map<String, RouteParameter> getParameters() {
        return parameters;
    }
}
