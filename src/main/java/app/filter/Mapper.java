/*
 * Filters and transforms image items: accepts decides whether an item applies, and map returns its
 * replacement.
 */
package app.filter;

import app.model.ImageItem;

public interface Mapper {
    public ImageItem map(ImageItem input);
    public boolean accepts(ImageItem input);
}
