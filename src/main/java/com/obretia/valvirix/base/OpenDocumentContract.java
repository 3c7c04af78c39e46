package com.obretia.valvirix.base;

import androidx.activity.result.contract.ActivityResultContracts;

/** Picks one document of the given MIME types; gives its Uri, or null when nothing was picked. */
public class OpenDocumentContract extends ActivityResultContracts.OpenDocument {
}
