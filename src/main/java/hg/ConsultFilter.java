package hg;

import java.io.Serializable;
import java.util.Objects;

/** One filter of the consultation's lists (a doctor filter, a problem category): its id and name. */
public class ConsultFilter implements Serializable {

    private final String id;
    private final String name;

    public ConsultFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConsultFilter && Objects.equals(id, ((ConsultFilter) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
