package of;

import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

/** The home tab's store categories: each category's image, from the category image address, and its name; a tap does nothing. */
public class CategoryAdapter extends xe.CategoryAdapter {

    public CategoryAdapter(List<MStarProductDetails> categories, String imageBaseUrl) {
        super(categories, category -> { }, imageBaseUrl);
    }
}
