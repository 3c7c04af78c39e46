package ff;

import com.obretia.valvirix.base.model.Variant;
import com.obretia.valvirix.base.model.VariantFacet;

import java.util.List;

/**
 * Which value of each of a product's variants is the product's own: the facet whose product code
 * is the shown product's. Hands the variants to the page, which lists them.
 */
public class VariantSelector {

    /** The page that lists the variants. */
    public interface VariantListener {
        void bindVariants(List<Variant> variants);

        void setVariantContainerVisible(boolean showVariant);
    }

    private int productCode;

    /** Shows the product's variants; a product with none hides the variant rows. */
    public void show(int productCode, List<Variant> variants, VariantListener listener) {
        this.productCode = productCode;
        boolean any = variants != null && !variants.isEmpty();
        listener.setVariantContainerVisible(any);
        if (any) {
            listener.bindVariants(variants);
        }
    }

    public boolean isSelected(VariantFacet facet) {
        return facet != null && facet.getProductCode() == productCode;
    }

    /** The facet of the shown product; null when none of them is it. */
    public VariantFacet getSelectedFacet(List<VariantFacet> facets) {
        int position = getSelectedPosition(facets);
        return position < 0 ? null : facets.get(position);
    }

    /** The index of the shown product's facet; -1 when none is. */
    public int getSelectedPosition(List<VariantFacet> facets) {
        if (facets != null) {
            for (int i = 0; i < facets.size(); i++) {
                if (isSelected(facets.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }
}
