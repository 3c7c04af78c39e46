package adapters;

import com.obretia.valvirix.base.model.ArchiveInvoiceDetails;

/** Told when the customer asks for an archived order's invoice. */
public interface ArchiveInvoiceListener {
    void downloadInvoice(ArchiveInvoiceDetails order);
}
