/*
 * Pairs an auth type and a label with either a status code or an alias; each constructor fills
 * only one of the two and leaves the other null.
 */
package app.drabedor;

public class ResultEntry  {
    public AuthType source;

    public StatusCode target=null;;
    public String alias=null;
    public String label;

    public ResultEntry(AuthType source, StatusCode target, String label){
        this.source = source;
        this.target = target;
        this.label = label;
    }

    public ResultEntry(AuthType source, String alias, String label){
        this.source = source;
        this.alias = alias;
        this.label = label;
    }

    public AuthType getSource() {
        return source;
    }

    public StatusCode getTarget() {
        return target;
    }

    public String getLabel() {
        return label;
    }

    public String getAlias(){
        return alias;
    }
}
